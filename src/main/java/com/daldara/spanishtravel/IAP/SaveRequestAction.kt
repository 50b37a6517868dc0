/*
 * Handles the user-data dialog's save action. It refreshes the online flag, starts a subscription
 * check only when user data is stored in preferences, then always closes the dialog.
 */
package com.daldara.spanishtravel.IAP

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.isOnline
import com.daldara.spanishtravel.IAP.ViewModel.ActionSub
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionListViewModel

fun SaveRequestAction(context: Context,
    prManager: PreferencesManager,
    viewModel: SubscriptionListViewModel,
    isOnline: MutableState<Boolean>,
    isUserData: MutableState<Boolean>,
    showDialogUser: MutableState<Boolean>) {
    // The online flag is updated before the check, whether or not a check follows.
    isOnline.value = isOnline(context)
    Log.d("onSaveRequest0", "onSaveRequest0")
    if (prManager.containsKey(KeyPr.isUserData)) {
        // The condition already holds here, so isUserData is set to true.
        isUserData.value = prManager.containsKey(KeyPr.isUserData)
        // ActionSub.check is sent without an activation code.
        viewModel.requestSubscription(action = ActionSub.check)
    }
    Log.d("onSaveRequest3", "onSaveRequest3")
    showDialogUser.value = false
}
