/*
 * Shows one vocabulary entry from a ListData in a dialog body: the word, its pronunFa text and its
 * translation. Around it are a close icon, a speaker icon that plays the entry's sound asset, and
 * a button labelled from R.string.addToLeitner. The composable keeps a remembered MediaPlayer,
 * which every speaker tap reuses, and a visibility flag that a launched effect sets true, so the
 * top and bottom rows animate in while the word block appears at once. Tapping the close row calls
 * onDismissRequest and tapping the button row calls onSaveRequest. What either callback does is up
 * to the caller.
 */
package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import java.io.FileNotFoundException
import java.util.Date

/**
 * File-private lambda that renders a fixed label. Private top-level names are scoped to their
 * file, so the same name can exist in the other dialog files.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}

/**
 * wordData supplies every text shown and the asset path of the sound. The two callbacks are the
 * dialog's only outputs.
 */
@Composable
fun DialogLeitner(
    wordData: ListData,
    onDismissRequest: () -> Unit,
    onSaveRequest: () -> Unit
) {

    // remember keeps a single MediaPlayer for as long as the dialog stays in composition, so
    // repeated speaker taps reset and reuse the same instance.
    val player = remember { MediaPlayer() }
    // The composition's Context is needed because playSound opens the sound through
    // context.assets.
    val context = LocalContext.current

    val isDark = isSystemInDarkTheme()

    // Local helper that plays an asset through the shared player. openFd returns a descriptor with
    // an offset and a length because the asset sits inside the package file. Only
    // FileNotFoundException is caught and logged. openFd also throws it for a missing path, so a
    // wrong sound name only logs. Any other exception from reset, setDataSource, prepare or start
    // is not caught here.
    fun playSound(context: Context, player: MediaPlayer, s: String) {
        try {
            val afd = context.assets.openFd(s)
            // reset returns the player to the idle state. setDataSource is valid only in that
            // state, so without this call a second tap after a finished or running sound would
            // throw IllegalStateException.
            player.reset()
            player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // Once setDataSource has returned, the player no longer needs this descriptor, so it
            // is closed before preparing.
            afd.close()
            // prepare is synchronous, so the tap handler returns only after the file is ready and
            // playback has started.
            player.prepare()
            player.start()
        } catch (e: FileNotFoundException) {
            Log.e("MediaPlayer", "Sound file not found: $s", e)
        }
    }

    // The outer column uses the theme's surface colour. Each inner section paints its own grey
    // background on top.
    Column(modifier = Modifier.background(color = MaterialTheme.colorScheme.surface)) {

        var visible by remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            visible = true  // show animation right when composable is first shown
        }

        // The positional arguments to expandVertically are the animation spec and the expand
        // origin, matching the named form used in the general dialog.
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(
                spring(
                    stiffness = 400f
                ), Alignment.CenterVertically
            )
        ) {
            // The dismiss click sits on the whole Box, while the speaker icon inside has its own
            // clickable. In Compose the inner clickable consumes the tap, so tapping the speaker
            // plays the sound without closing the dialog.
            Box(
                modifier = Modifier
                    .background(color = MyColors.customGrayRow(isDark))
                    .padding(top = 8.dp)
                    .padding(start = 8.dp)
                    .clickable { onDismissRequest() }, contentAlignment = Alignment.Center
            ) {
                // The weighted spacer makes the row take the Box's full width. The close icon
                // therefore sits 16dp from the start (8dp Box padding plus 8dp row padding) and
                // the speaker sits at the far end.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    Image(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null
                    )
                    Spacer(Modifier.weight(1f))

                    Image(
                        imageVector = Icons.AutoMirrored.Rounded.VolumeUp,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // wordData.sound is used as a path relative to the assets root, for
                            // example e1.mp3 in the preview.
                            playSound(
                                context = context,
                                player = player,
                                s = wordData.sound
                            )
                        })
                }
            }
        }
        // The column centres its children horizontally, so the pronunciation and translation texts
        // are centred even though they have no weighted spacers.
        Column(
            Modifier.background(color = MyColors.customGrayRow(isDark)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The negative offset draws the word 6dp higher without changing the space reserved
            // for it. This is a smaller pull-up than the general dialog's 16dp.
            Row(
                Modifier
                    .padding(horizontal = 16.dp)
                    .offset(y = (-6).dp),
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // maxLines = 2 lets a longer word wrap once before it is cut.
                Text(
                    text = wordData.word,
                    color = MyColors.bb3(isDark),
                    fontSize = 17.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            Box(modifier = Modifier.height(8.dp))

            // The 12dp bottom padding separates the pronunciation from the translation. The 8dp
            // Box above separates it from the word.
            Text(
                text = wordData.pronunFa,
                color = MyColors.systemGray2(isDark),
                fontSize = 15.sp,
                fontFamily = MyFonts.vazir_light_fd,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 12.dp)
            )

            Text(
                text = wordData.translate,
                fontFamily = MyFonts.vazir,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 17.dp)
            )

        }

        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(
                spring(
                    stiffness = 400f
                ), Alignment.CenterVertically
            )
        ) {
            // Same layering as the general dialog: grey background over the full row, then a 4dp
            // inset, an 8dp rounded ripple clip, and a 20dp vertical padding inside the tap area.
            Row(
                Modifier
                    .background(color = MyColors.customGrayRow(isDark))
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onSaveRequest() }
                    .padding(vertical = 20.dp),
                verticalAlignment = Alignment.Top
            ) {

                Spacer(modifier = Modifier.weight(1f))

                // The label comes from string resources, so it follows the app's current locale.
                // The pill colour is fixed and does not depend on isDark.
                Text(
                    text = stringResource(R.string.addToLeitner),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 22.dp)
                        .background(
                            color = MyColors.redAlizarin2_light,
                            shape = RoundedCornerShape(34)
                        )
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * The dialog is composed unconditionally, and a full-size Box with an empty centred Button is
 * drawn over the same preview area.
 */
@Composable
@Preview
fun DialogLeitnerPreview() {
    var showDialog by remember { mutableStateOf(true) }
    // Builds a one-item list and takes its only element as the sample entry. Its sound path only
    // plays if a matching asset exists; otherwise the tap just logs.
    val d = mutableListOf(
        ListData(1, 1, "apple", "\u0633\u06cc\u0628", "\u0627\u067e\u0644", "e1.mp3", Date(), 0, 5, 1)
    ).first()

    DialogLeitner(
        wordData = d,
        onDismissRequest = { showDialog = false },
        onSaveRequest = {})


    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Button(onClick = { showDialog = true }) {

        }
    }
}
