/*
 * Holds a chart entry's name, icon and changeable value, with no id field.
 */
package com.daldara.spanishtravel.Helper

data class BarChartResultData(
    val name:String,
    val icon:String,
    var value:Int
)
