/*
 * Checks where launching the app leads from saved setup state. A fresh install passes the language
 * screen and onboarding before the lesson grid, while setUpDone() first makes a launch go straight
 * to the grid.
 */
package com.daldara.spanishtravel

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daldara.spanishtravel.Helper.KeyPr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the first-run flow from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    @Test
    fun freshInstallGoesThroughLanguageCheckAndOnboardingToTheMainScreen() {
        // By the time Skip Now shows, KeyPr.checking and KeyPr.buyCoffee must both already be
        // saved as true.
        launchApp()
        rule.onNodeWithText("Save and continue").performClick()
        rule.waitForText("Skip Now")
        assertEquals(true, prefs().getData(KeyPr.checking, false))
        assertEquals(true, prefs().getData(KeyPr.buyCoffee, false))
        rule.onNodeWithText("Skip Now").performClick()
        rule.waitForText("App name")
        // Skipping must save isShowOnboarding, and the grid that follows lists a lesson title in
        // Persian.
        assertTrue(prefs().getData(KeyPr.isShowOnboarding, false) as Boolean)
        rule.onNodeWithText("فرودگاه", substring = true).assertExists()
    }

    @Test
    fun laterStartGoesStraightToTheMainScreen() {
        setUpDone()
        launchApp()
        rule.waitForText("Airport")
        rule.onNodeWithText("App name").assertExists()
    }
}
