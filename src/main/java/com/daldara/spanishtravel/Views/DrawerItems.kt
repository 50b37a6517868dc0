package com.daldara.spanishtravel.Views

import com.daldara.spanishtravel.ScreenView

/**
 * define a class for drawer items data
 */

data class DrawerItems(
    val icon: Int,
    val text: String,
    val badgeCount: Int = 0,
    val hasBadge: Boolean = false,
    var screen: ScreenView
)
