/*
 * Turns an (index, item) key function into an index-only one by looking up the item.
 */
package com.daldara.spanishtravel.IAP

class ItemsIndexedKey<T>(
    private val key: (index: Int, item: T) -> Any, private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
