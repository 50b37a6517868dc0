/*
 * Drives purchase and activation against StubServer: the plan list from the drawer's Payment item,
 * Restore pay, and activation of a code delivered by the payment return link. Tests read
 * StubServer.requests to check which actions and parameters were sent. Some replace
 * StubServer.subscription to answer as a paid account. Success shows as active-subscription
 * preferences and as the third lesson opening without the activation dialog.
 */
package com.daldara.spanishtravel

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.KeyPr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** J16 (buy a subscription), J17 (restore, activation code) and J18 (the payment return link). */
@Config(qualifiers = "w360dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * viewApp is saved before mainScreen because Payment and Restore pay only appear in the drawer
     * with it.
     */
    private fun choose(item: String) {
        prefs().saveData(KeyPr.viewApp, true)
        rule.mainScreen()
        rule.onNodeWithContentDescription("menu icon").performClick()
        rule.onNodeWithText(item).performClick()
        rule.waitForIdle()
    }

    /** The user details as the user dialog saves them. */
    private fun userSaved(contact: String) {
        prefs().saveData(KeyPr.nameUser, "Sara")
        // The user name is built from the contact's last four characters. For the phone number
        // used below, that is "traveler_" followed by "6789".
        prefs().saveData(KeyPr.userName, "traveler_" + contact.takeLast(4))
        prefs().saveData(KeyPr.emailOrPhone, contact)
        // isUserData marks the details as present. Without it, restore asks for them instead of
        // querying the server.
        prefs().saveData(KeyPr.isUserData, true)
    }


    @Test
    fun plansAreListedAndThePaymentPageCarriesTheUser() {
        userSaved("sara@mail.com")
        choose("Payment")
        rule.waitForText("One month")
        rule.onNodeWithText("Lifetime").assertExists()
        rule.onNodeWithText("sara@mail.com").assertExists()
        rule.onNodeWithText("Three months").performClick()
        // Three months is chosen, then continue and the confirm button start the payment page. The
        // expected link comes from the same pathGoPSub builder with the saved contact, so the test
        // doesn't depend on its exact format.
        rule.onNodeWithText("ادامه").performClick()
        rule.onNodeWithText("باشه").performClick()
        val page = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(AppInfoMe.shared.pathGoPSub("12", "", "sara@mail.com"), page.dataString)
    }

    @Test
    fun offlineShowsNoInternet() {
        // online(false) is set before the screen is built, so the plan list must be replaced by
        // the no-internet view.
        online(false)
        choose("Payment")
        rule.waitForText("No internet title")
    }

    @Test
    fun restoreWithoutUserDataAsksForThem() {
        choose("Restore pay")
        rule.waitForText("هیچ اشتراکی یافت نشد")
        rule.onNodeWithText("ثبت اطلاعات").assertExists()
    }

    @Test
    fun restoreAnswersNoSubscription() {
        // Saved user details and an earlier activation: restore asks for the details
        userSaved("09123456789")
        // Restore must send a "detailes" action carrying the saved mobile number. The default
        // server answer reports no subscription.
        prefs().saveData(KeyPr.isActivedCodeSub, true)
        choose("Restore pay")
        rule.waitForText("No subscription was found.")
        assertTrue(StubServer.requests.any { it.contains("action=detailes") && it.contains("mobile=09123456789") })
    }

    /** The stand-in switched to paid, by this test alone: the code activates a subscription. */
    private fun paid(allDays: String) {
        // all_days is the only value that varies. The month test passes "30", and the lifetime
        // test passes "9999" and expects KeyPr.lifeTime to be set.
        val total = """{"start_sub": "2026-12-01", "all_days": "$allDays", "used_days": 1, "remaining_days": 29,
            "expire_date": "2999-01-01 00:00:00", "description": "29 days left", "is_active": true}"""
        // The handler answers by action. "active" gets the activation reply, and any other action
        // gets a details reply listing one plan.
        StubServer.subscription = { action, _ ->
            if (action == "active") """{"status": true, "message": "", "result": "Actived", "total": $total}"""
            else """{"status": true, "message": "", "result": "detailesed", "total": $total,
                "detailes": [{"name_sub": "One month", "mobile": "09123456789", "duration": "30", "created": "2026-12-01", "expire_days": 29}]}"""
        }
    }

    /** Opens the app through the payment return link with the given code. */
    private fun returnLink(code: String) {
        // setUpDone() comes first so the link opens on the main screen rather than the first-run
        // flow.
        setUpDone()
        prefs().saveData(KeyPr.viewApp, true)
        userSaved("09123456789")
        // setPackage keeps the view intent on this app's own package.
        launchApp(Intent(Intent.ACTION_VIEW, Uri.parse("spanishtravel://pay?appid=12&code=$code"))
            .setPackage(ApplicationProvider.getApplicationContext<android.content.Context>().packageName))
    }

    /**
     * Restaurant is the gated third lesson. Reaching its word count proves no activation dialog
     * stood in the way.
     */
    private fun lockedLessonOpens() {
        rule.waitForText("List of topics")
        rule.onAllNodesWithText("Restaurant", substring = true).onFirst().performClick()
        rule.waitForText("Count words")
    }

    @Test
    fun returnLinkSendsItsCode() {
        returnLink("5678")
        rule.waitForText("This activation code is not valid.")
        // With the default server answer, the code is rejected, so the third lesson stays behind
        // the dialog.
        assertTrue(StubServer.requests.any { it.contains("action=active") && it.contains("code=5678") })
        rule.onAllNodesWithText("Restaurant", substring = true).onFirst().performClick()
        rule.onNodeWithText("فعالسازی تمام قسمت ها").assertExists()
    }

    @Test
    fun aLinkIsSentOnceAndALinkWhileRunningSendsItsCode() {
        returnLink("5678")
        rule.waitForText("This activation code is not valid.")
        // recreate() brings the activity back with its launch intent. One 5678 request overall
        // shows that link isn't sent a second time. The link delivered through onNewIntent must
        // send its own code exactly once.
        launched().recreate()
        rule.waitForText("List of topics")
        launched().onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it,
            Intent(Intent.ACTION_VIEW, Uri.parse("spanishtravel://pay?appid=12&code=4321"))) }
        rule.waitForText("This activation code is not valid.")
        assertEquals(1, StubServer.requests.count { it.contains("action=active") && it.contains("code=5678") })
        assertEquals(1, StubServer.requests.count { it.contains("action=active") && it.contains("code=4321") })
    }

    @Test
    fun aPaidCodeActivatesTheSubscriptionSoLessonsOpen() {
        paid("30")
        returnLink("1234")
        // The activation reply and the follow-up details request both go through the server, hence
        // the long waits.
        rule.waitForText("29 days left", 20_000)
        assertEquals(true, prefs().getData(KeyPr.isActivedCodeSub, false))
        // The plan's details come in a second request, which saves the active subscription
        rule.waitUntil(10_000) { prefs().getData(KeyPr.isActiveSub, false) == true }
        lockedLessonOpens()
    }

    @Test
    fun aLifetimePlanOpensLessonsToo() {
        paid("9999")
        returnLink("1234")
        rule.waitForText("29 days left", 20_000)
        // A lifetime plan must set both lifeTime and isActiveSub.
        assertEquals(true, prefs().getData(KeyPr.lifeTime, false))
        assertEquals(true, prefs().getData(KeyPr.isActiveSub, false))
        lockedLessonOpens()
    }
}
