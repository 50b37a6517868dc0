package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

import cafe.adriel.voyager.navigator.Navigator

import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.IAP.PaymentAppCl

/**
 * Opens the Buy Me Coffee link when the buyCoffee preference is set, otherwise the payment
 * screen; then hides the payment dialog.
 */
fun warningConfirm(prManager: PreferencesManager,
    uriHandler: UriHandler,
    navigator: Navigator,
    showDialogPay: MutableState<Boolean>) {
    // The cast assumes the stored buyCoffee value is a Boolean; any other stored type throws
    // here.
    val isCoffeeUser = prManager.getData(KeyPr.buyCoffee, false) as Boolean
    if (isCoffeeUser) {
        uriHandler.openUri(AppInfoMe.shared.pathBuyMeCoffe())
    } else {
        navigator.push(PaymentAppCl())
    }
    // The dialog is hidden after either branch, so it closes whether the link opened or the
    // screen was pushed.
    showDialogPay.value = false
}
