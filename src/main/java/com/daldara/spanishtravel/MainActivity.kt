package com.daldara.spanishtravel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import cafe.adriel.voyager.navigator.Navigator
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.colorToInt
import com.daldara.spanishtravel.Helper.languages.LanguageViewModel
import com.daldara.spanishtravel.IAP.Checking
import com.daldara.spanishtravel.Views.LanguagesList
import com.daldara.spanishtravel.Views.MainNavDrawer
import com.daldara.spanishtravel.Views.OnBoardingScreen
import com.daldara.spanishtravel.Views.Notification.RemindersManager
import com.daldara.spanishtravel.ui.theme.MyColors

/**
 * Drives a four-step startup flow: 0 language picker, 1 purchase check, 2 onboarding, 3 main
 * drawer.
 */
class MainActivity : ComponentActivity() {

    private var colorStatus = mutableStateOf(R.color.status_dark)
    private var stateShowApp = mutableStateOf(2)
    var schemeUrl:Uri ? by mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val PrefMain = PreferencesManager(this)

        val isSetLanguage = PrefMain.getData(KeyPr.isSetLanguage,false) as Boolean
        val checking = PrefMain.getData(KeyPr.checking, false) as Boolean
        val language = PrefMain.getData(KeyPr.language,"fa") as String
        val isShowOnboarding = PrefMain.getData(KeyPr.isShowOnboarding, false) as Boolean

        // Applied before setContent so the first composed screen already uses the saved language,
        // defaulting to "fa".
        LanguageViewModel(this, PrefMain).updateResources(this, language)
        // The daily word reminder, at 21:00
        RemindersManager.startReminder(this)

        // Language not yet chosen gives 0; chosen with checking set skips straight to 3, otherwise
        // 1 runs the check first.
        stateShowApp.value = if (isSetLanguage) { if(checking) 3 else 1 } else 0


        // تغییر رنگ نوار وضعیت
        val statBcolor = MyColors.greenDark_Dark
        // Reads colorStatus once, before any composition, so later changes to it inside setContent
        // do not recolor the bar here.
        window.statusBarColor = ContextCompat.getColor(this, colorStatus.value)


        setContent {
            if (stateShowApp.value  == 0){
                colorStatus.value = colorToInt(MyColors.CustomGrayBG)
                LanguagesList(true) {
                    stateShowApp.value  = 1
                    PrefMain.saveData(KeyPr.isSetLanguage, true)
                }
            }else if (stateShowApp.value  == 1){
                // Only a true result advances; on false the state stays 1 and this screen keeps
                // showing.
                Checking { isChecked ->
                    if(isChecked){
                        // Onboarding already seen goes straight to the main drawer (3), otherwise
                        // shows it first (2).
                        if(isShowOnboarding){
                            stateShowApp.value = 3
                        }else{
                            stateShowApp.value = 2
                        }
                    }
                }
            }else if (stateShowApp.value  == 2){
                colorStatus.value = R.color.onBoarding
                OnBoardingScreen {
                    stateShowApp.value  = 3
                    PrefMain.saveData(KeyPr.isShowOnboarding, true)
                }
            }
            else{
                colorStatus.value = R.color.status_dark
                Navigator(MainNavDrawer())


            }

            // schemeUrl is state, so a link from onNewIntent recomposes here; keyed by the URL, so
            // each new link runs its own activation request.
            schemeUrl?.let { key(it) { processSchemeData(it) } }
        }

        Log.d("Scheme URL1", "showParBack")
        // Runs after setContent, so a URL from the launching intent is held before the first frame
        // draws. A recreated activity keeps the same intent, so its link is not sent again.
        if (savedInstanceState == null) handleIntent(intent)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Only intents carrying data replace schemeUrl; an intent without data leaves the earlier URL
     * in place.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.data?.let {
            Log.d("Scheme URL", "Received scheme URL: $it")
            schemeUrl = it
        }
    }


}
