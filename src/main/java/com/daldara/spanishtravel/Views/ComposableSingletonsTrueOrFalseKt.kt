package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsTrueOrFalseKt {
    @JvmField
    var lambda_1: Function3<RowScope, Composer, Int, Unit> = ComposableSingletonsTrueOrFalse.lambda_1
    @JvmField
    var lambda_2: Function3<RowScope, Composer, Int, Unit> = ComposableSingletonsTrueOrFalse.lambda_2
    @JvmField
    var lambda_3: Function3<RowScope, Composer, Int, Unit> = ComposableSingletonsTrueOrFalse.lambda_3
    @JvmField
    var lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-395213739, false, ComposableSingletonsTrueOrFalseKt4.content) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Accessors return the current field value; the fields are vars, so reassigning one changes
     * what later callers get.
     */
    fun `getLambda_1$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_1
    }

    fun `getLambda_2$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_2
    }

    fun `getLambda_3$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_3
    }

    fun `getLambda_4$app_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_4
    }
}
