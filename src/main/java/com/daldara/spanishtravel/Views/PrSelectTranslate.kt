/*
 * Runs a multiple-choice quiz over a lesson's words, asking them in list order, as text or, in
 * Sound mode, as audio played on each new question. moveToNextQuestion fills the shared states for
 * the word at currentIndex. The option rows write the picked answer into selectedItem, and an
 * effect on selectedItem hands off to moveToNextAfterAnswerCorrect and then clears the pick. Once
 * currentIndex passes the last word, the counter stops and a result dialog shows the correct,
 * wrong and unanswered counts.
 */
package com.daldara.spanishtravel.Views

import android.media.MediaPlayer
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.BarChartResultData
import com.daldara.spanishtravel.Helper.CircleWithText
import com.daldara.spanishtravel.Helper.CustomDialog.CDialogPracticeResult
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.CustomMeLinearProgressIndicator
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MenuSelectView
import com.daldara.spanishtravel.data.model.QuizState
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * Asks each word of the lesson in turn, as text (Word) or as sound (Sound); the options are its
 * translation among up to three others.
 */
@Composable
fun PrSelectTranslate(lessonId: Int, isView: MenuSelectView, tagId: Int, state: QuizState) {
    // currentOrThrow throws if the screen is composed without a Voyager navigator.
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    // remember keeps one DbManager, and below it one MediaPlayer, for the life of the screen
    // instead of building one per recomposition.
    val dbManager = remember { DbManager(context) }
    val isDark = isSystemInDarkTheme()
    val listWordData = remember { mutableStateListOf<ListData>() }
    val currentIndex = remember { mutableStateOf(0) }
    val currentItem = remember { mutableStateOf<ListData?>(null) }
    val shuffleAnswers = remember { mutableStateOf(listOf<ListData>()) }
    // answers holds the word being asked, which is the one right option.
    val answers = remember { mutableStateOf<ListData?>(null) }
    val selectedItem = remember { mutableStateOf<ListData?>(null) }
    val isAnswerCorrect = remember { mutableStateOf(false) }
    val correct = remember { mutableStateOf(0) }
    val wrong = remember { mutableStateOf(0) }
    val showTranslate = remember { mutableStateOf(true) }
    // stopCounter is set only when the round ends; counterTime is reset to zero for each question.
    val stopCounter = remember { mutableStateOf(false) }
    val counterTime = remember { mutableStateOf(0) }
    // The score row starts on the blue background; bgColorResult is handed to
    // moveToNextAfterAnswerCorrect together with the dark-theme flag.
    val bgColorResult = remember { mutableStateOf(MyColors.customBgBlue(isDark)) }
    val showDialogResult = remember { mutableStateOf(false) }
    val mediaPlayer = remember { MediaPlayer() }

    // Loads the words once, then sets up the first question. With no words, index 0 is already
    // past the end, so the result dialog opens at once.
    LaunchedEffect(Unit) {
        listWordData.addAll(dbManager.getDataWord(tagId, MyEnum.Non))
        moveToNextQuestion(listWordData, stopCounter, counterTime, currentIndex, currentItem, shuffleAnswers, answers, showDialogResult)
    }
    DisposableEffect(Unit) {
        // On leaving, ProgressSaveOnDispose gets the loaded words and the index reached.
        ProgressSaveOnDispose(isView, dbManager, lessonId, context, listWordData, currentIndex)
    }
    // In sound mode each new question plays its word
    LaunchedEffect(currentItem.value) {
        if (state == QuizState.Sound) currentItem.value?.let { playSound(context, mediaPlayer, it.sound) }
    }
    // An answer moves on to the next question
    LaunchedEffect(selectedItem.value) {
        if (selectedItem.value != null) {
            moveToNextAfterAnswerCorrect(isDark, bgColorResult, currentIndex, listWordData, stopCounter, counterTime,
                currentItem, shuffleAnswers, answers, showDialogResult)
            // Clearing the pick re-keys this effect, so a later pick of the same option still
            // counts as a change; the run for null does nothing.
            selectedItem.value = null
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(MyColors.customGrayBG(isDark)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // Back only pops the screen; the dispose effect above then runs.
            Button(onClick = { navigator.pop() },
                content = ComposableSingletonsSelectTranslate.backButtonContent)
            Text(text = stringResource(if (state == QuizState.Sound) R.string.selectSound else R.string.selectTranslate),
                fontSize = 20.sp, fontFamily = MyFonts.vazir_medium)
        }
        // The bar shows questions passed out of all words, e.g. 3 of 10.
        CustomMeLinearProgressIndicator(currentIndex.value, listWordData.size, MyColors.CustomTxtBlueFill, MyColors.CustomGrayRow, 12.dp)
        Row(modifier = Modifier.padding(8.dp).background(bgColorResult.value), verticalAlignment = Alignment.CenterVertically) {
            CircleWithText(wrong.value.toString(), MyColors.CustomBgPink)
            CircleWithText(correct.value.toString(), MyColors.CustomBgGreen2)
        }
        // No question is drawn until the words have loaded.
        currentItem.value?.let { item ->
            if (state == QuizState.Sound) {
                Image(painter = painterResource(R.drawable.speaker_80), contentDescription = stringResource(R.string.volume_up),
                    modifier = Modifier.size(80.dp).clickable { playSound(context, mediaPlayer, item.sound) })
            } else {
                Text(text = item.word, fontSize = 26.sp, fontFamily = MyFonts.vazir_bold, modifier = Modifier.padding(16.dp))
            }
        }
        LazyColumn(modifier = Modifier.padding(horizontal = 20.dp)) {
            // ListItemContent returns a row lambda. Each row receives the whole option list and
            // the shared states, and its index picks which option it draws.
            itemsIndexed(shuffleAnswers.value) { index, _ ->
                ListItemContent(shuffleAnswers.value, isDark, selectedItem, isAnswerCorrect, currentItem, correct, wrong,
                    showTranslate)(this, index)
            }
        }
    }

    if (showDialogResult.value) {
        // More than three wrong answers picks the repeat message: four wrong does, three does not.
        val resultDesc = if (wrong.value > 3) stringResource(R.string.pleaseDoThisExercise)
        else stringResource(R.string.excellentPracticeTheNextLessons)
        // Unanswered is whatever is left over: 10 words with 6 correct and 2 wrong gives 2.
        val chartData = listOf(
            BarChartResultData(stringResource(R.string.trueBtn), "checkmark_96", correct.value),
            BarChartResultData(stringResource(R.string.falseBtn), "wrong_96", wrong.value),
            BarChartResultData(stringResource(R.string.unanswered), "line_80", listWordData.size - correct.value - wrong.value)
        )
        // Dismiss, OK and the dialog's other callback all only hide the dialog; none of them
        // leaves the screen.
        DialogClassCustom(showDialogResult.value, { setShowDialogResult(showDialogResult, false) }) {
            CDialogPracticeResult(
                listWordData.size,
                chartData,
                stringResource(R.string.statistics),
                "${stringResource(R.string.from)} ${listWordData.size} ${stringResource(R.string.questionsInThisExerciseYouTo)} " +
                    "${correct.value} ${stringResource(R.string.correctQuestionAnd)} ${wrong.value} ${stringResource(R.string.wrongQuestion)} \n\n $resultDesc",
                stringResource(R.string.ok),
                MyColors.CustomBtnBlue,
                { setShowDialogResult(showDialogResult, false) },
                { setShowDialogResult(showDialogResult, false) }
            )
        }
    }
}

/**
 * Shows the question at currentIndex with its options, or, past the last word, ends the round with
 * the result dialog.
 */
fun moveToNextQuestion(listWordData: SnapshotStateList<ListData>, stopCounter: MutableState<Boolean>,
                       counterTime: MutableState<Int>, currentIndex: MutableState<Int>,
                       currentItem: MutableState<ListData?>, shuffleAnswers: MutableState<List<ListData>>,
                       answers: MutableState<ListData?>, showDialogResult: MutableState<Boolean>) {
    // The per-question time restarts from zero for every question, and also when the round ends.
    setCounterTime(counterTime, 0)
    // currentIndex is read here but never advanced, so the caller must move it forward before
    // calling again.
    if (getCurrentIndex(currentIndex) < listWordData.size) {
        val item = listWordData[getCurrentIndex(currentIndex)]
        currentItem.value = item
        answers.value = item
        // Up to three other words, matched by id, are drawn at random and the answer is added. All
        // are then shuffled again so the answer has no fixed place. With 10 words that gives 4
        // options; with 2 words, only 2.
        shuffleAnswers.value = (listWordData.filter { it.id != item.id }.shuffled().take(3) + item).shuffled()
    } else {
        setStopCounter(stopCounter, true)
        setShowDialogResult(showDialogResult, true)
    }
}
