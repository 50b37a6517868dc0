/*
 * Supplies the RowScope content for the back, true and false buttons of the true/false quiz
 * screen. Each field is a composable lambda wrapped by composableLambdaInstance and cast to
 * Function3<RowScope, Composer, Int, Unit>, the shape a composable RowScope lambda takes once the
 * Composer and an int are added. Because the fields are internal var, any code in the module can
 * reassign them.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

// Shared button contents of the true/false quiz screen
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsTrueOrFalse {
    /**
     * Draws the 32dp back-arrow image and ignores the RowScope receiver, since the image needs no
     * row alignment.
     */
    internal var backButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -657495593,
        false
    ) @Composable { _: RowScope ->
        Image(
            painter = painterResource(R.drawable.back_90),
            contentDescription = "icon", modifier = Modifier.size(32.dp)
        )
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * The true and false labels differ only in string resource and color: grey for true, dark red
     * for false. Both are bold 24sp vazir text, centered.
     */
    internal var trueButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1100623793,
        false
    ) @Composable { scope: RowScope ->
        Text(
            modifier = with(scope) {
                // The captured scope is needed because align(Alignment.CenterVertically) exists
                // only inside a row. The 14dp vertical padding sets the space above and below the
                // text.
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(vertical = 14.dp)
            },
            text = stringResource(R.string.trueBtn),
            color = MyColors.CustomGrayBG,
            fontSize = 24.sp,
            fontFamily = MyFonts.vazir_bold,
            textAlign = TextAlign.Center
        )
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Same styling as trueButtonContent, copied rather than shared, so a change to one must be
     * made in both.
     */
    internal var falseButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -885038266,
        false
    ) @Composable { scope: RowScope ->
        Text(
            modifier = with(scope) {
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(vertical = 14.dp)
            },
            text = stringResource(R.string.falseBtn),
            color = MyColors.holo_red_dark,
            fontSize = 24.sp,
            fontFamily = MyFonts.vazir_bold,
            textAlign = TextAlign.Center
        )
    } as Function3<RowScope, Composer, Int, Unit>
}
