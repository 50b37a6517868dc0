package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableIntState

import cafe.adriel.voyager.navigator.Navigator

import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.data.model.MenuSelectData
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.data.model.QuizState

/**
 * Records the tapped row first, so it is marked selected even when the screen type matches no
 * branch and nothing is pushed.
 */
fun MenuSelectVC4411(
    index: Int,
    item: MenuSelectData,
    navigator: Navigator,
    tagId: Int,
    title: String,
    clickedListIndex: MutableIntState
): Function0<Unit> = {
    clickedListIndex.intValue = index
    when (item.screen) {
        MenuSelectView.Slide -> {
            // Every destination gets id as tagId minus one and titleId as tagId; for tagId 3, id
            // is 2 and titleId is 3.
            navigator.push(SlidePagerWordCS(id = tagId - 1, screen = item.screen, titleId = tagId, title = title))
        }
        MenuSelectView.Word -> {
            navigator.push(ListWords(id = tagId - 1, screen = item.screen, titleId = tagId, title = title, MyEnum.Non))
        }
        MenuSelectView.Conversation -> {
            navigator.push(ConversationCS(id = tagId - 1, screen = item.screen, titleId = tagId))
        }
        MenuSelectView.SelectTranslate -> {
            // Both quiz screens share a destination class and differ only by quizState, Word here
            // and Sound in the next branch.
            navigator.push(SelectTranslate(id = tagId - 1, screen = item.screen, titleId = tagId, quizState = QuizState.Word))
        }
        MenuSelectView.SelectSound -> {
            navigator.push(SelectTranslate(id = tagId - 1, screen = item.screen, titleId = tagId, quizState = QuizState.Sound))
        }
        MenuSelectView.TrueOrFalse -> {
            navigator.push(TrueOrFalse(id = tagId - 1, screen = item.screen, titleId = tagId, quizState = QuizState.Word))
        }
        MenuSelectView.TrueOrFalseSound -> {
            navigator.push(TrueOrFalse(id = tagId - 1, screen = item.screen, titleId = tagId, quizState = QuizState.Sound))
        }
        else -> {}
    }
}
