package com.daldara.spanishtravel.Views.Widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

class RefreshActionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // Moves the word index in the widget's state on, then updates through a fresh HomeWidget.
        updateAppWidgetState(context, glanceId) { it[WORD_INDEX] = (it[WORD_INDEX] ?: 0) + 1 }
        val widget = HomeWidget()
        widget.update(context, glanceId)
    }
}
