/*
 * Supplies a lazy-list content type for an index; every index yields null.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.ListData

class ItemContentTypeSelector(private val items: List<ListData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
