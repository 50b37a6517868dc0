/*
 * Renders a language picker screen: a header with an optional back button and a title, an
 * illustration, a prompt, a scrolling list of languages, and, in first-run mode, a
 * save-and-continue button. All text and the language list are read from a LanguageViewModel built
 * on a PreferencesManager. Tapping a row hands that language's status to selectLanguage. The
 * caller's onSaveRequest runs only from the save button. When isFirst is false, the screen must be
 * hosted inside a Voyager Navigator, because the back button reads it.
 */
package com.daldara.spanishtravel.Views

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.languages.LanguageViewModel
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * isFirst switches between two layouts. When true, there is no back button and the save button is
 * shown at the bottom. When false, there is a back button that pops the navigator and no save
 * button.
 */
@Composable
fun LanguagesList(isFirst: Boolean = false, onSaveRequest: () -> Unit){

    val context = LocalContext.current
    // Both objects are remembered without keys, so they are built once when the screen enters
    // composition and reused on every recomposition after that.
    val myManager = remember { PreferencesManager(context) }
    val model = remember { LanguageViewModel(context, myManager) }
    // The local context is cast straight to Activity, so this composable must run inside an
    // Activity context or the cast throws.
    val activity = (LocalContext.current as Activity)
    val isDark = isSystemInDarkTheme()

    // Keyed on Unit, so the status bar color is set once on entry. It uses a fixed color resource
    // whatever isDark says.
    LaunchedEffect(Unit) {
        activity.window.statusBarColor = ContextCompat.getColor(context, R.color.customGrayBg)
    }
    Column (
        modifier = Modifier
        .fillMaxSize()
        .background(MyColors.customGrayBG(isDark)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
        ){
        // The two weighted spacers split the free width equally, which centres the title in the
        // space left after the back button. When isFirst is true, there is no button, so the title
        // is centred across the full row.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (!isFirst) {
                // currentOrThrow throws if no navigator is in scope, which is why it is read only
                // inside this branch and never in first-run mode.
                val navigator = LocalNavigator.currentOrThrow
                // Zero content padding, a 1dp minimum size and zero elevation let the Material
                // button shrink to the 20dp icon. The transparent button color leaves the clipped,
                // half-alpha gray background as the only visible fill.
                Button(
                    onClick = {
                        navigator.pop()
                    }, modifier = Modifier
                        .padding(8.dp)
                        .clip(shape = RoundedCornerShape(20))
                        .background(MyColors.CustomGrayRow.copy(alpha = 0.5f))
                        .defaultMinSize(
                            minWidth = 1.dp,
                            minHeight = 1.dp
                        ),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_back_arrow_color),
                        contentDescription = "icon",
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                model.titleView,
                color = MyColors.CustomGrayTitle,
                fontSize = 20.sp,
                fontFamily = MyFonts.vazir_medium
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        Image(
            painter = painterResource(R.drawable.language_translator),
            contentDescription = "icon",
            modifier = Modifier.size(200.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The row arranges from Start, so the prompt sits at the start edge by default. When
            // isLTRMyView is true, this weighted spacer takes all the free width and pushes the
            // text to the end edge.
            if(model.isLTRMyView) {
                Spacer(modifier = Modifier.weight(1f))
            }
            Text(
                model.textSetLan,
                color = MyColors.CustomGrayTitle,
                fontSize = 20.sp,
                fontFamily = MyFonts.vazir_medium
            )

        }

        // weight(1f) makes the list take whatever height is left after the header, illustration,
        // prompt and optional save button. Those stay on screen while the list scrolls.
        LazyColumn (
            modifier = Modifier
                .weight(1f)
                .padding(20.dp)
        ){
            itemsIndexed(model.languages) { index, data ->

                Button(
                    onClick = {
                        model.selectLanguage(data.status)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp)
                        .padding(4.dp)
                        .MyShadow(
                            spread = 1.dp,
                            borderRadius = 12.dp,
                            blurRadius = 3.dp,
                            color = MyColors.CustomGrayTitle
                        )
                        .background(MyColors.customGrayRow(isDark), RoundedCornerShape(12.dp)),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    ),
                    content = {
                        Row (
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ){
                            // The selected language is drawn in the bold font and every other one
                            // in the regular font, so the selection shows even without the marker.
                            Text(
                                text = data.name,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = MyColors.customGrayTitle(isDark),
                                fontSize = 18.sp,
                                fontFamily = if (data.isSelected) MyFonts.vazir_bold else MyFonts.vazir
                            )

                            Spacer(modifier = Modifier.weight(1f))
                            if(data.isSelected){
                                // A 6dp by 40dp box with 50 percent corners on every side becomes
                                // a vertical pill, drawn at the row's end only for the selected
                                // language.
                                Box(
                                    modifier = Modifier
                                        .width(6.dp)
                                        .height(40.dp)
                                        .clip(RoundedCornerShape(
                                            topStartPercent = 50,
                                            topEndPercent = 50,
                                            bottomStartPercent = 50,
                                            bottomEndPercent = 50
                                        ))
                                        .background(MyColors.CustomBtnBlue))
                            }
                        }

                    }
                )
            }
        }
        // This branch is shown only in first-run mode. Clipping comes before clickable, so the
        // ripple is confined to the rounded shape. Padding comes after clickable, so the 10dp
        // bottom gap is inside the tap area too.
        if (isFirst) {
            Row(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(8.dp))
                    .clickable {onSaveRequest()}
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Paired with the spacer after the label, this centres the blue label horizontally
                // within the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    model.titleSaveAndContinue,
                    modifier = Modifier
                        .background(MyColors.CustomBtnBlue, shape = RoundedCornerShape(24))
                        .padding(horizontal = 32.dp)
                        .padding(vertical = 14.dp),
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

@Preview
@Composable
fun SettingsPreview() {
    // Uses the default isFirst = false, so the back-button branch runs inside a navigator.
    Navigator(SettingsCS())
}
