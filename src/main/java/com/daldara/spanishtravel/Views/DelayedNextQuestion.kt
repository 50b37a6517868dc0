/*
 * Advances the quiz after a correct answer: it suspends for 1.5 seconds, restores the blue
 * background for the current theme, increments the question index and hands all the shared state
 * to moveToNextQuestion.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyColors

import kotlinx.coroutines.delay

internal suspend fun moveToNextAfterAnswerCorrect(isDark: Boolean,
                                                 bgColorResult: MutableState<Color>,
                                                 currentIndex : MutableState<Int>,
                                                 listWordData: SnapshotStateList<ListData>,
                                                 stopCounter : MutableState<Boolean>,
                                                 counterTime : MutableState<Int>,
                                                 currentItem : MutableState<ListData?>,
                                                 shuffleAnswers :MutableState<List<ListData>>,
                                                 answers: MutableState<ListData?>,
                                                 showDialogResult : MutableState<Boolean>
)
{
    delay(1500) // Delay for 1.5 seconds

    // The colour is reset only after the delay, so the answer's result colour stays visible for
    // the whole pause.
    setBgColorResult(bgColorResult,MyColors.customBgBlue(isDark))

    // The increment happens before moveToNextQuestion, so that call receives the new index; for
    // example, index 3 becomes 4 first.
    setCurrentIndex(currentIndex,getCurrentIndex(currentIndex)+1)

    moveToNextQuestion(listWordData,stopCounter,counterTime,currentIndex,currentItem,shuffleAnswers,answers,showDialogResult)
}
