/*
 * Drives the navigation drawer under Robolectric with Compose test rules. Each test opens the
 * drawer from its menu icon, taps an item, and then checks one of three things: the screen the
 * item shows, the intent it starts, or the badges and rows built from database and preference
 * state. That state is seeded through db() and prefs() before mainScreen() composes the app. The
 * tall screen qualifier keeps every item reachable by text lookups without scrolling.
 */
package com.daldara.spanishtravel

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.KeyPr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J15 (the navigation drawer and its actions) and J10 (the liked and last-seen word lists). */
// A tall screen, so the whole drawer shows
@Config(qualifiers = "w360dp-h900dp")
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /**
     * Order 0 makes AppRule the outer rule. Its setup runs before the compose rule's and its
     * teardown after, so whatever it prepares exists before any composition.
     */
    @get:Rule(order = 0)
    val app = AppRule()

    /**
     * The empty compose rule launches no activity. Each test brings the app up itself, through
     * mainScreen(), before querying nodes.
     */
    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * onNodeWithText needs the item label to be unique on screen, or it fails. waitForIdle lets
     * navigation settle before the caller looks for the destination's text.
     */
    private fun choose(item: String) {
        rule.onNodeWithContentDescription("menu icon").performClick()
        rule.onNodeWithText(item).performClick()
        rule.waitForIdle()
    }

    @Test
    fun eachMainItemShowsItsScreen() {
        rule.mainScreen()
        // Each drawer label maps to a text only its destination shows. The two word lists expect
        // their empty-state texts because this test seeds no liked or viewed words.
        mapOf(
            "Word likes" to "You have not liked a word yet",
            "Last seen words" to "You have not viewed any words yet",
            "Favorites" to "Favorite list",
            "Last seen lesson" to "Last viewd list",
            "Most see lesson" to "Most viewed list",
            "Leitner box" to "Remaining words",
            "Settings" to "Set language",
        ).forEach { (item, shown) ->
            choose(item)
            rule.waitForText(shown)
            // One back returns to the lessons: each item opened its screen once
            back()
            rule.waitForText("List of topics")
            // The destination text must be gone after one back, so it can't still be stacked over
            // the lesson list.
            rule.onNodeWithText(shown).assertDoesNotExist()
        }
    }

    @Test
    fun actionsStartTheirIntents() {
        rule.mainScreen()
        choose("Share app")
        // The !! fails the test with a null-pointer exception if the action started no intent.
        val share = nextStartedIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser carries the real send intent in EXTRA_INTENT. The shared text is read from
        // that inner intent and must start with the share description and end with the package id.
        val text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Desc share app") && text.endsWith("id=com.daldara.spanishtravel"))
        back()
        choose("Contact us")
        assertEquals(AppInfoMe.shared.pathContactUs(), nextStartedIntent()!!.dataString)
        back()
        choose("Rate app")
        assertEquals("market://details?id=com.daldara.spanishtravel", nextStartedIntent()!!.dataString)
        back()
        // Without a store app the link opens nothing, and the app stays
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        choose("Rate app")
        rule.waitForText("App name")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(false)
        back()
        choose("privacy policy")
        assertEquals("http://privacy.example/privacypolicy/privacy_policy.html", nextStartedIntent()!!.dataString)
    }

    @Test
    fun badgesCountFromTheDatabase() {
        // Two liked words, one viewed word and one Leitner word are written before the screen is
        // built. The badges must therefore read 2, 1 and 1.
        db().updateFavoriteWord(1, 1)
        db().updateFavoriteWord(2, 1)
        db().updateViewWord(3, 1)
        db().updateLeitnerWord(4, 1)
        rule.mainScreen()
        rule.onNodeWithContentDescription("menu icon").performClick()
        // Combining the label matcher with the count matcher finds the one row that carries both,
        // i.e. that item's badge.
        rule.onNode(hasText("Word likes") and hasText("2")).assertExists()
        rule.onNode(hasText("Last seen words") and hasText("1")).assertExists()
        rule.onNode(hasText("Leitner box") and hasText("1")).assertExists()
    }

    @Test
    fun paymentAndRestoreShowOnlyWithViewApp() {
        // With KeyPr.viewApp never saved, neither purchase item is in the drawer.
        rule.mainScreen()
        rule.onNodeWithContentDescription("menu icon").performClick()
        rule.onNodeWithText("Payment").assertDoesNotExist()
        rule.onNodeWithText("Restore pay").assertDoesNotExist()
    }

    @Test
    fun paymentAndRestoreWithViewApp() {
        // viewApp is saved before mainScreen so the drawer already sees it on its first
        // composition.
        prefs().saveData(KeyPr.viewApp, true)
        rule.mainScreen()
        rule.onNodeWithContentDescription("menu icon").performClick()
        rule.onNodeWithText("Payment").assertExists()
        rule.onNodeWithText("Restore pay").assertExists()
    }

    @Test
    fun likedWordsNewestFirstAndEachRowActsOnItsOwnWord() {
        // Words 1 and 2 are each liked and viewed. The sleep keeps the two rounds more than a
        // second apart, so their order holds even if stored times keep whole seconds only.
        db().updateFavoriteWord(1, 1)
        db().updateViewWord(1, 1)
        Thread.sleep(1100)
        db().updateFavoriteWord(2, 1)
        db().updateViewWord(2, 1)
        rule.mainScreen()
        choose("Word likes")
        rule.waitForText("Pasaporte")
        val words = rule.texts()
        // Pasaporte must come before Hola in the on-screen texts, which means newest first. Vuelo
        // was never liked, so it must be absent.
        assertTrue(words.indexOf("Pasaporte") in 0 until words.indexOf("Hola"))
        rule.onNodeWithText("Vuelo").assertDoesNotExist()
        // The like toggle of the first row, Pasaporte, unlikes that word
        rule.onAllNodesWithContentDescription("Favorite").onFirst().performClick()
        // Only word 2 drops to 0 and word 1 stays at 1, so the tapped toggle acted on its own
        // row's word.
        assertEquals(0, db().getDataWord(1).first { it.id == 2 }.favorite)
        assertEquals(1, db().getDataWord(1).first { it.id == 1 }.favorite)
    }
}
