/*
 * Adapts a two-argument key function into an index-only function over a held list.
 */
package com.daldara.spanishtravel.IAP

class IndexedItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
