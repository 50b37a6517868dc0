/*
 * Draws one selectable price-option card in a lazy list. The card shows the option at index i with
 * a tinted, shadowed background, its title, description, days plus gift, and price. Tapping the
 * card or its radio button writes that option into the shared selectedItem state. Every card's
 * radio button reads that same state, so changing it redraws which card is checked.
 */
package com.daldara.spanishtravel.IAP

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.Helper.ToFarsi
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.IAP.ViewModel.PriceDetails
import com.daldara.spanishtravel.ui.theme.MyFonts

@Composable
fun ItemPriceForPaymentComposable(
    scope: LazyItemScope, i: Int, items: List<PriceDetails>,
    selectedItem: MutableState<PriceDetails?>,
) {
    // Throws if i is outside items, so the caller must pass an index that is valid for this list.
    val item = items[i]

    Box(
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .MyShadow(
                    color = Color(android.graphics.Color.parseColor("#" + item.colorBg)),
                    borderRadius = 16.dp,
                    blurRadius = 6.dp,
                    spread = 1.dp
                )
                .clickable { OnItemClick(item, selectedItem) },
            shape = RoundedCornerShape(16.dp),
            backgroundColor = Color(android.graphics.Color.parseColor("#" + item.colorBg)).copy(alpha = 0.6f),
            elevation = 0.dp,
        ) { CardContent(item, selectedItem) }
    }
}

/**
 * Selection is single-choice: the state holds one PriceDetails, so choosing another replaces it.
 */
private fun OnItemClick(item: PriceDetails, selectedItem: MutableState<PriceDetails?>) {
    selectedItem.value = item
}

@Composable
private fun CardContent(item: PriceDetails, selectedItem: MutableState<PriceDetails?>) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Checked when this item equals the current selection by ==, so the equals of PriceDetails
        // decides the match.
        RadioButton(selected = item == selectedItem.value, onClick = { OnItemClick(item, selectedItem) })
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.title, fontFamily = MyFonts.vazir_bold, fontSize = 16.sp, color = Color.Black)
            Text(text = item.description, fontFamily = MyFonts.vazir, fontSize = 13.sp, color = Color.Black)
            // Days and gift each pass through ToFarsi before being joined into one line.
            Text(text = "${ToFarsi(item.days)} روز + ${ToFarsi(item.gift)}", fontFamily = MyFonts.vazir, fontSize = 13.sp, color = Color.Black)
        }
        Text(text = ToFarsi(item.price), fontFamily = MyFonts.vazir_bold, fontSize = 16.sp, color = Color.Black)
    }
}
