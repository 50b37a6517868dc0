/*
 * Moves the onboarding pager forward one page, then recolours the activity's status bar to the
 * status colour of the page it now shows.
 */
package com.daldara.spanishtravel.Views

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.core.content.ContextCompat

import com.daldara.spanishtravel.data.model.OnBoardingData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
fun onNext(pagerState: PagerState,
    items: List<OnBoardingData>,
    scope: CoroutineScope,
    contextAc: Activity,
    context: Context) {
    Log.d("pagerState.currentPage",pagerState.currentPage.toString())
    Log.d("item.size",items.size.toString())
    // The pager advances only while a later page exists: with 3 items, pages 0 and 1 move on and
    // page 2 does nothing.
    if (pagerState.currentPage < items.size - 1) {
        scope.launch {
            pagerState.scrollToPage(pagerState.currentPage + 1)
            // This runs after scrollToPage returns, so currentPage already names the new page and
            // its colour is the one applied.
            val statusColorPage = items[pagerState.currentPage].statusColor
            contextAc.window.statusBarColor =
                ContextCompat.getColor(context, statusColorPage)
        }
    }
}
