/*
 * Reads and writes the quiz screens' Compose states through plain functions. Each setter assigns
 * value on the state passed in, so any composable reading that state recomposes.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

// Plain gets and sets of the quiz screens' states
fun getCurrentIndex(currentIndex: MutableState<Int>) = currentIndex.value
/**
 * Nothing here checks the index against a list size.
 */
fun setCurrentIndex(currentIndex: MutableState<Int>, value: Int) { currentIndex.value = value }
fun setStopCounter(stopCounter: MutableState<Boolean>, value: Boolean) { stopCounter.value = value }
fun setCounterTime(counterTime: MutableState<Int>, value: Int) { counterTime.value = value }
fun setBgColorResult(bgColorResult: MutableState<Color>, value: Color) { bgColorResult.value = value }
/**
 * Used both to open the result dialog and to close it from its buttons.
 */
fun setShowDialogResult(showDialogResult: MutableState<Boolean>, value: Boolean) { showDialogResult.value = value }
fun setShowDialog(showDialog: MutableState<Boolean>, value: Boolean) { showDialog.value = value }
fun setShowDialogLeitner(showDialogLeitner: MutableState<Boolean>, value: Boolean) { showDialogLeitner.value = value }
