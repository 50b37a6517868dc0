/*
 * Draws a generic dialog body in Compose with a close row at the top, a centred title and
 * description, and one coloured action button at the bottom. The caller supplies the texts, the
 * button colour and two callbacks. Tapping the close row calls onDismissRequest, and tapping the
 * button row calls onSaveRequest. Apart from the remembered visibility flag, the composable holds
 * no state. The flag starts false and a launched effect sets it true after the first composition,
 * so the top and bottom rows expand in with a spring while the middle text block appears at once.
 * The preview wraps the body in DialogClassCustom, which decides whether it is shown.
 */
package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts

/**
 * Row-scoped composable lambda that renders a fixed label. Because it is a private top-level
 * value, it is visible only inside this file, so the identically named values in sibling files of
 * the same package do not clash.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}

/**
 * Both callbacks are wired to whole rows rather than to single icons. Any tap inside the close
 * row, apart from its insets, dismisses. Any tap across the full bottom row, including the spacers
 * beside the coloured label, triggers the save callback.
 */
@Composable
fun CustomDialogGeneral(
    title: String,
    description: String,
    nameBtn: String,
    colorBtn: Color,
    onDismissRequest: () -> Unit,
    onSaveRequest: () -> Unit,
) {

    // The system dark-mode flag is passed to MyColors.customGrayRow for each of the three grey row
    // backgrounds. The outer column uses MaterialTheme's surface colour instead.
    val darkTheme = isSystemInDarkTheme()

//    start animcit cross btn
    var graphicVisible by remember { mutableStateOf(false) }
    // Runs once when the composable enters composition. Because graphicVisible was false for the
    // first frame, switching it to true gives AnimatedVisibility a change to animate. If the flag
    // started true, the rows would appear with no animation. If the dialog leaves composition and
    // returns, remember starts over at false and the animation plays again.
    LaunchedEffect(Unit) {
        graphicVisible = true
    }
//    end animcit cross btn


    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.surface
            )
    ) {

        // expandVertically with CenterVertically grows the revealed area from the middle outward.
        // Stiffness 400f is the same value as Spring.StiffnessMediumLow, which the practice dialog
        // uses.
        AnimatedVisibility(
            visible = graphicVisible,
            enter = expandVertically(
                animationSpec = spring(
                    stiffness = 400f
                ),
                expandFrom = Alignment.CenterVertically
            )
        ) {
            // close icons
            Row(
                modifier = Modifier
                    .background(
                        MyColors.customGrayRow(
                            isDarkTheme = darkTheme
                        )
                    )
                    .padding(
                        top = 8.dp,
                    )
                    .padding(
                        start = 8.dp
                    )
                    .clickable {
                        // clickable comes after the two paddings in the chain, so the 8dp top and
                        // start insets are painted grey but do not respond to taps.
                        onDismissRequest()
                    },
                verticalAlignment = Alignment.Top,
            ) {
                // A null contentDescription leaves the icon unlabelled for accessibility services.
                Image(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                )
                // The weighted spacer takes all leftover width, so the row spans the column and
                // the close icon stays at the start edge.
                Spacer(
                    modifier = Modifier
                        .weight(
                            1f,
                        ),
                )

            }
        }

        Column(
            modifier = Modifier
                .background(
                    MyColors.customGrayRow(
                        isDarkTheme = darkTheme
                    )
                )
        ) {
            // offset moves the title 16dp up at draw time without changing its measured slot. The
            // title therefore overlaps the lower part of the close row, while the column still
            // reserves the title's original height.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .offset(
                        y = (-16).dp
                    ),
                verticalAlignment = Alignment.Top,
            ) {
                // With equal weights, this spacer and the one after the title split the free width
                // evenly, which centres the title. maxLines = 1 cuts a long title to one line.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontFamily = MyFonts.vazir_bold,
                    maxLines = 1
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
            }
            // An empty Box with only a height acts as a fixed 8dp vertical gap between the title
            // and the description.
            Box(modifier = Modifier.height(8.dp))
            // Unlike the title, the description has no line limit, so it wraps to as many centred
            // lines as it needs.
            Text(
                text = description,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                fontFamily = MyFonts.vazir,
                textAlign = TextAlign.Center
            )

        }
        //        End Desc


        //btn
        AnimatedVisibility(
            visible = graphicVisible,
            enter = expandVertically(
                animationSpec = spring(
                    stiffness = 400f
                ),
                expandFrom = Alignment.CenterVertically
            )
        ) {
            // Start Submit Btn
            Row(
                modifier = Modifier
                    .background(
                        MyColors.customGrayRow(
                            isDarkTheme = darkTheme
                        )
                    )
                    .padding(
                        4.dp
                    )
                    .clip(
                        shape = RoundedCornerShape(
                            8.dp
                        )
                    )
                    .clickable {
                        // The modifier order sets the shape of the touch area. The background
                        // covers the whole row including the 4dp inset. clip then rounds the
                        // ripple area to 8dp corners inside that inset. Finally the trailing 20dp
                        // vertical padding sits inside the clickable area and makes the row
                        // taller.
                        onSaveRequest()
                    }
                    .padding(
                        vertical = 20.dp
                    ),
                verticalAlignment = Alignment.Top,
            ) {

                Spacer(
                    modifier = Modifier
                        .weight(
                            1f,
                        ),
                )
                // The Row measures unweighted children first, so fillMaxWidth gives this label all
                // the width and the weighted spacers end up with zero width. The pill therefore
                // spans the row minus 22dp on each side. RoundedCornerShape(34) rounds each corner
                // by 34 percent of the shorter side, and the inner 10dp padding sets the pill's
                // height around the text.
                Text(
                    text = nameBtn,
                    modifier = Modifier
                        .padding(
                            horizontal = 22.dp,
                        )
                        .background(
                            color = colorBtn,
                            RoundedCornerShape(
                                34
                            ),
                        )
                        .fillMaxWidth()
                        .padding(
                            vertical = 10.dp
                        ),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = MyFonts.vazir_bold,
                    textAlign = TextAlign.Center
                )
                Spacer(
                    modifier = Modifier
                        .weight(
                            1f,
                        ),
                )
            }
        }
        // End Submit Btn

    }
}


/**
 * Because showDialog starts false, the static preview shows only the Show button. The dialog opens
 * only in interactive mode.
 */
@Preview(
    showBackground = true,
    name = "CustomDialogPreview"
)
@Composable
fun CustomDialogGeneralPreview() {

    // Both DialogClassCustom's onDismiss and the body's close row reset this flag. onSaveRequest
    // is a no-op, so pressing the action button leaves the dialog open.
    var showDialog by remember { mutableStateOf(false) }

    DialogClassCustom(
        show = showDialog,
        onDismiss = {
            showDialog = false
        },
        content = {
            CustomDialogGeneral(
                title = "hello",
                description = "hello2",
                nameBtn = "click",
                colorBtn = MyColors.CustomBtnBlue,
                onDismissRequest = { showDialog = false },
                onSaveRequest = {}
            )
        }
    )

    // A full-size Box centres the Show button in the preview area.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        Button(
            onClick = {
                showDialog = true
            },
            content = {
                Text("Show")
            }
        )
    }

}
