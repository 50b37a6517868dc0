/*
 * Runs a speaking-practice screen that loads the words for one tag from the local database and
 * shows them one at a time with a progress bar. For each word the user can play its sound from the
 * app assets and say it aloud, and the system speech recognizer checks the attempt. PrConversation
 * owns the word list and the current index, and passes the normalized current word to
 * SpeechToText. SpeechToText registers the activity-result launcher that getSpeechInput fires with
 * a recognizer intent, then compares the returned text with the word. When the screen is left, the
 * disposal step releases the media player and records progress through MainViewModel if the user
 * got further than the stored value.
 */
package com.daldara.spanishtravel.Views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.ShowProgress
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MainViewModel
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import java.io.FileNotFoundException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * tagId chooses which words are loaded, lessonId and isView are only used when progress is saved
 * on dispose, and the screen is closed by popping the Voyager navigator.
 */
@Composable
fun PrConversation(lessonId: Int, isView: MenuSelectView, tagId: Int) {
    val nav = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    val dbManager = DbManager(context)
    // Remembered so the loaded words survive recomposition; it starts empty and stays empty until
    // getData fills it.
    val list = remember { mutableStateListOf<ListData>() }
    // Position of the shown word in list; the next button wraps it with a modulo, so it stays
    // between 0 and list.size - 1 once words exist.
    var currentIndex = remember { mutableStateOf(0) }
    // A single player is reused for every tap of the sound button and released in onDispose below.
    val mediaPlayer = remember { MediaPlayer() }
    var showDialog = remember { mutableStateOf(false) }

    var isDarkTheme = isSystemInDarkTheme()

    LaunchedEffect(Unit) {
        // Guards against appending the same rows a second time if the effect runs again while the
        // remembered list is already filled.
        if(list.isEmpty()) {
            getData(dbManager, tagId, list)
        }
    }

    // Save progress and release the player on leaving the screen
    DisposableEffect(Unit) {

        onDispose {
            mediaPlayer.release()
            // Stored progress is looked up with lessonId + 1, and its conversation value is
            // compared with the index the user reached.
            val hasShown = dbManager.progressThisCat(lessonId + 1)
            val preferencesManager = PreferencesManager(context)
            val mainViewModel = MainViewModel(context,preferencesManager)
            // Only moves progress forward: with a stored value of 3, leaving at index 5 triggers
            // an update, while leaving at index 2 writes nothing.
            if(currentIndex.value > hasShown.conversation) {
                mainViewModel.updateProgressRate(lessonId, list.size, isView, currentIndex.value)
            }
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(MyColors.customGrayBG(isDarkTheme)), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

        Row(
            Modifier
                .padding(8.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Button(
                onClick = { nav.pop() },
                modifier = Modifier
                    .padding(8.dp)
                    .clip(RoundedCornerShape(20))
                    .background(MyColors.CustomGrayRow.copy(alpha = 0.5f)).defaultMinSize(1.dp,1.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(), content = {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        modifier = Modifier
                            .padding(8.dp)
                            .clip(RoundedCornerShape(20))
                            .background(MyColors.CustomGrayRow.copy(alpha = 0.5f))
                    )
                }
            )

            Text(text = stringResource(id = R.string.conversation), fontSize = 20.sp, fontFamily = MyFonts.vazir_medium, modifier = Modifier)

        }

        // Everything in this branch indexes list, so it is drawn only after data has loaded; the
        // else branch keeps a weighted spacer so the header stays in place.
        if (list.isNotEmpty()) {

            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Draws the bar from the total word count and the zero-based current index.
                    ShowProgress(list.size, currentIndex.value)
                }
                Spacer(modifier = Modifier.width(16.dp))

                Button(
                    onClick = {
                        showDialog.value = true
                    },

                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent),
                    content = {
                        if(isSystemInDarkTheme()) {
                            Image(
                                painter = painterResource(id = R.drawable.info),
                                contentDescription = stringResource(id = R.string.help)
                            )
                        }
                        else{
                            Image(
                                painter = painterResource(id = R.drawable.info_1),
                                contentDescription = stringResource(id = R.string.help)
                            )
                        }
                    }
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Safe to index because this branch needs a non-empty list and the index is kept in
            // range by the modulo below.
            Text(
                text = list[currentIndex.value].word,
                color = MyColors.holo_blue(isDarkTheme),
                fontSize = 20.sp,
                fontFamily = MyFonts.vazir_bold,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.weight(1f))
            // Strip punctuation before comparing with the recognized text, which keeps accented letters
            SpeechToText(
                list[currentIndex.value].word.lowercase().replace("[/'\"?.,]+".toRegex(), "")
            ) { result ->
                println("result is true: $result")
                // The callback only logs the outcome; a correct answer does not advance
                // currentIndex, which changes only through the next button.
                Log.d("result is true:: ", result.toString())
            }
            Spacer(modifier = Modifier.weight(1f))

            Row(
                Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    onClick = {
                        try {
                            // openFd throws FileNotFoundException when the asset named by the
                            // row's sound field is missing, and the catch below logs that case
                            // instead of letting it escape the click handler.
                            val assetFileDescriptor =
                                context.assets.openFd(list[currentIndex.value].sound)
                            // Resets the player to its idle state so setDataSource is accepted
                            // again after an earlier play.
                            mediaPlayer.reset()
                            // The descriptor can point into a larger file, so the start offset and
                            // length are passed to limit playback to this asset's bytes.
                            mediaPlayer.setDataSource(
                                assetFileDescriptor.fileDescriptor,
                                assetFileDescriptor.startOffset,
                                assetFileDescriptor.length
                            )
                            assetFileDescriptor.close()
                            // Prepares synchronously on the click's thread before start, so
                            // playback begins only once preparation has finished.
                            mediaPlayer.prepare()
                            mediaPlayer.start()
                        } catch (e: FileNotFoundException) {
                            Log.e(
                                "MediaPlayer",
                                "Sound file not found: ${list[currentIndex.value].sound}",
                                e
                            )
                        }
                    },
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent),
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.volume_up),
                            contentDescription = stringResource(id = R.string.volume_up)
                        )
                    }
                )

                Spacer(modifier = Modifier.weight(1f))

                OutlinedButton(
                    onClick = {
                        currentIndex.value =(currentIndex.value +1)%list.size
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .background(Color.White, RoundedCornerShape(40.dp)),
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.keyboard_return),
                            contentDescription = stringResource(id = R.string.keyboard_return)
                        )
                    }
                )
            }
        }
        else {
            Spacer(modifier = Modifier.weight(1f))
        }

    }

    // Placed outside the Column so the help dialog overlays the whole screen while showDialog is
    // true.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = {
                showDialog.value = false
            },
            text = {
                Text(stringResource(id = R.string.helpDialogConversation), fontWeight = FontWeight.Bold, fontSize = 16.sp)
            },
            confirmButton = {
                Button(
                    onClick = {
                        showDialog.value = false
                    },
                    content = {
                        Text(
                            text = stringResource(id = R.string.ok),
                            fontFamily = MyFonts.vazir,
                            fontSize = 11.sp
                        )
                    }
                )
            },
            backgroundColor = MyColors.white(isDarkTheme),
            contentColor = MyColors.black(isDarkTheme)
        )
    }
}

/**
 * Appends the database rows for the tag to the snapshot list, and that change recomposes the
 * screen so the word UI appears.
 */
private fun getData(dbManager: DbManager, tagId: Int, list: SnapshotStateList<ListData>) {
    list.addAll(dbManager.getDataWord(tagId, MyEnum.Non))

}

/**
 * Shows a microphone button and the recognized text, and judges an attempt by comparing the
 * recognizer's answer with word. onSpeechResult is called with true only after a correct attempt.
 */
@Composable
fun SpeechToText(word: String, onSpeechResult: (Boolean) -> Unit) {
    // Read outside remember because stringResource is composable; the value is only the initial
    // hint text.
    val outputTxt1 = stringResource(id = R.string.helpPressMic)
    val outputTxt = remember {
        mutableStateOf(outputTxt1)
    }

    // Kept apart from outputTxt so "try again" appears only after a failed attempt and not before
    // the first one.
    val isWrong = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current

    // Registered during composition; the callback below runs when the recognizer activity returns
    // its result.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first candidate is used. If the extra is missing, the null is turned into
            // the text "null", which then fails the comparison.
            outputTxt.value = result?.get(0).toString().lowercase()
            Log.d("result0: ", result.toString())

            // Needs an exact match between the lowercased top recognizer result and the normalized
            // word. The recognized text is not stripped of punctuation, so any leftover mark in it
            // makes the attempt count as wrong.
            val ret = outputTxt.value == word
            if(ret){
                isWrong.value = false
                // After a correct answer it waits 3 seconds, clears the shown text, and then
                // reports success to the caller.
                GlobalScope.launch {
                    delay(3000)
                    outputTxt.value = ""
                    onSpeechResult.invoke(true)
                }
            } else {
                // Marks the attempt wrong; a later correct attempt sets this back to false.
                isWrong.value = true
            }
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Button(
            onClick = {
                getSpeechInput(context,
                    { result: String ->
                        outputTxt.value = result
                        Log.d("result: ", result)
                    }, launcher
                )
            },
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent),
            content = {
                Image(
                    painter = painterResource(id = R.drawable.mic),
                    contentDescription = "mic button",
                )
            }
        )
        Spacer(modifier = Modifier.height(30.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = outputTxt.value, fontFamily = MyFonts.shabnam,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            // Shows "well done" while the shown text equals word, "try again" after a failed
            // attempt, and nothing otherwise; the text is cleared 3 seconds after a success, so
            // the message disappears then.
            Text(
                text = if(outputTxt.value == word) stringResource(id = R.string.wellDone) else if( isWrong.value ) stringResource(id = R.string.tryAgain) else "" , fontFamily = MyFonts.shabnam,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6

            )
        }
    }
}

/**
 * Starts recognition through the caller's launcher, and the answer arrives in that launcher's
 * callback. The onSpeechResult parameter is never called in this body.
 */
private fun getSpeechInput(
    context: Context,
    onSpeechResult: (String) -> Unit,
    launcher: ActivityResultLauncher<Intent>
) {
    // When no recognition service is available it shows a short toast and launches nothing.
    if (!SpeechRecognizer.isRecognitionAvailable(context)) {
        Toast.makeText(context, "صحبت در دسترس نیست.", Toast.LENGTH_SHORT).show()
    } else {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            // Asks the recognizer to use its web-search language model for free-form phrases.
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
            )
            // Recognition is in Spanish, the language of the words, whatever the device locale.
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                "es-ES"
            )
            putExtra(RecognizerIntent.EXTRA_PROMPT, "صحبت کنید")
        }
        // Launching hands control to the recognizer activity, and its result returns through the
        // StartActivityForResult contract registered in SpeechToText.
        launcher.launch(intent)
    }
}

@Preview
@Composable
fun PrConversationPreview() {
    // Preview with lesson 1, the Word view and tag 1; the screen builds a DbManager and reads from
    // it through that context.
    PrConversation(1, MenuSelectView.Word, 1)
}
