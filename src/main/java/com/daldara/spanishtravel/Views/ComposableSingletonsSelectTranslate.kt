/*
 * Holds composable row-content lambdas for the buttons of the translation selection screen, each
 * passed as a button's RowScope content slot. Every field is a val, so the object keeps no mutable
 * state. Text is read from string resources and fonts from MyFonts each time the lambda composes.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyFonts

// Shared button contents of the translation selection screen
object ComposableSingletonsSelectTranslate {
    /**
     * Back-arrow image fixed at 32dp, the same content as the back button of the true/false
     * screen. A change here does not carry over there.
     */
    internal val backButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.back_90),
            contentDescription = "icon",
            modifier = Modifier.size(32.dp)
        )
    }

    /**
     * RowScope lays the children out left to right: the padded label, a 4dp gap, then the
     * forward-arrow icon. The label comes from a string resource, but the icon's
     * contentDescription is fixed English text.
     */
    internal val nextButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(6.dp),
            text = stringResource(R.string.next),
            fontSize = 18.sp,
            fontFamily = MyFonts.vazir_medium
        )
        Spacer(modifier = Modifier.size(4.dp))
        Icon(imageVector = Icons.Default.ArrowForward, contentDescription = "Next")
    }

    /**
     * A bare label that sets only the vazir family, so its color and size come from
     * LocalContentColor and LocalTextStyle, which a surrounding Material Button provides.
     */
    internal val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok), fontFamily = MyFonts.vazir
        )
    }
}
