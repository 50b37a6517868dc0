/*
 * A Voyager screen whose whole content is LanguagesList called with an empty trailing lambda.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class SettingsCS : Screen {
  @Composable
  override fun Content() {
    LanguagesList {
    }
  }
}
