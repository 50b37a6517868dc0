/*
 * Draws the heading text for the main list and picks its string resource from stateMain. Favorite,
 * LastSeen and MostSeen each have their own title, and any other state falls back to the general
 * topics title.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.Helper.StateMain
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * The text color follows isDark through MyColors.mainText, and the text uses vazir_bold at 18 sp
 * with 16 dp padding on every side.
 */
@Composable
fun mainViewFooter(stateMain: StateMain, isDark: Boolean) {
    Text(style = TextStyle(color = MyColors.mainText(isDark), fontFamily = MyFonts.vazir_bold, fontSize = 18.sp), text = if (stateMain == StateMain.Favorite) stringResource(
        id = R.string.favoriteList) else if (stateMain == StateMain.LastSeen) stringResource(id = R.string.lastViewdList) else if (stateMain == StateMain.MostSeen) stringResource(id = R.string.mostViewedList) else stringResource(
        id = R.string.listOfTopics), modifier = Modifier.padding(16.dp))
}
