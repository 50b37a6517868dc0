/*
 * Records a tapped answer choice. It updates the shared selection, works out whether the answer is
 * correct, and adds one to the matching score.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState
import com.daldara.spanishtravel.data.model.ListData

internal class SelectAnswerAction(
    private val item: ListData,
    private val selectedItem: MutableState<ListData?>,
    private val currentItem: MutableState<ListData?>,
    private val isAnswerCorrect: MutableState<Boolean>,
    private val correct: MutableState<Int>,
    private val wrong: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = item
        // An answer is correct only when its id equals the current question's id; with no current
        // item that id falls back to 0.
        isAnswerCorrect.value = item.id == (currentItem.value?.id ?: 0)
        if (isAnswerCorrect.value) {
            correct.value = correct.value + 1
        } else {
            wrong.value = wrong.value + 1
        }
    }
}
