/*
 * Schedules a reminder alarm, cancels it, and builds the notification that the alarm leads to.
 * startAlarm parses the time, makes a broadcast PendingIntent for AlarmReceiver keyed by
 * reminderId, and sets a one-shot alarm clock for today or tomorrow. stopAlarm rebuilds a matching
 * PendingIntent so that cancel finds the same alarm. When the alarm fires,
 * sendReminderNotification reads the word list stored as JSON in preferences, picks one word at
 * random and posts it.
 */
package com.daldara.spanishtravel.Views.Notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.MainActivity
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.ListData
import com.google.gson.Gson
import java.util.Calendar
import java.util.Locale


fun startAlarm(context: Context, reminderTime: String, reminderId: Int = RemindersManager.REMINDER_NOTIFICATION_REQUEST_CODE) {
    Log.d("Reminder", "Setting alarm for $reminderTime")

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The string must split into at least two integer parts, for example "21:00" gives 21 and 0; a
    // part that is not a number throws NumberFormatException.
    val (hour, minute) = reminderTime.split(":").map { it.toInt() }
    val intent = Intent(context.applicationContext, AlarmReceiver::class.java)
    // The request code reminderId identifies this alarm; stopAlarm must use the same id to cancel
    // it.
    val alarmPendingIntent = PendingIntent.getBroadcast(
        context.applicationContext,
        reminderId,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    // Only hour and minute are set, so seconds and milliseconds keep the current time's values.
    val trigger = Calendar.getInstance(Locale.ENGLISH).apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }
    Log.d("Alarm", "Trigger time: $trigger")
    // If trigger is not at least one minute from now, set for tomorrow
    val now = Calendar.getInstance(Locale.ENGLISH)
    now.add(Calendar.MINUTE, 1)
    // At 21:30 with "21:00", now plus one minute is 22:31, which is past the trigger, so the alarm
    // moves to tomorrow; at 20:00 it stays today.
    if (now.timeInMillis - trigger.timeInMillis > 0) { trigger.add(Calendar.DATE, 1) }
    // The alarm fires once; AlarmReceiver schedules the next one.
    alarmManager.setAlarmClock(
        AlarmManager.AlarmClockInfo(trigger.timeInMillis, alarmPendingIntent),
        alarmPendingIntent
    )
}


fun stopAlarm(context: Context, reminderId: Int = RemindersManager.REMINDER_NOTIFICATION_REQUEST_CODE) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(context, AlarmReceiver::class.java)
    val alarmPendingIntent = PendingIntent.getBroadcast(
        context,
        reminderId,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    // The cancel matches an alarm with the same receiver and request code.
    alarmManager.cancel(alarmPendingIntent)
}

const val CHANNEL_ID = "1"
/**
 * A fixed id, so each reminder replaces the one still showing.
 */
const val NOTIFICATION_ID = 1

// A helping function
private fun getAllWords(context: Context): List<ListData> {
    val prefManager = PreferencesManager(context)
    val allWordsJson = prefManager.getData(KeyPr.allWords, "") as String
    val gson = Gson()
    val allWordsArray = gson.fromJson(allWordsJson, Array<ListData>::class.java)
    return allWordsArray?.toList() ?: emptyList()
}

fun getRandomWord(context: Context): ListData {
    // random() throws NoSuchElementException when no words are stored.
    return getAllWords(context).random()
}

fun NotificationManager.sendReminderNotification(applicationContext: Context, channelId: String) {
    // Create an intent for MainActivity
    val contentIntent = Intent(applicationContext, MainActivity::class.java)

    // Android 12 or later requires FLAG_IMMUTABLE or FLAG_MUTABLE.
    val contentPendingIntent = PendingIntent.getActivity(
        applicationContext,
        1,
        contentIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val wordData = getRandomWord(applicationContext)

    // The collapsed view shows the word and its translation; the expanded view shows pronunFa and
    // translate on two lines.
    val builder = NotificationCompat.Builder(applicationContext, channelId)
        .setContentTitle(wordData.word)
        .setContentText(wordData.translate)
        .setSmallIcon(R.drawable.box_fill)


        .setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(wordData.pronunFa + "\n" + wordData.translate)
        )

        .setContentIntent(contentPendingIntent)


        .setAutoCancel(true)

    // From Android 8 on a notification shows only in a channel that exists.
    createNotificationChannel(NotificationChannel(channelId, applicationContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
    notify(NOTIFICATION_ID, builder.build())
}
