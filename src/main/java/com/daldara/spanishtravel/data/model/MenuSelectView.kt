/*
 * Names the seven practice screens, each with its own progress score.
 */
package com.daldara.spanishtravel.data.model

enum class MenuSelectView {
    Slide,Word,Conversation,SelectSound,SelectTranslate,TrueOrFalse,TrueOrFalseSound
}
