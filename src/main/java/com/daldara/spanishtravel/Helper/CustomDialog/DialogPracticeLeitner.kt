/*
 * Runs a flashcard review over a list of ListData inside a dialog body. Two remembered states
 * drive it: currentIndex picks the card and isFlip says whether the translation is revealed. The
 * "don't know" button records status 2 through DbManager.updateLeitnerWord and moves on. The other
 * button reveals the translation on its first tap, and on the second tap records status 3 and
 * moves on. On the last card, either answer calls onDismissRequest instead of advancing. The
 * speaker plays the current card's sound through the file-level playSound and one remembered
 * MediaPlayer.
 */
package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import java.io.FileNotFoundException
import java.util.Date

/**
 * File-private lambda with a fixed label. Its name can repeat across files of this package because
 * private top-level names are scoped to their file.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}

/**
 * The answer buttons need data to hold at least one item, because updateDb reads
 * list[currentIndex] directly and throws on an empty list. The displayed texts use getOrNull and
 * show empty strings instead.
 */
@Composable
fun DialogPracticeLeitner(data: List<ListData>, onDismissRequest: () -> Unit) {

    val context = LocalContext.current
    // Starts at 0 and only grows by one per answered card, stopping at data.size - 1. remember has
    // no key, so a different data list passed later keeps the old index.
    val currentIndex = remember { mutableStateOf(0) }
    // false means only the word and pronunciation are visible. true reveals the translation and
    // switches both the question text and the right-hand button label.
    val isFlip = remember { mutableStateOf(false) }
    val player = remember { MediaPlayer() }
    // The manager is built from the composition's context and captured by both answer lambdas,
    // which pass it to updateDb.
    val manager = DbManager(context)
    val isSystemInDarkTheme = isSystemInDarkTheme()


    Column(Modifier.background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Starts false so that setting it true on entry gives both AnimatedVisibility blocks a
        // change to animate.
        val graphicVisible = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { // Use LaunchedEffect to update visibility on entry
            graphicVisible.value = true
        }

        AnimatedVisibility(
            visible = graphicVisible.value,
            enter = expandVertically(
                animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
                expandFrom = Alignment.CenterVertically)
        ) {
            // The whole grey Box dismisses on tap. The nested speaker clickable takes its own
            // taps, so playing a sound does not close the dialog.
            Box(
                Modifier
                    .background(MyColors.customGrayRow(isSystemInDarkTheme))
                    .padding(top = 8.dp)
                    .padding(start = 8.dp)
                    .clickable(
                        onClick = onDismissRequest,

                        )
                ,
                contentAlignment = Alignment.Center
            ) {
                Row(Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                    )
                    Spacer(Modifier.weight(1f))
                    // Plays the sound of whichever card is current at tap time. An index outside
                    // the list falls back to an empty path.
                    Image(
                        imageVector = Icons.AutoMirrored.Rounded.VolumeUp,
                        contentDescription = null,
                        modifier = Modifier.clickable(
                            onClick = {
                                val sound = data.getOrNull(currentIndex.value)?.sound ?: ""
                                playSound(context, player, sound)
                            }
                        )
                    )
                }
            }
        }



        // Middle block: word, pronunciation and, once flipped, the translation, all centred and
        // all reading the same currentIndex.
        Column(Modifier.background(MyColors.customGrayRow(isSystemInDarkTheme)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(Modifier.weight(1f))

                // Display the word
                val word = data.getOrNull(currentIndex.value)?.word ?: ""
                // Two weighted spacers of equal weight centre the word. maxLines = 2 allows one
                // wrap.
                Text(
                    text = word,
                    color = MyColors.bb3(isSystemInDarkTheme),
                    fontSize = 17.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
                Spacer(Modifier.weight(1f))


            }

            Box(

                modifier = Modifier
                    .height(8.dp)
            )
            // Displays the pronunciation
            val pronunFa = data.getOrNull(currentIndex.value)?.pronunFa ?: ""
            // The pronunciation is always shown. Only the translation below depends on isFlip.
            Text(
                text = pronunFa,
                modifier = Modifier
                    .padding(bottom = 12.dp)
                ,
                color = MyColors.systemGray2(isSystemInDarkTheme),
                fontSize = 15.sp,
                fontFamily = MyFonts.vazir_light_fd,
                textAlign = TextAlign.Center
            )


            // Show the translation only if isFlip is true
            AnimatedVisibility(
                visible = isFlip.value,
                enter = expandVertically(
                    animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
                    expandFrom = Alignment.CenterVertically
                )
            ) {
                // The translation is read inside the animated block, so it always reflects the
                // current index. When isFlip turns false, the block hides with
                // AnimatedVisibility's default exit animation.
                val translate = data.getOrNull(currentIndex.value)?.translate ?: ""
                Text(
                    text = translate,
                    modifier = Modifier.padding(horizontal = 17.dp),
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Center
                )
            }
        } // Column End


        AnimatedVisibility(
            visible = graphicVisible.value,
            enter = expandVertically(
                animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
                expandFrom = Alignment.CenterVertically)
        ) {
            // Box stacks its children at the top start, so the question text and the button row
            // share the same origin. The row's own top padding is what places the buttons below
            // the question.
            Box(Modifier.background(MyColors.customGrayRow(isSystemInDarkTheme)),
                contentAlignment = Alignment.TopStart
            ) {
                // Display the question text dynamically based on isFlip.value
                val youKnow = stringResource(R.string.youKnow)
                val youKnowWhatItMeans = stringResource(R.string.youKnowWhatItMeans)
                // Before the reveal the question uses youKnowWhatItMeans. After the reveal it
                // switches to youKnow, matching the yes label on the right button.
                val question = if (isFlip.value) {
                    youKnow
                } else {
                    youKnowWhatItMeans
                }

                // A fixed suffix is appended to the question, and the text is right-aligned across
                // the full width inside a 17dp inset.
                Text(
                    text = "$question\uD83D\uDC47؟",
                    modifier = Modifier.padding(17.dp).fillMaxWidth(),
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Right
                )


                // Row for "I Don't Know" and "I Know/OK" Buttons
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .padding(top = 32.dp)
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                )  {

                    val iDontKnow = stringResource(R.string.iDontKnow)
                    // Here clickable comes before the 8dp vertical padding, so the whole
                    // 120dp-wide pill, padding included, is tappable. The handler always records
                    // status 2, whether or not the card was flipped. It then advances or dismisses
                    // and always hides the translation again.
                    Text(
                        text = iDontKnow,
                        modifier = Modifier
                            .width(120.dp)
                            .MyShadow(
                                color = MyColors.CustomGrayTitle.copy(0.5f),
                                offsetX = 8.dp,
                                offsetY = 4.dp,
                                borderRadius = 1.dp,
                            )
                            .background(MyColors.customGrayRow(isSystemInDarkTheme), RoundedCornerShape(12))
                            .clickable(onClick = {
                                updateDb(
                                    manager, data, currentIndex, 2
                                )

                                if (currentIndex.value < data.size - 1) {
                                    Log.e("no i don't", currentIndex.value.toString())
                                    currentIndex.value += 1
                                } else {
                                    onDismissRequest()
                                }

                                isFlip.value = false
                            })
                            .padding(vertical = 8.dp),
                        fontSize = 17.sp,
                        fontFamily = MyFonts.vazir_bold,
                        textAlign = TextAlign.Center

                    )

                    // A spacer with 10dp horizontal padding on each side leaves a 20dp gap between
                    // the two 120dp buttons.
                    Spacer(Modifier.padding(horizontal = 10.dp))

                    // Before the reveal this button reads iKnow. After the reveal it reads yes.
                    val iKnowTxt = if (isFlip.value) R.string.yes else R.string.iKnow
                    val iKnow = stringResource(iKnowTxt)
                    // Here the 8dp padding comes before clickable, so the tap area excludes the
                    // padded top and bottom band that the background still paints.
                    Text(
                        text = iKnow,
                        modifier = Modifier
                            .width(120.dp)
                            .background(MyColors.bb6_light, RoundedCornerShape(12))
                            .padding(vertical = 8.dp)
                            .clickable(onClick = {
                                if (isFlip.value) {
                                    updateDb(
                                        manager, data, currentIndex, 3
                                    )

                                    if (currentIndex.value < data.size - 1) {
                                        Log.e("yes i no", currentIndex.value.toString())
                                        currentIndex.value += 1
                                    } else {
                                        onDismissRequest()
                                    }
                                }

                                isFlip.value = !isFlip.value
                            }),
                        color = Color.White,
                        fontSize = 17.sp,
                        fontFamily = MyFonts.vazir_bold,
                        textAlign = TextAlign.Center
                    )
                }

            }
        }
    } // End MainColumn


}


/**
 * Shared by the speaker icon. reset must come before setDataSource, which only works on an idle
 * player. The descriptor is closed once the source is set. Only FileNotFoundException, which
 * openFd throws for a missing path, is caught and logged.
 */
private fun playSound(context: Context, player: MediaPlayer, sound: String) {
    try {
        val afd = context.assets.openFd(sound)
        player.reset()
        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        player.prepare()
        player.start()
    } catch (e: FileNotFoundException) {
        Log.e("MediaPlayer", "Sound file not found: $sound", e)
    }
}

/**
 * Reads the id at the current index, so both answer handlers call it before incrementing
 * currentIndex. That order makes the write land on the card that was just answered. The status
 * number is passed straight to updateLeitnerWord.
 */
private fun updateDb(manager: DbManager, list: List<ListData>, currentIndex: MutableState<Int>, status: Int) {

        val wordId = list[currentIndex.value].id
        manager.updateLeitnerWord(wordId, status)

}


/**
 * The dialog is composed unconditionally with a one-item list. With a single card, 0 < 0 is false,
 * so the first recorded answer calls onDismissRequest instead of advancing.
 */
@Composable
@Preview
fun DialogPracticeLeitnerPreview() {
    val showDialogBox = remember {
        mutableStateOf(true)
    }

    DialogPracticeLeitner(
        data = mutableListOf(
            ListData(
                1,
                1,
                "apple",
                "سیب",
                "اپل",
                "e1.mp3",
                Date(),
                0,
                5,
                1
            )
        ),
        onDismissRequest = {
            showDialogBox.value = false
        }
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        Button(
            onClick = { showDialogBox.value = true },
            content = {}
        )
    }
}
