package com.daldara.spanishtravel

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.daldara.spanishtravel.Helper.KeyPr
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/**
 * J16: the user details dialog of the payment page. No width or height qualifiers here: with them
 * Robolectric freezes a Compose dialog that holds a text field (Robolectric issue 8460).
 */
@RunWith(RobolectricTestRunner::class)
class UserDetailsTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private fun type(field: String, text: String) {
        rule.onNode(hasSetTextAction() and hasText(field)).performTextInput(text)
    }

    private fun saveShows(message: String) {
        rule.onNodeWithText("ذخیره").performClick()
        rule.waitForText(message)
    }

    /** Opens a payment entry of the drawer, shown with viewApp. */
    private fun choose(item: String) {
        prefs().saveData(KeyPr.viewApp, true)
        rule.mainScreen()
        rule.onNodeWithContentDescription("menu icon").performClick()
        // The drawer's list scrolls on this smaller screen
        rule.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText(item))
        rule.onNodeWithText(item).performClick()
    }

    @Test
    fun userDetailsAreCheckedThenSaved() {
        choose("Payment")
        rule.waitForText("One month")
        // The edit button beside the contact, below the top bar's icon
        rule.onAllNodesWithContentDescription("icon").onLast().performClick()
        rule.waitForText("ثبت اطلاعات اشتراک")

        type("نام", "Sar")
        saveShows("نام کامل یا صحیح نیست.")
        type("نام", "a")
        type("نام کاربری", "travel")
        saveShows("نام کاربری کامل یا صحیح نیست.")
        type("نام کاربری", "er")
        saveShows("ایمیل یا شماره موبایل صحیح نیست.")
        type("ایمیل یا شماره موبایل", "0912345")
        saveShows("شماره موبایل کامل یا صحیح نیست.")
        rule.onNode(hasSetTextAction() and hasText("ایمیل یا شماره موبایل")).performTextClearance()
        type("ایمیل یا شماره موبایل", "sara@")
        saveShows("ایمیل صحیح نیست.")
        assertEquals(false, prefs().containsKey(KeyPr.isUserData))
        // Typed on, as a user does: the field takes an email longer than a mobile number
        type("ایمیل یا شماره موبایل", "mail.com")
        saveShows("با موفقیت ذخیره شد.")
        assertEquals("Sara", prefs().getData(KeyPr.nameUser, ""))
        assertEquals("traveler_sara", prefs().getData(KeyPr.userName, ""))
        assertEquals("sara@mail.com", prefs().getData(KeyPr.emailOrPhone, ""))
        // The dialog closes and the page shows the saved contact
        rule.pass(1_600)
        rule.waitUntil(5_000) { rule.onAllNodesWithText("ثبت اطلاعات اشتراک").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("sara@mail.com").assertExists()
    }

    @Test
    fun savingTwiceSendsOneCheck() {
        choose("Restore pay")
        rule.waitForText("ثبت اطلاعات")
        rule.onNodeWithText("ثبت اطلاعات").performClick()
        rule.waitForText("ثبت اطلاعات اشتراک")
        type("نام", "Sara")
        type("نام کاربری", "traveler")
        type("ایمیل یا شماره موبایل", "sara@")
        type("ایمیل یا شماره موبایل", "mail.com")
        rule.onNodeWithText("ذخیره").performClick()
        rule.onNodeWithText("ذخیره").performClick()
        rule.pass(2_000)
        rule.waitUntil(5_000) { StubServer.requests.any { it.contains("action=check") } }
        rule.pass(1_000)
        assertEquals(1, StubServer.requests.count { it.contains("action=check") })
    }
}
