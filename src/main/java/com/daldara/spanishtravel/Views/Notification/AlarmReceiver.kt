/*
 * Handles the alarm broadcast by posting a reminder notification with a random word and then
 * scheduling the next alarm. The alarm only fires once, so this step keeps it repeating. The new
 * alarm uses startReminder's defaults: 21:00 and the default id.
 */
package com.daldara.spanishtravel.Views.Notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Triggered by the alarm: sends the reminder notification
     * and schedules the next alarm.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = ContextCompat.getSystemService(
            context,
            NotificationManager::class.java
        ) as NotificationManager

            Log.d("AlarmReceiver", "Receiving broadcast!")
            notificationManager.sendReminderNotification(context, CHANNEL_ID)

        val appContext = context.applicationContext
        // Starting next alarm
        RemindersManager.startReminder(appContext)

    }
}
