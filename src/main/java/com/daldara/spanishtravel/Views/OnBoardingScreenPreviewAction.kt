/*
 * A callback that ignores its Boolean argument and does nothing.
 */
package com.daldara.spanishtravel.Views

internal val OnBoardingScreenPreviewAction: (onBoarding: Boolean) -> Unit = { }
