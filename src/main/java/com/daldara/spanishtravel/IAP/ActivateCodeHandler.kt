/*
 * Starts subscription activation by asking the view model to request with ActionSub.active,
 * passing the entered code through ToEnglish first.
 */
package com.daldara.spanishtravel.IAP

import com.daldara.spanishtravel.Helper.ToEnglish
import com.daldara.spanishtravel.IAP.ViewModel.ActionSub
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionListViewModel

fun ActivateCodeHandler(viewModel: SubscriptionListViewModel, codeActive: String) {
    viewModel.requestSubscription(action = ActionSub.active, codeActive = ToEnglish(codeActive))
}
