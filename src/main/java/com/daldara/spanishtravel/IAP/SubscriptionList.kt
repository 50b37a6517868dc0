/*
 * Builds the screen that lists a user's registered subscriptions, driven by a
 * SubscriptionListViewModel built from a PreferencesManager. When the screen first appears, a
 * LaunchedEffect checks connectivity and asks the view model for subscription details. It does so
 * only when the device is online and both a user-data key and an activation key are stored. The
 * retry action of the no-internet dialog repeats that same chain. Each recomposition reads the
 * view model's state holders and picks between a details list, a spinner or message, and a prompt
 * that opens the user-info dialog. Helper composables draw the spinner-or-text slot, the
 * empty-state prompt and one card per subscription.
 */
package com.daldara.spanishtravel.IAP

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.DialogNoInternet
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.ToFarsi
import com.daldara.spanishtravel.Helper.isOnline
import com.daldara.spanishtravel.IAP.ViewModel.ActionPaySubs
import com.daldara.spanishtravel.IAP.ViewModel.ActionSub
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionDetail
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionListViewModel
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionTotalData
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * Takes no arguments but needs a Voyager navigator in scope, since currentOrThrow throws without
 * one. The local context must also be an Activity, because it is cast to one for window access.
 */
@Composable
fun SubscriptionsList() {
    val context = LocalContext.current
    // remember keeps one PreferencesManager and one view model while this composable stays in the
    // composition. If it leaves and returns, both are rebuilt and the view model's state starts
    // over.
    val manager = remember { PreferencesManager(context) }
    val subsListViewModel = remember { SubscriptionListViewModel(manager) }
    // Kept as a MutableState object and not only a delegate, because the object itself is handed
    // to SaveRequestAction so that helper can write it. showDialogUserState and isOnlineState are
    // held the same way for the same reason.
    val isUserDataState = remember { mutableStateOf(false) }
    var isUserData by isUserDataState
    var isActivedCodeSub by remember { mutableStateOf(false) }
    var showDialogNoInternet by remember { mutableStateOf(false) }
    val showDialogUserState = remember { mutableStateOf(false) }
    var showDialogUser by showDialogUserState
    val isOnlineState = remember { mutableStateOf(true) }
    var isOnline by isOnlineState
    // Used by the back icon to pop this screen and by the bottom row to push the payment screen.
    val navi = LocalNavigator.currentOrThrow
    val activity = LocalContext.current as Activity
    val isDarkTheme = isSystemInDarkTheme()

    // With key1 = Unit the block runs once when the composable enters the composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit,
        block = {
            activity.window.apply {
                // Changes the status bar color of the whole hosting window, not just this
                // composable's area.
                statusBarColor = ContextCompat.getColor(context, R.color.status_dark)
            }
            isOnline = isOnline(context)
            showDialogNoInternet = !isOnline
            isUserData = manager.containsKey(KeyPr.isUserData)
            Log.d("isUserData", isUserData.toString())
            if (isOnline) {
                // A detail request needs three conditions in turn: online, a stored isUserData key
                // and a stored isActivedCodeSub key. For example, when online with user data but
                // no activation key, nothing is requested, and the view model keeps whatever state
                // it started with.
                if (isUserData) {
                    if (manager.containsKey(KeyPr.isActivedCodeSub)) {
                        subsListViewModel.requestSubscription(ActionSub.detailes)
                    }
                }
            }
        })
    // Reading each .value here subscribes this composable to the view model's state. Changes made
    // after requestSubscription therefore trigger a recomposition that sees the new values.
    val list: List<SubscriptionDetail> = subsListViewModel.details.value
    val total: SubscriptionTotalData? = subsListViewModel.total.value
    val totalText: String = subsListViewModel.totalText.value
    val actionSub: ActionSub = subsListViewModel.actionSub.value
    val isLoading: Boolean = subsListViewModel.isLoading.value
    Log.d("isLoading sublist first", isLoading.toString())
    val status: Boolean = subsListViewModel.status.value
    val textMessage: String = subsListViewModel.textMessage.value
    val numberOrEmail: String = subsListViewModel.numberOrEmail.value
    // Only a snapshot for deciding whether to compose the activation dialog. Opening and closing
    // happen by writing the view model's own showDialogActive state.
    var showDialogActive: Boolean = subsListViewModel.showDialogActive.value
    val resultTxtServer: String = subsListViewModel.resultTxtServer.value
    // The local isActivedCodeSub is overwritten from the view model on every recomposition, so its
    // remembered initial value matters only before this line runs. The stored preference key gates
    // only the request in the effect, while this view-model flag gates the list branch below.
    isActivedCodeSub = subsListViewModel.isActivedCodeSub.value

    Box(modifier = Modifier.fillMaxSize()) {
        if (showDialogNoInternet) {
            // The retry callback re-checks connectivity. Only if the device is now online does it
            // rerun the same user-data and activation-key checks as the launch effect and close
            // the dialog. If it is still offline, isOnline stays false and the dialog remains
            // open.
            DialogNoInternet(
                title = "Whoops!",
                desc = "No Internet Connection found.\nCheck your connection or try again.",
                dismiss = { showDialogNoInternet = false },
                doActionInNetAvailable = {
                    isOnline = isOnline(context)
                    if (isOnline) {
                        isOnline = isOnline(context)
                        showDialogNoInternet = !isOnline
                        isUserData = manager.containsKey(KeyPr.isUserData)
                        Log.d("isUserData", isUserData.toString())
                        if (isOnline) {
                            if (isUserData) {
                                if (manager.containsKey(KeyPr.isActivedCodeSub)) {
                                    subsListViewModel.requestSubscription(ActionSub.detailes)
                                }
                            }
                        }
                        showDialogNoInternet = false
                    }
                })
        }
        // The user-info dialog is always composed and shown or hidden through showDialogUser.
        // After input, SaveRequestAction sends a check once user data is saved.
        DialogClassCustom(showDialogUser,
            { showDialogUser = false }) {
            // Passing the three state holders lets SaveRequestAction set the connectivity,
            // user-data and dialog-visibility flags that this screen reads.
            DialogInsertUser(
                onDismissRequest = { DismissUserDialog(showDialogUserState) },
                onSaveRequest = { SaveRequestAction(context, manager, subsListViewModel, isOnlineState, isUserDataState, showDialogUserState) }
            )
        }
        // Shown when the view model raises its flag. The activate action sends the typed code.
        if (showDialogActive) {
            // Both dismiss paths go through SetShowDialogActive on the view model's
            // showDialogActive state. The outer dialog passes true, while DialogCodeActive passes
            // whatever value it reports.
            DialogClassCustom(
                showDialogActive,
                { SetShowDialogActive(subsListViewModel.showDialogActive, true) }) {
                // isLoading, resultTxtServer, textMessage and totalText come from the view model
                // snapshot above. The dialog therefore redraws as an activation request moves from
                // loading to a server reply.
                DialogCodeActive(isLoading = isLoading,
                    resultSrv = resultTxtServer,
                    textMessage = textMessage,
                    actionPaySubs = ActionPaySubs.isActive,
                    totalText = totalText,
                    onDismissRequest = { SetShowDialogActive(subsListViewModel.showDialogActive, it) },
                    onSaveRequest = { ActivateCodeHandler(subsListViewModel, it) })

            }
        }
        // Stacks the top bar, then a weighted middle area that takes the leftover height, then an
        // optional summary row, with the purchase row last at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MyColors.BackCornerIcon_light)
        ) {
            //top bar
            Row(
                modifier = Modifier
                    .MyShadow(
                        color = MyColors.BlueBlackTop_light,
                        borderRadius = 1.dp,
                        blurRadius = 6.dp,
                        offsetY = -8.dp,
                        spread = 1.dp
                    )
                    .background(Color.White)
                    .padding(8.dp)
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.back_90), contentDescription = "icon",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable {
                            // Pops this screen off the Voyager navigator stack and returns to the
                            // previous screen.
                            navi.pop()
                        }
                )
                // This spacer and the one after the title have equal weights, so they split the
                // free width and center the title between the back icon and the row's end.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "لیست اشتراک های ثبت شده",
                    fontFamily = MyFonts.vazir_bold,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // List
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With user data and the view model's activation flag both true: ActionSub.check
                // shows the check prompt, and a finished successful detailes request shows the
                // list. Anything else in this branch, still loading or status false, shows the
                // spinner or message. If the action is neither check nor detailes and the request
                // has succeeded, this area stays empty. Example: isLoading false, status false and
                // actionSub detailes give a centered textMessage.
                if (isUserData && isActivedCodeSub) {
                    if (actionSub == ActionSub.check) {
                        Log.d("textMessage", textMessage)
                        // This button opens the same user-info dialog as the registration prompt
                        // further down. Only the description, title and image differ.
                        notFoundSubscription(desc = textMessage, btnTitle = "بررسی اشتراک", image = R.drawable.high_risk_80, action = {
                            showDialogUser = true
                        })
                    }
                    else {
                        if (isLoading.not() && status) {
                            if (actionSub == ActionSub.detailes) {
                                // weight(1f) inside the parent Column gives the list the remaining
                                // height, so long lists scroll inside it instead of pushing the
                                // bottom rows off screen.
                                LazyColumn(modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f)) {
                                    // The index is ignored, and each SubscriptionDetail becomes
                                    // one card built by RowSubscriptionList.
                                    itemsIndexed(list) { _, item ->
                                        RowSubscriptionList(item)
                                    }
                                }
                            }
                        }
                        else {
                            // Weighted spacers above and below center the spinner or message
                            // vertically in the middle area.
                            Spacer(modifier = Modifier.weight(1f))
                            LoadingAndOrText(isLoading = isLoading, message = textMessage, txtColor = Color.Black, fontSize = 17.sp)
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
                else {
                    // Without user data or the activation flag, a request can still be running,
                    // for example the check that follows saving user data. A spinner shows until
                    // isLoading turns false.
                    if (isLoading) {
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .align(Alignment.CenterHorizontally)
                        ) {
                            LoadingAndOrText(isLoading = isLoading, message = textMessage, txtColor = Color.Black, fontSize = 17.sp)
                        }
                    }
                    else {
                        Spacer(modifier = Modifier.weight(1f))
                        // Registration prompt shown when not loading and no activated subscription
                        // is known. Its button sets showDialogUser so the user can enter the email
                        // or number used for an earlier purchase.
                        notFoundSubscription(desc = "هیچ اشتراکی یافت نشد.\nاگر قبلا خریداری کرده اید، برروی گزینه (ثبت اطلاعات) بزنید و ایمیل یا شماره ای که قبلا خریده اید را وارد کنید.\n\n" +
                                "یا جهت خرید اشتراک جدید(درپایین برروی خرید اشتراک بزنید.)"
                            , btnTitle = "ثبت اطلاعات", image = R.drawable.voice_recognition_96, action = {
                                showDialogUser = true
                            })
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            Log.d("totalText sublist", totalText)
            // The summary row appears only after the view model has produced non-empty totalText.
            // Its visibility follows whatever the last request left in that state.
            if (totalText.length > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 12.dp)
                        .MyShadow(
                            color = MyColors.BlueBlackTop_light,
                            borderRadius = 8.dp,
                            blurRadius = 6.dp,
                            spread = 1.dp
                        )
                        .background(color = Color.White, shape = RoundedCornerShape(8)),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Right alignment suits the right-to-left Persian text the view model supplies
                    // for the summary.
                    Text(
                        text = totalText,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(vertical = 4.dp),
                        fontSize = 14.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Right
                    )
                }
            }
            // bottom box
            Row(
                modifier = Modifier
                    .clickable {
                        // clickable is the first modifier, so the whole row responds to taps,
                        // including its paddings and shadow area. A tap pushes the payment screen
                        // onto the navigator.
                        navi.push(PaymentAppCl())
                    }
                    .fillMaxWidth()
                    .padding(8.dp)
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 8.dp)
                    .MyShadow(
                        color = MyColors.BlueBlackTop_light,
                        borderRadius = 1.dp,
                        blurRadius = 6.dp,
                        spread = 1.dp
                    )
                    .background(color = Color.White, shape = RoundedCornerShape(12))
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "خرید اشتراک",
                    color = MyColors.blueElectron_Dark,
                    fontSize = 18.sp,
                    fontFamily = MyFonts.vazir_bold,
                )
            }
        }
    }
}


/**
 * Shows exactly one of two things: a 48dp red spinner while isLoading is true, or the message as
 * full-width centered text. The caller sets the text color and size.
 */
@Composable
fun LoadingAndOrText(isLoading: Boolean, message: String, txtColor: Color, fontSize: TextUnit) {
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(48.dp),
            color = MyColors.CustomTxtRed
        )
    } else {
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = txtColor,
            fontSize = fontSize,
            fontFamily = MyFonts.vazir,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Empty-state block with a 120dp image, a centered description and a pill-shaped text that acts as
 * the button. action runs when it is tapped.
 */
@Composable
fun notFoundSubscription(desc: String, btnTitle: String, image: Int, action: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val imagePainter = painterResource(id = image)
        Image(
            painter = imagePainter,
            contentDescription = "No Sub",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(120.dp)
        )
        Text(
            text = desc,
            modifier = Modifier
                .padding(8.dp)
                .padding(horizontal = 8.dp),
            fontFamily = MyFonts.vazir,
            textAlign = TextAlign.Center
        )
        // The label's red rounded background is drawn after the top padding, so the 12dp gap above
        // it stays transparent. The horizontal and vertical paddings then size the pill around the
        // text.
        Text(
            text = btnTitle,
            modifier = Modifier
                .padding(top = 12.dp)
                .background(
                    MyColors.redAlizarin1_Dark,
                    RoundedCornerShape(34),
                )
                .padding(horizontal = 42.dp)
                .padding(vertical = 10.dp)
                .clickable {
                    action()
                },
            color = Color.White,
            fontSize = 17.sp,
            fontFamily = MyFonts.vazir_bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws one SubscriptionDetail as a rounded card. It shows the subscription name, three
 * value-and-label rows for number, duration and creation date, a sentence with the remaining days,
 * and a round badge repeating expireDays.
 */
@Composable
fun RowSubscriptionList(details: SubscriptionDetail) {
    Box(modifier = Modifier
        .padding(12.dp)
        .fillMaxWidth()) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .MyShadow(
                    color = MyColors.BlueBlackTop_light,
                    borderRadius = 12.dp,
                    blurRadius = 6.dp,
                    spread = 1.dp
                ),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MyColors.systemGray6,
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier.padding(8.dp)
            ) {
                // maxLines = 1 keeps every line of the card to a single line, so long names or
                // values are cut instead of growing the card.
                Text(
                    text = details.nameSub,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    fontSize = 17.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // In each row the value comes first and the Persian label second. With
                    // SpaceBetween they sit at opposite ends of the row. mobile, duration and
                    // created all pass through ToFarsi before display.
                    Text(
                        text = ToFarsi(details.mobile),
                        fontSize = 16.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    Text(
                        text = "شماره اشتراک ثبت شده:",
                        fontSize = 16.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The duration value is joined to a fixed Persian word for days, so the row
                    // reads as a number of days.
                    Text(
                        text = "روز " + ToFarsi(details.duration),
                        fontSize = 16.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    Text(
                        text = "مدت زمان ثبت شده:",
                        fontSize = 16.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = ToFarsi(details.created),
                        fontSize = 16.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    Text(
                        text = "تاریخ ایجاد:",
                        fontSize = 16.sp,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Right,
                        maxLines = 1
                    )
                }
                // Here expireDays is concatenated into the sentence without ToFarsi. The badge
                // below passes the same value through ToFarsi after toString.
                Text(
                    text = "از اشتراک شما " + details.expireDays + " روز مانده است.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    fontSize = 16.sp,
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Right,
                    maxLines = 1
                )
                // A 50dp corner radius on both the shape and the shadow makes the badge a pill
                // centered under the sentence.
                Card(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 8.dp)
                        .MyShadow(
                            color = MyColors.BlueBlackTop_light,
                            borderRadius = 50.dp,
                            blurRadius = 6.dp,
                            spread = 1.dp
                        ),
                    shape = RoundedCornerShape(50.dp),
                    backgroundColor = MyColors.systemGray6,
                    elevation = 0.dp,
                ) {
                    Text(
                        text = ToFarsi(details.expireDays.toString()),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        fontFamily = MyFonts.vazir_bold
                    )
                }
            }
        }
    }
}

@PreviewLightDark
@Composable
fun SubscriptionsListPreview() {
    Navigator(SubscriptionsListCl())
}
