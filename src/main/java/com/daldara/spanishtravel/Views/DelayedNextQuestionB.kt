/*
 * Holds a private copy of the correct-answer transition: after a 1.5 second suspension it resets
 * the result background to the theme's blue, moves the index forward by one and delegates loading
 * the next question.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyColors

import kotlinx.coroutines.delay

private suspend fun moveToNextQuestionAfterAnswerCorrect(isDark: Boolean,
                                                         bgColorResult: MutableState<Color>,
                                                         currentIndex : MutableState<Int>,
                                                         listWordData: SnapshotStateList<ListData>,
                                                         stopCounter : MutableState<Boolean>,
                                                         counterTime : MutableState<Int>,
                                                         currentItem : MutableState<ListData?>,
                                                         shuffleAnswers :MutableState<List<ListData>>,
                                                         answers: MutableState<ListData?>,
                                                         showDialogResult : MutableState<Boolean>,
)
{
    // Because delay suspends instead of blocking the thread, cancelling the coroutine during the
    // pause skips every later step.
    delay(1500) // Delay for 1.5 seconds

    setBgColorResult(bgColorResult,MyColors.customBgBlue(isDark))

    // Index 0 becomes 1 before moveToNextQuestion runs with the same state objects.
    setCurrentIndex(currentIndex, getCurrentIndex(currentIndex)+1)

    moveToNextQuestion(listWordData,stopCounter,counterTime,currentIndex,currentItem,shuffleAnswers,answers,showDialogResult)
}
