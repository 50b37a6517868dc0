/*
 * Holds mutable integer counters, one per exercise kind, all starting at zero.
 */
package com.daldara.spanishtravel.Helper

data class ProgressRateData(
    var slide: Int = 0,
    var list: Int = 0,
    var conversation: Int = 0,
    var selectSound: Int = 0,
    var selectTranslate: Int = 0,
    var trueOrFalse: Int = 0,
    var trueOrFalseSound: Int = 0,
)
