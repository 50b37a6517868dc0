/*
 * Runs a timed true-or-false vocabulary quiz. TrueOrFalse is a Voyager screen that passes its
 * arguments to PrTrueOrFalse, which loads the tag's words into a shuffled snapshot list and walks
 * through them by currentIndex. Each question pairs the current word with one candidate answer,
 * either its own translation or the next word's, and the user judges whether they match. The True
 * and False buttons and an eight-second timer all advance by incrementing currentIndex and then
 * calling moveToNextQuestion, which raises the result dialog once the index passes the last word.
 * Scores live in correct and wrong, and the help, result and Leitner dialogs sit outside the main
 * column, driven by their own flags.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.data.model.QuizState
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.Helper.BarChartResultData
import com.daldara.spanishtravel.Helper.CircleWithText
import com.daldara.spanishtravel.Helper.CustomDialog.CDialogPracticeResult
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.CustomDialog.DialogLeitner
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.CustomMeCircularProgressIndicator
import com.daldara.spanishtravel.Helper.CustomMeLinearProgressIndicator
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.FileNotFoundException

/**
 * Screen arguments: lessonId and isView go to the progress-saving dispose effect, id is the tag
 * whose words are quizzed, and state chooses between a speaker button and text for the question.
 */
data class TrueOrFalse(
  val lessonId: Int,
  val isView: MenuSelectView,
  val id: Int,
  val state: QuizState
) : Screen {
  @Composable
  override fun Content() {
    PrTrueOrFalse(lessonId, isView, id, state)
  }
}

@Composable
fun PrTrueOrFalse(lessonId: Int, isView:MenuSelectView, tagId:Int, state: QuizState) {
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    // Used by the dispose effect and the Leitner toggle; getData creates a separate instance for
    // loading.
    val dbManager = DbManager(context)
    // A snapshot list, so filling it recomposes the screen, and the quiz body only appears once it
    // is non-empty.
    val listWordData = remember { mutableStateListOf<ListData>() }
    val isDark = isSystemInDarkTheme()
    var isAnswered by remember { mutableStateOf(false) }
    var isSelected by remember { mutableStateOf(false) }
    var currentItem by remember { mutableStateOf<ListData?>(null) }
    var answers by remember { mutableStateOf<ListData?>(null) }
    // Starts as a single null entry and is replaced by a two-item list before any answer is shown.
    var shuffleAnswers by remember { mutableStateOf(listOf<ListData?>(null)) }
    var bgColor by remember { mutableStateOf(MyColors.blueSkyTwo) }
    // Kept as a State object so it can be handed to CounterDisposeEffect, while currentIndex below
    // delegates to it for local reads and writes.
    val currentIndexState = remember { mutableStateOf(0) }
    var currentIndex by currentIndexState
    // Seconds spent on the current question, from 0 to 8; it drives the circular timer ring.
    var counterTime by remember { mutableStateOf(0) }
    // Key of the timer LaunchedEffect: while false the loop ticks, and turning it true ends the
    // loop and relaunches the effect.
    var stopCounter by remember { mutableStateOf(false) }
    // wrong and correct together give the unanswered count in the result chart as the word count
    // minus both.
    var wrong by remember { mutableStateOf(0) }
    var correct by remember { mutableStateOf(0) }
    // Remembered so one player is reused across taps; each tap resets it before loading a new
    // file.
    val mediaPlayer = remember { MediaPlayer() }
    // Switches the question between the word and its translation
    var showTranslate by remember { mutableStateOf(true) }
    // Flashes green or red for 500 ms after an answer, then returns to this default.
    var bgColorResult by remember { mutableStateOf(MyColors.customBgBlue(isDark)) }
    // Set by moveToNextQuestion once the index passes the last word.
    var showDialogResult by remember { mutableStateOf(false) }
    var showDialogLeitner by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    // Filled during composition of the result dialog from the wrong count.
    var resultDesc by remember { mutableStateOf("") }

    // Called once from the first LaunchedEffect; it replaces the whole list, which triggers the
    // first render of the quiz.
    fun getData() {
        listWordData.clear()
        // Clearing before adding keeps a repeated load from duplicating words; shuffled once per
        // round, so each word is asked once in a random order.
        listWordData.addAll(DbManager(context).getDataWord(tagId, MyEnum.Non).shuffled())
    }

    // Reads currentIndex but never changes it, so callers increment first. With 5 words, index 4
    // asks word 4 against word 0, and index 5 goes to the result branch. If the tag has no words,
    // 0 < 0 fails and the result dialog is raised at once.
    fun moveToNextQuestion() {
        // To move to next question
        stopCounter = true
        // Restarts the ring for the new question. Both stopCounter writes land before the next
        // recomposition, so the key ends where it began and the timer loop keeps running.
        counterTime = 0
        stopCounter = false

        // Every index gets a question; reaching the word count ends the quiz.
        if (currentIndex < listWordData.size) {
            currentItem = listWordData[currentIndex]
            // The shown answer is either the question itself or the next word (the first after
            // the last, the word itself in a one-word lesson)
            shuffleAnswers = listOf(listWordData[(currentIndex + 1) % listWordData.size])
            // The list is now [next word, current word]; in a one-word lesson both entries are the
            // same word.
            shuffleAnswers = shuffleAnswers + currentItem
            // A two-item list shuffled once, so the shown answer matches the question about half
            // the time.
            answers = shuffleAnswers.shuffled().firstOrNull()
        } else {
            // The position stays at the end, so leaving after the result saves the whole round;
            // the Leitner icon and the sound act on currentItem, the last word asked.
            println("Quiz completed!")
            stopCounter = true
            counterTime = 0
            showDialogResult = true
        }
    }

    // Load the words of the tag
    LaunchedEffect(Unit) {
        getData()
    }

    // The DisposableEffect body must end with a dispose result, so CounterDisposeEffect supplies
    // it. The index State, not its value, is passed, so later changes to the index stay visible to
    // it.
    DisposableEffect(Unit) {
        // Remember where the user left off
        CounterDisposeEffect(isView, dbManager, lessonId, context, listWordData, currentIndexState)
    }

    // Counts the seconds per question and moves on after 8 of them
    LaunchedEffect(stopCounter) {
        // Shows the first question when the effect starts. When the quiz ends, stopCounter turns
        // true and relaunches the effect, which calls this again; the index is still past the end,
        // so it only re-raises the result dialog and the loop below is skipped.
        moveToNextQuestion()

        while (!stopCounter) {
            delay(1000)
            // After eight one-second ticks the value reaches 8 and triggers the advance, and
            // moveToNextQuestion sets it back to 0, so the ring fills from 0 to 8 of 8 for each
            // question.
            counterTime = (counterTime + 1) % 9
            if (counterTime == 8) {
                // A timeout advances the index without touching correct or wrong, so timed-out
                // questions are counted in neither score and show as unanswered.
                currentIndex += 1
                moveToNextQuestion()
            }
        }
    }

    // onDispose runs whenever the key changes or the screen leaves, and reads stopCounter at that
    // moment. When the quiz ends (false to true), this zeroes the ring.
    DisposableEffect(stopCounter) {
        onDispose {
            if (stopCounter) counterTime = 0
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MyColors.customGrayBG(isDark)),
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
    ) {

        // Only the quiz body waits for the words; the dialogs below are composed regardless.
        if(listWordData.isNotEmpty()){

            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {
                // Popping the navigator disposes the screen, which runs the dispose effects above.
                Button(
                    onClick = { navigator.pop() },
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(20))
                        .background(MyColors.CustomGrayRow.copy(alpha = 0.5f))
                        .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues()
                ) { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back") }

                Text(
                    text = stringResource(R.string.trueOrFalse),
                    modifier = Modifier,
                    fontSize = 20.sp,
                    fontFamily = MyFonts.vazir_medium
                )
            }

            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                // Progress is currentIndex out of the word count, so it reads full once the result
                // branch is reached.
                CustomMeLinearProgressIndicator(
                    currentIndex,
                    listWordData.size,
                    MyColors.CustomTxtBlueFill,
                    MyColors.CustomGrayRow,
                    12.dp
                )
            }

            // Wrong count on the left, timer ring in the middle, correct count on the right, over
            // the background that flashes after each answer.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(vertical = 8.dp)
                    .background(bgColorResult, RoundedCornerShape(12.dp))
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {
                CircleWithText(wrong.toString(), MyColors.CustomBgPink)
                Spacer(modifier = Modifier.weight(1f))
                Box(modifier = Modifier.padding(8.dp)) {
                    // The maximum of 8 matches the timeout in the timer loop.
                    CustomMeCircularProgressIndicator(
                        counterTime,
                        8,
                        MyColors.holo_blue_dark,
                        MyColors.blueSky,
                        40.dp
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                CircleWithText(correct.toString(), MyColors.CustomBgGreen2)
            }

            Spacer(modifier = Modifier.weight(1f))

            // In sound mode the question is a speaker to tap instead of written text.
            if (state == QuizState.Sound) {
                Image(
                    painter = painterResource(R.drawable.speaker_80),
                    contentDescription = "Speaker",
                    modifier = Modifier
                        .height(80.dp)
                        .width(80.dp)
                        .clickable {
                            try {
                                // Plays the sound of the word being asked, currentItem.
                                val descriptor = context.assets.openFd(currentItem!!.sound)
                                // Returns the player to its idle state, so a new data source can
                                // be set on every tap, including repeated taps on the same word.
                                mediaPlayer.reset()
                                mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                                descriptor.close()
                                // Prepared synchronously; the asset file is read before start is
                                // called.
                                mediaPlayer.prepare()
                                mediaPlayer.start()
                            } catch (e: FileNotFoundException) {
                                Log.e("MediaPlayer", "Sound file not found: ${currentItem?.sound}", e)
                            }
                        }
                )
            } else {
                // With the switch on, the question shows the word; with it off, the question shows
                // the translation.
                Text(
                    text = if (showTranslate) currentItem?.word ?: "" else currentItem?.translate ?: "",
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontSize = 22.sp,
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Always the opposite side of the question: if the question shows a word, this shows a
            // translation, either its own or the next word's.
            Text(
                text = if (showTranslate) answers?.translate ?: "" else answers?.word ?: "",
                modifier = Modifier.padding(vertical = 8.dp),
                color = MyColors.customTxtBlue(isDark),
                fontSize = 22.sp,
                fontFamily = MyFonts.vazir,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.weight(1f))

            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 8.dp)
                    .align(Alignment.Start)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(MyColors.customBgBlue(isDark), RoundedCornerShape(14))
                            .padding(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Flipping the switch swaps both texts at once for the current question
                        // and later ones, without touching the timer or the scores.
                        Switch(
                            checked = showTranslate,
                            onCheckedChange = { showTranslate = it },
                            modifier = Modifier.padding(0.dp)
                        )
                        Spacer(modifier = Modifier.size(0.dp))
                        Text(
                            text = stringResource(if (showTranslate) R.string.translate else R.string.word),
                            modifier = Modifier.offset(0.dp, (-8).dp),
                            color = MyColors.CustomTxtBlueFill,
                            fontSize = 14.sp,
                            fontFamily = MyFonts.sans_fn_bold
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(MyColors.customBgBlue(isDark), RoundedCornerShape(14))
                            .padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Opens the help AlertDialog defined after the column.
                        Image(
                            painter = painterResource(R.drawable.question_96),
                            contentDescription = "Help",
                            modifier = Modifier.clickable { showDialog = true }
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        Text(
                            text = stringResource(R.string.help),
                            color = MyColors.CustomTxtBlueFill,
                            fontSize = 14.sp,
                            fontFamily = MyFonts.sans_fn_medium
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(MyColors.customBgBlue(isDark), RoundedCornerShape(14))
                            .padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Empty box for Leitner box 0 and filled box otherwise; before the first
                        // question, currentItem is null, null == 0 is false, and the filled box
                        // shows.
                        Image(
                            painter = painterResource(if (currentItem?.leitner == 0) R.drawable.box else R.drawable.box_fill),
                            contentDescription = "Leitner",
                            modifier = Modifier.clickable { showDialogLeitner = true }
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        Text(
                            text = stringResource(R.string.leitner),
                            color = MyColors.CustomTxtBlueFill,
                            fontSize = 14.sp,
                            fontFamily = MyFonts.sans_fn_medium
                        )
                    }
                }
            }

            Divider(
                modifier = Modifier.padding(horizontal = 4.dp),
                color = MyColors.CustomGrayCircleFill,
                thickness = 1.dp
            )

            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {
                // True is right when the shown answer is the question's own entry. For example,
                // question id 7 with answer id 7 adds one to correct, while answer id 8 adds one
                // to wrong.
                Button(
                    onClick = {
                        if ((currentItem?.id ?: 0) == (answers?.id ?: 0)) {
                            correct += 1
                            bgColorResult = Color.Green
                        } else {
                            wrong += 1
                            bgColorResult = Color.Red
                        }
                        GlobalScope.launch {
                            delay(500)
                            bgColorResult = MyColors.customBgBlue(isDark)
                            currentIndex += 1
                            moveToNextQuestion()
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(20))
                        .fillMaxWidth()
                        .background(MyColors.holo_green_dark),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues()
                ) { Text(stringResource(R.string.trueBtn)) }

                // False is right when the ids differ; in a one-word lesson both ids are always
                // equal, so False always counts as wrong.
                Button(
                    onClick = {
                        if ((currentItem?.id ?: 0) != (answers?.id ?: 0)) {
                            correct += 1
                            bgColorResult = Color.Green
                        } else {
                            wrong += 1
                            bgColorResult = Color.Red
                        }
                        GlobalScope.launch {
                            delay(500)
                            bgColorResult = MyColors.customBgBlue(isDark)
                            currentIndex += 1
                            moveToNextQuestion()
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(20))
                        .fillMaxWidth()
                        .background(MyColors.customGrayRow(isDark)),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues()
                ) { Text(stringResource(R.string.falseBtn)) }
            }
        }
    }

    // Reads the four help strings here, because stringResource must be called in a composable
    // context, not inside the text lambda.
    if (showDialog) {
        val dialogHelp1 = stringResource(R.string.trueOrFalseDialogHelp1)
        val dialogHelp2 = stringResource(R.string.trueOrFalseDialogHelp2)
        val dialogHelp3 = stringResource(R.string.tip)
        val dialogHelp4 = stringResource(R.string.trueOrFalseDialogHelp3)
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                Button(onClick = { showDialog = false }) { Text(stringResource(R.string.ok)) }
            },
            text = {
                Text(
                    text = dialogHelp1 + " \n\n " + dialogHelp2 + " \n\n " + dialogHelp3 + "\n" + dialogHelp4,
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Center
                )
            },
            backgroundColor = MyColors.white(isDark),
            contentColor = MyColors.black(isDark)
        )
    }

    if (showDialogResult) {
        // More than 3 wrong asks the user to repeat the exercise. For example, 10 words with 6
        // correct and 3 wrong gives the excellent message.
        resultDesc = if (wrong > 3) {
            stringResource(R.string.pleaseDoThisExercise)
        } else {
            stringResource(R.string.excellentPracticeTheNextLessons)
        }
        // Three bars: correct, wrong and unanswered. In the same example, unanswered is 10 - 6 - 3
        // = 1, which counts the timed-out questions.
        val chartData = listOf(
            BarChartResultData(stringResource(R.string.trueBtn), "checkmark_96", correct),
            BarChartResultData(stringResource(R.string.falseBtn), "wrong_96", wrong),
            BarChartResultData(stringResource(R.string.unanswered), "line_80", listWordData.size - correct - wrong)
        )
        // Both the confirm and the dismiss callbacks only close the dialog; the user stays on this
        // screen until going back.
        DialogClassCustom(showDialogResult, { showDialogResult = false }) {
            val from = stringResource(R.string.from)
            val questions = stringResource(R.string.questionsInThisExerciseYouTo)
            val correctQuestion = stringResource(R.string.correctQuestionAnd)
            val wrongQuestion = stringResource(R.string.wrongQuestion)
            CDialogPracticeResult(
                listWordData.size,
                chartData,
                stringResource(R.string.statistics),
                "$from ${listWordData.size}  $questions $correct $correctQuestion $wrong  $wrongQuestion \n\n $resultDesc",
                stringResource(R.string.ok),
                MyColors.CustomBtnBlue,
                { showDialogResult = false },
                { showDialogResult = false }
            )
        }
    }

    // Always composed, with visibility left to the flag; the content is built only when a question
    // is on screen.
    DialogClassCustom(showDialogLeitner, { showDialogLeitner = false }) {
        currentItem?.let { item ->
            DialogLeitner(
                item,
                { showDialogLeitner = false },
                {
                    // Uses the word on screen, the same currentItem the dialog is built from.
                    val word = item
                    // Toggles the word between Leitner box 0 and 1, in the database and in memory.
                    val value = if (word.leitner == 0) 1 else 0
                    // The in-memory value changes only when the database update reports success,
                    // which keeps the icon and the stored box in step.
                    if (dbManager.updateLeitnerWord(word.id, value)) word.leitner = value
                    showDialogLeitner = false
                }
            )
        }
    }
}

@Preview
@Composable
fun PrTrueOrFalsePreview() {
    val context = LocalContext.current
    val preferencesManager = remember { PreferencesManager(context) }
    // Preview arguments: lesson 1, word view, tag 1 and sound mode, so the speaker variant of the
    // question is drawn.
    PrTrueOrFalse(1, MenuSelectView.Word, 1, QuizState.Sound) // Pass required parameters for preview
}
