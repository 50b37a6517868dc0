/*
 * A Voyager screen whose whole content is the Leitner composable.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class LeitnerCS : Screen {

    @Composable
    override fun Content() {
        Leitner()
    }
}
