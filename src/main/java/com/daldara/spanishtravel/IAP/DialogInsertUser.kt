/*
 * Shows a dialog body in Compose where the user enters a name, a username and an email or mobile
 * number, then checks the input and stores it in PreferencesManager. On first composition, a
 * LaunchedEffect fills the fields from earlier saved values and locks the username field if a
 * username is already stored. Tapping the save row validates the fields in order and stops at the
 * first failure. It writes its message into the single text state shown under the fields. On
 * success, the local saveData writes the preference keys and calls onSaveRequest after a delay,
 * while the close icon calls onDismissRequest at once.
 */
package com.daldara.spanishtravel.IAP

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.CustomTextField
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.ToEnglish
import com.daldara.spanishtravel.Helper.isValidEmail
import com.daldara.spanishtravel.Helper.isValidPhoneNumber
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun DialogInsertUser(
    onDismissRequest: () -> Unit,
    onSaveRequest: () -> Unit,
) {
    val context = LocalContext.current
    // The manager is remembered so the same instance serves both the LaunchedEffect load and later
    // saves, instead of being rebuilt on each recomposition.
    val manager = remember { PreferencesManager(context = context) }

    val textName = remember { mutableStateOf("") }
    val textUser = remember { mutableStateOf("") }
    val textEmailOrNumber = remember { mutableStateOf("") }
    // This one state carries both the error text and the success text; an empty string hides the
    // message line.
    val toastErrorSignupVisible = remember { mutableStateOf("") }


    // This becomes false once a non-empty username is loaded from storage, which keeps the user
    // from editing a name that saveData will not overwrite.
    val isEnabledUserField = remember { mutableStateOf(true) }
    // This holds the pending delayed callback so a second successful save can cancel the first.
    val saveJob = remember { mutableStateOf<Job?>(null) }

    // Stores the user data, shows the success message and closes after a short delay
    fun saveData(
        nameUser: String,
        userName: String,
        emailOrPhone: String,
    ) {
        manager.saveData(KeyPr.nameUser, nameUser)
        // The username is written only the first time; later saves keep the stored value, even
        // though the click handler builds a new suffixed name each time.
        if (!manager.containsKey(KeyPr.userName)) {
            manager.saveData(KeyPr.userName, userName)
        }
        manager.saveData(KeyPr.emailOrPhone, emailOrPhone)
        manager.saveData(KeyPr.isUserData, true)
        toastErrorSignupVisible.value = "با موفقیت ذخیره شد."
        // The callback runs on the main thread after a 1500 ms delay on GlobalScope, which is not
        // tied to this composable, so it still fires if the dialog has already left composition
        // and the host refreshes. A later tap replaces a pending call, so it runs once.
        saveJob.value?.cancel()
        saveJob.value = GlobalScope.launch(Dispatchers.Main) {
            delay(1500)
            onSaveRequest()
        }
    }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
    ) {
        val graphicVisible = remember { mutableStateOf(true) }
        // The Unit key makes this load run once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            val emailOrPhone = manager.getData(KeyPr.emailOrPhone, "")
            // The cast assumes the stored value is a String; any other type throws here.
            Log.d("emailOrPhone", emailOrPhone as String)

            // The fields are filled only when a previous save set isUserData, so a first-time user
            // starts with three empty fields.
            if (manager.containsKey(KeyPr.isUserData)) {
                val userNameReal = manager.getData(KeyPr.userName, "")
                textName.value = manager.getData(KeyPr.nameUser, "") as String
                textUser.value = userNameReal as String
                textEmailOrNumber.value = manager.getData(KeyPr.emailOrPhone, "") as String
                // For example, a stored "abcdefg_6789" makes this false and disables the username
                // field. A stored empty string leaves it editable.
                isEnabledUserField.value = userNameReal.isEmpty()
            }


            Log.d("textName Name:", textName.value)
            graphicVisible.value = true
        }

        AnimatedVisibility(
            visible = graphicVisible.value,
            enter = expandVertically(
                spring(stiffness = Spring.StiffnessMediumLow),
                Alignment.CenterVertically,
            )
        ) {
            // The close icon dismisses the dialog directly, with no checks and no saving, and
            // leaves any pending save callback running.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(start = 8.dp)
                    .clickable {
                        onDismissRequest()
                    }, contentAlignment = Alignment.Center
            ) {
                Image(imageVector = Icons.Rounded.Close, contentDescription = null)
            }
        }

        Column {
            Row(modifier = Modifier
                .padding(horizontal = 16.dp)
                .offset(y = (-16).dp)
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Column {
                    Text(
                        text = "ثبت اطلاعات اشتراک",
                        fontSize = 18.sp,
                        fontFamily = MyFonts.vazir_bold,
                        maxLines = 1,
                    )
                    Text(
                        text = "انگلیسی بنویسید.",
                        fontSize = 16.sp,
                        fontFamily = MyFonts.shabnam_thin,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            Box(Modifier.height(8.dp))

            // Each field reports every edit through onTextResult back into its state, and that
            // state is also passed in as textFieldDefault, so values loaded by the LaunchedEffect
            // appear in the fields.
            CustomTextField(
                title = "نام",
                textFieldDefault = textName.value,
                maxLength = 4,
                imageVector = Icons.Default.Person,
                onTextResult = {
                    textName.value = it
                }
            )
            CustomTextField(
                title = "نام کاربری",
                textFieldDefault = textUser.value,
                maxLength = 7,
                imageVector = Icons.Default.AccountCircle,
                enabled = isEnabledUserField.value,
                onTextResult = {
                    textUser.value = it
                }
            )
            CustomTextField(
                title = "ایمیل یا شماره موبایل",
                textFieldDefault = textEmailOrNumber.value,
                maxLength = 11,
                imageVector = Icons.Default.Info,
                onTextResult = {
                    textEmailOrNumber.value = it
                }
            )

            if (toastErrorSignupVisible.value.isNotEmpty()) {
                Text(text = toastErrorSignupVisible.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    color = MyColors.holo_red_dark,
                    fontSize = 14.sp,
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }

        }


        AnimatedVisibility(
            visible = graphicVisible.value,
            enter = expandVertically(
                spring(stiffness = Spring.StiffnessMediumLow),
                Alignment.CenterVertically,
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        // The checks run name first, then username, then contact; each failure
                        // writes its message and returns, so only the first problem is shown.
                        if (textName.value.length < 4) {
                            toastErrorSignupVisible.value = "نام کامل یا صحیح نیست."
                            return@clickable
                        }
                        if (textUser.value.length < 7) {
                            toastErrorSignupVisible.value = "نام کاربری کامل یا صحیح نیست."
                            return@clickable
                        }


                        if (textEmailOrNumber.value.isEmpty() && textEmailOrNumber.value.length < 11) {
                            toastErrorSignupVisible.value =
                                "ایمیل یا شماره موبایل صحیح نیست."

                            return@clickable
                        }

                        val newEmailUsernameOrPhone = textEmailOrNumber.value
                            .replace(" ", "")
                            .lowercase(Locale.ROOT)


                        val emailOrNumberPhonePhone = ToEnglish(newEmailUsernameOrPhone)

                        // A value starting with "09" is handled as a mobile number; anything else
                        // goes through the email check.
                        val firstTwoExists = emailOrNumberPhonePhone.take(2) == "09" ||
                                emailOrNumberPhonePhone.take(2) == "09"

                        if (firstTwoExists) {
                            if (isValidPhoneNumber(emailOrNumberPhonePhone)) {

                                // For the phone "09123456789" with username "abcdefg", the last
                                // four characters "6789" give the final username "abcdefg_6789".
                                val getLastFourDigitsFromPhoneNumber = emailOrNumberPhonePhone.takeLast(4)
                                val finalUserName = textUser.value+"_"+getLastFourDigitsFromPhoneNumber

                                println("finalUserName $finalUserName")
                                saveData(
                                    nameUser = textName.value, userName = finalUserName,
                                    emailOrPhone = emailOrNumberPhonePhone
                                )
                            } else {
                                toastErrorSignupVisible.value = "شماره موبایل کامل یا صحیح نیست."
                            }
                        } else {
                            if (isValidEmail(emailOrNumberPhonePhone)) {
                                val getLastFourDigitsFromPhoneNumber = emailOrNumberPhonePhone.take(4)
                                val finalUserName = textUser.value+"_"+getLastFourDigitsFromPhoneNumber
                                // The stored contact is the normalized form produced by ToEnglish,
                                // not the raw text in the field.
                                saveData(
                                    nameUser = textName.value, userName = finalUserName,
                                    emailOrPhone = emailOrNumberPhonePhone
                                )
                            } else {
                                toastErrorSignupVisible.value = "ایمیل صحیح نیست."
                            }
                        }
                    }
                    .padding(vertical = 20.dp)
            ) { //farsi persian text
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "ذخیره",
                    modifier = Modifier
                        .padding(horizontal = 22.dp)
                        .background(MyColors.bb6_light, RoundedCornerShape(34))
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }

    }
}


/**
 * The preview wraps the dialog in DialogClassCustom with a button that opens it. Both dismissing
 * and saving hide it again through the same showDialog state.
 */
@Preview(apiLevel = 34)
@Composable
fun DialogInsertUserPreview() {
    val showDialog = remember { mutableStateOf(false) }
    DialogClassCustom(
        showDialog.value,
        { showDialog.value = false },
        {
            DialogInsertUser(
                onDismissRequest = { showDialog.value = false },
                onSaveRequest = { showDialog.value = false },
            )
        }
    )
    Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {
        Button(onClick = { showDialog.value = true }) {
            Text(text = "HI")
        }
    }
}
