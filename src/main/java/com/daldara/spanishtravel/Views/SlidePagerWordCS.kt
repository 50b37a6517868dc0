/*
 * A Voyager screen that holds a lesson id, a view mode, an id and a title, and renders
 * SlidePagerWord with those four values unchanged.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.daldara.spanishtravel.data.model.MenuSelectView

data class SlidePagerWordCS(
  val lessonId: Int,
  val isView: MenuSelectView,
  val id: Int,
  val title: String
) :
  Screen {
  @Composable
  override fun Content() {
    SlidePagerWord(lessonId, isView, id, title)
  }
}
