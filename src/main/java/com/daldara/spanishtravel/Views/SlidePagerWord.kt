/*
 * Lets the user flip through a lesson's words one page at a time. Words load once from the
 * database. The pager's page count follows the list, and currentIndex follows the settled page, so
 * the Leitner dialog and the progress save both act on the page in view. The dialog's dismiss and
 * update actions come from leitnerDialogDismiss and leitnerUpdate.
 */
package com.daldara.spanishtravel.Views

import android.media.MediaPlayer
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.CustomDialog.DialogLeitner
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MainViewModel
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * A pager over the lesson's words: each page shows the word, its pronunciation and translation,
 * plays its sound on tap, and can add it to the Leitner box. Leaving saves the slide progress.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SlidePagerWord(lessonId: Int, isView: MenuSelectView, id: Int, title: String) {
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    val dbManager = remember { DbManager(context) }
    val isDark = isSystemInDarkTheme()
    val listWordData = remember { mutableStateListOf<ListData>() }
    val currentIndex = remember { mutableStateOf(0) }
    val showDialogLeitner = remember { mutableStateOf(false) }
    // One MediaPlayer is kept for the screen and reused for every word played.
    val mediaPlayer = remember { MediaPlayer() }
    // The count lambda reads the list, so the pager has no pages until the words load and then
    // grows to their number.
    val pagerState = rememberPagerState { listWordData.size }

    LaunchedEffect(Unit) {
        // Loaded once, when the screen first composes.
        listWordData.addAll(dbManager.getDataWord(id, MyEnum.Non))
    }
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on the current page, so every page change copies the page number into
        // currentIndex.
        setCurrentIndex(currentIndex, pagerState.currentPage)
    }
    DisposableEffect(Unit) {
        // Runs when the screen leaves composition, such as after the back button pops it.
        onDispose {
            // The slides seen so far: the current page and those before it
            if (listWordData.isNotEmpty()) {
                // A new MainViewModel is built just for this save. Leaving on page index 4 of 10
                // passes 5, and with no words loaded nothing is saved.
                MainViewModel(context, PreferencesManager(context))
                    .updateProgressRate(lessonId, listWordData.size, isView, getCurrentIndex(currentIndex) + 1)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(MyColors.customGrayBG(isDark))) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // Back pops this screen, which triggers the save on dispose.
            CircularButton(R.drawable.ic_arrow_back) { navigator.pop() }
            Text(text = title, fontSize = 17.sp, fontFamily = MyFonts.vazir_medium)
        }
        // Pages exist only for indexes below the list size, so listWordData[page] stays in range.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val word = listWordData[page]
            // A tap anywhere on the page plays the word's sound, the speaker image included, since
            // that image has no click of its own.
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp).clickable { playSound(context, mediaPlayer, word.sound) },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(text = word.word, fontSize = 30.sp, fontFamily = MyFonts.vazir_bold, color = MyColors.customGrayTitle(isDark))
                Text(text = word.pronunFa, fontSize = 18.sp, fontFamily = MyFonts.vazir, color = MyColors.customGrayTitle(isDark))
                Text(text = word.translate, fontSize = 22.sp, fontFamily = MyFonts.vazir, color = MyColors.customTxtBlue(isDark))
                Image(painter = painterResource(R.drawable.speaker_80), contentDescription = stringResource(R.string.volume_up),
                    modifier = Modifier.padding(16.dp).size(48.dp))
                // An empty box means leitner is 0, and any other value shows the filled box. The
                // icon's own clickable takes the tap, so it opens the dialog rather than playing
                // the sound.
                Image(painter = painterResource(if (word.leitner == 0) R.drawable.box else R.drawable.box_fill),
                    contentDescription = stringResource(R.string.addToLeitner),
                    modifier = Modifier.size(40.dp).clickable { setShowDialogLeitner(showDialogLeitner, true) })
            }
        }
    }

    // The dialog is built for the word at currentIndex, which is the page in view.
    DialogClassCustom(showDialogLeitner.value, leitnerDialogDismiss(showDialogLeitner)) {
        DialogLeitner(
            listWordData[getCurrentIndex(currentIndex)],
            leitnerDialogDismiss(showDialogLeitner),
            leitnerUpdate(listWordData, dbManager, context, currentIndex, showDialogLeitner)
        )
    }
}
