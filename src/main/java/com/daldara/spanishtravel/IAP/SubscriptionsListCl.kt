/*
 * Wraps SubscriptionsList as a Voyager screen so a navigator can show it.
 */
package com.daldara.spanishtravel.IAP

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class SubscriptionsListCl : Screen {
    @Composable
    override fun Content() {
        SubscriptionsList()
    }
}
