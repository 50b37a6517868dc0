/*
 * Holds the app's language choice for a settings screen. It reads the saved code from
 * PreferencesManager under KeyPr.language, defaulting to "fa", and builds a fixed list of seven
 * LanguagesData entries with the saved one marked. It also exposes three screen texts as Compose
 * state. selectLanguage re-marks the list, publishes the status through LiveData, saves
 * status.sub, applies it to the context's resources and then reloads the texts so they come out in
 * the new locale. updateResources also writes the top-level isRTL and isLan variables.
 */
package com.daldara.spanishtravel.Helper.languages

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import java.util.Locale

class LanguageViewModel(context: Context,
    private val prManager: PreferencesManager
) : ViewModel() {

    /**
     * Declared before the string properties because property initialisers run top to bottom, and
     * getString reads this field.
     */
    private val context = context

    private val _selectedLanguage = MutableLiveData<LanguagesStatus>()
    val selectedLanguage: LiveData<LanguagesStatus> = _selectedLanguage

    /**
     * Read once at construction from the saved code. selectLanguage does not update it.
     */
    var isLTR = prManager.getData(KeyPr.language, "fa") as String

    private val _languages = mutableStateOf<List<LanguagesData>>(emptyList())
    val languages: List<LanguagesData> get() = _languages.value

    /**
     * These three are read at construction in the locale active at that time, then copied into the
     * observable fields in init.
     */
    private val titleRStringView = getString(R.string.settings)
    private val textRSetLan = getString(R.string.setLanguage)
    private val saveAndContinue = getString(R.string.saveAndContinue)

    /**
     * Set true only when the code is "fa", by both getCurrentLanguage and updateResources.
     */
    var isLTRMyView by mutableStateOf(false)

    var titleView by mutableStateOf("")
    var textSetLan by mutableStateOf("")
    var titleSaveAndContinue by mutableStateOf("")

    private val dbManager = DbManager(context)

    init {
        titleView = titleRStringView
        textSetLan = textRSetLan
        titleSaveAndContinue = saveAndContinue

        getDataLanguages()
    }

    private fun getDataLanguages(){

        val currentLanguage = getCurrentLanguage()

        // Exactly one entry is marked when the saved code matches a listed one. For "none" or any
        // unknown code the status is NONE, and no entry is selected.
        _languages.value = listOf(
            LanguagesData("English", "en", LanguagesStatus.ENGLISH, currentLanguage == LanguagesStatus.ENGLISH),
            LanguagesData("فارسی", "fa", LanguagesStatus.PERSIAN, currentLanguage == LanguagesStatus.PERSIAN),
            LanguagesData("Germany", "de", LanguagesStatus.GERMANY, currentLanguage == LanguagesStatus.GERMANY),
            LanguagesData("Turkish", "tr", LanguagesStatus.TURKISH, currentLanguage == LanguagesStatus.TURKISH),
            LanguagesData("Spanish", "es", LanguagesStatus.SPANISH, currentLanguage == LanguagesStatus.SPANISH),
            LanguagesData("French", "fr", LanguagesStatus.FRENCH, currentLanguage == LanguagesStatus.FRENCH),
            LanguagesData("Italian", "it", LanguagesStatus.ITALIAN, currentLanguage == LanguagesStatus.ITALIAN)
        )
    }
    fun getString(forItem:Int):String{
        return context.resources.getString(forItem)
    }
    fun selectLanguage(status: LanguagesStatus) {


        // copy rebuilds every entry, so after this call isSelected is true only for the chosen
        // status, and the new list triggers recomposition.
        _languages.value = _languages.value.map { language ->
            language.copy(isSelected = language.status == status)
        }

        _selectedLanguage.value = status
        // This must run before the texts are reloaded below, so that getString resolves them with
        // the newly applied locale.
        setCurrentLanguage(status)

        titleView = getString(R.string.settings)
        textSetLan = getString(R.string.setLanguage)
        titleSaveAndContinue = getString(R.string.saveAndContinue)
    }

    private fun getCurrentLanguage(): LanguagesStatus {
        val currentLanguage = prManager.getData(KeyPr.language,"fa") as String
        isLTRMyView = currentLanguage == "fa"
        return when (currentLanguage) {
            "en" -> LanguagesStatus.ENGLISH
            "fa" -> LanguagesStatus.PERSIAN
            "de" -> LanguagesStatus.GERMANY
            "tr" -> LanguagesStatus.TURKISH
            "es" -> LanguagesStatus.SPANISH
            "fr" -> LanguagesStatus.FRENCH
            "it" -> LanguagesStatus.ITALIAN
            "none" -> LanguagesStatus.NONE
            else -> LanguagesStatus.NONE
        }
    }

    private fun setCurrentLanguage(language: LanguagesStatus) {
        prManager.saveData(KeyPr.language,language.sub)
        updateResources(context,language.sub)

    }

    /**
     * Example: "de" sets the default locale to German, updates context.resources in place, and
     * leaves isRTL false and isLan "de". Only "fa" sets isRTL and isLTRMyView to true.
     */
    fun updateResources(context: Context, language: String) {
        val resources: Resources = context.resources
        val locale = Locale(language)
        val configuration: Configuration = Configuration(resources.configuration)
        val newContext: Context = context.createConfigurationContext(resources.configuration)
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, resources.displayMetrics)


        isRTL = (language == "fa")
        isLan = language
        isLTRMyView = (language == "fa")
    }


}

/**
 * Top-level mutable value holding the last applied language code. Until updateResources runs, it
 * stays "en".
 */
var isLan = "en"

/**
 * In this file it is written only by updateResources, and is true only after "fa" has been
 * applied.
 */
var isRTL = false
