package com.daldara.spanishtravel.Views

// Maps a lazy list index to the key computed from the index and its item.
private class IndexedItemKey(private val key: (Int, DrawerItems) -> Any, private val items: List<DrawerItems>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Throws for an index outside the items list.
        return key(index, items[index])
    }
}
