/*
 * Renders a list of scores as horizontal bars inside a rounded panel whose gray depends on the
 * system theme. BarChartResult lays out one row per BarChartResultData entry. Each filled bar is
 * sized by its value's share of completeValue and coloured by barColor, which sorts that share
 * into five bands. The preview feeds three sample entries against a total of 36.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.getResourceIdByName
import com.daldara.spanishtravel.ui.theme.MyColors

@Composable
fun BarChartResult(completeValue: Int, bars: List<BarChartResultData>) {

        // The theme flag is read once here and used only for the panel background, so the bar
        // track keeps the same gray in both themes.
        val isDarkTheme = isSystemInDarkTheme()

        Column(
            modifier = Modifier
                .background(MyColors.customGrayRow(isDarkTheme), RoundedCornerShape(8.dp))
                .padding(10.dp), // Padding inside column

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start // Align items to the start
        ) {
            LazyColumn(
                modifier = Modifier.padding(vertical = 10.dp)
            ) {
                items(bars) { bar ->
                    // One bar: its icon, a track with the value's share filled, and the name
                    Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The drawable id comes from the icon string through getResourceIdByName,
                        // and the bar name also serves as the image's accessibility description.
                        Image(
                            painter = painterResource(id = getResourceIdByName(bar.icon, R.drawable::class.java)),
                            contentDescription = bar.name,
                            modifier = Modifier.size(26.dp)
                        )
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .width(160.dp)
                                .height(20.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(MyColors.systemGray5)
                        ) {
                            // The fill is the value's share of the 160dp track: 25 of 36 gives 25
                            // / 36 * 160, about 111dp. coerceAtLeast(1) keeps a zero total from
                            // dividing by zero, and coerceIn keeps negative or over-total values
                            // inside the track.
                            Box(
                                modifier = Modifier
                                    .width((bar.value.toFloat() / completeValue.coerceAtLeast(1) * 160).coerceIn(0f, 160f).dp)
                                    .height(20.dp)
                                    .background(barColor(bar.value, completeValue))
                            )
                        }
                        Text(text = "${bar.name} ${bar.value}", fontSize = 14.sp, maxLines = 1)
                    }
                }
            }
        }
}

/**
 * The thresholds use integer division, so a total of 36 gives cut points of 24, 18 and 12: 36 is
 * Green, 25 is Blue and 15 is Yellow. The equality check must come first, because a full score
 * also exceeds two thirds and would otherwise be Blue. A value above the total also lands in Blue.
 */
private fun barColor(value: Int, completeValue: Int): Color {
    return when {
        value == completeValue -> Color.Green
        value > completeValue * 2 / 3 -> Color.Blue
        value > completeValue / 2 -> Color.Black
        value > completeValue / 3 -> Color.Yellow
        else -> Color.Red
    }
}

@Composable
@Preview
fun BarChartResultPreview() {
    // The sample values 36, 25 and 15 each fall in a different band, so the preview shows the
    // green, blue and yellow fills side by side.
    BarChartResult(36, listOf(
        BarChartResultData("correct","accept",36),
        BarChartResultData("wrong", "close_select", 25),
        BarChartResultData("nothing", "help", 15)
    ))
}
