/*
 * Shows a no-connection dialog as a white rounded card with a picture, the given title and
 * description, and two buttons. The caller decides when it is composed. The dialog only reports
 * back through two callbacks: dismiss, which OK, back and an outside tap all call, and
 * doActionInNetAvailable, which the retry button calls.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/** No connection: dismiss closes it, doActionInNetAvailable retries. */
@Composable
fun DialogNoInternet(title: String, desc: String, dismiss: () -> Unit, doActionInNetAvailable: () -> Unit) {
    // Back, an outside tap and OK all share one dismiss callback, so the caller cannot tell them
    // apart.
    Dialog(onDismissRequest = dismiss) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip the picture.
            Image(painter = painterResource(R.drawable.no_internet), contentDescription = null, modifier = Modifier.size(96.dp))
            Text(text = title, color = MyColors.redAlizarin1_Dark, fontFamily = MyFonts.vazir_bold)
            Text(text = desc, color = MyColors.CustomGrayTitle, fontFamily = MyFonts.vazir, textAlign = TextAlign.Center)
            Row {
                TextButton(onClick = dismiss) { Text(stringResource(R.string.ok)) }
                // Retry only calls the callback; the dialog stays up until the caller stops
                // composing it.
                TextButton(onClick = doActionInNetAvailable) { Text(stringResource(R.string.tryAgain)) }
            }
        }
    }
}
