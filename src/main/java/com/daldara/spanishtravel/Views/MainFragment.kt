/*
 * Builds a Compose recipe detail screen with a collapsing parallax toolbar. MainFragment creates
 * one LazyListState and passes it to two composables. Content scrolls every recipe section as a
 * single lazy item, pushed down by the expanded toolbar height. ParallaxToolbar reads that item's
 * scroll offset to slide up, fade its image and shrink its title. The sections are layouts filled
 * from Recipe fields, except ServingCalculator, which keeps its own counter; EasyGrid arranges the
 * ingredients in equal-width rows, and strawberryCake is the sample data DefaultPreview renders.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.ui.theme.AppBarCollapsedHeight
import com.daldara.spanishtravel.ui.theme.AppBarExpendedHeight
import com.daldara.spanishtravel.ui.theme.ShapesMe
import com.daldara.spanishtravel.ui.theme.ShapesParalx
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.statusBarsPadding
import kotlin.math.max
import kotlin.math.min

/**
 * Sample recipe handed to MainFragment by DefaultPreview; its seven ingredients give EasyGrid two
 * full rows and one partial row of three columns.
 */
val strawberryCake = Recipe(
    "Strawberry Cake",
    "Desserts",
    "50 min",
    "620 kcal",
    "4,9",
    "This dessert is very tasty and not difficult to prepare. Also, you can replace strawberries with any other berry you like.",
    "84 photos     430 comments",
    listOf(
        Ingredient(R.drawable.i_1, "Flour", "450 g"),
        Ingredient(R.drawable.i_2, "Eggs", "4"),
        Ingredient(R.drawable.i_3, "Lemon juice", "150 g"),
        Ingredient(R.drawable.i_4, "Strawberry", "200 g"),
        Ingredient(R.drawable.i_5, "Sugar", "1 cup"),
        Ingredient(R.drawable.i_6, "Mind", "20 g"),
        Ingredient(R.drawable.i_7, "Vanilla", "1/2 teaspoon"),
    )
)

@Composable
internal fun MainFragment(recipe: Recipe) {

    // The same state object must reach both children: Content writes scroll position into it and
    // ParallaxToolbar reads it back, so the toolbar follows the list.
    val state = rememberLazyListState()

    Box() {
        Content(recipe, state)
        // Drawn after Content inside the Box, so the toolbar and its buttons are layered over the
        // scrolling list.
        ParallaxToolbar(recipe,state)
    }
}

@Composable
fun ParallaxToolbar(recipe: Recipe, scrollState: LazyListState) {

    // Only the part of the expanded bar above the collapsed title strip is image, so that
    // difference is the image height.
    val imageHeight = AppBarExpendedHeight - AppBarCollapsedHeight
    val imageHeightPx = LocalDensity.current.run {
        imageHeight.roundToPx()
    }

    // Status bar inset in pixels; subtracting it keeps the bar from sliding under the status bar
    // once collapsed.
    val toolbarHeightPx = LocalWindowInsets.current.systemBars.layoutInsets.top

    //GetParallax
    val maxOffset = imageHeightPx - toolbarHeightPx
    // With a single lazy item, this offset is the distance scrolled into that item. It is capped
    // at maxOffset so the bar stops moving once collapsed.
    val offset = min(scrollState.firstVisibleItemScrollOffset,maxOffset)
    // Progress stays 0 for the first two thirds of the travel, then rises linearly to 1. With
    // maxOffset 300: offset 200 gives 0, offset 250 gives (750-600)/300 = 0.5, and offset 300
    // gives 1.
    val progress = max(0f, offset * 3f - 2f * maxOffset) / maxOffset

    TopAppBar(modifier = Modifier
        .height(AppBarExpendedHeight)
        .offset {
            // Shifts the whole bar up by the scrolled amount, so it appears to scroll with the
            // content until the cap is reached.
            IntOffset(0, -offset)
        },
        backgroundColor = Color.White,
        elevation = if (offset == maxOffset) 4.dp else 0.dp,
        contentPadding = PaddingValues() )
    {
        //parallax Image
        Column() {
            // The image block fades out as progress goes from 0 to 1, so it vanishes only during
            // the last third of the collapse.
            Box(
                modifier = Modifier
                    .height(imageHeight)
                    .graphicsLayer {
                        alpha = 1f - progress
                    }){
                Image(
                    painter = painterResource(id =R.drawable.i_1),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Laid over the image, this gradient is clear for the top 40% and turns white
                // toward the bottom, blending the image into the white title strip.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colorStops = arrayOf(
                                    0.4f to Color.Transparent,
                                    1f to Color.White
                                )
                            )
                        ))
                // Fills the image height and aligns to the bottom, so the category chip sits at
                // the lower left of the image.
                Row(modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(text = recipe.category,
                        modifier = Modifier
                            .clip(shape = ShapesParalx.small)
                            .background(Color.LightGray)
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        fontWeight = FontWeight.Medium)
                }
            }
            //Title
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppBarCollapsedHeight),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // At progress 1 the horizontal padding grows from 16 to 44 dp and the text scales
                // to 0.75, making room for the back button on the collapsed bar.
                Text(
                    text = recipe.title,
                    modifier = Modifier
                        .padding(horizontal = (16 + progress * 28).dp)
                        .scale(1f - progress * 0.25f),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
    // This row is placed outside the TopAppBar and is never offset, so the two buttons stay fixed
    // below the status bar while the bar slides beneath them.
    Row(modifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding()
        .height(AppBarCollapsedHeight)
        .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically)
    {
        // No onClick is passed, so the default empty handler runs and neither toolbar button acts.
        CircularButton(R.drawable.ic_arrow_back)
        CircularButton(R.drawable.ic_favorite)
    }



}

/**
 * Draws a fixed 38 dp white button tinted with color. Elevation defaults to the standard button
 * elevation, and callers pass null to remove it.
 */
@Composable
fun CircularButton(iconResouce:Int,
                   color: Color = Color.Gray,
                   elevation: ButtonElevation? = ButtonDefaults.elevation(),
                   onClick: () -> Unit = {}) {

    // Zero content padding keeps the icon centred in the small fixed-size button instead of being
    // squeezed by the default padding.
    Button(onClick = onClick ,
        modifier = Modifier
            .width(38.dp)
            .height(38.dp),
            elevation = elevation,
        shape = ShapesMe.medium,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White,
            contentColor = color),
            contentPadding = PaddingValues())
    {
        Icon(painter = painterResource(id = iconResouce), contentDescription = null)
    }
}

@Composable
fun Content(
    recipe: Recipe,scrollState: LazyListState
    ) {

    // The top padding equals the expanded toolbar height, so at scroll 0 the first section starts
    // just below the overlaid toolbar.
    LazyColumn(state = scrollState,contentPadding = PaddingValues(top = AppBarExpendedHeight)) {
        item {
            // Every section lives in one item, so firstVisibleItemScrollOffset keeps growing as
            // the whole page scrolls, which is what ParallaxToolbar depends on.
            contentItem(recipe)
        }
    }
}

@Composable
internal fun contentItem(recipe: Recipe) {
    // Sections are emitted in this order, top to bottom.
    BasicInfo(recipe)
    Description(recipe)
    ServingCalculator()
    IngredientsHeader()
    IngredientsList(recipe)
    ShoppingListButton()
    Reviews(recipe)
    Images()
}

@Composable
internal fun Images() {
    // Each image has weight 1 and the gap 0.1, so each image takes 1/2.1 of the padded row width.
    Row(modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        Image(painter = painterResource(id = R.drawable.i_11),
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .clip(shape = ShapesParalx.small))
        Spacer(Modifier.weight(0.1f))
        Image(painter = painterResource(id = R.drawable.i_10),
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .clip(shape = ShapesParalx.small))
    }

}

@Composable
internal fun Reviews(recipe: Recipe) {

    // SpaceBetween pushes the title column to the left edge and the "See more" button to the right
    // edge.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        Column() {
            Text(text = "Reviews",
                fontWeight = FontWeight.Bold)
            Text(text = recipe.reviews, color = Color.DarkGray)
        }
        // The click handler is empty, so the button is only visual.
        Button(onClick = { },
            elevation = null,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.Green),
            content =  {
                Text(text = "See more", color = Color.Green)
                Spacer(Modifier.width(8.dp))
                Icon(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null)
            })
    }
}

@Composable
internal fun ShoppingListButton() {
    val shape = ShapesParalx.small
    val colors = ButtonDefaults.buttonColors(backgroundColor = Color.LightGray, contentColor = Color.Black)
    // Padding comes after fillMaxWidth, so the 16 dp margin is taken from inside the full width
    // rather than added to it.
    Button(onClick = { } ,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        elevation = null,
        shape = shape,
        colors = colors,
        content =  {
            Text(text = "ADD TO SHOPPING LIST", color = Color.Black)
            Spacer(Modifier.width(8.dp))
            Icon(painter = painterResource(id = R.drawable.ic_clock), contentDescription = null)
        })
}

@Composable
internal fun IngredientsList(recipe: Recipe) {
    // Passes a plain Modifier, so each card's look comes only from IngredientCard's own fixed
    // sizes.
    EasyGrid(nColumns = 3, items = recipe.ingredients) {
        e -> IngredientCard(iconResource = e.image, title = e.title, subtitle = e.subtitle, modifier = Modifier)
    }
}
@Composable
fun <T> EasyGrid(nColumns: Int, items: List<T>, content: @Composable (T) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        // Row starts advance by nColumns; with 7 items and 3 columns the rows begin at indices 0,
        // 3 and 6.
        for (rowIndex in 0 until items.size step nColumns) {
            Row{
                for (columnIndex in 0 until nColumns) {
                    val itemIndex = rowIndex + columnIndex
                    if (itemIndex < items.size) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            content(items[itemIndex])
                        }
                    } else {
                        // Fills cells past the end of the list with weighted spacers, so the last
                        // row's items keep the same width as full rows instead of stretching.
                        Spacer(Modifier.weight(1f, fill =  true))
                    }
                }
            }
        }
    }
}
@Composable
fun IngredientCard(iconResource:Int, title:String, subtitle:String, modifier:Modifier) {
    // Bottom padding on the outer column separates grid rows, since EasyGrid adds no vertical
    // spacing.
    Column(modifier = modifier.padding(bottom = 16.dp),horizontalAlignment = Alignment.CenterHorizontally) {
        Card(modifier = Modifier.width(100.dp)
            .height(100.dp)
            .padding(bottom = 8.dp),
            shape = ShapesParalx.large,
            backgroundColor = Color.LightGray,
            elevation = 0.dp) {
            Image(painter = painterResource(id = iconResource),
                contentDescription = null,
                modifier = Modifier.padding(16.dp))
        }
        // Both texts are fixed at 100 dp to match the card width, so long names wrap under the
        // card instead of widening the cell.
        Text(text = title, modifier = Modifier.width(100.dp), fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Text(text = subtitle, modifier = Modifier.width(100.dp), color = Color.DarkGray, fontSize = 14.sp)
    }
}
@Composable
internal fun IngredientsHeader() {
    // Padding is applied before clip and background, so the 16 dp margins stay outside the rounded
    // gray strip.
    Row(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clip(shape = ShapesParalx.medium)
            .background(Color.LightGray)
            .fillMaxWidth()
            .height(44.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically)
    {
        // Only the Ingredients tab is marked active, and every tab's click handler is empty, so
        // the selection never changes.
        TabButton(text = "Ingredients", active = true, modifier = Modifier.weight(1f))
        TabButton(text = "Tools", active = false, modifier = Modifier.weight(1f))
        TabButton(text = "Steps", active = false, modifier = Modifier.weight(1f))
    }
    
}
@Composable
fun TabButton(text:String,active:Boolean,modifier: Modifier) {
    // The active flag only selects colours: green with white text when active, gray otherwise.
    val colors = if (active) ButtonDefaults.buttonColors(backgroundColor = Color.Green, contentColor = Color.White)
    else ButtonDefaults.buttonColors(backgroundColor = Color.LightGray, contentColor = Color.DarkGray)
    // fillMaxHeight makes each tab as tall as the 44 dp header row.
    Button(onClick = { }, modifier = modifier.fillMaxHeight(),
        elevation = null,
        shape = ShapesParalx.medium,
        colors = colors) {     Text(text = text) }
}
@Composable
internal fun ServingCalculator() {
    // The count starts at 6 and lives only in this composable. It does not change the recipe or
    // its ingredient amounts.
    var servings by remember {mutableStateOf(6)}
    Row(modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .clip(shape = ShapesParalx.medium)
        .background(Color.LightGray)
        .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        Text(text = "Serving", modifier = Modifier.weight(1f), fontWeight = FontWeight.Medium)
        // Each press lowers the count by one. Neither handler limits the value.
        CircularButton(iconResouce = R.drawable.close_96, color = Color.Green, elevation = null,onClick = {servings --  })
        // Reads the state, so this text recomposes whenever either button changes the count.
        Text(text = servings.toString(), modifier = Modifier.padding(16.dp),fontWeight = FontWeight.Medium)
        CircularButton(iconResouce = R.drawable.ic_clock, color = Color.Green, elevation = null,onClick = {servings ++})
    }
}

@Composable
internal fun Description(recipe: Recipe) {
    Text(text = recipe.description, modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp), fontWeight = FontWeight.Medium)
}
@Composable
fun BasicInfo(recipe: Recipe) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // SpaceEvenly spreads the three columns equally: cooking time, energy and rating, in that
        // order.
        InfoColumn(iconResource = R.drawable.ic_clock, text = recipe.cookingTime)
        InfoColumn(iconResource = R.drawable.refresh_90, text = recipe.energy)
        InfoColumn(iconResource = R.drawable.ic_star, text = recipe.rating)
    }
}
@Composable
fun InfoColumn(iconResource:Int,text:String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon height is fixed at 24 dp, so all three columns line up whatever the drawable's
        // size.
        Icon(
            painter = painterResource(id = iconResource),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
            tint = Color.Green
        )
        Text(
            text = text,
            fontWeight = FontWeight.Bold
        )
    }
}
@Composable
fun DefaultPreview() {
    // Renders the full screen with the strawberryCake sample.
    MainFragment(strawberryCake)
}
