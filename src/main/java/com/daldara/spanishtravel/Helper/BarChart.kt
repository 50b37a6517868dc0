/*
 * Draws a row of vertical bars, each filled by its value's share of completeValue, with a wider
 * detail row above them for the chosen bar. BarChart keeps two remembered states, the selected id
 * and the selected bar, and passes both to every BarChartItem, which passes them on to its click
 * handler. The detail row is rebuilt from selectedBar, and a bar whose id equals selectedId is
 * drawn at half alpha. barColor gives the colour for both the bars and the detail row. The preview
 * shows nine sample bars against a total of 36.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

import java.util.UUID

@Composable
fun BarChart(completeValue: Int, bars: List<BarChartData>) {
    // Starts as a fresh random UUID rather than null, which in practice matches no bar's id, so
    // every bar first draws at full alpha.
    val selectedId = remember { mutableStateOf<UUID?>(UUID.randomUUID()) }
    // Stays null until something sets it, so the detail row is absent on first display.
    val selectedBar = remember { mutableStateOf<BarChartData?>(null) }

    val customGray = MyColors.customGrayRow(isSystemInDarkTheme())

    Column(
        modifier = Modifier
            .background(customGray, RoundedCornerShape(8.dp))
            .padding(10.dp)
    ) {
        // The whole detail row exists only while a bar is selected; `it` is that bar.
        selectedBar.value?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 10.dp)
            ) {
                // Float division keeps fractions, and toInt later truncates: with a value of 15
                // and a total of 36 this gives 41.67, shown as "41 %".
                val percentage = (it.value.toFloat() / completeValue * 100)
                // Scales the share onto the 200 dp track below: a value of 15 out of 36 gives
                // about 83.3 dp, and a value of 36 fills all 200 dp.
                val width = ((it.value.toFloat() / completeValue) * 200).dp

                // Grey track of fixed width; the coloured box inside shows how much of it the
                // value covers.
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .height(36.dp)
                        .padding(horizontal = 4.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(MyColors.systemGray5)
                ) {
                    // Same alpha rule as the small bars, so the selected bar looks the same in
                    // both places.
                    Box(
                        modifier = Modifier
                            .width(width)
                            .height(36.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                if (selectedId.value == it.id)
                                    barColor(it.value, completeValue).copy(alpha = 0.5f)
                                else
                                    barColor(it.value, completeValue)
                            )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is looked up by name among the drawable resources, so each
                            // bar's icon string must name an existing drawable.
                            Image(
                                painter = painterResource(id = getResourceIdByName(it.icon, R.drawable::class.java)),
                                contentDescription = "icon",
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .size(26.dp)
                            )
                            Text(
                                text = "${percentage.toInt()} %",
                                color = Color.Black,
                                fontSize = 14.sp,
                                maxLines = 1
                            )
                            Text(
                                text = it.name,
                                modifier = Modifier.padding(start = 4.dp),
                                fontSize = 15.sp,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
        // Only the bars scrolled into view are composed; each gets the same completeValue and the
        // same two state holders.
        LazyRow(
            modifier = Modifier.padding(vertical = 10.dp)
        ) {
            items(bars) { bar ->
                BarChartItem(
                    bars = bar,
                    completeValue = completeValue,
                    selectedId = selectedId,
                    selectedBar = selectedBar
                )
            }
        }
    }
}

/**
 * One bar, its height by the value's share of completeValue; a tap selects it.
 */
@Composable
private fun BarChartItem(bars: BarChartData, completeValue: Int, selectedId: MutableState<UUID?>,
                         selectedBar: MutableState<BarChartData?>) {
    // The click handler receives this bar and both state holders; it is the only place in this
    // file that is given access to the selection.
    Column(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .clickable(onClick = SelectBarAction(bars, selectedId, selectedBar)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .width(26.dp)
                .height(100.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MyColors.systemGray5),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Height is the percentage taken directly as dp inside a 100 dp track aligned to the
            // bottom, so it grows upward. For example, 18 of 36 gives 50 dp, and coerceIn keeps
            // out-of-range values within 0 to 100 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((bars.value.toFloat() / completeValue * 100).coerceIn(0f, 100f).dp)
                    .background(barColor(bars.value, completeValue).copy(alpha = if (selectedId.value == bars.id) 0.5f else 1f))
            )
        }
        Image(
            painter = painterResource(id = getResourceIdByName(bars.icon, R.drawable::class.java)),
            contentDescription = bars.name,
            modifier = Modifier.padding(top = 4.dp).size(22.dp)
        )
    }
}

/**
 * The checks run from the highest threshold down, and each threshold uses integer division. For a
 * total of 36 the cut-offs are 24, 18 and 12: a value of 36 is Green, 25 is Blue, 18 falls to
 * Yellow because it is not above 18, and 11 is Red. A value above the total is Blue, since only
 * exact equality gives Green.
 */
private fun barColor(value: Int, completeValue: Int): Color {
    return when {
        value == completeValue -> Color.Green
        value > (completeValue * 2 / 3) -> Color.Blue
        value > (completeValue / 2) -> Color.Black
        value > (completeValue / 3) -> Color.Yellow
        else -> Color.Red
    }
}

@Preview
@Composable
fun BarChartPreview() {
    val datas: List<BarChartData> = listOf(
        BarChartData(UUID.randomUUID(), "slide", "menu", 36),
        BarChartData(UUID.randomUUID(), "slide4", "list_64", 18),
        BarChartData(UUID.randomUUID(), "slide1", "list_64", 15),
        BarChartData(UUID.randomUUID(), "slide2", "list_64", 15),
        BarChartData(UUID.randomUUID(), "slide3", "list_64", 8),
        BarChartData(UUID.randomUUID(), "slide5", "list_64", 17),
        BarChartData(UUID.randomUUID(), "slide8", "list_64", 14),
        BarChartData(UUID.randomUUID(), "slide9", "list_64", 25),
        BarChartData(UUID.randomUUID(), "slide7", "list_64", 11)
    )

    // The total equals the largest sample value, so the "slide" bar fills its track and is Green.
    BarChart(completeValue = 36, bars = datas)
}
