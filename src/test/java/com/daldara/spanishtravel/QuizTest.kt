/*
 * Plays the true/false and select-translate exercises of the Airport lesson without knowing the
 * question order. Helpers read the visible texts, find which lesson word is asked, look up its
 * translation among the lesson's own rows, and tap whichever answer gives the wanted outcome.
 * rule.pass waits out each answer's delay before the next question. Results are checked on the
 * result screen and in db().progressThisCat(1) after leaving.
 */
package com.daldara.spanishtravel

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daldara.spanishtravel.Helper.MyEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J12 (true/false quiz) and J13 (select-translate quiz), each in word and sound mode. */
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * lazy defers the read until the first use inside a test, after both rules are set up. A plain
     * initializer would run while the test instance is built.
     */
    private val lesson by lazy { db().getDataWord(1, MyEnum.Non) }

    private fun open(row: String) {
        rule.openAirport()
        rule.onAllNodesWithText(row).onFirst().performClick()
        rule.waitForIdle()
    }

    // The word asked and the candidate answer on the true/false screen
    private fun question(): Pair<String, String> {
        val texts = rule.texts()
        // The asked word is the first shown text equal to a lesson word. The candidate is the
        // first shown text equal to a lesson translation.
        val word = texts.first { shown -> lesson.any { it.word == shown } }
        val candidate = texts.firstOrNull { shown -> lesson.any { it.translate == shown } } ?: ""
        return word to candidate
    }

    /**
     * The pair is right when the candidate is exactly the asked word's own translation.
     */
    private fun isRight(): Boolean = question().let { (word, candidate) -> lesson.first { it.word == word }.translate == candidate }

    private fun answerTrueOrFalse(right: Boolean) {
        // Comparing isRight() with the wanted outcome picks the button. For a matching pair, right
        // = false taps False btn, which gives a wrong answer.
        rule.onNodeWithText(if (isRight() == right) "True btn" else "False btn").performClick()
        rule.pass(800)
    }

    private fun result(correct: Int, wrong: Int) {
        rule.waitForText("$correct Correct question and")
        // The regex accepts one or more spaces between each count and its label.
        assertTrue(rule.texts().any { Regex("$correct Correct question and +$wrong +Wrong question").containsMatchIn(it) })
    }

    @Test
    fun trueOrFalseWordCountsAndEndsWithTheResult() {
        open("Correct or false")
        rule.waitForText("True btn")
        // The 4 questions ask the lesson's 4 words, each once
        val asked = listOf(true, false, true, true).map { right -> question().first.also { answerTrueOrFalse(right) } }
        assertEquals(lesson.map { it.word }.toSet(), asked.toSet())
        result(3, 1)
        rule.waitForText("From 4 ")
        // The result chart draws a bar for each count
        rule.onNodeWithText("True btn 3").assertExists()
        rule.onNodeWithText("False btn 1").assertExists()
        // The finished round, once left, shows as done in the lesson menu
        rule.onNodeWithText("Ok").performClick()
        back()
        rule.waitForText("100%")
        // 3 right and 1 wrong save 4, so the stored value counts answered questions. The menu
        // shows that as 100%.
        assertEquals(4, db().progressThisCat(1).trueOrFalse)
    }

    @Test
    fun trueOrFalseSoundPlaysAndSavesProgressOnLeaving() {
        open("Correct or false sound")
        rule.waitForText("True btn")
        rule.onNodeWithContentDescription("Speaker").performClick()
        rule.onNodeWithText("True btn").performClick()
        rule.pass(800)
        back()
        rule.waitForText("Count words")
        // One answer and then leaving saves a progress of 1.
        assertEquals(1, db().progressThisCat(1).trueOrFalseSound)
    }

    @Test
    fun trueOrFalseTimeoutMovesOn() {
        open("Correct or false")
        rule.waitForText("True btn")
        // 8.5 seconds without an answer lets the first question time out. That yields 3 correct, 0
        // wrong and 1 unanswered.
        rule.pass(8500)
        // Questions 2 to 4 remain after the timed-out first
        answerTrueOrFalse(right = true)
        answerTrueOrFalse(right = true)
        answerTrueOrFalse(right = true)
        result(3, 0)
        rule.onNodeWithText("Unanswered 1").assertExists()
    }

    @Test
    fun trueOrFalseLeitnerTogglesTheShownWord() {
        open("Correct or false")
        rule.waitForText("True btn")
        // The shown word is matched to its lesson row first, so the Leitner flag is checked on
        // that row's id: 1 after one toggle, 0 after two.
        val shown = lesson.first { it.word == question().first }
        rule.onNodeWithContentDescription("Leitner").performClick()
        rule.onNodeWithText("Add to leitner").performClick()
        assertEquals(1, db().getDataWord(1).first { it.id == shown.id }.leitner)
        rule.onNodeWithContentDescription("Leitner").performClick()
        rule.onNodeWithText("Add to leitner").performClick()
        assertEquals(0, db().getDataWord(1).first { it.id == shown.id }.leitner)
    }

    private fun answerSelect(right: Boolean) {
        val word = rule.texts().first { shown -> lesson.any { it.word == shown } }
        val translate = lesson.first { it.word == word }.translate
        // A wrong option is the first lesson translation, other than the right one, that is
        // currently shown among the choices.
        val option = if (right) translate else lesson.first { it.translate != translate && rule.texts().contains(it.translate) }.translate
        rule.onNodeWithText(option).performClick()
        // 1.7 seconds outlasts the feedback after each tap before the next question appears.
        rule.pass(1700)
    }

    @Test
    fun selectTranslateGradesEachTapAndSavesProgress() {
        open("Select translate")
        rule.waitForText("Hola")
        answerSelect(right = true)
        answerSelect(right = false)
        answerSelect(right = true)
        answerSelect(right = true)
        result(3, 1)
        back()
        rule.waitForText("Count words")
        assertEquals(4, db().progressThisCat(1).selectTranslate)
    }

    @Test
    fun selectSoundPlaysAndEndsWithTheResult() {
        open("Select sound")
        rule.onNodeWithContentDescription("Volume up").assertExists()
        repeat(4) {
            // Taps follow the lesson's stored order. The test checks only that the round ends on
            // Statistics and saves 4, not which taps were graded right.
            rule.onNodeWithText(lesson[it].translate).performClick()
            rule.pass(1700)
        }
        rule.waitForText("Statistics")
        back()
        rule.waitForText("Count words")
        assertTrue(db().progressThisCat(1).selectSound == 4)
    }
}
