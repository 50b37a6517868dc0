/*
 * Shows a startup check screen and passes the view model's resultCheck value to the caller through
 * result. Checking creates one PreferencesManager and one CheckViewModel. On first composition it
 * checks connectivity, colors the status bar and calls fetchData, which starts the view model's
 * fetch only when the connectivity flag is true. The view model's showDialogVpOff, resultCheck and
 * messages states, plus the local connectivity flag, choose one of four panels: no internet, VPN
 * prompt, error message or loading. Each retry button hands its press back to Checking through a
 * callback, and ShowMessage can also open a support link taken from AppInfoMe.
 */
package com.daldara.spanishtravel.IAP

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.isOnline
import com.daldara.spanishtravel.data.model.CheckViewModel
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyColors.blueAqua_Dark
import com.daldara.spanishtravel.ui.theme.MyColors.CustomGrayRow
import com.daldara.spanishtravel.ui.theme.MyColors.CustomGrayTitle
import com.daldara.spanishtravel.ui.theme.MyColors.redAlizarin1_Dark
import com.daldara.spanishtravel.ui.theme.MyColors.redAlizarin1_light
import com.daldara.spanishtravel.ui.theme.MyFonts.vazir_medium

/**
 * The caller gets resultCheck on every recomposition, not only when it changes, so result must
 * handle being called many times with the same value.
 */
@Composable
fun Checking(result: (Boolean) -> Unit) {
    val context = LocalContext.current
    // remember keeps the same preferences and view model across recompositions. Without it, each
    // recomposition would build a fresh CheckViewModel and drop the state the panels read.
    val preferences = remember { PreferencesManager(context) }
    val viewModel = remember { CheckViewModel(context, preferences) }
    // The flag starts as true, so the first frame shows the loading path instead of flashing the
    // no-internet panel before the effect below has checked connectivity.
    val isInternetCheck = remember { mutableStateOf(true) }
    // This cast requires LocalContext to be an Activity, because the effect below writes to its
    // window.
    val activity = context as Activity
    val darkTheme = isSystemInDarkTheme()
    // With a Unit key, this block runs once each time Checking enters composition. Connectivity is
    // stored before fetchData runs, so when the device starts offline the flag is false, no fetch
    // starts, and the no-internet panel appears.
    LaunchedEffect(Unit) {
        isInternetCheck.value = isOnline(context)
        activity.window.statusBarColor =
            ContextCompat.getColor(context, R.color.customGrayBg)
        fetchData(viewModel, isInternetCheck)
    }
    // Reading these states through delegates subscribes this composable to them, so any change the
    // view model makes recomposes the panel choice and calls result again.
    val showDialogVpOff by viewModel.showDialogVpOff
    val check by viewModel.resultCheck
    val message by viewModel.messages
    result(check)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MyColors.customGrayBG(darkTheme)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The branch order sets the priority. Offline wins over the VPN prompt, the VPN prompt
        // wins over a message, and loading shows only when none apply, including when messages is
        // an empty string.
        if (!isInternetCheck.value) {
            // CheckingNoInternet calls this only with true. The flag flips, which switches the
            // panel away from no-internet, and a fetch starts at once.
            CheckingNoInternet(context) {
                isInternetCheck.value = it
                fetchData(viewModel, isInternetCheck)
            }
        } else if (showDialogVpOff) {
            // This retry calls checkVpn, not fetchData. Leaving this panel depends on what
            // checkVpn does to showDialogVpOff.
            CheckingVp {
                viewModel.checkVpn()
            }
        } else if (message.length > 0) {
            // Retrying sends a new fetch. The message panel stays until the view model changes
            // messages to empty or sets another state.
            ShowMessage(message, {
                fetchData(viewModel, isInternetCheck)
            })
        } else {
            CheckingLoading()
        }
    }
}

/**
 * This does nothing while the flag is false, so callers must update the flag before calling it.
 * The no-internet callback does this by setting the flag first.
 */
private fun fetchData(viewModel: CheckViewModel, isInternetCheck: MutableState<Boolean>) {
    if (isInternetCheck.value) {
        viewModel.fetchCheckData()
    }
}

/**
 * This panel is shown while no other condition applies. It has an indeterminate spinner, an
 * English label, and a second label held at the bottom.
 */
@Composable
fun CheckingLoading() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two equal-weight spacers split the spare height between them. That places the
        // spinner and its label in the middle and pushes the last text to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        // No progress value is given, so the indicator animates without end until a state change
        // replaces this panel.
        CircularProgressIndicator(
            modifier = Modifier
                .width(64.dp)
            ,
            color = MaterialTheme.colorScheme.secondary,
            trackColor = MaterialTheme.colorScheme.surfaceVariant,
        )
        Text(
            modifier = Modifier.padding(top = 40.dp),
            text = "Loading...",
            color = CustomGrayTitle,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier.padding(bottom = 40.dp),
            text = "در حال بارگزاری داده ها \n کمی صبر کنید.",
            color = CustomGrayTitle,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * context is used only to recheck connectivity when the button is pressed.
 */
@Composable
fun CheckingNoInternet(context: Context, onResult: (Boolean) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.no_internet),
            contentDescription = "icon",
            modifier = Modifier.size(180.dp)
        )
        Text(
            modifier = Modifier.padding(top = 22.dp),
            text = stringResource(id = R.string.noInternetTitle),
            color = redAlizarin1_Dark,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
        )
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 10.dp),
            text = stringResource(id = R.string.noInternetDesc),
            color = CustomGrayTitle,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
            textAlign = TextAlign.Center
        )
        // If the device is still offline, the press does nothing and the panel stays unchanged.
        // onResult fires only after isOnline returns true.
        Button(
            onClick = {
                if (isOnline(context)) {
                    onResult(true)
                }
            },
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(4.dp)
                .padding(top = 30.dp)
                .MyShadow(
                    color = redAlizarin1_light,
                    borderRadius = 12.dp,
                    blurRadius = 10.dp,
                    spread = 1.dp
                )
                .background(
                    color = CustomGrayRow,
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {
            Text(
                stringResource(id = R.string.reCheckData),
                fontFamily = vazir_medium,
                fontSize = 14.sp,
                color = Color.White
            )
        }
    }
}

/**
 * The prompt is shown while showDialogVpOff is true. Its button is the only way out, and it runs
 * the caller's onResult.
 */
@Composable
fun CheckingVp(onResult: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.vpn),
            contentDescription = "icon",
            modifier = Modifier.size(220.dp)
        )
        Text(
            modifier = Modifier.padding(top = 22.dp),
            text = "vpn off",
            color = redAlizarin1_Dark,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
        )
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 10.dp),
            text = "فایل های برنامه (صدا و تصاویر و...)در سرور و سایت برنامه قرار دارند، از آنجایی که ممکن است سرعت اینترنت کند شود و یا باعث اختلال در روند آپدیت شوند،\n لطفا فیلترشکن خود را خاموش فرمایید.",
            color = CustomGrayTitle,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
            textAlign = TextAlign.Center
        )
        // The caller's lambda is passed straight through, so this panel keeps no state of its own.
        Button(
            onClick = onResult,
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(4.dp)
                .padding(top = 30.dp)
                .MyShadow(
                    color = redAlizarin1_light,
                    borderRadius = 12.dp,
                    blurRadius = 10.dp,
                    spread = 1.dp
                )
                .background(
                    color = CustomGrayRow,
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {
            Text(
                stringResource(id = R.string.reCheckData),
                fontFamily = vazir_medium,
                fontSize = 14.sp,
                color = Color.White
            )
        }
    }
}

/**
 * Shows the view model's message text with two actions: a retry that calls onResult, and a contact
 * button that opens a link.
 */
@Composable
fun ShowMessage(message: String, onResult: () -> Unit) {
    // Despite its name, context holds the UriHandler that the contact button uses to open the
    // support address.
    val context = LocalUriHandler.current
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.high_risk_80),
            contentDescription = "icon",
            modifier = Modifier.size(100.dp)
        )
        Text(
            modifier = Modifier.padding(top = 22.dp),
            text = stringResource(id = R.string.ThereIsAProblem),
            color = redAlizarin1_Dark,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
        )
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 10.dp),
            text = message,
            color = CustomGrayTitle,
            fontSize = 20.sp,
            fontFamily = vazir_medium,
            textAlign = TextAlign.Center
        )
        Button(
            onClick = onResult,
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(4.dp)
                .padding(top = 30.dp)
                .MyShadow(
                    color = redAlizarin1_light,
                    borderRadius = 12.dp,
                    blurRadius = 10.dp,
                    spread = 1.dp
                )
                .background(
                    color = CustomGrayRow,
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {
            Text(
                stringResource(id = R.string.reCheckData),
                fontFamily = vazir_medium,
                fontSize = 14.sp,
                color = Color.White
            )
        }
        // The support address is read at press time, not during composition, so whatever
        // pathContactUs returns at the moment of the tap is what gets opened.
        Button(
            onClick = {
                val supportUrl: String = AppInfoMe.shared.pathContactUs()
                context.openUri(supportUrl)
            },
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(4.dp)
                .padding(top = 30.dp)
                .MyShadow(
                    color = blueAqua_Dark,
                    borderRadius = 12.dp,
                    blurRadius = 10.dp,
                    spread = 1.dp
                )
                .background(
                    color = CustomGrayRow,
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {
            Text(
                text = stringResource(id = R.string.ContactUs),
                fontFamily = vazir_medium,
                fontSize = 14.sp,
                color = Color.White
            )
        }
    }
}

/**
 * Renders the full Checking screen with a result callback that ignores its value, so the same
 * effect, cast and view model setup run here too.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun CheckingPreview() {
    Checking(){}
}
