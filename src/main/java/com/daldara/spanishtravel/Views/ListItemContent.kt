/*
 * Draws one answer choice in a lazy quiz list. The item at the given index becomes a full-width
 * shadowed button, tinted by whether it is the chosen answer. Clicking it runs SelectAnswerAction,
 * which writes the shared selection, correctness and score states. Those states then recolour
 * every row on the next recomposition. TranslateWordText fills in the label, and showTranslate
 * decides whether it shows the word or its translation.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyColors

/**
 * All MutableState fields are shared with the screen and with sibling rows, so a change made by
 * one row is seen by every row.
 */
class ListItemContent(
    private val items: List<ListData>,
    private val isDark: Boolean,
    private val selectedItem: MutableState<ListData?>,
    private val isAnswerCorrect: MutableState<Boolean>,
    private val currentItem: MutableState<ListData?>,
    private val correct: MutableState<Int>,
    private val wrong: MutableState<Int>,
    private val showTranslate: MutableState<Boolean>
    ) {
    @Composable
    private fun Content(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Zero elevation in every state leaves depth to the custom MyShadow modifier.
        val elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        )
        // A transparent button colour lets the answerBg drawn through the modifier show through.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        )
        val myShadowModifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .MyShadow(
                color = Color.Black.copy(alpha = 0.1f),
                borderRadius = 12.dp,
                blurRadius = 3.dp,
                spread = 1.dp
            )
        // Only the selected row changes colour, green if correct and faded red if not. With no
        // selection the id falls back to 0, so only an item whose id is 0 would match.
        val answerBg = when {
            (item.id == (selectedItem.value?.id ?: 0)) -> when {
                (isAnswerCorrect.value) -> Color.Green
                else -> Color.Red.copy(alpha = 0.6f)
            }

            else -> MyColors.BlueSkyTwo(isDark)
        }
        Button(
            onClick = SelectAnswerAction(
                item, selectedItem, currentItem, isAnswerCorrect, correct, wrong
            ),
            modifier = myShadowModifier
                .background(
                    color = answerBg,
                    shape = RoundedCornerShape(12.dp)
                ),
            elevation = elevation,
            colors = buttonColors,
            content = { TranslateWordText(item, showTranslate)(this) }
        )
    }

    /**
     * Lets an instance act as a lazy-list item content lambda, taking the item scope and an index.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        Content(lazyItemScope, index)
    }
}
