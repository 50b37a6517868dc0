/*
 * Draws one entry of a menu list as a full-width rounded button. The entry is looked up by index
 * in items, and the click handler and the button body are both built from that entry together with
 * the shared clickedListIndex holder, so both read and change the same selection state the caller
 * owns. Navigator, tagId and title go only to the click handler, countWords goes only to the
 * content, and isDark sets the shadow, the row colour and the content.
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.data.model.MenuSelectData
import com.daldara.spanishtravel.ui.theme.MyColors

@Composable
fun menuSelectItem(items: List<MenuSelectData>,
    isDark: Boolean,
    navigator: Navigator,
    tagId: Int,
    title: String,
    clickedListIndex: MutableIntState,
    countWords: Int,
    index:Int) {
    // index must lie within items, or this lookup throws before anything is drawn.
    val value = items[index]
    // Elevation is zeroed and the button's own background is transparent, so only the modifier's
    // custom shadow and rounded row background show.
    Button(
        onClick = MenuSelectClick(index, value, navigator, tagId, title, clickedListIndex),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .padding(4.dp)
            .MyShadow(
                color = MyColors.customGrayTitle(isDarkTheme = isDark),
                borderRadius = 12.dp,
                blurRadius = 3.dp,
                spread = 1.dp
            ).background(
                MyColors.customGrayRow(isDark),
                shape = RoundedCornerShape(12.dp)
            ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        content = MenuSelectContent(index, value, countWords, isDark, clickedListIndex)
    )
}
