/*
 * Lazy-list key function: it returns the caller's key for the item at an index, and an index
 * outside items throws.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.ListData

class ListWordLessonItemKey(
    private val key: (Int, ListData) -> Any,
    private val items: List<ListData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
