package com.daldara.spanishtravel.IAP

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.isOnline
import com.daldara.spanishtravel.IAP.ViewModel.ActionSub
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionListViewModel

private class SaveRequestAction(
    private val context: Context,
    private val prManager: PreferencesManager,
    private val viewModel: SubscriptionListViewModel,
    private val isOnline: MutableState<Boolean>,
    private val isUserData: MutableState<Boolean>,
    private val showDialogUser: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Connectivity is refreshed first, so the UI reflects it even when no request is sent.
        isOnline.value = isOnline(context)
        Log.d("onSaveRequest0", "onSaveRequest0")
        // A subscription check is requested only when user data has already been saved.
        if (prManager.containsKey(KeyPr.isUserData)) {
            isUserData.value = prManager.containsKey(KeyPr.isUserData)
            viewModel.requestSubscription(action = ActionSub.check)
        }
        Log.d("onSaveRequest3", "onSaveRequest3")
        // The dialog closes whether or not a check was requested.
        showDialogUser.value = false
    }
}
