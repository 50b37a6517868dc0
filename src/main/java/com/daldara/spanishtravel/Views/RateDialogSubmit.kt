/*
 * Returns a rate-dialog submit handler. It opens the app's store listing through a market details
 * URI built from context.packageName, then sets showDialogRate to false.
 */
package com.daldara.spanishtravel.Views

import android.content.Context

import androidx.compose.ui.platform.UriHandler

import com.daldara.spanishtravel.data.model.MenuSelectViewModel

fun rateDialogSubmit(
    viewModel: MenuSelectViewModel,
    context: Context,
    uriHandler: UriHandler
): () -> Unit = {
    viewModel.showDialogRate(true)
    uriHandler.openUri("market://details?id=${context.packageName}")
    viewModel.showDialogRate = false
}
