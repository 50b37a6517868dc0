/*
 * Comparator over ListData keyed on the laseSeen time.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.ListData

// Most recently seen words first
class ListWordLessonSortByLastSeen : Comparator<ListData> {

    override fun compare(o1: ListData, o2: ListData): Int {
        // The arguments are swapped to reverse the order, so times 200 and 100 sort 200 first.
        return compareValues(o2.laseSeen.time, o1.laseSeen.time)
    }
}
