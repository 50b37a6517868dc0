/*
 * Android broadcast receiver that hosts HomeWidget as its Glance app widget.
 */
package com.daldara.spanishtravel.Views.Widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class WidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = HomeWidget()
}
