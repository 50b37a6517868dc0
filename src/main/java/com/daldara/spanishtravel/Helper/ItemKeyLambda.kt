/*
 * Maps a list index to its item's key by calling key.
 */
package com.daldara.spanishtravel.Helper

class ItemKeyLambda(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
