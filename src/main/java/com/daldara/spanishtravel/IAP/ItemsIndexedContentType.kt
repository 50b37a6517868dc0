/*
 * Acts as an index-to-content-type function over a fixed list of items.
 */
package com.daldara.spanishtravel.IAP

class ItemsIndexedContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
