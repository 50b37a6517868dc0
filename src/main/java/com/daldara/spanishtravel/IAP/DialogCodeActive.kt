/*
 * Composable dialog body for entering an activation code. It shows a close icon and a title, then
 * a status line, then a body chosen by the resultSrv string. Success states show an accept image
 * with totalText; entry states show a prompt and a four-character code field. A submit row checks
 * the code's length, then hands it to onSaveRequest. The typed code and the warning text live in
 * remembered local state, and the caller's callbacks decide what happens after dismiss or submit.
 */
package com.daldara.spanishtravel.IAP

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.Helper.CustomTextField
import com.daldara.spanishtravel.Helper.ToEnglish
import com.daldara.spanishtravel.IAP.ViewModel.ActionPaySubs
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * resultSrv picks which body is drawn, and actionPaySubs equal to isParBack hides both the code
 * field and the submit row. The dialog never closes itself; it only reports through the two
 * callbacks.
 */
@Composable
fun DialogCodeActive(
    isLoading: Boolean,
    resultSrv: String,
    textMessage: String,
    actionPaySubs: ActionPaySubs,
    totalText: String,
    onDismissRequest: (goHome: Boolean) -> Unit,
    onSaveRequest: (userCodeText: String) -> Unit
) {


    // Composable bodies run again on every recomposition, so this log line fires each time the
    // dialog recomposes, not only when it first appears.
    Log.d("DialogCodeActive", "opened")

    // Holds the code after ToEnglish conversion. It starts empty, so pressing submit before typing
    // takes the short-code branch and shows the warning.
    val userCodeText = remember {
        mutableStateOf("")
    }
    // An empty value means no warning row is drawn (see the length check below the when block).
    val message = remember {
        mutableStateOf("")
    }


    // Both AnimatedVisibility blocks read this flag, so setting it false would hide the close icon
    // and the submit row together.
    var graphicVisible by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.surface
            )
    ) {
        // Keyed on Unit, so it runs once when the dialog enters composition and sets the flag to
        // true.
        LaunchedEffect(Unit){
            graphicVisible = true
        }
        AnimatedVisibility(
            visible = graphicVisible,
            enter = expandVertically(
                animationSpec = spring(stiffness = 400f),
                expandFrom = Alignment.CenterVertically

                )
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(start = 8.dp)
                    .clickable {
                       // The close icon always reports goHome as true; nothing in this dialog
                       // passes false.
                       return@clickable onDismissRequest(true)
                    },
                contentAlignment = Alignment.Center
            ) {

                Image(imageVector = Icons.Rounded.Close, contentDescription = null)

            }
        }

            Column(

                horizontalAlignment = Alignment.CenterHorizontally


            ) {
                // The negative offset lifts the title row by 16dp toward the close icon, and the
                // two weighted spacers center the title text.
                Row(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .offset(y = (-16).dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        "فعالسازی",
                        fontFamily = MyFonts.vazir_bold,
                        fontSize = 18.sp,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }

        // Drawn before the branch, so textMessage always sits above whichever body resultSrv
        // selects.
        LoadingAndOrText(isLoading, textMessage, Color.Red, 14.sp)
        // For example, "Actived" shows the accept image and totalText in dark green. "Invalid"
        // shows the prompt and code field unless the action is isParBack. Any value not listed
        // draws nothing here.
        when (resultSrv) {
            "totaled", "detailesed","Actived" -> {
                Image(painter = painterResource(R.drawable.accept), contentDescription = "icon active", modifier = Modifier
                    .padding(8.dp)
                    .size(85.dp))
                LoadingAndOrText(isLoading, totalText, MyColors.greenDark_Dark, 14.sp)
            }
            "Activate","Invalid","Fail","smsed","FailActive" -> {
                Box(modifier = Modifier.height(8.dp))

                // With isParBack, the entry states show only the 8dp spacer, and the submit row
                // further down is also left out.
                if(actionPaySubs != ActionPaySubs.isParBack) {
                    Text("کدفعالسازی را در کادر زیر وارد کنید👇", modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), fontFamily = MyFonts.vazir, fontSize = 14.sp, textAlign = TextAlign.Center)
                    // The field allows at most four characters, and each result is converted with
                    // ToEnglish before it is stored. The submit check then requires exactly that
                    // length.
                    CustomTextField(title = "نوشتن کد", textFieldDefault = "", maxLength = 4, imageVector = Icons.Default.Lock, onTextResult = { result ->
                        userCodeText.value = ToEnglish(result)
                    })
                }

            }
            else -> {

            }
        }
        // Shown only while a warning is set, and limited to a single line.
        if(message.value.length > 0) Text(message.value, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = MyColors.holo_red_dark, fontSize = 14.sp, fontFamily = MyFonts.vazir, textAlign = TextAlign.Center, maxLines = 1)
            }
        // The same isParBack test as in the entry branch, so without the code field there is also
        // no way to submit.
        if(actionPaySubs != ActionPaySubs.isParBack){
            AnimatedVisibility(
                visible = graphicVisible,
                enter = expandVertically(
                    animationSpec = spring(stiffness = 400f),
                    expandFrom = Alignment.CenterVertically

                )
            ) {
                // The click handler sits on the whole row, outside the button label, and reads
                // userCodeText at click time.
                Row(modifier = Modifier
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        // A code shorter than four characters only sets the warning text; a full
                        // code clears it and goes to onSaveRequest.
                        if (userCodeText.value.length < 4) {
                            message.value = "کد فعالسازی کامل یا صحیح نیست."
                        } else {
                            message.value = ""
                            // Clearing the warning before the callback means an earlier warning
                            // disappears once a full code is sent.
                            onSaveRequest(userCodeText.value)
                        }
                    }
                    .padding(vertical = 20.dp), verticalAlignment = Alignment.Top) {

                    // Lists the same three success states as the first when branch, so the submit
                    // label is hidden exactly when the accept image is shown.
                    if (resultSrv != "totaled" && resultSrv != "detailesed" && resultSrv != "Actived") {
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            "ثبت",
                            modifier = Modifier
                                .padding(horizontal = 22.dp)
                                .background(
                                    MyColors.bb6_light,
                                    RoundedCornerShape(percent = 34)
                                )
                                .fillMaxWidth()
                                .padding(vertical = 10.dp),
                            color = Color.White,
                            fontSize = 20.sp,
                            fontFamily = MyFonts.vazir_bold,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

        }

    }


}
