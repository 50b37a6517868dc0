package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.MainData

// Maps a list position to the key of the item at that position.
class MainViewItemsKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<MainData>
) : (Int)->Any{
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
