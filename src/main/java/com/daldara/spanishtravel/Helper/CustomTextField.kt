/*
 * Draws a labeled single-line text field with a leading icon and a clear button, and reports each
 * accepted text to the caller through onTextResult. The component keeps its own state for the
 * text, the counter visibility and the indicator color. Every edit goes through one remembered
 * change handler, which filters the input, stores it, calls back, and then recolors the indicator
 * by length. A maxLength of 11 turns on a length filter and a counter below the row for texts
 * starting with "09".
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * textFieldDefault seeds the text only when its value changes, enabled goes straight to the
 * TextField, and onTextResult receives every accepted or cleared value.
 */
@Composable
fun CustomTextField(
    title:String,
    textFieldDefault:String="",
    maxLength:Int,
    imageVector: ImageVector,
    enabled:Boolean=true,
    onTextResult:(String)->Unit){
    // Set by the change handler to whether the text starts with "09". It is read only when
    // maxLength is 11.
    val showLenght=remember{ mutableStateOf(false) }
    val textState= remember { mutableStateOf("") }
    // Used for both the focused and unfocused indicator: blue when empty, pink while shorter than
    // maxLength, green once it reaches maxLength.
    val lineColor= remember {
        mutableStateOf(MyColors.CustomBtnBlue) }
    // Runs when the default changes, so a non-empty default replaces the text only then and
    // typed text survives other recompositions; an empty default leaves typed text alone.
    LaunchedEffect(textFieldDefault) {
        if (textFieldDefault.isNotEmpty())
            textState.value=textFieldDefault
    }
    val lightBlue = Color(0xffd8e6ff)
    val counterColor = Color(0xff76a9ff)
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)){
        Row(modifier = Modifier.height(IntrinsicSize.Min),verticalAlignment = Alignment.CenterVertically) {

            Icon(imageVector =imageVector , contentDescription = null )

            TextField(
                textState.value,
                onValueChange = remember(maxLength,textState,onTextResult,showLenght,lineColor) {
                    {  if (maxLength==11) {
                    // With maxLength 11, input of up to 11 characters is accepted. Longer input is
                    // accepted only when the current text is non-empty and does not start with
                    // "0". For example, adding a digit to "09123456789" is dropped, but an
                    // 11-character text starting with "a" may grow to 12.
                    if (it.length <= maxLength)
                    {textState.value=it
                    onTextResult(textState.value)}

                        else if (textState.value.isNotEmpty() && textState.value.take(1) != "0") {
                            textState.value=it
                            onTextResult(textState.value)
                        }
                    } else{
                    // Any other maxLength accepts every edit, so there maxLength only sets the
                    // color threshold.
                    textState.value=it
                    onTextResult(textState.value)
                    }
                        // A length counter is shown for inputs starting with "09"
                        if (textState.value.isNotEmpty()) {
                            // Runs after every edit, including a rejected one, on the text now
                            // held. With maxLength 11, "0912" shows the counter and a pink line,
                            // and "09123456789" turns the line green.
                            showLenght.value= textState.value.take(2) == "09"
                            if (textState.value.length >= maxLength)
                                lineColor.value = MyColors.greenDark_light else
                                lineColor.value = MyColors.pinkGlamour_Dark
                        }
                        if (textState.value.isEmpty())
                            lineColor.value = MyColors.CustomBtnBlue
                    }
                },

                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                label = { Text(title, color = MyColors.systemGray, fontSize = 13.sp, fontFamily = MyFonts.vazir) },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    cursorColor = Color.Black,

                    focusedIndicatorColor = lineColor.value,
                    unfocusedIndicatorColor = lineColor.value,

                    disabledLabelColor = MyColors.systemGray3,
                ),
                trailingIcon = {
                    if (textState.value.isNotEmpty()) {
                        // Clearing empties the text and reports it directly, without going through
                        // the change handler.
                        IconButton(onClick = {
                            textState.value=""
                            onTextResult(textState.value)
                        }) {
                            Icon(
                                modifier = Modifier.size(17.dp),
                                painter = painterResource(id = R.drawable.ic_close_black_24dp),
                                contentDescription = null)
                        }
                    }
                }
            )

        }
        // The counter appears only for maxLength 11, and then only while the handler has flagged
        // an "09" start, reading for example "4 / 11".
        if (maxLength==11) {
            if (showLenght.value)
                Text("${textState.value.length} / $maxLength",
                    Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 4.dp, 0.dp, 0.dp), color = counterColor, textAlign = TextAlign.End)
            }

    }
}
