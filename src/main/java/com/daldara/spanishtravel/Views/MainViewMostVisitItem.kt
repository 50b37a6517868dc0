/*
 * Renders the centered label of the most-visited menu entry. The text comes from string resources,
 * and the theme chooses the color and font to match the isDark flag.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

@Composable
fun MainViewMostVisitItem(isDark: Boolean) {
    Text(
        text = stringResource(R.string.mostVisit),
        color = MyColors.mainText(isDark),
        fontFamily = MyFonts.vazir,
        textAlign = TextAlign.Center
    )
}
