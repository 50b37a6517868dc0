/*
 * Draws one lesson-menu row, returned as a composable lambda with a RowScope receiver. From start
 * to end the row holds an optional selection marker, a circular progress indicator, the title and
 * an icon. Selection comes from clickedListIndex, the same state that MenuSelectClick writes.
 * Compose reads that state during composition, so changing intValue recomposes the rows and moves
 * the marker and the bold title.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daldara.spanishtravel.Helper.CustomMeCircularProgressPercent
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.MenuSelectData
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import com.daldara.spanishtravel.getResourceIdByName

fun MenuSelectContent(
    index: Int,
    item: MenuSelectData,
    countWords: Int,
    isDark: Boolean,
    clickedListIndex: MutableIntState
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // Only the selected row draws this 6 dp bar, so the other rows start directly with the
        // progress circle.
        if (index == clickedListIndex.intValue){
            Box(modifier = Modifier
                .width(6.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(50, 50, 50, 50))
                .background(MyColors.CustomBtnBlue))
        }

        // Every row uses the same countWords as its total, so only item.progress differs between
        // rows.
        CustomMeCircularProgressPercent(
            currentStep = item.progress,
            totalSteps = countWords,
            progressColor = MyColors.holo_blue_dark,
            backgroundColor = MyColors.CustomBgBlue,
            size = 45.dp
        )

        // This weighted spacer takes all the free width and pushes the title and icon to the end.
        // Because of it, SpaceBetween has no leftover space to spread.
        Spacer(modifier = Modifier.weight(1f))

        Text(modifier = Modifier.align(Alignment.CenterVertically),
            text = item.title,
            color = MyColors.customGrayTitle(isDarkTheme = isDark),
            fontSize = 18.sp,
            fontFamily = if (index == clickedListIndex.intValue) MyFonts.vazir_bold else MyFonts.vazir, )

        Image(
            painter = painterResource(id = getResourceIdByName(item.icon, R.drawable::class.java)),
            contentDescription = "icon",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(35.dp)
        )
    }
}
