/*
 * Content-type lookup for list items: it reads items[index], which throws when the index is out of
 * range, and always returns null.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.ListData

class ListWordLessonContentType(private val items: List<ListData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Items have no content type
        return null
    }
}
