/*
 * Renders one lazy-list row by index, showing the stored item as a subscription row.
 */
package com.daldara.spanishtravel.IAP

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionDetail

class IndexedItemContent(
    private val items: List<Any?>,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every item must be a SubscriptionDetail; any other value, including null, fails the
        // cast.
        RowSubscriptionList(items[index] as SubscriptionDetail)
    }
}
