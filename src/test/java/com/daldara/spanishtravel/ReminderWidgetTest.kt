/*
 * Checks the daily reminder and the Glance home-screen widget under Robolectric. Opening the main
 * screen is expected to schedule an alarm at 21:00. The test then stops the reminder and calls
 * AlarmReceiver directly, expecting one notification whose title is a word from the saved allWords
 * JSON and a next alarm. The widget test binds widget id 7 to WidgetReceiver in the shadow
 * AppWidgetManager and renders HomeWidget into real views. It joins the views' TextView texts, so
 * the widget's state before and after RefreshActionCallback compares as plain strings.
 */
package com.daldara.spanishtravel

import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.app.NotificationCompat
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.action.actionParametersOf
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Views.Notification.AlarmReceiver
import com.daldara.spanishtravel.Views.Notification.RemindersManager
import com.daldara.spanishtravel.Views.Widget.HomeWidget
import com.daldara.spanishtravel.Views.Widget.RefreshActionCallback
import com.daldara.spanishtravel.Views.Widget.WORD_INDEX
import com.daldara.spanishtravel.Views.Widget.WidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** J19 (the daily reminder) and J20 (the home-screen widget). */
@RunWith(RobolectricTestRunner::class)
class ReminderWidgetTest {
    /**
     * AppRule runs before the Compose rule, so data and StubServer are fresh when the screens
     * start.
     */
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric's view of the system AlarmManager, read for the alarms the app has set.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    /**
     * allWords is kept as one JSON text, which the reminder test searches with contains.
     */
    private fun storedWords() = (prefs().getData(KeyPr.allWords, "") as String)

    @Test
    fun reminderIsScheduledAtNineAndItsAlarmPostsAWordAndSchedulesTheNext() {
        rule.mainScreen()
        val next = alarms.peekNextScheduledAlarm()!!
        // Turns the trigger time into local calendar fields; an alarm at 21:00 local time reads
        // HOUR_OF_DAY 21 and MINUTE 0.
        val at = Calendar.getInstance().apply { timeInMillis = next.triggerAtTime }
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, at.get(Calendar.MINUTE))
        // The alarm must lie ahead of now, not at an hour already passed.
        assertTrue(next.triggerAtTime > System.currentTimeMillis())

        // The reminder is stopped first; the last assertion then expects onReceive to have
        // scheduled the next alarm.
        RemindersManager.stopReminder(context)
        AlarmReceiver().onReceive(context, Intent(context, AlarmReceiver::class.java))
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification channel with id "1" must exist once onReceive has posted.
        assertNotNull(context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("1"))
        val notification = manager.allNotifications.single()
        val title = notification.extras.getString(NotificationCompat.EXTRA_TITLE)!!
        // The title must appear as a "word" value in the saved JSON; for example, the title Hola
        // matches "word":"Hola".
        assertTrue(storedWords().contains("\"word\":\"$title\""))
        assertNotNull(notification.contentIntent)
        assertNotNull(alarms.peekNextScheduledAlarm())
    }

    // A widget placed on the home screen
    private val widget by lazy {
        // also returns 7 after binding it, so widget is that app widget id; lazy binds it once per
        // test instance.
        7.also { shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(it,
            AppWidgetProviderInfo().apply { provider = ComponentName(context, WidgetReceiver::class.java) }) }
    }
    /**
     * Maps the bound app widget id to the GlanceId that compose and getAppWidgetState need.
     */
    private fun widgetId() = GlanceAppWidgetManager(context).getGlanceIdBy(widget)

    private fun widgetText(state: Any?): String = runBlocking {
        // Renders the widget for the given state, where null means no stored state, then inflates
        // it into a FrameLayout.
        val views = HomeWidget().compose(context, widgetId(), state = state)
        val root = views.apply(context, FrameLayout(context))
        // Walks the views depth first, in child order, keeping each TextView's text.
        fun texts(view: android.view.View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).joinToString(" ")
    }

    @Test
    fun widgetShowsAStoredWordAndRefreshShowsAnother() {
        // WorkManager is set up by hand before any Glance call, since Glance uses it.
        WorkManager.initialize(context, Configuration.Builder().build())
        // With no state, before the main screen has run, the widget is expected to show "There is
        // Problem".
        assertTrue(widgetText(null).contains("There is Problem"))
        rule.mainScreen()
        val id = widgetId()
        // The main screen is expected to have stored a state that shows Hola.
        val first = widgetText(runBlocking { getAppWidgetState(context, PreferencesGlanceStateDefinition, id) })
        assertTrue(first.contains("Hola"))
        runBlocking { RefreshActionCallback().onAction(context, id, actionParametersOf()) }
        val state = runBlocking { getAppWidgetState(context, PreferencesGlanceStateDefinition, id) }
        // Refresh moves WORD_INDEX to 1, which is expected to show Pasaporte in place of Hola.
        assertEquals(1, state[WORD_INDEX])
        val second = widgetText(state)
        assertNotEquals(first, second)
        assertTrue(second.contains("Pasaporte"))
        // Each showing's word timer ends with it
        rule.waitUntil(5_000) { Thread.getAllStackTraces().keys.none { it.name.startsWith("Timer-") } }
    }
}
