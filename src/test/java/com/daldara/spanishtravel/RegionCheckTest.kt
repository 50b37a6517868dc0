/*
 * Drives the app's startup region check. Each test sets what check.php answers through StubServer,
 * and in some tests also the geo lookup's country or the JVM default time zone. It then launches
 * MainActivity, waits for "Skip Now" and reads which of viewApp or buyCoffee the check saved.
 * Expected zone parts come from CheckViewModel's own generateResult, so the tests follow the app's
 * values without writing them out. The later tests change connectivity or the HTTP status and
 * press "Re check data" to make the check run again. tearDown puts back the default zone that
 * check replaces.
 */
package com.daldara.spanishtravel

import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.data.model.CheckViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import java.util.SimpleTimeZone
import java.util.TimeZone

/** J3: the startup region check's rules, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RegionCheckTest {
    /**
     * AppRule goes first, so fresh preferences and a running StubServer exist before the Compose
     * rule starts.
     */
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()
    /**
     * Read when the test instance is built, before check changes the default, so tearDown can
     * restore it.
     */
    private val defaultZone = TimeZone.getDefault()

    // The hidden values, from the app's own generateResult with the code's index lists
    private fun hidden(vararg letters: Int) =
        CheckViewModel(ApplicationProvider.getApplicationContext(), prefs()).generateResult(letters.toList())
    /**
     * Builds a "continent/city" zone id from two index lists; timeZoneIdRule and displayNameRule
     * both launch with it.
     */
    private fun hiddenZone() = hidden(0, 18, 8, 0) + "/" + hidden(19, 4, 7, 17, 0, 13)

    @Before
    fun setUp() {
        // The language is marked as chosen, so a launch reaches the region check, as check's doc
        // states.
        prefs().saveData(KeyPr.isSetLanguage, true)
    }

    @After
    fun tearDown() = TimeZone.setDefault(defaultZone)

    /** Starts the app at the region check and returns what it saved: viewApp, buyCoffee or none. */
    private fun check(state: Int, zone: String = "UTC"): KeyPr {
        StubServer.checkState = state
        // A zone of that id, known or not
        TimeZone.setDefault(TimeZone.getTimeZone(zone).takeIf { it.id == zone } ?: SimpleTimeZone(0, zone))
        launchApp()
        rule.waitForText("Skip Now")
        // singleOrNull returns null both when neither key is saved and when both are, so either
        // case reads as KeyPr.none.
        return listOf(KeyPr.viewApp, KeyPr.buyCoffee).singleOrNull { prefs().containsKey(it) } ?: KeyPr.none
    }

    @Test
    fun stateZeroAndUnknownSaveNothing() {
        assertEquals(KeyPr.none, check(0))
        // Unlike state 3, state 0 must also leave the checking flag unset.
        assertFalse(prefs().containsKey(KeyPr.checking))
    }

    @Test
    fun unknownStateSavesNothing() = assertEquals(KeyPr.none, check(9))

    @Test
    fun stateThreeShowsTheApp() {
        assertEquals(KeyPr.viewApp, check(3))
        assertEquals(true, prefs().getData(KeyPr.checking, false))
    }

    @Test
    fun timeZoneIdRule() {
        assertEquals(KeyPr.viewApp, check(4, hiddenZone()))
    }

    @Test
    fun timeZoneIdRuleFails() = assertEquals(KeyPr.buyCoffee, check(4, "Europe/Madrid"))

    /**
     * Only the part before the slash is computed, so a pass shows that state 5 looks at that part
     * alone.
     */
    @Test
    fun continentRule() = assertEquals(KeyPr.viewApp, check(5, hidden(0, 18, 8, 0) + "/Nowhere"))

    @Test
    fun continentRuleFails() = assertEquals(KeyPr.buyCoffee, check(5, "Europe/Madrid"))

    @Test
    fun cityRule() = assertEquals(KeyPr.viewApp, check(6, "Nowhere/" + hidden(19, 4, 7, 17, 0, 13)))

    @Test
    fun cityRuleFails() = assertEquals(KeyPr.buyCoffee, check(6, "Europe/Madrid"))

    @Test
    fun displayNameRule() = assertEquals(KeyPr.viewApp, check(7, hiddenZone()))

    @Test
    fun displayNameRuleFails() = assertEquals(KeyPr.buyCoffee, check(7, "Europe/Madrid"))

    @Test
    fun countryRuleThroughTheGeoLookup() {
        // The /json/ lookup answers with this country; countryRuleFails keeps the default that
        // reset restores.
        StubServer.country = hidden(8, 17, 0, 13)
        assertEquals(KeyPr.viewApp, check(2))
    }

    @Test
    fun countryRuleFails() = assertEquals(KeyPr.buyCoffee, check(2))

    @Test
    fun vpnOnShowsTheVpnScreenUntilItIsOff() {
        // Connected, with a VPN transport on the active network.
        online(true, NetworkCapabilities.TRANSPORT_VPN)
        StubServer.checkState = 1
        launchApp()
        rule.waitForText("vpn off")
        // Connecting again with no transports drops the VPN before the retry.
        online(true)
        rule.onNodeWithText("Re check data").performClick()
        rule.waitForText("Skip Now")
        assertEquals(true, prefs().getData(KeyPr.buyCoffee, false))
    }

    @Test
    fun bothGeoLookupsFailingShowsTheMessage() {
        // The geo answer carries an empty country; the test expects this to stop the check with
        // checking still unset.
        StubServer.country = ""
        StubServer.checkState = 2
        launchApp()
        // Waits for the retry button itself, since no particular message text is asserted.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Re check data").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(prefs().containsKey(KeyPr.checking))
    }

    @Test
    fun offlineShowsNoInternetAndItsButtonFetches() {
        online(false)
        StubServer.checkState = 3
        launchApp()
        rule.waitForText("No internet title")
        online(true)
        rule.onNodeWithText("Re check data").performClick()
        rule.waitForText("Skip Now")
        assertEquals(true, prefs().getData(KeyPr.viewApp, false))
    }

    @Test
    fun serverErrorShowsTheMessageAndRetry() {
        // check.php answers 500 until this is set back to 200, just before retry is pressed.
        StubServer.checkStatus = 500
        StubServer.checkState = 3
        launchApp()
        rule.waitForText("Failed: Server Error")
        StubServer.checkStatus = 200
        rule.onNodeWithText("Re check data").performClick()
        rule.waitForText("Skip Now")
        assertEquals(true, prefs().getData(KeyPr.viewApp, false))
    }
}
