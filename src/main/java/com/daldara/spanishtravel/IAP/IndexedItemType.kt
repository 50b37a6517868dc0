/*
 * Turns a list index into a value; let yields null, so every index maps to null.
 */
package com.daldara.spanishtravel.IAP

class IndexedItemType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
