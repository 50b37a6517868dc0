/*
 * Runs the app's startup flow, then handles activation deep links. onCreate reads saved flags,
 * applies the stored language, schedules the reminder and sets stateShowApp. setContent recomposes
 * whenever that state changes, and each stage's callback moves it forward and saves the flag that
 * lets later launches skip that stage. Links from the launching intent or from onNewIntent are
 * stored in schemeUrl, and processSchemeData then reads their query parameters, requests
 * activation and shows the result in a dialog. ImagesList looks up numbered drawables by name
 * through reflection.
 */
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
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.IAP.DialogCodeActive
import com.daldara.spanishtravel.IAP.ViewModel.ActionPaySubs
import com.daldara.spanishtravel.IAP.ViewModel.ActionSub
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionListViewModel

class MainActivity : ComponentActivity() {

    private var colorStatus = mutableStateOf(R.color.status_dark)
    /**
     * Startup stage: 0 is language choice, 1 is Checking, 2 is onboarding and 3 is the main
     * navigator. onCreate replaces the initial 2 before setContent first composes.
     */
    private var stateShowApp = mutableStateOf(2)
    var schemeUrl:Uri ? by mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val PrefMain = PreferencesManager(this)

        // Each read falls back to its default when the key is absent, and the casts expect the
        // stored values to have these types.
        val isSetLanguage = PrefMain.getData(KeyPr.isSetLanguage,false) as Boolean
        val checking = PrefMain.getData(KeyPr.checking, false) as Boolean
        val language = PrefMain.getData(KeyPr.language,"fa") as String
        val isShowOnboarding = PrefMain.getData(KeyPr.isShowOnboarding, false) as Boolean

        // Runs before setContent, so the content built below is composed after the language
        // update.
        LanguageViewModel(this, PrefMain).updateResources(this, language)
        // The daily word reminder, at 21:00
        RemindersManager.startReminder(this)

        // Gives stage 0 whenever no language has been set; otherwise 3 if checking is saved, else
        // 1. For example, isSetLanguage true and checking false gives 1.
        stateShowApp.value = if (isSetLanguage) { if(checking) 3 else 1 } else 0


        // تغییر رنگ نوار وضعیت
        val statBcolor = MyColors.greenDark_Dark
        // colorStatus still holds its initial status_dark resource here, so the bar starts with
        // that color.
        window.statusBarColor = ContextCompat.getColor(this, colorStatus.value)


        setContent {
            if (stateShowApp.value  == 0){
                colorStatus.value = colorToInt(MyColors.CustomGrayBG)
                // Choosing a language moves to stage 1 and saves isSetLanguage, so the next launch
                // starts at 1 or 3 instead of 0.
                LanguagesList(true) {
                    stateShowApp.value  = 1
                    PrefMain.saveData(KeyPr.isSetLanguage, true)
                }
            }else if (stateShowApp.value  == 1){
                // A false result leaves the stage unchanged. isShowOnboarding is the value read at
                // launch: true goes straight to 3, and false shows onboarding first.
                Checking { isChecked ->
                    if(isChecked){
                        if(isShowOnboarding){
                            stateShowApp.value = 3
                        }else{
                            stateShowApp.value = 2
                        }
                    }
                }
            }else if (stateShowApp.value  == 2){
                colorStatus.value = R.color.onBoarding
                // Finishing onboarding opens the main navigator and saves the flag that the
                // Checking step reads on later launches.
                OnBoardingScreen {
                    stateShowApp.value  = 3
                    PrefMain.saveData(KeyPr.isShowOnboarding, true)
                }
            }
            else{
                colorStatus.value = R.color.status_dark
                // MainNavDrawer is the root screen of the Voyager navigator's back stack.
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
     * A null intent, or one without a data URI, leaves schemeUrl as it was.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.data?.let {
            Log.d("Scheme URL", "Received scheme URL: $it")
            schemeUrl = it
        }
    }


}

@Composable
fun processSchemeData(url: Uri) {
    Log.d("TestUrlSceme", "TestUrlSceme")

    // getQueryParameter gives null for a missing parameter. For example, a link ending in
    // ?appid=5&code=AB12 yields appId "5" and code "AB12".
    val appId: String? = url.getQueryParameter("appid")
    val code: String? = url.getQueryParameter("code")
    val user: String? = url.getQueryParameter("user")
    val action: String? = url.getQueryParameter("action")

    // Starts true so the dialog opens on the first frame. Because the call site is keyed by the
    // URL, each new link gets fresh remembered state and a new view model.
    var showDialogActive = remember { mutableStateOf(true) }
    val message = remember { mutableStateOf("") }

    val context: Context = LocalContext.current
    val preferencesManager = remember { PreferencesManager(context) }
    val subscriptionListViewModel = remember { SubscriptionListViewModel(preferencesManager ) }
    // Reading .value here subscribes this composition, so loading and results from
    // requestSubscription redraw the dialog.
    val totalText = subscriptionListViewModel.totalText.value
    val isLoading = subscriptionListViewModel.isLoading.value
    val textMessage = subscriptionListViewModel.textMessage.value
    val textStatus = subscriptionListViewModel.resultTxtServer.value

    LaunchedEffect (Unit ) {
        Log.d("LaunchedEffect0", "LaunchedEffect0" )
        // equals on a nullable String returns false for null, so a missing appid does not block
        // activation. An appid of 0 only sets message; any other value, or none, sends an active
        // request when code is present.
        if (appId.equals("0")){
            message.value=" خطا، خریدی انجام نشده است."
        }else{
            if (code!=null){
                subscriptionListViewModel.requestSubscription(ActionSub.active,code!!)
                Log.d("LaunchedEffect1", "active code: $code" )
            }
        }
    }

    Box(
        modifier =
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

    DialogClassCustom(showDialogActive.value, onDismiss = {
        showDialogActive.value = false
    }) {
        // The callback's flag is inverted: true hides the activation dialog, and false keeps it
        // open.
        DialogCodeActive(
            isLoading,
            textStatus,
            textMessage,
            ActionPaySubs.isParBack,
            totalText,
            { isShowDialogPay -> showDialogActive.value = !isShowDialogPay },
            {
            }
        )
    }

    }

}


/**
 * Shows drawables t1 to t24 in a column with a divider after each. Every name must exist in
 * R.drawable, since the lookup throws otherwise.
 */
@Composable
fun ImagesList(){
    val navigator = LocalNavigator.currentOrThrow

    val prefixName = "t"
    val resourceNames = (1..24).map { "$prefixName$it" }

    LazyColumn(
        modifier =
        Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Clicking an image only prints its zero-based index, so t1 reports 0.
        itemsIndexed(resourceNames) { index, resId ->

            Image(
                painter = painterResource(getResourceIdByName(resId,R.drawable::class.java)),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Handle image click here
                        println("Clicked on image at index $index")
                    },
                contentScale = ContentScale.FillWidth
            )

            Divider(
                color = Color.Gray,
                thickness = 1.dp,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .padding(horizontal = 20.dp)
            )
        }
    }
}
// Helper function to get the resource ID by its name
@Composable
fun getResourceIdByName(resourceName: String,type:Class<*>): Int {
    // R.drawable fields are static, so getInt takes a null receiver. For example, "t3" returns the
    // int stored in R.drawable.t3, and an unknown name throws NoSuchFieldException.
    val field = type.getDeclaredField(resourceName)
    return field.getInt(null)
}
/**
 * Draws one drawable at full width and scales its height to keep the aspect ratio.
 */
@Composable
fun ImageItem(imageResId: Int) {
    Image(
        painter = painterResource(imageResId),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
