/*
 * Turns a drawer selection into an action. MyScreen switches on ScreenView. List views render
 * MainView in place with a StateMain filter, and word lists and other screens are pushed onto the
 * Voyager navigator. Share, contact, rate and privacy entries hand off to other apps through
 * intents or the URI handler. Every push or hand-off runs inside a LaunchedEffect, so it happens
 * after composition rather than while the UI is being built.
 */
package com.daldara.spanishtravel

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.StateMain
import com.daldara.spanishtravel.IAP.PaymentAppCl
import com.daldara.spanishtravel.IAP.SubscriptionsListCl
import com.daldara.spanishtravel.Views.LeitnerCS
import com.daldara.spanishtravel.Views.ListWords
import com.daldara.spanishtravel.Views.MainView
import com.daldara.spanishtravel.Views.SettingsCS
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.MenuSelectView

/**
 * Needs a Voyager navigator in composition; currentOrThrow fails when MyScreen is composed outside
 * one.
 */
@SuppressLint("UseKtx")
@Composable
fun MyScreen(currentScreen: ScreenView) {

    Log.d("currentScreenTop", currentScreen.toString())

    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current

    // Push, startActivity and launch run in effects keyed by the screen, so they fire once each
    // time a screen is selected, not again when MyScreen recomposes with the same value.
    when (currentScreen) {
        // Main, Favorite, LastSeen and MostLesson stay on this screen and change only the
        // StateMain passed to MainView.
        ScreenView.Main -> { MainView(StateMain.MainList)  }
        ScreenView.Like -> {
            val DBm = DbManager(context)
            // Like and LastSeenWord push the same ListWords screen with lessonId and id of 0; they
            // differ only in title and MyEnum.
            LaunchedEffect(currentScreen) { navigator.push(ListWords(
                lessonId = 0,
                isView = MenuSelectView.Word,
                id = 0,
                title = "لغات لایک شده",
                myEnum = MyEnum.Like
            ))}}
        ScreenView.LastSeenWord -> {
            val DBm = DbManager(context)
            LaunchedEffect(currentScreen) { navigator.push(ListWords(
                lessonId = 0,
                isView = MenuSelectView.Word,
                id = 0,
                title = "آخرین لغات بازدید شده",
                myEnum = MyEnum.LastSeen
            ))}}
        ScreenView.Favorite -> { MainView(StateMain.Favorite)  }
        ScreenView.LastSeen -> { MainView(StateMain.LastSeen)   }
        ScreenView.MostLesson -> { MainView(StateMain.MostSeen)}
        ScreenView.Leitner -> { LaunchedEffect(currentScreen) { navigator.push(LeitnerCS()) } }
        ScreenView.Settings -> { LaunchedEffect(currentScreen) { navigator.push(SettingsCS()) } }
        ScreenView.Payment -> { LaunchedEffect(currentScreen) { navigator.push(PaymentAppCl()) } }
        ScreenView.RestorePayment -> { LaunchedEffect(currentScreen) { navigator.push(SubscriptionsListCl()) } }
        ScreenView.ShareApp ->  {
            val packageName = context.packageName
            // Built from the running package name, so the link follows the installed application
            // id.
            val downloadLink = "https://play.google.com/store/apps/details?id=" + packageName
            val descShareApp = stringResource(R.string.descShareApp)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // The shared text is the localized description, a line break, then the store link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "$descShareApp \n $downloadLink")
            sendIntent.type = "text/plain"
            val shareVia = stringResource(R.string.ShareVia)
            // The chooser lets the user pick the target app and is titled with the ShareVia
            // string.
            LaunchedEffect(currentScreen) { context.startActivity(Intent.createChooser(sendIntent, shareVia)) }
        }
        ScreenView.ContactUs -> {
            // The launcher is created in composition; its result is ignored.
            val result = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult(),
                onResult = {/* NO- OP */ }
            )
            // The contact target comes from AppInfoMe as a URI string and is opened with
            // ACTION_VIEW by whichever app handles it.
            val querySocial = AppInfoMe.shared.pathContactUs()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(querySocial))
            // Launched after composition, once the launcher is registered.
            LaunchedEffect(querySocial) { result.launch(intent) }
        }
        ScreenView.RateApp -> {
            val packageName= context.packageName
            // The market scheme needs a store app to handle it; without one, nothing opens.
            val urlApp = "market://details?id=$packageName"
            val uriHandler = LocalUriHandler.current
            // When no handler exists, the catch logs the failure instead of letting the exception
            // end the app.
            LaunchedEffect(urlApp) {
                try {
                    uriHandler.openUri(urlApp)
                } catch (e: IllegalArgumentException) {
                    Log.e("RateApp", "No store app", e)
                }
            }
        }
        ScreenView.PrivacyPolicy -> {
            // Opened through the URI handler once each time this entry is selected.
            val url = "http://privacy.example/privacypolicy/privacy_policy.html"
            val uriHandler = LocalUriHandler.current
            LaunchedEffect(url) { uriHandler.openUri(url) }
            ScreenView.Main
        }
    }
}
