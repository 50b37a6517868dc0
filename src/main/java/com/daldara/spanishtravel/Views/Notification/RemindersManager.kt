/*
 * Entry points for the daily reminder that forward to startAlarm and stopAlarm. The defaults are
 * 21:00 and request code 123, the same values that AlarmReceiver uses when it reschedules.
 */
package com.daldara.spanishtravel.Views.Notification

import android.content.Context

object RemindersManager {
    /**
     * Also the default reminderId of startAlarm and stopAlarm.
     */
    const val REMINDER_NOTIFICATION_REQUEST_CODE = 123

    fun startReminder(
        context: Context,
        reminderTime: String = "21:00",
        reminderId: Int = REMINDER_NOTIFICATION_REQUEST_CODE
    ) {
        startAlarm(context, reminderTime, reminderId)
    }

    fun stopReminder(context: Context, reminderId: Int = REMINDER_NOTIFICATION_REQUEST_CODE) {
        stopAlarm(context, reminderId)
    }
}
