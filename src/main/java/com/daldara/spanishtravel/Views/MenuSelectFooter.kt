/*
 * Returns a lazy-list item body that draws a BarChart of viewModel.chartData, with countWords
 * passed as the complete value.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.daldara.spanishtravel.Helper.BarChart
import com.daldara.spanishtravel.data.model.MenuSelectViewModel

fun menuSelectFooter(
    countWords: Int,
    viewModel: MenuSelectViewModel
): @Composable LazyItemScope.() -> Unit = {
    BarChart(completeValue = countWords, bars = viewModel.chartData)
}
