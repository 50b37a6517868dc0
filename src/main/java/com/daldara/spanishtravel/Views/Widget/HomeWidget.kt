/*
 * Shows one saved word and its translation on a home-screen widget, taken from a JSON list kept in
 * the app's preferences. provideGlance parses the list once per session, and the composed content
 * picks a word by the index in the widget's Glance state, wrapped by the list size. The refresh
 * button runs RefreshActionCallback, which raises that index and updates the widget. A timer in a
 * separate scope also steps the in-memory index and word until the session ends.
 */
package com.daldara.spanishtravel.Views.Widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.currentState
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.ListData
import com.google.gson.Gson
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The widget's word index, in its Glance state. */
val WORD_INDEX = intPreferencesKey("wordIndex")

class HomeWidget : GlanceAppWidget() {

    // Preferences-backed state is what lets currentState(WORD_INDEX) here and updateAppWidgetState
    // in the callback share one stored index.
    override val stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Read from the widget's Glance state (WORD_INDEX), where Refresh moves it on.
     */
    var currentWordIndex = 0
    internal var currentWord: ListData? by (mutableStateOf(null))
    // Not tied to any widget session; a failing child does not cancel the scope.
    private val myScope = CoroutineScope(SupervisorJob())


    private fun getAllWords(context: Context): List<ListData> {
        val allLocalWord = PreferencesManager(context).getData(KeyPr.allWords, "") as String
        val allLocalWordModel = Gson().fromJson(allLocalWord, Array<ListData>::class.java)
        // A null array from Gson becomes an empty list, so callers only have to handle emptiness.
        return allLocalWordModel?.toList() ?: emptyList()
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val allLocalWord = getAllWords(context)
        // The timer is cancelled when this widget session ends, so its thread does not outlive it
        var rotation: Timer? = null
        myScope.launch {
            // A period of 1000000 ms is about 16.7 minutes, and initialDelay 0 makes the first
            // step run at once.
            try {
                // Periodically rotates to the next word in the list
                rotation = timer(initialDelay = 0L, period = 1000000L) {
                    if (allLocalWord.isNotEmpty()) {
                        // Wraps at the end of the list: with 3 words, index 2 steps to 0.
                        currentWordIndex =
                            (currentWordIndex + 1) % allLocalWord.size
                        currentWord = allLocalWord[currentWordIndex]
                    }
                }
            } catch (_: Exception) {
            }
        }
        // This first pick uses the in-memory index, before the stored index is read in the content
        // block.
        currentWord = allLocalWord.getOrNull(currentWordIndex)
        try {
            provideContent {
                // The stored index grows with each tap and is not reset here; a missing value
                // reads as 0.
                currentWordIndex = currentState(WORD_INDEX) ?: 0
                // coerceAtLeast(1) keeps the modulo valid on an empty list, where getOrNull(0)
                // then yields null; for example, stored index 7 with 5 words shows word 2.
                currentWord = allLocalWord.getOrNull(currentWordIndex % allLocalWord.size.coerceAtLeast(1))
                ContentView(currentWord)
            }
        } finally {
            rotation?.cancel()
        }
    }

    private suspend fun updateWidget(context: Context, widget: HomeWidget, id: GlanceId) {
        widget.update(context, id)
    }

    @Composable
    fun ContentView(data: ListData?) {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(Color.White, Color.DarkGray)
                .cornerRadius(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null word, from an empty or unparsed list, shows the fallback text.
            if (data != null)
                Text(
                    data.word + " \n " + data.translate,
                    style = TextStyle(
                        color = ColorProvider(Color.Black),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
            else
                Text("There is Problem")
            // Tapping this red box runs RefreshActionCallback, which raises WORD_INDEX by one and
            // updates the widget.
            Box(
                GlanceModifier.background(Color.Red).padding(8.dp)
                    .clickable(actionRunCallback<RefreshActionCallback>())
            ) {
                Column {
                    Image(
                        ImageProvider(R.drawable.refresh_90),
                        "refresh",
                        colorFilter = ColorFilter.tint(ColorProvider(Color.White))
                    )
                }
            }
        }
    }
}
