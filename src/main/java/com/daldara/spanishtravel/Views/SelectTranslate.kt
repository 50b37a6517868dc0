/*
 * Wraps PrSelectTranslate in a Voyager Screen, so a navigator can show it with the four values
 * given at construction.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.data.model.QuizState

data class SelectTranslate(val lessonId: Int, val isView: MenuSelectView, val id: Int, val state: QuizState): Screen {
    @Composable
    override fun Content() {
        // The four values pass through unchanged, in constructor order, each time Content is
        // composed.
        PrSelectTranslate(lessonId, isView, id, state)
    }

}
