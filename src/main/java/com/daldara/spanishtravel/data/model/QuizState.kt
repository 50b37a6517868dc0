package com.daldara.spanishtravel.data.model

// States for quiz progression
enum class QuizState {
    /**
     * Order of values follows declaration, so ordinal comparisons depend on it.
     */
    Sound, Word, Translate
}
