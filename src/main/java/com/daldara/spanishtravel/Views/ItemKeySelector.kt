/*
 * Gives a lazy list a stable key by passing each index and its item to the supplied key function.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.ListData

class ItemKeySelector(private val key: (index: Int, item: ListData) -> Any, private val items: List<ListData>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
