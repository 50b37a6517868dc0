package com.daldara.spanishtravel.IAP

import kotlin.jvm.internal.Ref

private class SetShowDialogActive(
    private val showDialogActive: Ref.BooleanRef,
) : (Boolean) -> Unit {
    /**
     * Stores the inverse: the dialog is marked active when visible is false.
     */
    override fun invoke(visible: Boolean) {
        showDialogActive.element = !visible
    }
}
