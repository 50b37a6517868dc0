/*
 * Row content for the OK button: a Text showing the ok string resource in the vazir font, wrapped
 * by okButtonContent.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyFonts

internal object TrueOrFalseOkButton {
    // Content of the OK button
    val content: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.ok), fontFamily = MyFonts.vazir)
    }
}
