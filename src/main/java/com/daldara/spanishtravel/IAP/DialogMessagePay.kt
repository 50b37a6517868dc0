/*
 * Shows an upgrade prompt made of a close icon, a centred title and message, and a wide activation
 * button. The close row and the button expand into view once the composable first appears. Both
 * interactive parts only call back to the caller, so the host decides whether to hide the prompt
 * or start a purchase. The preview keeps a show flag in remembered state, passes it to
 * DialogClassCustom with ResetWarning as the content, and sets the flag from a button.
 */
package com.daldara.spanishtravel.IAP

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * onDismissRequest fires from the close icon area and onSaveRequest from the whole button row.
 * Neither runs during composition, and this composable keeps no record of which one was chosen.
 */
@Composable
fun ResetWarning(
    onDismissRequest: () -> Unit,
    onSaveRequest: () -> Unit
){

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){

        // Starts false so the two AnimatedVisibility blocks have a hidden state to animate from.
        // Because it is remembered, it stays true across recompositions once set, so the entry
        // animation plays once each time this composable enters the composition.
        var graphicVisible by remember { mutableStateOf(false) }
        // Read on each composition and passed to every MyColors call, so backgrounds, text and
        // icon tint follow the system theme.
        val darkMode = isSystemInDarkTheme()

        // The Unit key makes the effect run once after the first composition. Flipping the flag
        // here, rather than starting it true, gives the expand animation a change to react to.
        LaunchedEffect(Unit) {
            graphicVisible = true
        }

        // A spring with medium-low stiffness expands the close row from its vertical centre; the
        // same spec below keeps both animated blocks moving alike.
        AnimatedVisibility(
            visible = graphicVisible,
            enter = expandVertically(
                spring(stiffness = Spring.StiffnessMediumLow),
                Alignment.CenterVertically
            )
        ){

            // The clickable sits after both paddings, so the tap target covers the padded Box and
            // not just the icon.
            Box(//close button
                modifier = Modifier
                    .background(MyColors.white(darkMode))
                    .padding(top = 8.dp)
                    .padding(start = 8.dp)
                    .clickable { onDismissRequest() },
                contentAlignment = Alignment.Center
            ){
                Row(
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){

                    Image(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = MyColors.black(darkMode)))

                    Spacer(modifier = Modifier.weight(1f))
                }
            }

        }

        Column(
            modifier = Modifier
                .background(MyColors.white(darkMode)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The negative y offset draws the title 16dp higher than its laid-out slot, pulling it
            // towards the close row, but it does not shrink the space the Row reserves.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .offset(y = -16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){

                // Equal-weight spacers on both sides split the leftover width evenly, so the
                // single-line title sits centred.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "فعالسازی تمام قسمت ها",
                    color = MyColors.black(darkMode),
                    fontSize = 18.sp,
                    fontFamily = MyFonts.vazir_bold,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.weight(1f))
            }

            Box(modifier = Modifier.height(8.dp))


            // The explicit newline breaks the body into two lines, and TextAlign.Center centres
            // each of them.
            Text(
                text = "واقعا برای این برنامه چندین ماه زحمت کشیده شده است " +
                        "\n برای اضافه شدن ویژگی ها و محتوای جدید و ادامه داشتن و بهبود مستمر برنامه، لازم است که برنامه را ارتقا دهید.",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MyColors.black(darkMode),
                fontFamily = MyFonts.vazir,
                textAlign = TextAlign.Center
            )
        }

        AnimatedVisibility(
            visible = graphicVisible,
            enter = expandVertically(
                spring(stiffness = Spring.StiffnessMediumLow),
                Alignment.CenterVertically
            )
        ){

            // Modifier order matters here: the background fills the full row, the 4dp padding
            // insets the rounded clip, and clickable placed after clip keeps the ripple inside
            // that rounded shape. The 20dp padding after clickable adds vertical space inside the
            // tap area.
            Row(
                modifier = Modifier
                    .background(MyColors.white(darkMode))
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onSaveRequest() }
                    .padding(vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Spacer(modifier = Modifier.weight(1f))
                // RoundedCornerShape(34) takes a percent, so each corner rounds by 34% of the
                // label's smaller side, giving a pill-like button.
                Text(
                    text = "فعالسازی",
                    Modifier
                        .padding(horizontal = 22.dp)
                        .background(color = MyColors.bb6_light, RoundedCornerShape(34))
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

@Preview
@Composable
fun ResetWarningPreview(){
    // Starts false, so the preview first shows only the trigger button.
    var showDialog by remember { mutableStateOf(false) }
    // The second argument clears the flag, as both callbacks given to ResetWarning do, so each
    // exit path resets the same state.
    DialogClassCustom(
        showDialog,
        {
            showDialog = false
        }
    ) {
        ResetWarning(
            onDismissRequest = { showDialog = false },
            onSaveRequest = { showDialog = false }
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        // The empty content leaves the button without a label; its only job is to set the flag.
        Button(
            onClick = {
                showDialog = true
            }
        ) {

        }
    }
}
