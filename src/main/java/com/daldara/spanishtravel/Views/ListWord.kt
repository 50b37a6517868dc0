/*
 * Shows the words for one tag as a scrollable list, loaded from DbManager with a MyEnum filter,
 * under a header with a back button, the title and a switch. The screen's state lives in
 * remembered values: listData holds the loaded words, clickedColumnIndex holds the highlighted
 * word's position in listData, dataWord and showDialogLeitner drive the Leitner dialog, and a
 * single MediaPlayer is shared by every row. Rows may be drawn from a sorted copy, but each row's
 * handlers get the word's index in listData, so edits land on the right entry. playSound loads an
 * asset into that shared player and plays it.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.CustomDialog.DialogLeitner
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import java.io.FileNotFoundException

/**
 * lessonId and isView are read only when the screen is disposed, tagId and myEnum choose which
 * words load, and title is the header text.
 */
@Composable
fun ListWordLesson(
    lessonId: Int,
    isView: MenuSelectView,
    tagId: Int,
    title: String,
    myEnum: MyEnum
) {
    val context = LocalContext.current
    val db = DbManager(context)
    val listData = remember { mutableStateListOf<ListData>() }
    val navigator = LocalNavigator.currentOrThrow
    // This holds a position in listData, not in the displayed list. It starts at 0, so the first
    // stored word is highlighted before any tap.
    val clickedColumnIndex = remember { mutableStateOf(0) }
    // The player is remembered across recompositions and shared by all rows, so playing one word
    // reuses the same instance. It is released only in onDispose.
    var mediaPlayer: MediaPlayer = remember { MediaPlayer() }
    val dataWord = remember { mutableStateOf<ListData?>(null) }
    val showDialogLeitner =  remember { mutableStateOf(false) }
    // It starts as true, so the translation and pronunciation are visible until the user turns the
    // switch off.
    val switchState =  remember { mutableStateOf(true) }
    val isDark = isSystemInDarkTheme()

    // getData clears the list before adding, so each call replaces the rows and calling it again
    // never duplicates them.
    fun getData(
        listData: SnapshotStateList<ListData>,
        db: DbManager,
        tagId: Int,
        myEnum: MyEnum
    ) {
        listData.clear()
        listData.addAll(db.getDataWord(tagId, myEnum))
    }

    // Keyed on Unit, this load runs once on first composition. A later recomposition with a
    // different tagId or myEnum does not reload the list.
    LaunchedEffect(Unit) {
        getData(listData, db, tagId, myEnum)
    }
    DisposableEffect(Unit) {
        // Runs once when the screen leaves composition, after any changes made to listData, so the
        // final list state is what gets passed on; the player is released then too.
        onDispose {
            mediaPlayer.release()
            onDisposeListWordLesson(
                myEnum, context, lessonId, listData, isView
            )
        }
    }

    DialogClassCustom(
        show = showDialogLeitner.value,
        onDismiss = { showDialogLeitner.value = false }
    ) {
        // If the dialog is shown while dataWord is still null, its body stays empty.
        dataWord.value?.let { word ->
            DialogLeitner(
                wordData = word,
                { showDialogLeitner.value = false },
                {
                    // confirmDialogLeitner gets the shared list, the clicked index and the dialog
                    // flag. The flag is then cleared here as well, so the dialog closes even if
                    // confirmDialogLeitner leaves it set.
                    confirmDialogLeitner(
                        db,
                        listData,
                        context,
                        clickedColumnIndex,
                        showDialogLeitner
                    )
                    showDialogLeitner.value = false
                }
            )
        }
    }


    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Row(
            modifier = Modifier.background(MyColors.customGrayRow(isDark)).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button sits in a padded Box so the custom shadow has room around the
            // button.
            Box(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .padding(6.dp)
                    .MyShadow(
                        color = MyColors.customGrayTitle(isDark),
                        blurRadius = 3.dp,
                        spread = 1.dp,
                        borderRadius = 12.dp
                    )
            ) {
                CircularButton(
                    R.drawable.ic_arrow_back
                ) {
                    navigator.pop()
                }
            }
            // With maxLines = 1, a long title is cut to a single line instead of pushing the
            // switch off the row.
            Text(
                modifier = Modifier.padding(12.dp),
                text = title,
                fontSize = 17.sp,
                fontFamily = MyFonts.vazir_medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                )

            // Toggling the switch recomposes every row, because its value is passed to each
            // listItem as switch.
            Switch(
                modifier = Modifier.padding(horizontal = 8.dp), // Add some padding around the switch
                checked = switchState.value,
                onCheckedChange = {
                    switchState.value = it
                }
            )

        }
        Divider()

        // On the very first frame listData is still empty because the LaunchedEffect has not
        // filled it yet, so this else branch briefly shows the empty message.
        if (listData.isNotEmpty()) {
            // With MyEnum.Non the stored order is kept; otherwise rows are shown newest seen first,
            // recomputed on each recomposition.
            var myListData =
                if (myEnum == MyEnum.Non)
                     listData
                else
                    listData.sortedWith(ListWordLessonSortByLastSeen())

            LazyColumn(
                modifier = Modifier.fillMaxSize().background(MyColors.customGrayBG(isDark))
                .padding(vertical = 10.dp)
            ) {
                // Rows come from myListData, which may be a sorted copy; each row's handlers act on
                // its own word's position in listData.
                itemsIndexed(myListData) { index, _ ->
                    listItem(
                        myListData,
                        isDark,
                        clickedColumnIndex,
                        { clickedColumnIndex.value = it },
                        db,
                        listData,
                        mediaPlayer,
                        switchState.value,
                        dataWord,
                        showDialogLeitner,
                        index
                    )
                }
            }
        } else {

            // Only Like and LastSeen have a message. MyEnum.Non and any other value get an empty
            // string, which shows a blank background.
            val text = when (myEnum) {
                MyEnum.Like -> stringResource(R.string.youHaveNotLikedAWordYet)
                MyEnum.LastSeen -> stringResource(R.string.youHaveNotViewedAnyWordsYet)
                else -> ""
            }

            Row(
                modifier = Modifier
                    .background(MyColors.customGrayBG(isDark))
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {


                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = text,
                    color = MyColors.holo_blue(isDark),
                    fontSize = 20.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center,

                    )
            }


        }


    }
}

/**
 * The player is reset before each use, because setDataSource only works on a player in its idle
 * state. After reset, a player that was already playing stops and takes the new file.
 */
fun playSound(context: Context, mediaPlayer: MediaPlayer, file: String) {

    try {
        // Open the asset file
        val afd = context.assets.openFd(file)
        // Set up the MediaPlayer.
        mediaPlayer.reset() // Reset the media player

        // Set the data source with file descriptor, start offset, and length
        mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // Once setDataSource returns, the player no longer needs the asset descriptor, so it can
        // be closed before prepare.
        afd.close()
        // prepare is synchronous, so it blocks the calling thread until the sound is ready.
        mediaPlayer.prepare() // Prepare the media player
        mediaPlayer.start()   // Start playing the sound
    } catch (e: FileNotFoundException) {
        // Only a missing asset is caught. In that case the player stays reset with no source. Any
        // other exception from openFd, setDataSource or prepare is thrown to the caller.
        Log.e("MediaPlayer", "Sound file not found: $file", e)
    }
}

/**
 * One word row: tap plays it, with like, share and add-to-Leitner buttons. With the switch on the
 * translation and pronunciation show too.
 */
@Composable
fun listItem(
    myListData: List<ListData>,
    isDark: Boolean,
    clickedIndex: MutableState<Int>,
    onClickIndex: (Int) -> Unit,
    db: DbManager,
    listData: SnapshotStateList<ListData>,
    mediaPlayer: MediaPlayer,
    switch: Boolean,
    dataWord: MutableState<ListData?>,
    showDialogLeitner: MutableState<Boolean>,
    index: Int
) {
    val context = LocalContext.current
    // word comes from the displayed list, which may be the sorted copy, so index is a display
    // position and not a listData position.
    val word = myListData[index]
    // The handlers write listData, so they get the word's own position there.
    val dataIndex = listData.indexOf(word)
    // The highlight compares positions in listData. For example, if the first visible row holds
    // listData[3], that row is highlighted when clickedIndex.value is 3, wherever the sort places
    // it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .background(
                if (clickedIndex.value == dataIndex) MyColors.customBgBlue(isDark) else MyColors.customGrayRow(isDark),
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = ListWordLessonPlayWord(dataIndex, word, db, listData, clickedIndex, context, mediaPlayer)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column the space left after the three fixed-size icon buttons,
        // so long words wrap instead of squeezing the buttons.
        Column(modifier = Modifier.weight(1f).padding(10.dp)) {
            Text(text = word.word, fontSize = 18.sp, fontFamily = MyFonts.vazir_bold, color = MyColors.customGrayTitle(isDark))
            // When the switch is off, only the word is drawn, which makes each row shorter.
            if (switch) {
                Text(text = word.pronunFa, fontSize = 14.sp, fontFamily = MyFonts.vazir, color = MyColors.customGrayTitle(isDark))
                Text(text = word.translate, fontSize = 15.sp, fontFamily = MyFonts.vazir, color = MyColors.customTxtBlue(isDark))
            }
        }
        // The icon is chosen from word.favorite when this row composes: 0 shows the outline and
        // any other value shows the filled icon. It changes only when the row recomposes with
        // updated data.
        IconButton(onClick = ListWordLessonToggleFavorite(word, db, listData, dataIndex)) {
            Image(painterResource(if (word.favorite == 0) R.drawable.like else R.drawable.like_fill), contentDescription = stringResource(R.string.favorite), modifier = Modifier.size(24.dp))
        }
        IconButton(onClick = ListWordLessonShareWord(context, word)) {
            Image(painterResource(R.drawable.hare), contentDescription = stringResource(R.string.share), modifier = Modifier.size(24.dp))
        }
        // Tapping this button goes through ListWordLessonSelectWord with the listData index,
        // dataWord and the dialog flag. The icon is the empty box when leitner is 0 and the filled
        // box for any other value.
        IconButton(onClick = ListWordLessonSelectWord(dataIndex, listData, clickedIndex, dataWord, showDialogLeitner)) {
            Image(painterResource(if (word.leitner == 0) R.drawable.box else R.drawable.box_fill), contentDescription = stringResource(R.string.addToLeitner), modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * The preview renders the screen for lesson 1 and tag 1 with MyEnum.Non, so rows keep their stored
 * order.
 */
@Preview
@Composable
fun ListWordLessonPreview() {
    val context = LocalContext.current
    val pre = remember { PreferencesManager(context) }
    ListWordLesson(
        1,
        MenuSelectView.Word,
        1,
        "Hello lesson",
        MyEnum.Non
    )
}
