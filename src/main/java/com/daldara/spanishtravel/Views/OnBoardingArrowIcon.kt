/*
 * Draws the right-arrow icon of the onboarding next button, tinted with the main colour of the
 * page the pager is showing.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.OnBoardingData

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun nextButtonContent(items: List<OnBoardingData>,
    pagerState: PagerState) {
    // Reading pagerState.currentPage during composition redraws the icon in the new page's colour
    // whenever the page changes, and items needs an entry for every pager page.
    Icon(
        painter = painterResource(id = R.drawable.ic_right_arrow),
        contentDescription = "",
        modifier = Modifier.size(20.dp),
        tint = items[pagerState.currentPage].mainColor
    )
}
