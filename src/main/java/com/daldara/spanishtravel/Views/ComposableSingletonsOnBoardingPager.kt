package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.ui.theme.MyFonts

// Shared button contents of the onboarding pager
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$OnBoardingPagerKt` {

    /**
     * Row-scoped content for a button, held once here so every composition reuses the same lambda
     * instance. The receiver is unused; the text is right-aligned, blue and semibold in the
     * poppins family.
     */
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        51758993, false,
        @Composable { _: RowScope ->
            Text(
                text = "Skip Now",
                color = Color.Blue,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = MyFonts.poppins,
                textAlign = TextAlign.Right
            )
        }) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Content of the "Get Started" button. Only the color and size are set, so the font family
     * comes from the surrounding text style.
     */
    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        158985421, false,
        @Composable { _: RowScope ->
            Text(
                text = "Get Started",
                color = Color.White,
                fontSize = 16.sp
            )
        }) as Function3<RowScope, Composer, Int, Unit>

}
