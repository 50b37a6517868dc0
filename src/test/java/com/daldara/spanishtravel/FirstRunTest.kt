package com.daldara.spanishtravel

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.daldara.spanishtravel.Helper.KeyPr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the first-run flow from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() = freshApp()

    @Test
    fun freshInstallGoesThroughLanguageCheckAndOnboardingToTheMainScreen() {
        ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("Save and continue").performClick()
        rule.waitForText("Skip Now")
        assertEquals(true, prefs().getData(KeyPr.checking, false))
        assertEquals(true, prefs().getData(KeyPr.buyCoffee, false))
        rule.onNodeWithText("Skip Now").performClick()
        rule.waitForText("App name")
        assertTrue(prefs().getData(KeyPr.isShowOnboarding, false) as Boolean)
        rule.onNodeWithText("فرودگاه", substring = true).assertExists()
    }

    @Test
    fun laterStartGoesStraightToTheMainScreen() {
        setUpDone()
        ActivityScenario.launch(MainActivity::class.java)
        rule.waitForText("Airport")
        rule.onNodeWithText("App name").assertExists()
    }
}
