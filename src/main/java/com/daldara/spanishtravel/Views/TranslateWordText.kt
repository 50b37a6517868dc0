/*
 * Shows the label inside an answer button. It reads showTranslate on each composition, so toggling
 * that state switches every row between the word and its translation.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyFonts

internal class TranslateWordText(private val item: ListData, private val showTranslate: MutableState<Boolean>) {
    @Composable
    private fun Content(rowScope: RowScope) {
        val text = if (showTranslate.value) item.translate else item.word
        // The text is centred vertically within the button's row and given 8dp of vertical
        // padding.
        Text(
            text = text,
            modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) }
                .padding(horizontal = 0.dp, vertical = 8.dp),
            fontSize = 18.sp,
            fontFamily = MyFonts.vazir,
            textAlign = TextAlign.Center,
            lineHeight = 25.sp,
        )
    }

    /**
     * Lets an instance be called with the button's RowScope, matching how ListItemContent invokes
     * it inside the button content lambda.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Content(rowScope)
    }
}
