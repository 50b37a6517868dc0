/*
 * Reads the language code stored under KeyPr.language, passing "fa" as the default, and casts the
 * result to String, which throws if another type is stored.
 */
package com.daldara.spanishtravel.Helper.languages

import android.content.Context
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager

object LanguageManager {
    fun getCurrentLanguage(context: Context): String =
        PreferencesManager(context).getData(KeyPr.language, "fa") as String
}
