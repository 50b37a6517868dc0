/*
 * Holds four reassignable, Java-visible composable row-content lambdas for the TrueOrFalse
 * buttons: three are taken from ComposableSingletonsTrueOrFalse, and the OK one wraps
 * TrueOrFalseOkButton.content.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsTrueOrFalseKt {
    @JvmField
    var backButtonContent: Function3<RowScope, Composer, Int, Unit> = ComposableSingletonsTrueOrFalse.backButtonContent
    @JvmField
    var trueButtonContent: Function3<RowScope, Composer, Int, Unit> = ComposableSingletonsTrueOrFalse.trueButtonContent
    @JvmField
    var falseButtonContent: Function3<RowScope, Composer, Int, Unit> = ComposableSingletonsTrueOrFalse.falseButtonContent
    /**
     * The unchecked cast, allowed by the suppression on the object, narrows the wrapped lambda to
     * the three-argument function type.
     */
    @JvmField
    var okButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-395213739, false, TrueOrFalseOkButton.content) as Function3<RowScope, Composer, Int, Unit>
}
