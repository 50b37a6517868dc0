/*
 * Shows a Leitner review screen for words that the database returns in the Leitner state, grouped
 * by each word's leitner value of 1, 2 or 3. The words are loaded into a remembered snapshot list
 * when the screen enters composition, and again each time the practice dialog is dismissed, so
 * counts and rows reflect changes made during practice. Three LeitnerTopBox headers show how many
 * words are in each group, and tapping one sets selectedBox. The list below and the practice
 * dialog both use only the words of that selected group. LeitnerTopBox draws one header as an
 * inbox icon with the count on top and a label under it.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material.icons.rounded.Inbox
import androidx.compose.runtime.Composable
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
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.CustomDialog.DialogPracticeLeitner
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

@Composable
fun Leitner() {
    //region Top title
    val navigator = LocalNavigator.currentOrThrow
    //endregion

    //region LazyColumn
    val context = LocalContext.current
    // The list is mutated in place rather than replaced, so every composable that reads it
    // recomposes after a reload, including the three counts and the filtered rows.
    val list = remember { mutableStateListOf<ListData>() }
    // The values 1 to 3 match the leitner field values that the headers and filters test. The
    // screen starts on group 1, the remaining words.
    var selectedBox by remember { mutableStateOf(1) }
    //endregion

    //region Dialog
    var showDialogPractice by remember { mutableStateOf(false) }
    //endregion

    // Reloads the Leitner words from the database into the list
    fun getData(list: SnapshotStateList<ListData>, context: Context) {
        // Clearing first makes a reload replace the contents. Without it, each dismissal would
        // append the same words again and inflate every count.
        list.clear()
        // Reads with cat 0 and MyEnum.Leitner. The call runs on whatever thread calls
        // getData; nothing here moves it off that thread.
        list.addAll(DbManager(context).getDataWord(cat = 0, state = MyEnum.Leitner))
        // Dumps the whole list's toString twice: to logcat under tag listWordData, and to standard
        // output on the next line.
        Log.d("listWordData", list.toString())
        println(list)
    }

    //region LaunchedEffect
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when Leitner enters composition and not on recomposition.
        // Later reloads happen only through the dialog's two dismiss callbacks.
        getData(list, context)
    }
    //endregion

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MyColors.customGrayBG(isSystemInDarkTheme())),
        contentAlignment = Alignment.TopStart,
    ) {
        //region Start Practice
        DialogClassCustom(
            show = showDialogPractice,
            onDismiss = {
                showDialogPractice = false
                getData(
                    list = list,
                    context = context,
                )
            },
        ) {
            // The dialog receives every word of the selected group, not just the tapped row. For
            // example, with leitner values [1, 1, 2, 3] and selectedBox 1, it gets the two words
            // in group 1.
            DialogPracticeLeitner(
                data = list.filter { it.leitner == selectedBox },
                onDismissRequest = {
                    showDialogPractice = false
                    getData(
                        list = list,
                        context = context,
                    )
                },
            )
        }
        //endregion

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            //region Top title
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back arrow has no content description; tapping it pops this screen off the
                // Voyager navigator stack.
                Image(
                    imageVector = Icons.Rounded.ArrowBackIosNew,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        navigator.pop()
                    }
                )

                Spacer(modifier = Modifier.weight(1f));

                // The title takes the remaining row width and is centered within it. It is limited
                // to one line.
                Text(
                    stringResource(R.string.leitnerBox),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    fontSize = 20.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            //endregion

            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                //region box learned
                Box(
                    modifier = Modifier.clickable { selectedBox = 3 },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The count is recomputed by filtering the full list on every recomposition.
                    // Tapping sets selectedBox to 3, which changes this header's tint and the rows
                    // shown below.
                    LeitnerTopBox(
                        stringResource(R.string.learned),
                        list.filter { it.leitner == 3 }.size,
                        selectedBox == 3
                    )
                }
                //endregion

                Spacer(modifier = Modifier.weight(1f));

                //region box more practice
                Box(
                    modifier = Modifier.clickable { selectedBox = 2 },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Same pattern for group 2; with values [1, 1, 2, 3] this header shows 1.
                    LeitnerTopBox(
                        stringResource(R.string.morePractice),
                        list.filter { it.leitner == 2 }.size,
                        selectedBox == 2
                    )
                }
                //endregion

                Spacer(modifier = Modifier.weight(1f));

                //region box remaining words
                Box(
                    modifier = Modifier.clickable { selectedBox = 1 },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Group 1 header; with values [1, 1, 2, 3] it shows 2 and is highlighted at
                    // start because selectedBox begins at 1.
                    LeitnerTopBox(
                        stringResource(R.string.remainingWords),
                        list.filter { it.leitner == 1 }.size,
                        selectedBox == 1
                    )
                }
                //endregion


            }


            // Scrollable body listing only the words whose leitner value equals selectedBox. It
            // uses the same gray background as the outer Box.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MyColors.customGrayBG(isSystemInDarkTheme()))
                    .padding(vertical = 10.dp),
            ) {
                // The filter is re-run on each recomposition, so changing selectedBox or reloading
                // the list immediately changes which rows appear. Tapping any row opens the
                // practice dialog for the whole group.
                itemsIndexed(list.filter { it.leitner == selectedBox }) { index, data ->

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .MyShadow(
                                MyColors.customGrayBgTitle(isSystemInDarkTheme())
                                    .copy(alpha = 0.5f),
                                8.dp,
                                4.dp,
                                spread = 1.dp
                            )
                            .background(
                                MyColors.customGrayBG(isSystemInDarkTheme()),
                                RoundedCornerShape(8.dp),
                            )
                            .clickable { showDialogPractice = true },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The word itself, bold and left-aligned at the top of the card.
                        Text(
                            text = data.word,
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .padding(top = 10.dp),
                            fontSize = 17.sp,
                            fontFamily = MyFonts.vazir_bold,
                            textAlign = TextAlign.Left
                        )
                        // Because of fillMaxWidth, TextAlign.Right places the translation at the
                        // card's right edge, under the word.
                        Text(
                            text = data.translate,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.End)
                                .padding(horizontal = 10.dp)
                                .padding(bottom = 10.dp),
                            fontSize = 17.sp,
                            fontFamily = MyFonts.vazir,
                            textAlign = TextAlign.Right
                        )
                    }
                }
            }
        }
    }
}

/**
 * Receives the label, the count to overlay and whether this group is the selected one. Selection
 * only affects the icon tint: bb3 when selected and blueLightSky otherwise, while the count text
 * stays bb3.
 */
@Composable
fun LeitnerTopBox(nameList: String, countList: Int, isSelect: Boolean) {
    // Column returns Unit, so this value is Unit. The header appears because the Column call emits
    // it, not because the value is returned.
    val boxTopTitle = Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            // The 70 dp icon is the backdrop, and the count Text after it is drawn centered on top
            // of it by the enclosing Box.
            Icon(
                imageVector = Icons.Rounded.Inbox,
                contentDescription = null,
                modifier = Modifier.size(70.dp),
                tint =  if(isSelect) MyColors.bb3(isSystemInDarkTheme())
                        else MyColors.blueLightSky(isSystemInDarkTheme()),
            )
            // The negative y offset lifts the number 6 dp up from the icon's center.
            Text(
                text = countList.toString(),
                modifier = Modifier.offset(y = -6.dp),
                color = MyColors.bb3(isSystemInDarkTheme()),
                fontSize = 17.sp,
                fontFamily = MyFonts.vazir_medium_fd,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }

        // The label sits under the icon, centered and limited to one line.
        Text(
            text = nameList,
            fontSize = 14.sp,
            fontFamily = MyFonts.vazir,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    // The function still returns Unit, as any composable without a declared return type does.
    return boxTopTitle
}

/**
 * Renders the full screen in the preview, including its database read, inside a navigator.
 */
@Preview
@Composable
fun LeitnerPreview() {
    // A Navigator must be in scope because Leitner reads LocalNavigator with currentOrThrow, which
    // throws when no navigator is provided.
    Navigator(LeitnerCS())
}
