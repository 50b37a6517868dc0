package com.daldara.spanishtravel

import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a phone opens it, with fresh data and the stand-ins running: prints the texts
 * on screen and writes target/AppStart.png.  mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    init { freshApp() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        println("TEXTS ON SCREEN: ${rule.texts()}")
        val file = File("target/AppStart.png")
        screenshot(rule.activity.findViewById<View>(android.R.id.content)!!, file)
        println("SCREENSHOT: ${file.absolutePath}")
    }
}
