/*
 * Shows a row of five star icons, filled up to the given rating, followed by the rating number in
 * parentheses, all in one yellow tint.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors

@Composable
fun RatingView(rating: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For a rating of 3, icons 1–3 use star_fill and 4–5 use star. A rating of 0 or less shows
        // all outline stars, and above 5 shows all filled stars.
        for (i in 1..5) {
            // The stars carry no content description, so only the number in the text is exposed.
            Icon(
                painter = painterResource(if (i <= rating) R.drawable.star_fill else R.drawable.star),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MyColors.yellowBrightYarrow_Dark
            )
        }
        // The raw value is printed unclamped, so a rating of 7 shows five filled stars and "(7)".
        Text(
            text = "($rating)", modifier = Modifier.padding(start = 4.dp),
            color = MyColors.yellowBrightYarrow_Dark,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
