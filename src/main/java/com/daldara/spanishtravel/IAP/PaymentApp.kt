/*
 * Builds the subscription purchase screen, from loading the plans to sending the user to an
 * external payment page. On first composition a LaunchedEffect tints the status bar, calls
 * fetchData and loads the saved email or phone from PreferencesManager. fetchData either asks
 * PaymentAppViewModel for the price list or raises the no-internet dialog. Remembered MutableState
 * flags hold the selected plan, the open dialogs and the shown contact. The list rows write the
 * user's choice into selectedItem. The continue button first makes sure a contact is saved, then
 * opens a confirmation dialog whose save action calls goToPay to open the payment URI.
 */
package com.daldara.spanishtravel.IAP

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.CustomDialog.CustomDialogGeneral
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.DialogNoInternet
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.isOnline
import com.daldara.spanishtravel.IAP.ViewModel.PaymentAppViewModel
import com.daldara.spanishtravel.IAP.ViewModel.PriceDetails
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * Entry composable for the purchase screen; all of its UI state lives in the remembered holders
 * below, so it is kept across recompositions but not across process death.
 */
@Composable
fun PaymentApp()
{

    val context = LocalContext.current
    // Remembered so one PreferencesManager serves every recomposition; the contact and the
    // buyCoffee flag are read through it.
    val preferencesManager = remember { PreferencesManager(context) }

    // The view model is created by hand inside remember, so it lives only as long as this
    // composable stays in the composition; its isLoading, messages and priceDetails states drive
    // what the body shows.
    val viewModel = remember { PaymentAppViewModel(preferencesManager) }

    // Null means no plan is chosen; the continue button appears only when this is non-null, and
    // several colors fall back to a fixed hex value while it is null.
    val selectedItem  = remember{ mutableStateOf<PriceDetails?>(null) }

    val showDialogUser  = remember{ mutableStateOf<Boolean>(false) }

    // Text shown next to the edit button; it is filled in the LaunchedEffect and again after
    // DialogInsertUser saves.
    val emailOrPhone = remember { mutableStateOf<String>("") }

    val showDialogAcceptData  = remember{ mutableStateOf<Boolean>(false) }

    // Starts as true so the loading view is used until fetchData checks connectivity for real.
    val isOnlineState  =  remember {  mutableStateOf(true) }

    val showDialogNoInternet  =  remember {  mutableStateOf<Boolean>(false) }


    val navigator = cafe.adriel.voyager.navigator.LocalNavigator.currentOrThrow

    // The cast assumes the composition is hosted directly by an Activity; the window is needed to
    // set the status bar color.
    val activity = (LocalContext.current as Activity)

    val uriHandler = LocalUriHandler.current

    val isDark = isSystemInDarkTheme()

    // Keyed on Unit, so it runs once per entry into the composition, not on each recomposition.
    LaunchedEffect(key1 = Unit) {
        val splashColor = ContextCompat.getColor(context, R.color.blueAqua_Dark) // Get the color from resources

        val window = activity.window
        window.statusBarColor = splashColor
        // Runs after the status bar change; it either starts the price fetch or sets
        // showDialogNoInternet to true.
        fetchData(context, viewModel, isOnlineState, showDialogNoInternet)

        // Only a stored contact is shown; when the key is absent, a fixed placeholder text is
        // shown instead and nothing is written back to preferences.
        if (preferencesManager.containsKey(KeyPr.emailOrPhone) ){

            emailOrPhone.value =  preferencesManager.getData(KeyPr.emailOrPhone,"") as String
        }else{

            emailOrPhone.value = "ایمیل یا شماره موبایل"
        }

    }


    //variables
    val loading = viewModel.isLoading
    // Read as plain values here, so Compose recomposes this screen whenever the view model
    // replaces the message or price list state.
    val messages = viewModel.messages.value
    val priceList = viewModel.priceDetails.value



    Box(modifier = Modifier.fillMaxSize()) {


        if (showDialogNoInternet.value){
            // The retry action calls the same fetchData as the first load, so a recovered
            // connection starts the price fetch again.
            DialogNoInternet(title = stringResource(R.string.noInternetTitle), desc = stringResource(R.string.noInternetDesc), dismiss = { showDialogNoInternet.value = false }, doActionInNetAvailable = {fetchData(context, viewModel, isOnlineState, showDialogNoInternet)})
        }

        // The contact entry dialog. Its first callback only closes it; its second runs after a
        // save.
        DialogClassCustom(show = showDialogUser.value,
            onDismiss = {
                showDialogUser.value = false

            }) {
            DialogInsertUser(
                { showDialogUser.value = false },
                {
                    // Re-reads the stored value rather than taking it from the dialog, so the
                    // shown text always matches what preferences hold.
                    emailOrPhone.value = preferencesManager.getData(KeyPr.emailOrPhone,"") as String
                    showDialogUser.value = false
                }
            )
        }

        DialogClassCustom(show = showDialogAcceptData.value,
            onDismiss = {
                showDialogAcceptData.value = false

            }) {

            // Read each time the dialog content composes, so the summary shows the latest saved
            // contact, not the copy in emailOrPhone.
            val data = preferencesManager.getData(KeyPr.emailOrPhone,"") as String

            CustomDialogGeneral(title = "نکته",
                description = "اگر قبلا اشتراک فعالی داشته باشید، باقیمانده اشتراک قبلی به اشتراک جدید اضافه خواهد شد(یعنی می توانید چندین اشتراک خریداری کنید)\n\n مثلا اگر از اشتراک شما ۱۰ روز مانده باشد و اشتراک جدیدی خریداری کنید، به اشتراک جدید شما اضافه خواهد شد. (این مورد برای خرید اشتراک جدید قبل از اتمام اشتراکتان مفید خواهد بود.(البته بهمراه هدیه)).\n\n اشتراک شما با این اطلاعات ثبت خواهد شد \uD83D\uDC47\n\n" + data,
                nameBtn = "باشه",
                colorBtn = Color(android.graphics.Color.parseColor("#${selectedItem.value?.colorBg ?: "479C69"}")),
                onDismissRequest ={ showDialogAcceptData.value = false },
                onSaveRequest ={ goToPay(viewModel, uriHandler, selectedItem) },
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MyColors.white(isDark)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MyColors.blueAqua_Dark)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Row (modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically){

                    Image(
                        painter = painterResource(id = R.drawable.close_90),
                        contentDescription = "icon",
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(35.dp)
                            .clickable { navigator.pop() },
                        colorFilter = ColorFilter.tint(color = MyColors.CustomGrayRow)

                    )
                    // Weighted spacer pushes the subscriptions button to the far end of the row,
                    // away from the close icon.
                    Spacer(modifier = Modifier.weight(1f))


                    // Opens the list of existing subscriptions on top of this screen; the close
                    // icon above pops back instead.
                    Button(
                        onClick = { navigator.push(SubscriptionsListCl()) },

                        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent
                        ),

                        contentPadding = PaddingValues(),
                        modifier = Modifier
                            .padding(8.dp)
                            .clip(RoundedCornerShape(20))
                            .background(MyColors.CustomGrayRow.copy(alpha = 0.5f))
                            .defaultMinSize(1.dp, 1.dp),

                        ) {

                        Text(
                            text = stringResource(id = R.string.exploreSubsEn),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(8.dp),
                            color = MyColors.black(isSystemInDarkTheme()),
                            fontSize = 15.sp,
                            fontFamily = MyFonts.vazir
                        )
                    }

                }

                // The notice appears only once prices have arrived, so it stays hidden while
                // loading or when an error message is shown.
                if(priceList.isNotEmpty() ) {
                    Text(
                        text = "به دلیل افزایش هزینه ها، ممکن است بزودی قیمت ها افزایش یابد( افزایش هزینه برای کسانی که قبلا خریده اند اعمال نمی شود.)",
                        modifier = Modifier.padding(8.dp),
                        color = MyColors.CustomGrayRow,
                        fontSize = 15.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Right
                    )
                }

                if(priceList.isNotEmpty() ) {


                    // Missing key defaults to false, so the help link is hidden until the
                    // buyCoffee flag has been stored as true.
                    val status = preferencesManager.getData(KeyPr.buyCoffee,false) as Boolean

                    if (status){

                        Text(
                            text = "اگر درفعالسازی سوالی دارید اینجا را لمس نمایید.",
                            modifier = Modifier
                                .padding(8.dp)
                                .clickable {
                                    // AppInfoMe builds the target path, and the platform
                                    // UriHandler opens it, usually in a browser.
                                    val path = AppInfoMe.shared.pathBuyMeCoffe()
                                    uriHandler.openUri(path)
                                },

                            color = MyColors.redAlizarin2_light,
                            fontSize = 15.sp,
                            fontFamily = MyFonts.vazir,
                            textAlign = TextAlign.Center
                        )
                    }


                }
            }



            // The loading and message view wins over the list. If loading is false and messages is
            // empty, the list shows even when priceList is empty, which renders nothing.
            if (loading.value || messages.isNotEmpty()) {


                Spacer(modifier = Modifier.weight(1f))
                // Connectivity comes from the last fetchData call, not a live check; offline swaps
                // the loader for CheckingNoInternet.
                if (isOnlineState.value){

                LoadingAndOrText(
                    isLoading = loading.value,
                    message = messages,
                    Color.Black,
                    17.sp
                )
            }else{
                    // When CheckingNoInternet reports back, fetchData runs again, which refreshes
                    // isOnlineState and may start the fetch.
                    CheckingNoInternet(
                        context,
                        onResult = {fetchData(context, viewModel, isOnlineState, showDialogNoInternet)}
                    )
            }

                Spacer(modifier = Modifier.weight(1f))

            }else {
                // Weight lets the list take the height left between the header and the bottom
                // controls so those stay visible.
                LazyColumn(modifier = Modifier.fillMaxHeight().weight(1f)) {

                    // Each row gets the whole list, its index and selectedItem, so the row itself
                    // can write the user's choice into selectedItem.
                    itemsIndexed(priceList) { index, _ ->

                        ItemPriceForPaymentComposable(this, index, priceList, selectedItem)
                    }
                }
            }


            Row( verticalAlignment = Alignment.CenterVertically) {

                // Always opens the contact dialog, so the user can change a saved email or phone
                // at any time.
                Button(
                    onClick = { showDialogUser.value = true },

                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    ),

                    contentPadding = PaddingValues(),
                    modifier = Modifier
                        .padding(8.dp)
                        .defaultMinSize(1.dp, 1.dp),

                    ) {

                    Image(
                        painter = painterResource(id = R.drawable.edit_64),
                        contentDescription = "icon",
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(color = MyColors.black(isDark))
                    )

                }

                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = emailOrPhone.value,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(8.dp),
                    color = MyColors.black(isDark),
                    fontSize = 15.sp,
                    fontFamily = MyFonts.vazir
                )



            }

            // Shown only after a plan is picked; its colors come from the chosen plan's colorBg.
            if (selectedItem.value != null) {
                Button(
                    onClick = {

                        if (preferencesManager.containsKey(KeyPr.emailOrPhone)){
                            // A saved contact is required before paying. With one saved, the
                            // confirmation dialog opens; without one, the entry dialog opens and
                            // the user must tap continue again after saving.
                            showDialogAcceptData.value = true
                        }else{
                        showDialogUser.value = true}

                              },

                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    ),

                    contentPadding = PaddingValues(),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .MyShadow(
                            Color(
                                android.graphics.Color.parseColor("#${selectedItem.value?.colorBg ?: "479C69"}")
                            ).copy(alpha = 0.5f), 1.dp, 16.dp, 0
                                .dp, 0.dp, 1.dp
                        )
                        .clip(RoundedCornerShape(30))
                        .background(
                            Color(
                                android.graphics.Color.parseColor("#${selectedItem.value?.colorBg ?: "479C69"}")
                            ).copy(alpha = 0.4f)
                        )
                        .padding(6.dp)
                        .padding(horizontal = 40.dp),

                    ) {

                    Text(

                        text = "ادامه",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(8.dp),
                        color = Color(android.graphics.Color.parseColor("#${selectedItem.value?.colorBg ?: "479C69"}")),
                        fontSize = 20.sp,
                        fontFamily = MyFonts.vazir_bold
                    )

                }


            }

        }
    }



}




/**
 * Opens the payment page for the chosen plan, passing its appId with the user's number and email
 * from the view model.
 */
private fun goToPay(viewModel: PaymentAppViewModel,uriHandler: androidx.compose.ui.platform.UriHandler,selectedItem : MutableState<PriceDetails?>) {
    // With no selection this does nothing, so a stale dialog cannot open a URI without a plan.
    if (selectedItem.value != null) {
        // The non-null assertion relies on the check above; selectedItem is only read here, never
        // cleared after paying.
        val path = AppInfoMe.shared.pathGoPSub(selectedItem.value!!.appId, viewModel.getUserNumber(), viewModel.getUserEmail())
        uriHandler.openUri(path)
    }
}



/**
 * Updates isOnlineState from a fresh check and then branches. The `show` parameter is the
 * no-internet dialog flag, which is set but never cleared here.
 */
private fun fetchData(context: Context, viewModel:PaymentAppViewModel, isOnlineState: MutableState<Boolean>, show: MutableState<Boolean>, ) {

    // Writing the result first means the body's online or offline branch switches before any fetch
    // begins.
    isOnlineState.value = isOnline(context)

    println("isOnline: ${isOnlineState.value}")
    println("isOnline(context): ${isOnline(context)}")

    // Online starts the view model's price fetch, whose loading, messages and priceDetails states
    // then drive the UI. Offline only raises the dialog, and no fetch is attempted.
    if (isOnlineState.value) {
        viewModel.fetchPriceList()

    } else {
        show.value = true

    }


}




/**
 * The preview calls the full screen, which needs a Voyager navigator in LocalNavigator and an
 * Activity context; otherwise currentOrThrow or the cast fails.
 */
@Preview(showBackground = true)
@Composable
fun PaymentAppPreview() {
    PaymentApp()
}
