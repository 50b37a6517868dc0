/*
 * Wraps one private preferences file named "MyPrefs", keyed by each KeyPr's toString. saveData
 * chooses the typed put from the runtime type of the value. getData chooses the typed get from the
 * runtime type of the default.
 */
package com.daldara.spanishtravel.Helper

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class PreferencesManager(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    fun saveData(key: KeyPr, value: Any) {
        val editor = sharedPreferences.edit()
        Log.d("save PreferencesManager key", key.toString())
        Log.d("save PreferencesManager value", value.toString())
        // Only Boolean, String and Int are written. Any other type, such as Long, adds nothing,
        // and apply then commits an empty edit.
        when (value) {
            is Boolean -> editor.putBoolean(key.toString(), value)
            is String -> editor.putString(key.toString(), value)
            is Int -> editor.putInt(key.toString(), value)
        }

        // apply writes to disk asynchronously, while the in-memory values update at once.
        editor.apply()
    }

    fun getData(key: KeyPr, defaultValue: Any?): Any? {
        Log.d("getData PreferencesManager key", key.toString())
        // A null default, or one of another type, returns the default without reading the stored
        // value.
        return when (defaultValue) {
            is Boolean -> sharedPreferences.getBoolean(key.toString(), defaultValue)
            is String -> sharedPreferences.getString(key.toString(), defaultValue)
            is Int -> sharedPreferences.getInt(key.toString(), defaultValue)
            else -> defaultValue
        }
    }

    fun containsKey(key: KeyPr): Boolean {
        return sharedPreferences.contains(key.toString())
    }
}
