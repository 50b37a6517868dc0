package com.daldara.spanishtravel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.net.NetworkCapabilities
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StubServer
import java.io.File
import java.time.Duration
import java.nio.file.Files
import java.nio.file.Paths

private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

/** Starts MainActivity as the launcher does, or with the given intent. */
fun launchApp(intent: Intent? = null): ActivityScenario<MainActivity> =
    (if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent))
        .also { scenarios += it }

/** The app launched last. */
fun launched() = scenarios.last()

/** Fresh data and stand-ins before each test; the apps it launched closed after it. */
class AppRule : ExternalResource() {
    override fun before() = freshApp()
    override fun after() {
        scenarios.forEach { it.close() }
        scenarios.clear()
    }
}

/** Fresh data as on a new install, with the stand-in servers running on this machine. */
fun freshApp() {
    // The app copies its database to /data/data/<package>/databases/, the databases folder of a
    // device; here that path leads to the host's databases folder, which the open helper uses.
    val databases = ApplicationProvider.getApplicationContext<Context>().getDatabasePath("dbtravel.db").parentFile!!
    databases.mkdirs()
    File("/data/data/com.daldara.spanishtravel").apply { deleteRecursively(); mkdirs() }
    Files.createSymbolicLink(Paths.get("/data/data/com.daldara.spanishtravel/databases"), databases.toPath())
    StubServer.start()
    StubServer.reset()
    online(true)
    // The host's player knows every sound file
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
}

/** The device's connection, as Robolectric's connectivity shadow reports it. */
fun online(isOnline: Boolean, vararg transports: Int) {
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (isOnline) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    transports.forEach { shadowOf(capabilities).addTransportType(it) }
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** The texts on screen. */
fun ComposeTestRule.texts(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

/** Draws the view into a PNG; white first, since a Compose UI may have nothing opaque behind it. */
fun screenshot(view: View, file: File) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply { drawColor(Color.WHITE); view.draw(this) }
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The app's own preferences, as MainActivity reads them. */
fun prefs() = PreferencesManager(ApplicationProvider.getApplicationContext())

/** A later start: language, region check and onboarding done. */
fun setUpDone(language: String = "en") {
    prefs().saveData(KeyPr.language, language)
    prefs().saveData(KeyPr.isSetLanguage, true)
    prefs().saveData(KeyPr.checking, true)
    prefs().saveData(KeyPr.isShowOnboarding, true)
}

/** Waits until a text shows (the app's server calls run on other threads). */
fun ComposeTestRule.waitForText(text: String, timeout: Long = 10_000) = try {
    waitUntil(timeout) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
} catch (e: ComposeTimeoutException) {
    throw AssertionError("\"$text\" not shown; the screen shows ${texts()}", e)
}

/** The app's own database, as the screens use it. */
fun db() = DbManager(ApplicationProvider.getApplicationContext())

/** Starts at the main screen (a later start) in English and waits for the lessons. */
fun ComposeTestRule.mainScreen(language: String = "en") {
    setUpDone(language)
    launchApp()
    waitForText("List of topics")
}

/** Opens the first lesson's menu from the main screen. */
fun ComposeTestRule.openAirport() {
    mainScreen()
    onAllNodesWithText("Airport", substring = true).onFirst().performClick()
    waitForText("Count words")
}

/** Lets time pass: in real time, on the device's clock and on Compose's clock (the screens' delays use each). */
fun ComposeTestRule.pass(millis: Long) {
    Thread.sleep(millis)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    mainClock.advanceTimeBy(millis)
    waitForIdle()
}

/** The system back, as the device's back button gives it. */
fun back() = scenarios.last().onActivity { it.onBackPressedDispatcher.onBackPressed() }

/** The next activity the app started (a browser page, the share chooser, a store link). */
fun nextStartedIntent(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
