/*
 * A Voyager screen that carries a lesson id, view selection, id, title and MyEnum value, and
 * passes them unchanged to ListWordLesson when rendered.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.data.model.MenuSelectView

data class ListWords(
    val lessonId: Int,
    val isView: MenuSelectView,
    val id: Int,
    val title: String,
    val myEnum: MyEnum
) : Screen {
    @Composable
    override fun Content() {
        ListWordLesson(lessonId, isView, id, title, myEnum)
    }
}
