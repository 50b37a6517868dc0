package com.daldara.spanishtravel.IAP

import com.daldara.spanishtravel.Helper.ToEnglish
import com.daldara.spanishtravel.IAP.ViewModel.ActionSub
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionListViewModel

private class ActivateCodeHandler(
    private val viewModel: SubscriptionListViewModel,
) : (String) -> Unit {
    override fun invoke(codeActive: String) {
        // The code is passed through ToEnglish before the activation request is sent.
        viewModel.requestSubscription(action = ActionSub.active, to = ToEnglish(codeActive))
    }
}
