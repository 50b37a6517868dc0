/*
 * Shows the bold top bar title, which names the list mode that showMostView selects: most-visited
 * when true, last-read otherwise.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * Reading showMostView.value here makes a menu change recompose this title with the other string.
 */
@Composable
fun MainViewTitle(isDark: Boolean,
    showMostView : MutableState<Boolean>) {    Text(
        text = if (showMostView.value)
            stringResource(R.string.mostVisit)
        else
            stringResource(R.string.lastRead),
        color = MyColors.mainText(isDark),
        fontFamily = MyFonts.vazir_bold
    )
}
