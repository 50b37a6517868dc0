/*
 * Builds the click handler for one lesson-menu row. When invoked, it marks the row as selected in
 * the shared clickedListIndex and then pushes the screen that item.screen names onto the Voyager
 * navigator. Each quiz screen class serves two menu entries, told apart by a QuizState of Word or
 * Sound.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableIntState

import cafe.adriel.voyager.navigator.Navigator

import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.data.model.MenuSelectData
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.data.model.QuizState

/**
 * Nothing happens until the returned lambda is invoked. The selection is written before the when,
 * so a screen value that matches no branch still marks the row as selected but does not navigate.
 */
fun MenuSelectClick(
    index: Int,
    item: MenuSelectData,
    navigator: Navigator,
    tagId: Int,
    title: String,
    clickedListIndex: MutableIntState
): () -> Unit = {
    clickedListIndex.intValue = index
    when (item.screen) {
        MenuSelectView.Slide -> {
            // Every destination gets lessonId as tagId minus one and id as tagId; for tagId 3,
            // lessonId is 2 and id is 3.
            navigator.push(SlidePagerWordCS(lessonId = tagId - 1, isView = item.screen, id = tagId, title = title))
        }
        MenuSelectView.Word -> {
            // This destination also gets MyEnum.Non as its last argument. The other screens
            // receive no such value.
            navigator.push(ListWords(lessonId = tagId - 1, isView = item.screen, id = tagId, title = title, MyEnum.Non))
        }
        MenuSelectView.Conversation -> {
            navigator.push(ConversationCS(lessonId = tagId - 1, isView = item.screen, id = tagId))
        }
        MenuSelectView.SelectTranslate -> {
            // The same SelectTranslate screen handles SelectSound below, and only the state
            // differs.
            navigator.push(SelectTranslate(lessonId = tagId - 1, isView = item.screen, id = tagId, state = QuizState.Word))
        }
        MenuSelectView.SelectSound -> {
            navigator.push(SelectTranslate(lessonId = tagId - 1, isView = item.screen, id = tagId, state = QuizState.Sound))
        }
        MenuSelectView.TrueOrFalse -> {
            // The same TrueOrFalse screen handles TrueOrFalseSound below, and only the state
            // differs.
            navigator.push(TrueOrFalse(lessonId = tagId - 1, isView = item.screen, id = tagId, state = QuizState.Word))
        }
        MenuSelectView.TrueOrFalseSound -> {
            navigator.push(TrueOrFalse(lessonId = tagId - 1, isView = item.screen, id = tagId, state = QuizState.Sound))
        }
        else -> {}
    }
}
