/*
 * A Voyager screen that renders the NavDrawer composable as its content.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class MainNavDrawer : Screen {
    @Composable
    override fun Content() {
        NavDrawer()
    }
}
