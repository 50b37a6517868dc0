/*
 * Wraps the item list as a function with no arguments that returns the list's size each time it is
 * called.
 */
package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.data.model.OnBoardingData

internal class OnBoardingPageCount(
    private val items: List<OnBoardingData>
): () -> Int{
    override fun invoke():Int {
        return items.size
    }
}
