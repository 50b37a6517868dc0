/*
 * Supplies a dispose callback that stops the timer flag and resets the elapsed counter time to
 * zero once the effect is disposed.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private fun CounterStopEffect(stopCounter : MutableState<Boolean>, counterTime : MutableState<Int> ) : DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
            //stop counter (timer)
            setStopCounter(stopCounter,true)
            setCounterTime(counterTime,0)

        }

    }
}
