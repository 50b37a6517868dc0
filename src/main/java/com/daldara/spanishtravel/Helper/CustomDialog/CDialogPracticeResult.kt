/*
 * Builds the body of a practice-result dialog: a close strip, a centred title over a bar chart and
 * a description, and a full-width confirm button. The close strip and the button sit in
 * AnimatedVisibility blocks driven by one remembered flag that a LaunchedEffect sets on first
 * composition, so both expand in together while the middle column shows at once. The composable
 * keeps no result state; it reports taps only through onDismissRequest and onSaveRequest. The
 * preview composes sample counts into chart data and a description, hosts the body inside
 * DialogClassCustom, and uses a showDialogResult flag that every close path clears and a
 * background button sets.
 */
package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.Helper.BarChartResult
import com.daldara.spanishtravel.Helper.BarChartResultData
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import androidx.compose.foundation.layout.RowScope

/**
 * Draws the dialog content only; the caller owns whether it is shown and must hide it in the two
 * callbacks, as the preview does. completeValue goes to BarChartResult together with chartData.
 */
@Composable
fun CDialogPracticeResult(
    completeValue: Int,
    chartData: List<BarChartResultData>,
    title:String,
    description: String,
    nameBtn: String,
    colorBtn: Color,
    onDismissRequest: () -> Unit,
    onSaveRequest: () -> Unit,
) {
    // Read once and passed to every MyColors.customGrayRow call, so all the gray strips follow the
    // same system theme setting.
    val isDarkMode = isSystemInDarkTheme()
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Starts false so the two AnimatedVisibility blocks see a false-to-true change and run
        // their enter animation; starting at true would show them with no expansion.
        val graphicVisible = remember { mutableStateOf(false) }
        // Keyed on Unit, so it runs once when the dialog enters composition and recompositions do
        // not restart it.
        LaunchedEffect(key1 = Unit, block = {
            graphicVisible.value = true
        })
        // Expands vertically from the centre on a spring with stiffness 400; the button block
        // below uses the same spec and flag, so both animate in at the same moment.
        AnimatedVisibility(
            visible = graphicVisible.value,
            enter = expandVertically(
                spring(
                    stiffness = 400f
                ),
                expandFrom = Alignment.CenterVertically
            ),
        ) {
            // clickable comes after the two padding modifiers, so the 8 dp top and start margins
            // keep the gray background but do not respond to taps; the rest of the strip calls
            // onDismissRequest.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MyColors.customGrayRow(isDarkMode)
                    )
                    .padding(top = 8.dp)
                    .padding(start = 8.dp)
                    .align(Alignment.Start)
                    .clickable { onDismissRequest.invoke() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(imageVector = Icons.Rounded.Close, contentDescription = null)
                // The weighted spacer takes all remaining width, which keeps the close icon at the
                // start edge.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // Not wrapped in AnimatedVisibility, so the chart and description appear immediately while
        // the strips around them are still expanding.
        Column(
            modifier = Modifier
                .background(
                    color = MyColors.customGrayRow(isDarkMode)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // offset moves the title up by 16 dp after layout without changing the space it
            // reserves, so it overlaps the close strip above and leaves a 16 dp gap under it.
            Row(
                modifier = Modifier
                    .background(
                        color = MyColors.customGrayRow(isDarkMode)
                    )
                    .padding(horizontal = 16.dp)
                    .offset(y = (-16).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Two spacers with equal weight split the free width, which centres the
                // single-line title.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = title,
                    fontFamily = MyFonts.vazir_bold,
                    fontSize = 18.sp,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            Box(
                modifier = Modifier.height(height = 8.dp)
            )
            // The bars are scaled to the total passed in.
            BarChartResult(completeValue, chartData)
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontFamily = MyFonts.vazir,
                textAlign = TextAlign.Center,
            )
        }
        AnimatedVisibility(
            visible = graphicVisible.value,
            enter = expandVertically(
                spring(
                    stiffness = 400f
                ),
                expandFrom = Alignment.CenterVertically
            ),
        ) {
            // The outer 4 dp padding sits outside the clip and the clickable, so that margin stays
            // gray and does not react to taps. The inner 20 dp vertical padding sits inside the
            // clickable, so the tappable area is taller than the coloured pill.
            Row(
                modifier = Modifier
                    .background(
                        MyColors.customGrayRow(isDarkMode),
                    )
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onSaveRequest.invoke() }
                    .padding(vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // The 22 dp side padding is applied before the background, so the pill is inset
                // from the row edges. RoundedCornerShape(34) gives each corner a radius of 34
                // percent of the pill's shorter side, and the 10 dp vertical padding sits inside
                // the colour.
                Text(
                    text = nameBtn,
                    modifier = Modifier
                        .padding(horizontal = 22.dp)
                        .background(
                            color = colorBtn,
                            shape = RoundedCornerShape(34)
                        )
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

@Composable
@Preview
fun CDialogPracticeResultPreview() {
    // Shared by DialogClassCustom, both dialog callbacks and the centred button, which is the only
    // way to reopen the dialog after it is closed.
    var showDialogResult by remember { mutableStateOf(true) }
    var resultDesc by remember { mutableStateOf("") }
    val allQuestion = 36
    val correctQuestionUsr = 30
    val wrongQuestionUsr = 4
    // More than 3 wrong answers selects the practise-again message, otherwise the praise message;
    // with the sample value of 4 the first branch is taken.
    when {
        wrongQuestionUsr > 3 -> {
            resultDesc = stringResource(id = R.string.pleaseDoThisExercise)
        }
        else -> {
            resultDesc = stringResource(id = R.string.excellentPracticeTheNextLessons)
        }
    }
    // The three sample bars are 30 + 4 + 2 = 36, which equals allQuestion, the total passed to the
    // chart.
    val barChartData = listOf(
        BarChartResultData(
            name = stringResource(id = R.string.trueBtn),
            icon = "checkmark_96",
            value = correctQuestionUsr,
        ),
        BarChartResultData(
            name = stringResource(id = R.string.falseBtn),
            icon = "wrong_96",
            value = wrongQuestionUsr,
        ),
        BarChartResultData(
            name = stringResource(id = R.string.unanswered),
            icon = "line_80",
            value = 2,
        ),
    )
    DialogClassCustom(
        show = showDialogResult,
        onDismiss = {
            showDialogResult = false
        }
    )
    {
        // The description splices the counts between localized fragments and then adds two line
        // breaks before resultDesc; the sample values put 36, 30 and 4 into that order.
        CDialogPracticeResult(
            completeValue = allQuestion,
            chartData = barChartData,
            title = stringResource(id = R.string.statistics),
            description = "${stringResource(id = R.string.from)} $allQuestion " +
                    " ${stringResource(id = R.string.questionsInThisExerciseYouTo)}" +
                    " ${correctQuestionUsr} " +
                    "${stringResource(id = R.string.correctQuestionAnd)} " +
                    "$wrongQuestionUsr  " +
                    "${stringResource(id = R.string.wrongQuestion)} \n\n " +
                    resultDesc,
            nameBtn = stringResource(id = R.string.ok),
            colorBtn = MyColors.CustomBtnBlue,
            onDismissRequest = {
                showDialogResult = false
            },
            onSaveRequest = {
                showDialogResult = false
            }
        )
    }
    // Fills the screen behind the dialog, and its button has empty content, so it shows no label.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Button(onClick = { showDialogResult = true }) { }
    }
}

/**
 * A composable lambda with a RowScope receiver, the content type Button takes, that shows a fixed
 * Press label.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}
