/*
 * Enumerates five constants that carry no data or behavior of their own.
 */
package com.daldara.spanishtravel.IAP.ViewModel

enum class ActionSub {
    check,
    active,
    total,
    detailes,
    insert
}
