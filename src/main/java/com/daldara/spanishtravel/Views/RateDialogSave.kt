package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.MenuSelectViewModel

// Closes the rate dialog.
fun rateDialogSave(viewModel: MenuSelectViewModel): () -> Unit = {
    viewModel.showDialogRate = false
}
