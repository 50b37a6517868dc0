/*
 * Builds the main list screen: MainView reads list data from a MainViewModel and lays it out in a
 * lazy column of header, banner, footer title and two-column rows, while MyListViewMain draws one
 * card with image, title, rating, view count and favorite star. Boolean flags held in remembered
 * state are passed to the header, banner and row helpers, which can flip them; showDialogPay opens
 * the ResetWarning dialog drawn after the list. The preferences manager is created before the
 * model because the model is built from it, and both are remembered so recomposition reuses the
 * same instances.
 */
package com.daldara.spanishtravel.Views

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.RatingView
import com.daldara.spanishtravel.Helper.StateMain
import com.daldara.spanishtravel.IAP.ResetWarning
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.MainViewModel
import com.daldara.spanishtravel.getResourceIdByName
import com.daldara.spanishtravel.ui.theme.GermanytravelTheme
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

@Composable
fun MainView(stateMain: StateMain)
{
    val context = LocalContext.current
    // remember with no keys keeps one manager for the life of this composition, so recompositions
    // do not rebuild it; the model on the next line takes it as a constructor argument.
    val manager = remember { PreferencesManager(context) }
    val model = remember { MainViewModel(context,manager) }
    val showMostView = remember { mutableStateOf(false) }
    val displayMenu = remember { mutableStateOf(false) }
    val showLesson = remember { mutableStateOf(false) }
    val showDialogPay = remember { mutableStateOf(false) }
    // The context has to be an Activity, since the cast throws ClassCastException otherwise; the
    // activity is used here to reach its window for the status bar color.
    val activity = LocalContext.current as Activity
    val urlHandler = LocalUriHandler.current
    val dataMain = model.mainListData.value
    val navigator = LocalNavigator.currentOrThrow
    val isDarkMode = isSystemInDarkTheme()
    /*Set the status bar color*/
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs this once when MainView enters composition, not again
        // on each recomposition.
        activity.window.statusBarColor = ContextCompat.getColor(context, R.color.status_dark)
    }
    // Cards per row, used by the row count below and passed to mainViewItem; the count rounds up,
    // so 5 items give (5 + 2 - 1) / 2 = 3 rows with one card in the last, and 0 items give 0 rows.
    val columnCount = 2
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(
            MyColors.mainBg(isDarkMode),
        ),
    ) {
        /*show Banner top*/
        if (stateMain != StateMain.Favorite && stateMain != StateMain.LastSeen && stateMain != StateMain.MostSeen) {
            // Header and banner appear only outside the Favorite, LastSeen and MostSeen states,
            // and only if at least one item has been viewed; with an empty list any returns false,
            // so both are skipped.
            if (dataMain.any { it.views > 0 }) {
                item {
                    mainViewHeader(isDarkMode,showMostView,displayMenu)
                }
                item {
                   mainViewBanner(dataMain,showMostView,model, navigator)
                }
            }
        }
        /*Show footer title*/
        item (){
            // The footer title is added in every state, even when dataMain is empty.
            mainViewFooter(stateMain,isDarkMode)
        }
        /* One row per pair of items */

        items(count = (dataMain.size + columnCount - 1) / columnCount) { rowIndex ->
            /*load listView item */
            mainViewItem(
                stateMain,
                dataMain,
                columnCount,
                manager,
                model,
                navigator,
                showLesson,
                showDialogPay,
                rowIndex
            )
        }
    }
    // Composed after the list so it is drawn over it; it shows while showDialogPay is true, a
    // dismiss from outside sets it back to false, and the warning's own buttons go through
    // resetWarningDismiss and warningConfirm.
    DialogClassCustom(showDialogPay.value, {showDialogPay.value = false}) {
        ResetWarning(
            onDismissRequest = {
               resetWarningDismiss(showDialogPay)
            },
            onSaveRequest ={
                warningConfirm(manager, urlHandler, navigator, showDialogPay)
            })
    }

}

@Composable
fun MyListViewMain(imageName: String,
                   title: String,
                   views:Int,
                   isFav: Boolean,
                   rate:Int,
                   modifier: Modifier = Modifier) {
    // Read once and passed to every MyColors call in the card, so background and text colors
    // follow the system dark setting together.
    val systemDark = isSystemInDarkTheme()
Column(verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier
        .padding(6.dp)
        .background(
            color = MyColors.mainRow(isDarkTheme =systemDark),
            shape = RoundedCornerShape(12.dp)
        )) {

    // Load image from drawable resources
    Image(painter = painterResource(id = getResourceIdByName(imageName,R.drawable::class.java)),
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = Modifier
            .fillMaxWidth().aspectRatio(1.33f)
            .padding(8.dp)
    )


    // Appending a newline makes even a one-line title fill two lines, and with maxLines 2 longer
    // titles end in an ellipsis, so cards side by side keep the same title height.
    Text(text = "$title\n",
        color = MyColors.mainText(isDarkTheme = systemDark),
        fontSize = 15.sp,
        fontFamily = MyFonts.vazir,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, end = 8.dp, top = 0.dp, bottom = 0.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(16.dp)
            .align(Alignment.CenterHorizontally))

    // Rating stars
    RatingView(rate)
    // SpaceBetween pushes the view count to the start and the favorite badge to the end of the
    // row.
    Row(modifier = Modifier.fillMaxWidth()
        .padding(12.dp),
        horizontalArrangement =  Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top)
    {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // View count
            Text(
                text = "$views",
                color = Color.Blue,
                fontSize = 17.sp,
                fontFamily = MyFonts.vazir_medium_fd,
            )

            // "Views" label
            Text(
                text = "Views",
                color =  MyColors.mainText(isDarkTheme = systemDark),
                fontFamily = MyFonts.vazir_light_fd,
                modifier = Modifier.padding(start = 8.dp)
            )
        }

        Row( verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .size(30.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.dp)
            )) {
            // isFav chooses the filled star drawable, otherwise the outline star is shown.
            Image(
                painter = painterResource(id = if(isFav)R.drawable.star_fill_100 else R.drawable.star_100),
                contentDescription = "favorite",
                modifier = Modifier
                    .padding(5.dp)
            )
        }
    }

}

}


@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    GermanytravelTheme {
        // Renders the MainList state, where the header and banner can appear, inside the app
        // theme.
        MainView(StateMain.MainList)
    }
}
