/*
 * Shows a subscription's status as one centered single-line label. The subscription's isActive()
 * result picks between two fixed labels. The function is private, so only code in this file can
 * call it.
 */
package com.daldara.spanishtravel.IAP

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionDetail
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

@Composable
private fun SubscriptionStatusText(subscription: SubscriptionDetail) {
    // Any subscription for which isActive() is false gets the second label.
    val statusText = if (subscription.isActive()) {
        "فعال"
    } else {
        "منقضی"
    }
    // Two padding calls stack, giving 26dp horizontal and 4dp vertical spacing.
    Text(
        modifier = Modifier
            .padding(horizontal = 26.dp)
            .padding(vertical = 4.dp),
        text = statusText,
        color = MyColors.pinkGlamour_light,
        fontSize = 16.sp,
        fontFamily = MyFonts.vazir,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
