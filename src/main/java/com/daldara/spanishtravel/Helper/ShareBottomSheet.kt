/*
 * Builds a share-style menu for a Compose bottom sheet and two ways to open it: a toggle button
 * driven by a BottomSheetScaffoldState, and a ModalBottomSheetLayout whose main screen shows the
 * sheet. BottomSheetContent stacks four BottomSheetListItem rows, and all of them report taps
 * through one callback that shows a Toast with the tapped title. The sheet state and coroutine
 * scope are created by the enclosing layout or preview and passed down to the main-screen
 * composables. They are passed down because expand, collapse and show are suspend functions that
 * must be launched from a scope. The @Preview functions wrap each piece so it can be rendered on
 * its own.
 */
package com.daldara.spanishtravel.Helper

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws one full-width row 55 dp high: the icon, a 20 dp gap, then the title, all in white on the
 * red color. A tap anywhere on the row hands the row's own title to onItemClick, so callers tell
 * rows apart only by their title text. The icon must be a drawable resource id, because
 * painterResource loads it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetListItem(icon: Int, title: String, onItemClick: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable {
                onItemClick(title)
            }
            .height(55.dp)
            .background(MyColors.holo_red_dark)
        .padding(start = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Share",
            tint = Color.White
        )

        Spacer(Modifier.width(20.dp))
        Text(text = title, color = Color.White)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Preview(showBackground = true)
fun BottomSheetListItemPreview() {
    BottomSheetListItem(R.drawable.hare, "Share", onItemClick = {})
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetContent() {
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // All four rows share this one lambda, which captures the context from LocalContext. A tap
        // shows the tapped row's title, so the third row produces a Toast reading "Edit name".
        val onItemClick: (String) -> Unit = { title ->
            Toast.makeText(context, title, Toast.LENGTH_SHORT).show() // Show Toast
        }
        BottomSheetListItem(R.drawable.hare, "Share", onItemClick)
        BottomSheetListItem(R.drawable.star_fill, "Get link", onItemClick)
        BottomSheetListItem(R.drawable.eye_fill_64, "Edit name", onItemClick)
        BottomSheetListItem(R.drawable.menu, "Delete collection", onItemClick)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Preview(showBackground = true)
fun BottomSheetContentPreview() {
    BottomSheetContent()
}

/**
 * Toggles a bottom sheet through the caller's BottomSheetScaffoldState. The button only changes
 * that state, so a sheet moves only where the same state object drives a scaffold.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScreenShare(scope: CoroutineScope, state: BottomSheetScaffoldState) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = MyColors.holo_red_dark,
            contentColor = Color.White
        )

        Button(
            onClick = {
                scope.launch {
                    // Check if the sheet is expanded or collapsed and toggle
                    if (state.bottomSheetState.isCollapsed) {
                        state.bottomSheetState.expand()
                    } else {
                        state.bottomSheetState.collapse()
                    }
                }
            },
            colors = colors
        ) {
            // The label repeats the same isCollapsed test as onClick, so its text always names
            // what the next tap will do, and it recomposes whenever the sheet state changes.
            if (state.bottomSheetState.isCollapsed) {
                Text("Open Bottom Sheet Scaffold")
            } else {
                Text("Close Bottom Sheet Scaffold")
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun MainScreenSharePreview() {
    // Creates its own scaffold state and scope so the button can be previewed alone; with no
    // scaffold on screen, tapping changes only the state.
    val state = rememberBottomSheetScaffoldState()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope() // Create the coroutine scope here
    MainScreenShare(scope, state) // Pass the scope to MainScreenShare
}

@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun MainScreenBottomSheetPreview() {
    // Follows the same structure as ModalBottomSheetLayoutScreen, but uses the red sheet color and
    // places the main screen directly, without a Box.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope() // Create the coroutine scope here

    // Define the ModalBottomSheetLayout with custom colors and shapes
    ModalBottomSheetLayout(
        sheetContent =   { // This is the content displayed in the bottom sheet
            BottomSheetContent()
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), // Set custom rounded corners
        sheetBackgroundColor = MyColors.holo_red_dark, // Set custom sheet background color
        content = {
            // Main screen content
            ModalBottomSheetMainScreen(coroutineScope, modalBottomSheetState)
        }
    )
}

// Screen hosting a modal bottom sheet over ModalBottomSheetMainScreen
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetLayoutScreen() {
    // Starting at Hidden keeps the sheet off screen until show is called. Remembering the state
    // and scope means the same instances survive recomposition and reach both the layout and the
    // button.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope() // Coroutine scope to launch actions

    ModalBottomSheetLayout(
        sheetContent = {
            // The bottom sheet content (customizable)
            BottomSheetContent()
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), // Custom rounded corners
        sheetBackgroundColor = MyColors.holo_blue_dark // Background color of the sheet
    ) {
        // Main screen content, i.e., the main UI component of the app
        Box(contentAlignment = Alignment.TopStart) {
            // Main screen content (e.g., buttons, text, etc.)
            ModalBottomSheetMainScreen(coroutineScope, sheetState)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun ModalBottomSheetLayoutScreenPreview() {
    // Renders the complete modal layout in the preview, with the sheet hidden at first.
    ModalBottomSheetLayoutScreen()
}

// Main screen that will be in the background when the bottom sheet is open
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetMainScreen(scope: CoroutineScope, state: ModalBottomSheetState) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Button to show the modal bottom sheet
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = MyColors.holo_blue_dark,
            contentColor = Color.White
        )
        // This screen only opens the sheet and offers no hide button. Closing is left to
        // ModalBottomSheetLayout's own scrim-tap and drag handling, which acts on the same state.
        Button(
            onClick = {
                scope.launch { state.show() } // Launch coroutine to show the sheet
            },
            colors = colors
        ) {
            Text("Show Bottom Sheet Layout")
        }
    }
}
