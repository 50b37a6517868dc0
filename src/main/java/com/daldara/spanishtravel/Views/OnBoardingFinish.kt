/*
 * Completes onboarding by passing true to the callback, then switches the activity's status bar to
 * the dark status colour resolved through context.
 */
package com.daldara.spanishtravel.Views

import android.app.Activity
import android.content.Context

import androidx.core.content.ContextCompat

import com.daldara.spanishtravel.R

fun onFinish(action: (onBoarding:Boolean) -> Unit,
    contextAc: Activity,
    context: Context) {
    action(true)
    contextAc.window.statusBarColor = ContextCompat.getColor(context, R.color.status_dark)
}
