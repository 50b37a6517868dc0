/*
 * Drives the conversation screen under Robolectric. The tests open a lesson's conversation, play
 * and advance words, answer the speech recogniser with chosen text, and check the feedback, the
 * saved progress and the message shown when no recogniser exists. say inspects the recognition
 * request that the mic button starts and replies to it as a device would. Tests that use the mic
 * call recogniser first.
 */
package com.daldara.spanishtravel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J11: conversation practice. */
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    /**
     * Order 0 makes AppRule the outer rule, so its setup runs before the compose rule's and its
     * teardown runs after.
     */
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private fun openConversation() {
        rule.openAirport()
        rule.onAllNodesWithText("Conversation").onFirst().performClick()
        rule.waitForText("Hola")
    }

    /** The recogniser hears what the user said, and hands it back as a device would. */
    private fun say(words: String) {
        rule.onNodeWithContentDescription("mic button").performClick()
        // The request must ask for Spanish recognition, es-ES, and the reply carries the given
        // words as the only result.
        launched().onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
            assertEquals("es-ES", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words)))
        }
        rule.waitForIdle()
    }

    /** The device has a speech recogniser. */
    private fun recogniser() =
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).addResolveInfoForIntent(
            Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "android.speech"; name = "Recognizer" } })

    @Test
    fun wordsShowInTurnAndSpeakingIsChecked() {
        recogniser()
        openConversation()
        rule.onNodeWithContentDescription("Volume up").performClick()
        // Keyboard return moves on to the next word, here from Hola to Pasaporte.
        rule.onNodeWithContentDescription("Keyboard return").performClick()
        rule.waitForText("Pasaporte")
        // A near miss is refused and the exact word is accepted.
        say("pasa puerta")
        rule.waitForText("Try again")
        say("Pasaporte")
        rule.waitForText("Well done")
    }

    @Test
    fun aWordWithAnAccentIsHeard() {
        recogniser()
        rule.mainScreen()
        rule.onAllNodesWithText("Hotel", substring = true).onFirst().performClick()
        rule.onAllNodesWithText("Conversation").onFirst().performClick()
        rule.waitForText("Habitación")
        // The accented reply must match the accented word.
        say("Habitación")
        rule.waitForText("Well done")
    }

    @Test
    fun leavingSavesTheProgress() {
        openConversation()
        rule.onNodeWithContentDescription("Keyboard return").performClick()
        // Two steps forward make the label read 2/4.
        rule.onNodeWithContentDescription("Keyboard return").performClick()
        // The bar fills as much of its track as the label says: 2 of 4 is half. The track runs
        // from 28dp to 32dp before the help button.
        val bar = rule.onNodeWithText("2/4").fetchSemanticsNode().boundsInRoot
        val help = rule.onNodeWithContentDescription("Help").fetchSemanticsNode().boundsInRoot
        val dp = ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics.density
        // For example, with help.left at 300dp the track is 240dp, so the node labelled 2/4 should
        // be about 120dp wide.
        assertEquals(0.5f, bar.width / (help.left - 60 * dp), 0.02f)
        back()
        rule.waitForText("Count words")
        // Leaving saves the two words reached as the conversation progress of category 1.
        assertEquals(2, db().progressThisCat(1).conversation)
    }

    @Test
    fun talkingNotAvailableSaysSo() {
        // No recogniser is registered in this test, so the mic shows a toast instead of starting
        // recognition.
        openConversation()
        rule.onNodeWithContentDescription("mic button").performClick()
        // Matches the exact toast text.
        assertEquals("صحبت در دسترس نیست.", ShadowToast.getTextOfLatestToast())
    }
}
