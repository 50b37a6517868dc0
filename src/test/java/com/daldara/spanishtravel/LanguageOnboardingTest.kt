/*
 * Covers choosing the app language, both on the first-run screen and later from Settings, and
 * paging through onboarding to the main screen. Each language choice is checked in two places: the
 * saved KeyPr.language and the process-wide isLan and isRTL values.
 */
package com.daldara.spanishtravel

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.languages.isLan
import com.daldara.spanishtravel.Helper.languages.isRTL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** J2 (choose the language) and J4 (onboarding). */
@RunWith(RobolectricTestRunner::class)
class LanguageOnboardingTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    @Test
    fun firstRunPickEnglishAndContinue() {
        launchApp()
        rule.onNodeWithText("English").performClick()
        // The tap alone saves the language, before Save and continue is pressed. isLan and isRTL
        // change in the same tap.
        assertEquals("en", prefs().getData(KeyPr.language, ""))
        assertEquals("en", isLan)
        assertFalse(isRTL)
        rule.onNodeWithText("Save and continue").performClick()
        // Save and continue stores isSetLanguage, after which onboarding follows.
        assertTrue(prefs().getData(KeyPr.isSetLanguage, false) as Boolean)
        rule.waitForText("Skip Now")
    }

    @Test
    fun settingsChangesTheLanguage() {
        // Starting from English, choosing the Persian entry in Settings must turn isRTL on.
        setUpDone("en")
        launchApp()
        rule.onNodeWithContentDescription("menu icon").performClick()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("فارسی").performClick()
        assertEquals("fa", prefs().getData(KeyPr.language, ""))
        assertTrue(isRTL)
    }

    @Test
    fun onboardingNextThroughThePagesThenGetStarted() {
        prefs().saveData(KeyPr.isSetLanguage, true)
        // The language flag is saved by hand and StubServer.checkState is set before launch, so
        // the app opens on onboarding rather than the language screen.
        StubServer.checkState = 3
        launchApp()
        rule.waitForText("Skip Now")
        rule.onNodeWithText("خوش آمدید").assertExists()
        repeat(4) {
            // The next control is found through its icon's content description in the unmerged
            // tree and clicked via the icon's parent. Four taps lead from the first page to the
            // last, where Get Started shows.
            rule.onNode(hasContentDescription(""), useUnmergedTree = true).onParent().performClick()
            rule.waitForIdle()
        }
        rule.onNodeWithText("ویجت ویادگیری ناخواسته").assertExists()
        rule.onNodeWithText("Get Started").performClick()
        // Get Started saves isShowOnboarding before the main screen comes up.
        assertTrue(prefs().getData(KeyPr.isShowOnboarding, false) as Boolean)
        rule.waitForText("App name")
    }
}
