/*
 * Wraps the conversation view as a Voyager screen, handing its lesson id, menu view and id
 * unchanged to PrConversation.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.daldara.spanishtravel.data.model.MenuSelectView

data class ConversationCS(
    val lessonId: Int,
    val isView: MenuSelectView,
    val id: Int
) : Screen {
    @Composable
    override fun Content() {
        PrConversation(lessonId,isView,id)
    }
}
