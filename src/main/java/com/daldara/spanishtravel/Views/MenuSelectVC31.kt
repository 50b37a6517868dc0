package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.MenuSelectViewModel

// Only reads the rate-dialog flag; nothing is changed.
fun MenuSelectVC31(viewModel: MenuSelectViewModel): Function0<Unit> = {
    viewModel.showDialogRate
}
