/*
 * Declares two enum constants that carry no data or behavior.
 */
package com.daldara.spanishtravel.IAP.ViewModel

enum class ActionPaySubs {
    isParBack,
    isActive
}
