/*
 * Two constants, Touched and NotTouched, carrying nothing beyond name and ordinal.
 */
package com.daldara.spanishtravel.Helper

enum class TouchState() {
    Touched, NotTouched
}
