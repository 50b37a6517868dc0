package com.daldara.spanishtravel.Views

import android.app.Activity
import android.content.Context

import androidx.core.content.ContextCompat

import com.daldara.spanishtravel.R

/**
 * Finishes onboarding and restores the dark status bar colour.
 */
internal class OnBoardingFinish(
    private val action: (onBoarding:Boolean) -> Unit,
    private val contextAc: Activity,
    private val context: Context
): () -> Unit{
    override fun invoke() {
        action(true)
        contextAc.window.statusBarColor = ContextCompat.getColor(context, R.color.status_dark)
    }
}
