/*
 * Provides Compose widgets that show lesson and level progress as bars or rings. Each one turns
 * its inputs into a fraction from 0 to 1, such as step over total or percent over 100, and passes
 * it to a Material indicator or to a child sized with fillMaxWidth of that fraction. The level and
 * percent bars build the filled part from a disabled, transparent Button painted by a gradient
 * background and labelled with the value. Only CustomProgressLevelPractice changes its own state
 * over time: a coroutine raises its count, pausing 1 ms between steps, until it reaches the
 * target. Colors and fonts come from the shared MyColors and MyFonts theme objects.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import kotlinx.coroutines.delay

/**
 * Shows the Material linear indicator across the full width at 10dp tall; progress is passed
 * through unchanged as the filled fraction, so 0.5 fills half.
 */
@Composable
fun ProgressView(progress: Float) {
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
    )
}

/**
 * Preview at half progress, so the bar renders half filled in the IDE.
 */
@Preview(showBackground = true)
@Composable
fun ProgressViewPreview() {
    ProgressView(0.5f)
}


/**
 * Draws a pill-shaped track whose filled part is currentLevel / totalLevels of the row's width,
 * with a "current/total" label inside the filled part.
 */
@Composable
fun ShowProgress(totalLevels: Int = 10, currentLevel: Int = 4) {
    // Pink-to-purple gradient for the filled part; the Button's own colors are transparent, so
    // this background is the only visible fill.
    val showGredient = Brush.linearGradient(
        colors = listOf(
            Color(0xFFF95075),
            Color(0xFFBE6BE5)
        )
    )

    val mProgress = remember(totalLevels, currentLevel) {
        // Divides by totalLevels, so the bar matches the label: with 10 levels, level 9 gives 0.9
        // and the default level 4 gives 0.4. totalLevels of 0 divides by zero, and coerceIn turns
        // an infinite result into 1.0.
        mutableStateOf((currentLevel.toFloat() / totalLevels).coerceIn(0f, 1f))
    }

    // Call fun for Progress Step
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .height(38.dp)
            .border(
                width = 4.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        MyColors.systemGray,
                        MyColors.systemGray2
                    )
                ),
                shape = RoundedCornerShape(25.dp)
            )
            .clip(
                RoundedCornerShape(50, 50, 50, 50)
            )
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The Button is disabled and has an empty onClick, so it never reacts to taps; with
        // elevation null and transparent enabled and disabled colors it draws no shadow or surface
        // of its own. fillMaxWidth(mProgress.value) sets its width as a share of the Row, so 0.4
        // takes four tenths.
        Button(
            enabled = false,
            onClick = {},
            modifier = Modifier
                .fillMaxWidth(mProgress.value)
                .background(showGredient),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(1.dp)

        ) {
            // The label reads e.g. "4/10" from the raw arguments, not the clamped fraction.
            // fillMaxHeight(0.87f) limits it to 87% of the button's inner height.
            Text(
                text = "$currentLevel/$totalLevels",
                modifier = Modifier
                    .clip(RoundedCornerShape(45.dp))
                    .fillMaxHeight(0.87f)
                    .padding(7.dp),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }


    }

}

/**
 * Same layout as ShowProgress with blue theme colors, a thinner 2dp border, a 30dp row and a
 * colored label instead of white text.
 */
@Composable
fun ShowProgressLesson(totalLevels: Int = 10, currentLevel: Int = 4) {
    // Blue gradient from the theme, painted behind the transparent Button as the filled part.
    val showGredient = Brush.linearGradient(
        colors = listOf(
            MyColors.CustomBgBlue,
            MyColors.CustomTxtBlue
        )
    )

    val mProgress = remember(totalLevels, currentLevel) {
        // Same rule as ShowProgress: currentLevel / totalLevels, clamped to 0..1, so level 9 of 10
        // fills nine tenths. The float state holds a primitive Float, so reads do not box.
        mutableFloatStateOf((currentLevel.toFloat() / totalLevels).coerceIn(0f, 1f))
    }

    // Call fun for Progress Step
    Row(
        modifier = Modifier
            .padding(5.dp)
            .fillMaxWidth()
            .height(30.dp)
            .border(2.dp, Brush.linearGradient(
                colors = listOf(
                    MyColors.CustomBtnBlue,
                    MyColors.CustomGrayName
                )
            ),
                shape = RoundedCornerShape(36.dp)
            )
            .clip(
                RoundedCornerShape(50, 50, 50, 50)
            )
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Width comes from floatValue, so with the defaults the filled part spans 0.4 of the row.
        Button(
            enabled = false,
            onClick = {},
            modifier = Modifier
                .fillMaxWidth(mProgress.floatValue)
                .background(showGredient),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(1.dp)

        ) {
            // Label is built from the unclamped arguments, so it shows "4/10" for the defaults.
            Text(
                text = "$currentLevel/$totalLevels",
                modifier = Modifier
                    .clip(RoundedCornerShape(36.dp))
                    .fillMaxHeight(0.87f)
                    .padding(3.dp),
                color = MyColors.CustomTxtBlueFill,
                textAlign = TextAlign.Center
            )

        }


    }

}

/**
 * Takes progress as a percentage from 0 to 100, not a 0 to 1 fraction, and shows it as a bar with
 * a "NN%" label.
 */
@Composable
fun ShowPercentProgressLesson(progress: Float = 80f) {
    val showGredient = Brush.linearGradient(
        colors = listOf(
            MyColors.CustomBgBlue,
            MyColors.CustomTxtBlue
        )
    )

    // Clamps to 0..100, then truncates: 80.9 becomes 80, and 150 becomes 100.
    val progressPercentage = progress.coerceIn(0f, 100f).toInt()

    // Keyed on the truncated percentage, so the state is rebuilt only when the whole-number
    // percent changes; the default 80 gives a width fraction of 0.8.
    val mProgress = remember(progressPercentage) {
        mutableStateOf(progress / 100f)
    }

    // Call fun for Progress Step
    Row(
        modifier = Modifier
            .padding(5.dp)
            .fillMaxWidth()
            .height(30.dp)
            .border(2.dp, Brush.linearGradient(
                colors = listOf(
                    Color.Blue,
                    Color.Gray
                )
            ),
                shape = RoundedCornerShape(36.dp)
            )
            .clip(
                RoundedCornerShape(50, 50, 50, 50)
            )
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Unlike the two bars above, this Button keeps the default content padding, so the label
        // sits further from its edges.
        Button(
            enabled = false,
            onClick = {},
            modifier = Modifier
                .fillMaxWidth(mProgress.value)
                .background(showGredient),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            )

        ) {
            // Shows the clamped, truncated whole number with a percent sign, e.g. "80%".
            Text(
                text = ("$progressPercentage%"),
                modifier = Modifier
                    .clip(RoundedCornerShape(36.dp)),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }


    }

}

// CustomProgressLevelPracticeOne
@Composable
fun CustomProgressLevelPracticeOne(completeValue: Int = 36, progressValue: Int = 25,) {

    // Percentage as a Double: the defaults give 25 / 36 × 100 = 69.44.
    val percent = (progressValue.toDouble() / completeValue.toDouble()) * 100

    val context = LocalContext.current
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels

    // contentAlignment CenterEnd places a child narrower than the track against the track's end
    // edge.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .background(
                color = MyColors.systemGrayDark6,
                shape = RoundedCornerShape(15.dp)
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The moving bar
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .fillMaxWidth((percent / 100.0).toFloat())
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color.Blue.copy(alpha = 0.6F),
                            MyColors.CustomBtnBlue
                        )
                    )
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // "%.0f%%" rounds to no decimals and adds a literal percent sign, so 69.44 becomes
            // "69%". String.format uses the default locale.
            val showPercent = String.format("%.0f%%", percent)
            Text(
                text = showPercent,
                color = Color.Black,
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    }
}

// CustomProgressLevelPractice
@Composable
fun CustomProgressLevelPractice(totalWords: Int = 36, exercises: Int = 7, doneValue: Int = 66) {

    // Starts at 0 and is raised by the effect below, so the bar animates from empty; remember
    // keeps the count across recompositions.
    var progress by remember { mutableStateOf(0f) }

    // Counts the bar up to doneValue, one step per millisecond
    LaunchedEffect(true) {
        // The key true never changes, so this loop starts once when the composable enters
        // composition and is not restarted by recomposition. Each step writes state, which
        // triggers recomposition; with the default 66 it makes 66 steps.
        while (progress < doneValue) {
            progress += 1f
            delay(1)
        }
    }

    // Divides the count by totalWords × exercises: the defaults give 66 / (36 × 7) × 100 = 26.19
    // once counting ends.
    val percent = (progress / (totalWords * exercises)) * 100

    Box(
        modifier = Modifier
            .padding(8.dp)
            .background(
                color = MyColors.CustomBtnBlue.copy(.085f),
                shape = RoundedCornerShape(15.dp)
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Stacks the grey background track and the gradient bar in one full-width box, both
        // starting at the left edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {

            // The background bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.085f))
            )

            // The moving bar
            Box(
                modifier = Modifier
                    .fillMaxWidth(percent / 100f)
                    .height(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFF95075),
                                Color(0xFFBE6BE5)
                            ),
                            start = Offset(0f, 0f),
                            end = Offset.Infinite
                        )
                    )
                    .graphicsLayer(translationY = 2f)
            )

        }

        // The percentage text
        val showPercent = String.format("%.0f", percent) + "%"
        // Aligned CenterEnd in the outer box, so it overlays the right end of the track; "%.0f"
        // rounds 26.19 to "26%".
        Text(
            text = showPercent,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .align(Alignment.CenterEnd)
        )
    }



}




/**
 * A plain two-box bar: the caller's modifier is applied first, then the shape clip, the track
 * color and the fixed 8dp height.
 */
@Composable
fun CustomLinearProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color = MyColors.holo_blue_light,
    backgroundColor: Color = MyColors.holo_blue_dark,
    clipShape: Shape = RoundedCornerShape(16.dp)
) {
    // Clipping before background makes the track color follow clipShape's rounded corners, and the
    // clip also trims the inner bar.
    Box(
        modifier = modifier
            .clip(clipShape)
            .background(backgroundColor)
            .height(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Fills the track's full height and progress times its width, so 0.6 colors the left 60%.
        Box(
            modifier = Modifier
                .background(progressColor)
                .fillMaxHeight()
                .fillMaxWidth(progress)
        )
    }
}

/**
 * Preview of the custom bar at 60% with the sky-blue track.
 */
@Preview(showBackground = true)
@Composable
fun CustomLinearProgressIndicatorPreview() {
    CustomLinearProgressIndicator(
        progress = 0.6f,
        modifier = Modifier,
        progressColor = MyColors.holo_blue_dark,
        backgroundColor = MyColors.blueSky,
        clipShape = RoundedCornerShape(16.dp)
    )
}





/**
 * Preview of the stock Material bar styled like the custom one, for comparison at the same 0.6
 * value.
 */
@Preview(showBackground = true)
@Composable
fun LinearProgressIndicatorPreview() {
    LinearProgressIndicator(
        progress = 0.6f, // Set the progress value (0.0 to 1.0)
        modifier = Modifier
            .height(8.dp).clip(RoundedCornerShape(16.dp)),
        color = MyColors.holo_blue_dark,
        backgroundColor = MyColors.blueSky
    )
}


/**
 * Material linear bar whose progress is currentStep / totalSteps in floating point, so the
 * defaults give 3 / 10 = 0.3.
 */
@Composable
fun CustomMeLinearProgressIndicator(
    currentStep: Int = 3,
    totalSteps: Int = 10,
    progressColor: Color = MyColors.holo_blue_dark,
    backgroundColor: Color = MyColors.blueSky,
    height: Dp = 8.dp
) {

    // Clipping to a 12dp rounded shape rounds the ends of both the track and the filled part.
    LinearProgressIndicator(
    progress = currentStep.toFloat() / totalSteps.toFloat(), // Set the progress value (0.0 to 1.0)
    modifier = Modifier
    .height(height)
    .clip(RoundedCornerShape(12.dp)),
    color = progressColor,
    backgroundColor = backgroundColor
    )
}

/**
 * Ring version of the step indicator: the arc sweeps currentStep / totalSteps of the circle, 0.3
 * with the defaults.
 */
@Composable
fun CustomMeCircularProgressIndicator(
    currentStep: Int = 3,
    totalSteps: Int = 10,
    progressColor: Color = MyColors.holo_blue_dark,
    backgroundColor: Color = MyColors.blueSky,
    size: Dp = 60.dp
) {

    // Both operands are converted to Float first, so 3 / 10 yields 0.3 instead of integer 0.
    val progress = currentStep.toFloat() / totalSteps.toFloat()

        // StrokeCap.Butt gives the arc flat ends, and the 6dp stroke is drawn inside the given
        // size.
        CircularProgressIndicator(
            progress = progress, // Set the progress value (0.0 to 1.0)
            modifier = Modifier.size(size),
            color = progressColor,
            backgroundColor = backgroundColor,
            strokeWidth = 6.dp,
            strokeCap = StrokeCap.Butt
        )

}

/**
 * Same ring as CustomMeCircularProgressIndicator with the whole-number percentage written in its
 * centre.
 */
@Composable
fun CustomMeCircularProgressPercent(
    currentStep: Int = 3,
    totalSteps: Int = 10,
    progressColor: Color = MyColors.holo_blue_dark,
    backgroundColor: Color = MyColors.blueSky,
    size: Dp = 60.dp
) {

    val progress = currentStep.toFloat() / totalSteps.toFloat()
    // toInt truncates rather than rounds: 1 of 3 steps gives 33.33, shown as 33.
    val percentage = (progress * 100).toInt()

    // Box centres its children and draws them in order, so the text is laid over the middle of the
    // ring.
    Box(
        modifier = Modifier
            .size(size),
        contentAlignment = Alignment.Center // Center the content within the Box
    ) {
        // Uses the same size as the Box, so the ring fills it and the text sits at its centre.
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.size(size),
            color = progressColor,
            backgroundColor = backgroundColor,
            strokeWidth = 6.dp,
            strokeCap = StrokeCap.Butt
        )

        // Display the progress percentage text in the center of the indicator
        Text(
            text = "$percentage%",
            color = Color.Black,
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = MyFonts.vazir_medium_fd
            )
        )
    }

}
