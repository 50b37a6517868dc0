/*
 * Exercises the first lesson's word list, slide words and the Leitner box against the app's own
 * database, on a tall 360x900dp screen. Each test acts through the UI, then reads rows back with
 * word(id) to check views, favorite and leitner. Leaving a screen with back() is expected to save
 * the lesson's progress, which progressThisCat(1) then reads. The Leitner test puts words 1 and 2
 * in box 1 before it opens the drawer entry.
 */
package com.daldara.spanishtravel

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.hasScrollAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J9 (the lesson word list), J8 (slide words) and J14 (the Leitner box). */
@Config(qualifiers = "w360dp-h900dp")
@RunWith(RobolectricTestRunner::class)
class WordListSlideLeitnerTest {
    /**
     * AppRule first, so each test starts on a fresh database and fresh preferences.
     */
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * Reads the full AllWords list on every call, so each assertion sees the values written by the
     * preceding UI action; first throws if no row has that id.
     */
    private fun word(id: Int) = db().getDataWord(0, com.daldara.spanishtravel.Helper.MyEnum.AllWords).first { it.id == id }

    /**
     * From the Airport lesson menu, opens a row and waits for a text that row's screen should
     * show.
     */
    private fun openRow(row: String, shown: String) {
        rule.openAirport()
        rule.onAllNodesWithText(row).onFirst().performClick()
        rule.waitForText(shown)
    }

    @Test
    fun wordListPlaysLikesSharesAndAddsToTheBox() {
        openRow("Word lists", "Pasaporte")
        rule.onNodeWithText("Hola").performClick()
        // A single tap on Hola counts one view for word 1.
        assertEquals(1, word(1).views)
        rule.onAllNodesWithContentDescription("Favorite").onFirst().performClick()
        assertEquals(1, word(1).favorite)
        rule.onAllNodesWithContentDescription("Share").onFirst().performClick()
        // Sharing goes through a chooser, so the shared text sits in the chooser's EXTRA_INTENT.
        val share = nextStartedIntent()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Hola\nسلام", share.getStringExtra(Intent.EXTRA_TEXT))
        rule.onAllNodesWithContentDescription("Add to leitner").onFirst().performClick()
        // The second click confirms the dialog, whose button carries the same label as the icon.
        rule.onNodeWithText("Add to leitner").performClick()
        assertEquals(1, word(1).leitner)
        // Leaving the lesson's list saves its progress
        back()
        rule.waitForText("Count words")
        // After this visit, the list progress of category 1 is expected to be 4.
        assertEquals(4, db().progressThisCat(1).list)
    }

    @Test
    fun anEditedWordShowsInTheList() {
        // The update must report success and change all three fields before the list opens.
        assertEquals(true, db().updateDataWord(2, "Buenos días", "بوئنوس دیاس", "صبح بخیر"))
        assertEquals(listOf("Buenos días", "بوئنوس دیاس", "صبح بخیر"), word(2).let { listOf(it.word, it.pronunFa, it.translate) })
        openRow("Word lists", "Buenos días")
    }

    @Test
    fun slidesSwipeAndAddTheShownWordToTheBox() {
        openRow("Slide words", "Hola")
        // One swipe left moves to the second slide, which shows Pasaporte.
        rule.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        rule.waitForText("Pasaporte")
        rule.onNodeWithContentDescription("Add to leitner").performClick()
        rule.onNodeWithText("Add to leitner").performClick()
        assertEquals(1, word(2).leitner)
        // Only the word on screen, word 2, goes into the box; word 1 stays at 0.
        assertEquals(0, word(1).leitner)
        back()
        rule.waitForText("Count words")
        // Slide progress is expected to be 2 after viewing two slides.
        assertEquals(2, db().progressThisCat(1).slide)
    }

    @Test
    fun practiceMovesWordsBetweenBoxesAndClosesAfterTheLastCard() {
        // Words 1 and 2 start in box 1, so the box shows two cards.
        db().updateLeitnerWord(1, 1)
        db().updateLeitnerWord(2, 1)
        rule.mainScreen()
        rule.onNodeWithContentDescription("menu icon").performClick()
        rule.onNodeWithText("Leitner box").performClick()
        rule.waitForText("Pasaporte")
        rule.onNodeWithText("Hola").performClick()
        rule.onNodeWithText("I dont know").performClick()
        assertEquals(2, word(1).leitner)
        rule.onNodeWithText("I know").performClick()
        rule.onNodeWithText("Yes").performClick()
        assertEquals(3, word(2).leitner)
        // After the last card the dialog closes and the box reloads, now empty
        rule.onNodeWithText("I dont know").assertDoesNotExist()
        rule.onNodeWithText("Hola").assertDoesNotExist()
    }
}
