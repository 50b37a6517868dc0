package com.daldara.spanishtravel.Views.Widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class RefreshActionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // Updates through a fresh HomeWidget instance, whose word index starts at 0.
        val widget = HomeWidget()
        widget.update(context, glanceId)
    }
}
