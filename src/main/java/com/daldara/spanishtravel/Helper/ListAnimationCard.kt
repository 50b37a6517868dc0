/*
 * Builds a scrolling list of song cards in Jetpack Compose in which pressing a card animates it.
 * ListAnimationCard keeps a touch state for each card, and one transition on that state drives
 * both the image's height scale and the alpha of the last gradient stop. The same state also shows
 * or hides the body text. MusicCardAnimation places one card per entry of data in a LazyColumn
 * with negative spacing, and the preview renders that list.
 */
package com.daldara.spanishtravel.Helper

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.MyColors

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ListAnimationCard(music: DataModelCard) {
    // The state is remembered per card, so pressing one card never animates another; it starts
    // NotTouched, which means a 120dp image, a flat gradient and visible body text.
    var currentState by remember { mutableStateOf(TouchState.NotTouched) }
    // Both animated floats below come from this one transition, so they start and settle together
    // whenever currentState changes.
    val transition = updateTransition(currentState, label = "animation")

    // The target is 1.3 when touched and 1 otherwise; the image height is 120 * scale dp, so a
    // press grows it from 120dp to 156dp, which still fits inside the 180dp Box.
    val scale by transition.animateFloat(
        transitionSpec = { spring(stiffness = 900f) }, label = "animation"
    ) {
        if (it == TouchState.Touched) {
            1.3f
        } else {
            1f
        }
    }

    // At 0.2 all three gradient stops match the card's 0.2 background, so the card looks flat;
    // when touched the last stop rises to fully opaque, tinting the card toward the gradient's
    // end.
    val colorAlpha by transition.animateFloat(
        transitionSpec = { spring(stiffness = 900f) }, label = ""
    ) {
        if (it == TouchState.Touched) {
            1f
        } else {
            0.2f
        }
    }

    // The Box is 60dp taller than the 120dp card it bottom-aligns, leaving space above the card
    // for the image, which is aligned bottom-end and can grow upward past the card's top edge.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(180.dp),
        contentAlignment = Alignment.BottomCenter,
        content = {

            Card(
                Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .pointerInteropFilter {
                        // Touched only while the finger is pressed down
                        currentState = when (it.action) {
                            // Every other action, including ACTION_MOVE as well as ACTION_UP and
                            // ACTION_CANCEL, maps to NotTouched, so the pressed look lasts only
                            // until the next event after the down.
                            MotionEvent.ACTION_DOWN -> TouchState.Touched
                            else -> TouchState.NotTouched
                        }
                        // Returning true marks the event as consumed, so this filter keeps getting
                        // the later events of the same gesture and can reset the state.
                        true
                    },
                shape = RoundedCornerShape(16.dp),
                backgroundColor = music.color.copy(alpha = 0.2f),
                elevation = 0.dp,
                content = {
                    Row(modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    music.color.copy(alpha = 0.2f),
                                    music.color.copy(alpha = 0.2f),
                                    music.color.copy(alpha = colorAlpha)
                                )
                            )
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        content = {

                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .padding(start = 32.dp),
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Center,
                                content = {

                                    Text(
                                        text = music.title,
                                        style = MaterialTheme.typography.h6,
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    AnimatedVisibility(
                                        visible = currentState == TouchState.NotTouched,
                                    ) {
                                        // The text is shown only while the card is not touched, so
                                        // pressing collapses it with an animation and leaves the
                                        // enlarged image less covered.
                                        Text(text = "You can hide this bodyText in our column to see the image more clearly")
                                    }
                                }
                            )
                        }
                    )
                }
            )
            Image(
                painter = painterResource(id = music.image),
                contentDescription = "Image",
                modifier = Modifier
                    .height((120f * scale).dp)
                    .padding(end = 32.dp)
                    .align(Alignment.BottomEnd),
                contentScale = ContentScale.FillHeight,
            )
        }
    )
}

/**
 * A getter rather than a stored value, so every read builds a fresh list of four cards;
 * ListAnimationCard uses only their title, image resource and color.
 */
val data
    get() = listOf<DataModelCard>(
        DataModelCard("Waka waka", "Shakira", R.drawable.i_1, MyColors.orangeCarrot_light),
        DataModelCard("Ghost", "Justin Bieber", R.drawable.justin_bieber, MyColors.orangePumkin_light),
        DataModelCard("Dronk", "Beyonce", R.drawable.i_2, MyColors.pinkGlamour_light),
        DataModelCard("Whith you", "Chris brown", R.drawable.i_3, MyColors.yellowSunFlower_light)
    )


@Composable
fun MusicCardAnimation() {
    // The -30dp spacing pulls each item 30dp up, so its empty 60dp top area overlaps the bottom of
    // the card above.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy((-30).dp),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 20.dp),
        content = {
            item {
                Text(
                    text = "Songs",
                    style = MaterialTheme.typography.h5,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
            }

            items(data) {
                // Each item composes its own ListAnimationCard, giving every song an independent
                // touch state.
                ListAnimationCard(music = it)
            }
        }
    )
}

@Preview(
    name = "Music Card Animation",
    widthDp = 360,
    heightDp = 640,
    showBackground = true,
)
@Composable
fun ListAnimationCardPreview() {
    // Renders the whole list at the 360 by 640 dp size set in the annotation.
    MusicCardAnimation()
}
