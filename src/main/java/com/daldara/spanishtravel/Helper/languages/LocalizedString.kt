/*
 * Looks up an app string resource by its name at composition time and returns its text, or an
 * error text when the name cannot be resolved.
 */
package com.daldara.spanishtravel.Helper.languages

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

import java.util.Locale

@SuppressLint("StringFormatInvalid", "DiscouragedApi")
@Composable
fun lan(stringKey: String): String {
    val context = LocalContext.current
    val currentLocale = rememberUpdatedState(LanguageManager.getCurrentLanguage(context))

    // remember has no keys, so this block runs only on first composition and the returned
    // resources are reused on recompositions.
    val localizedResources = remember {
        val locale = Locale(currentLocale.value)
        Configuration(context.resources.configuration).apply {
            setLocale(locale)
        }
        context.resources
    }

    // getIdentifier returns 0 when no string with this name exists in the package, which selects
    // the key-not-found branch.
    val resId = localizedResources.getIdentifier(stringKey, "string", context.packageName)
    return when {
        resId != 0 -> {
            try {
                localizedResources.getString(resId)
            } catch (e: Resources.NotFoundException) {
                "String not found: $stringKey"
            }
        }

        else -> "String key not found: $stringKey"
    }
}
