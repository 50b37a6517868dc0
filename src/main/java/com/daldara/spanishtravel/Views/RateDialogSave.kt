package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.MenuSelectViewModel

// Closes the rate dialog.
fun rateDialogSave(viewModel: MenuSelectViewModel): Function0<Unit> = {
    viewModel.showDialogRate = false
}
