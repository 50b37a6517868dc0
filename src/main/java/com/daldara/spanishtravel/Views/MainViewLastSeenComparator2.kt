/*
 * Sorts MainData with the most recent lastSeen first, because the arguments are swapped before
 * compareValues; a null argument throws through the !! operator.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.MainData

import kotlin.comparisons.compareValues

class MainViewLastSeenComparator2 : kotlin.Comparator<MainData>{
    override fun compare(o1: MainData?, o2: MainData?): Int {
        val first = o2!!.lastSeen.time
        val second = o1!!.lastSeen.time
        return compareValues(first, second)
    }
}
