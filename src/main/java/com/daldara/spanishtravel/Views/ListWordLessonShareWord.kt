/*
 * Share handler: builds a plain-text ACTION_SEND intent with the word and its translation on
 * separate lines and starts it through a chooser from the given context.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import android.content.Intent
import com.daldara.spanishtravel.data.model.ListData

internal class ListWordLessonShareWord(private val context: Context, private val listWord: ListData) :
    () -> Unit {
    override fun invoke() {
        val data = listWord
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            data.word + "\n" + data.translate
        )
        intent.type = "text/plain"
        val shareIntent = Intent.createChooser(intent, "Share via")
        context.startActivity(shareIntent)
    }
}
