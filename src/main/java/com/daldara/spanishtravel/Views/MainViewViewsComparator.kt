/*
 * Sorts MainData by views with the highest first, because the arguments are swapped before
 * compareValues; a null argument throws.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.MainData

import kotlin.comparisons.compareValues

class MainViewViewsComparator : kotlin.Comparator<MainData>{
    override fun compare(o1: MainData?, o2: MainData?): Int {
        val first = o2!!.views
        val second = o1!!.views
        return compareValues(first, second)
    }
}
