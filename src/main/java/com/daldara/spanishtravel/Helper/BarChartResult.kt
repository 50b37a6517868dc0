package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daldara.spanishtravel.ui.theme.MyColors

@Composable
fun BarChartResult(completeValue: Int, bars: List<BarChartesultData>) {

        // Read once here so the row background follows the system theme.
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

                }
            }
        }
}

/**
 * Picks a bar colour from how close value comes to completeValue. Integer division truncates the
 * thresholds; with completeValue 36 they are 24, 18 and 12.
 */
private fun barColor(value: Int, completeValue: Int): Color {
    // Branches run from the highest threshold down, so the first match wins. Reordering them would
    // let a lower band catch values meant for a higher one.
    return when {
        // Only an exact match is green. A value above completeValue falls through to blue.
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
    // Passing 36 as completeValue makes the first bar an exact match.
    BarChartResult(36, listOf(
        BarChartesultData("correct","accept",36),
        BarChartesultData("wrong", "close_select", 25),
        BarChartesultData("nothing", "help", 15)
    ))
}
