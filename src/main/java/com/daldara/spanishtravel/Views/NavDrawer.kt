/*
 * Builds the app's root screen: a modal navigation drawer whose sheet lists main destinations and
 * secondary actions, and whose body shows a top bar above the screen for the selected entry. Three
 * counts are read from the database and a flag from preferences each time NavDrawer composes. Both
 * lists, the shared selectedItem state and the drawer state go to drawerSheetContent. Whatever
 * writes selectedItem changes the screen that MyScreen renders, and the back handler resets it to
 * the first main entry.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.MyScreen
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ScreenView
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.ui.theme.MyFonts

@Composable
fun NavDrawer() {
    val context: Context = LocalContext.current
    // A new DbManager is built on each recomposition, so countDetails below runs again whenever
    // NavDrawer recomposes and the badge counts reflect the data at that moment.
    val dbManager = DbManager(context)
    val uriHandler: UriHandler = LocalUriHandler.current

    // remember keeps one PreferencesManager across recompositions; the viewApp read below still
    // runs on every recomposition.
    val pManager = remember { PreferencesManager(context) }
    // getData returns an untyped value, so the stored value must be a Boolean or this cast throws
    // ClassCastException; the default of false applies when the key is absent.
    val viewApp = pManager.getData(KeyPr.viewApp, false) as Boolean

    // Destructuring is positional, so the order of countDetails' result must stay last-seen, like,
    // then Leitner, or the counts land on the wrong entries.
    val (lastSeenCount, likeCount, leitnerCount) = dbManager.countDetails()

    // Both strings are resolved here and passed down as plain values for the share action in the
    // drawer sheet.
    val descString = stringResource(R.string.descShareApp)
    val titleString = stringResource(R.string.ShareVia)

    // Each entry takes an icon, a label, a count, a flag and a target screen. The flag is true
    // only for the three entries fed by a database count. Main must stay at index 0 because it is
    // the initial selection and the back target.
    val mainItems = listOf(
        DrawerItems(R.drawable.home_96, stringResource(R.string.home), 0, false, ScreenView.Main),
        DrawerItems(
            R.drawable.like_fill,
            stringResource(R.string.wordLikes),
            likeCount,
            true,
            ScreenView.Like
        ),
        DrawerItems(
            R.drawable.eye_fill_64,
            stringResource(R.string.lastSeenWords),
            lastSeenCount,
            true,
            ScreenView.LastSeenWord
        ),
        DrawerItems(
            R.drawable.star_fill,
            stringResource(R.string.Favorites),
            0,
            false,
            ScreenView.Favorite
        ),
        DrawerItems(
            R.drawable.time_span_96,
            stringResource(R.string.lastSeenLesson),
            0,
            false,
            ScreenView.LastSeen
        ),
        DrawerItems(
            R.drawable.sand_watch_80,
            stringResource(R.string.mostSeeLesson),
            0,
            false,
            ScreenView.MostLesson
        ),
        DrawerItems(
            R.drawable.box_fill,
            stringResource(R.string.leitnerBox),
            leitnerCount,
            true,
            ScreenView.Leitner
        ),
        DrawerItems(
            R.drawable.cogwheel, stringResource(R.string.settings),
            0,
            false,
            ScreenView.Settings
        )
    )

    // These entries go through the same selection path as the main ones. After filtering there are
    // four entries when viewApp is false and six when it is true.
    val secondaryItems = listOf(
        DrawerItems(R.drawable.lock, stringResource(R.string.Payment), 0, false, ScreenView.Payment),
        DrawerItems(R.drawable.lock_open, stringResource(R.string.restorePay), 0, false, ScreenView.RestorePayment),
        DrawerItems(R.drawable.hare, stringResource(R.string.shareApp), 0, false, ScreenView.ShareApp),
        DrawerItems(R.drawable.customer_service, stringResource(R.string.ContactUs), 0, false, ScreenView.ContactUs),
        DrawerItems(R.drawable.rate, stringResource(R.string.RateApp), 0, false, ScreenView.RateApp),
        DrawerItems(R.drawable.insurance, "privacy policy", 0, false, ScreenView.PrivacyPolicy)
    ).filter {view ->
        // Payment entries are only shown when viewApp is set
        if (listOf(ScreenView.Payment, ScreenView.RestorePayment).contains(view.screen)){
            return@filter viewApp
        }else {
            return@filter true
        }

    }

    // The initial selection is Main. remember keeps the current item across recompositions, even
    // though mainItems is rebuilt each time.
    val selectedItem = remember { mutableStateOf(mainItems[0]) }
    // The drawer starts closed. open() is a suspend function, so the scope below is needed to call
    // it from click handlers.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val isDark = isSystemInDarkTheme()

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet {
                // The sheet gets the same selectedItem and drawerState instances that the body
                // reads, which keeps the menu and the visible screen in step.
                drawerSheetContent(isDark, mainItems, secondaryItems, selectedItem, scope, drawerState,
                    context, titleString, uriHandler, descString)
            }
        },
        drawerState = drawerState
    ) {
        Box(
            modifier = Modifier.background(colorResource(R.color.status_light)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The menu icon is the only on-screen control that opens the drawer here;
                        // the launch runs open() without blocking the click handler.
                        Image(
                            imageVector = Icons.Filled.Menu,
                            contentDescription = "menu icon",
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .size(30.dp)
                                .clickable(
                                    onClick = {
                                        scope.launch { drawerState.open() }
                                    }
                                )
                        )
                    }
                    // weight(1f) gives the title all width left after the icon, so its text is
                    // centred within that remaining space.
                    Text(
                        text = stringResource(R.string.app_name),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontFamily = MyFonts.vazir_bold,
                        textAlign = TextAlign.Center
                    )
                }
                // This handler is enabled only away from Main. From any other entry, back returns
                // to Main. On Main, back is left to outer handlers or the activity.
                BackHandler(enabled = selectedItem.value.screen != ScreenView.Main) {
                    selectedItem.value = mainItems[0]
                }
                // The whole body below the top bar is chosen from the selected entry's screen
                // value.
                MyScreen(selectedItem.value.screen)
            }
        }
    }
}
