package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.data.model.QuizState

/**
 * As a data class, equality covers lessonId, isView, id and state, so the same lesson with a
 * different QuizState counts as a separate screen.
 */
data class TrueOrFalse(
  val lessonId: Int,
  val isView: MenuSelectView,
  val id: Int,
  val state: QuizState
) : Screen {
  @Composable
  override fun Content() {
    PrTrueOrFalse(lessonId, isView, id, state)
  }
}
