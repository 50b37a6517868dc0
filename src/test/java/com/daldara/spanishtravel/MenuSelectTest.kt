/*
 * Checks the lesson menu reached by openAirport(): its word count and exercise rows, and the
 * favourite toggle stored on the lesson row. It also checks the progress text sent by Share, the
 * rating dialog that shows only once, and the percentages drawn from stored progress. The tall
 * qualifier keeps all seven exercise rows on screen.
 */
package com.daldara.spanishtravel

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.ProgressRateData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J7: the lesson menu. */
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class MenuSelectTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * The menu's seven exercise labels. Some of them share text with other nodes, so lookups take
     * the first match.
     */
    private val rows = listOf("Slide words", "Word lists", "Conversation", "Select sound", "Select translate",
        "Correct or false", "Correct or false sound")

    @Test
    fun lessonMenuShowsItsRowsAndOpensThem() {
        rule.openAirport()
        // The Airport lesson holds four words.
        rule.onNodeWithText("Count words 4").assertExists()
        rows.forEach { rule.onAllNodesWithText(it).onFirst().assertExists() }
        rule.onAllNodesWithText("Word lists").onFirst().performClick()
        rule.waitForText("Pasaporte")
    }

    @Test
    fun favouriteTogglePersists() {
        rule.openAirport()
        rule.onNodeWithText("Favorite").performClick()
        // Each tap flips the favourite flag of the first stored lesson: true after one tap, false
        // after two.
        assertTrue(db().getDataMain()[0].favorite)
        rule.onNodeWithText("Favorite").performClick()
        assertEquals(false, db().getDataMain()[0].favorite)
    }

    @Test
    fun shareSendsTheProgressOfEachExercise() {
        rule.openAirport()
        rule.onNodeWithText("Share").performClick()
        val chooser = nextStartedIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The text comes from the chooser's inner intent. With no exercise done yet, each
        // exercise's score is 0.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Total rate lesson Airport") && text.contains("Slide words: 0") && text.contains("Correct or false sound: 0"))
    }

    @Test
    fun rateDialogShowsOnceAfterTheCheck() {
        // A later start: the region check (KeyPr.checking) is done
        rule.openAirport()
        // The rating dialog shows on opening the lesson. Confirming saves showDialogRate and
        // starts the store intent. Because the flag is saved, leaving and reopening the lesson
        // must not show the dialog again.
        rule.waitForText("Set rate star")
        rule.onNodeWithText("ثبت امتیاز").performClick()
        assertEquals(true, prefs().getData(KeyPr.showDialogRate, false))
        assertEquals("market://details?id=com.daldara.spanishtravel", nextStartedIntent()!!.dataString)
        rule.onNodeWithText("Set rate star").assertDoesNotExist()
        back()
        rule.onAllNodesWithText("Airport", substring = true).onFirst().performClick()
        rule.waitForText("Count words")
        rule.onNodeWithText("Set rate star").assertDoesNotExist()
    }

    @Test
    fun progressShowsFromTheStoredData() {
        // Lesson 1 gets slide 4 and list 2. On this four-word lesson that reads 4 of 4 as 100% and
        // 2 of 4 as 50%.
        db().updateProgressMain(1, Gson().toJson(ProgressRateData(slide = 4, list = 2)), 1)
        rule.openAirport()
        rule.waitForText("100%")
        rule.onNodeWithText("50%").assertExists()
    }
}
