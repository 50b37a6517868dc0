/*
 * Shows an onboarding flow of five fixed pages: each page pairs an illustration, a background
 * colour, an accent colour and a status-bar colour resource with a title and description.
 * OnBoardingScreen builds the page list and a pager state sized to it, then hands both to
 * OnBoardingPager. The pager swipes the illustrations full-screen while a white card pinned to the
 * bottom shows the current page's text, a PagerIndicator row and the navigation buttons. All of
 * these read pagerState.currentPage, so they recompose when the page changes. The buttons hand the
 * pager state, the host Activity and the caller's action callback on to onSkip, onNext and
 * onFinish.
 */
package com.daldara.spanishtravel.Views

import android.app.Activity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.OnBoardingData
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import com.daldara.spanishtravel.ui.theme.bottomCardShape
import com.daldara.spanishtravel.ui.theme.colorBlue

/**
 * Preview entry point that passes an empty lambda as the action, so pressing skip or finish in the
 * preview reaches no caller code.
 */
@Composable
@Preview
fun OnBoardingScreenPreview() {
    OnBoardingScreen {}
}

/**
 * The caller's action callback is not invoked here; it is only threaded through to the skip and
 * finish handlers in OnBoardingPager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnBoardingScreen(
    action: (isShow: Boolean) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // remember keeps this list from being rebuilt on each recomposition, so the pager and its
        // indicators see the same items until the screen leaves composition.
        val items =
            remember {
                listOf(
                    OnBoardingData(
                        image = R.drawable.onboarding_1,
                        title = "خوش آمدید",
                        desc = "این برنامه چراغ سبزی است برای شما و مطمئن باشید با استفاده از این برنامه لغات و کلمات را بدون فراموشی یاد خواهید گرفت.",
                        backgroundColor = MyColors.yellowBrightYarrow_Dark.copy(alpha = 0.3f),
                        mainColor = Color(0xFF0097A7),
                        statusColor = R.color.OnBoarding1
                    ),
                    OnBoardingData(
                        image = R.drawable.onboarding_2,
                        title = "کلی امکانات برای شما",
                        desc = "برنامه دارای  بخش های مختلفی هست که فرایند یادگیری را برای شما راحت می کند" +
                                " \n" +
                                " شما به راحتی میتوانید هر لغتی که سخت است را به جعبه لایتنر برای تمرین بعدا اضافه کنید یا بخش خاصی را به لیست علاقه مندی ها اضافه کنید، ویا حتی میتوانید برای خودتان دیکشنری اختصاصی داشته باشید.",
                        backgroundColor = Color(0xE82C94C4),
                        mainColor = Color(0xFF00B0FF),
                        statusColor = R.color.OnBoarding2
                    ),
                    OnBoardingData(
                        image = R.drawable.onboarding_3,
                        title = "آمار از وضعیت شما",
                        desc = "هر درسی که مطالعه میکنید، برنامه بصورت خودکار پردازش وآمار به شما میدهد که چه درسی را تا چقدر مطالعه کرده اید واز هر تمرین چقدر امتیاز گرفته اید.\n" +
                                "\n" +
                                " حتی به شما نشان میدهد که هر درس را چند بار بازدید کرده اید و بیشترین درس هایی که مطالعه کرده اید و آخرین درسی که مطالعه کرده اید چیا هستند و حتی میتوانید با دوستانتون هم به اشتراک بگذارید.",
                        backgroundColor = Color(0xFF00E676),
                        mainColor = Color(0xFF96E172),
                        statusColor = R.color.OnBoarding3
                    ),
                    OnBoardingData(
                        image = R.drawable.onboarding_4,
                        title = "با خبر باش",
                        desc = "یادگیری هر زبانی باید مداوم و مستمر باشه، حتی اگر شده در حد ۵ تا ۱۰ دقیقه مطالعه کنید.\n" +
                                "\n" +
                                " نگران نباشید در برنامه آیتمی تعبیه شده که با تنظیم کردن هر زمان درلخواه صبح یا شب به شما لغتی را در بالای صفحه گوشی نمایش داده می شود و شما را باخبر می کند که اون لغت را مطالعه ویابرنامه را برای مطالعه بیشتر باز کنید.",
                        backgroundColor = Color(0xFFF57C00),
                        mainColor = Color(0xFFE64A19),
                        statusColor = R.color.OnBoarding4
                    ),
                    OnBoardingData(
                        image = R.drawable.onboarding_5,
                        title = "ویجت ویادگیری ناخواسته",
                        desc = "برای اینکه بیشتر در معرض زبان باشید تعدادی ویجت در سایز های مختلف طراحی شده که میتوانید به صفحه اصلی گوشی(در قسمت برنامه ها) اضافه کنید و هر دفعه تعدادی لغت بصورت رندوم با موضوعی که شما انتخاب میکنید نمایش میدهد و این باعث میشود روزانه تعداد زیادی لغت یادبگیرید.",
                        backgroundColor = Color(0xFF96E172),
                        mainColor = MyColors.greenDark_Dark,
                        statusColor = R.color.OnBoarding5
                    )
                )
            }
        // The page count lambda returns items.size, which is 5 here, so the pager pages run from 0
        // to 4; the Modifier sets a blue background behind the whole pager box.
        OnBoardingPager(
            items = items,
            pagerState =
            rememberPagerState(
                pageCount = {
                    items.size
                }
            ),
            modifier =
            Modifier.fillMaxWidth()
                .background(colorBlue),
            action = action
        )
    }
}

/**
 * Expects a non-empty items list whose size matches pagerState's page count, because every block
 * below indexes items with pagerState.currentPage and HorizontalPager indexes it with page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnBoardingPager(
    items: List<OnBoardingData>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    action: (isShow: Boolean) -> Unit
) {
    val context = LocalContext.current
    // This cast throws if the composition is not hosted directly by an Activity context; the
    // Activity is needed for its window and is also passed to the button handlers.
    val activity = LocalContext.current as Activity

    val coroutineScope = rememberCoroutineScope()
    val isDark = isSystemInDarkTheme()
    // Tint the status bar to match the page shown when the screen opens
    LaunchedEffect(Unit) {
        // Because LaunchedEffect is keyed on Unit, this runs once when the pager enters
        // composition and is not repeated by this block when the page changes.
        activity.window.statusBarColor =
            ContextCompat.getColor(context, items[pagerState.currentPage].statusColor)
    }
    // Box stacks its children, so the bottom card drawn later sits on top of the pager and covers
    // its lower part.
    Box(
        modifier = modifier
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            HorizontalPager(
                state = pagerState
            ) { page ->
                val item = items[page]
                // Each page fills the screen with its own background colour; the equal-weight
                // spacers above and below split the leftover height evenly, centring the image
                // vertically.
                Column(
                    modifier =
                    Modifier.fillMaxSize()
                        .background(item.backgroundColor),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    // Padding applied after size is taken out of the 820 dp box, leaving 820 − 10
                    // − 340 = 470 dp for the image; the 340 dp bottom inset equals the card height
                    // set below, so the picture is kept above the area the card covers.
                    Image(
                        painter = painterResource(item.image),
                        contentDescription = item.title,
                        modifier =
                        Modifier.size(820.dp)
                            .padding(top = 10.dp)
                            .padding(bottom = 340.dp)
                    )
                    Spacer(
                        modifier =
                        Modifier
                            .weight(1f)
                    )
                }
            }
        }
        Box(
            modifier =
            Modifier
                .align(Alignment.BottomCenter)
        ) {
            // Fixed at 340 dp tall; the title, description and button row must fit in this height,
            // and the description absorbs whatever space is left.
            Card(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .height(340.dp),
                shape = bottomCardShape.large,
                backgroundColor = MyColors.white(isDark),
                elevation = 0.dp
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The indicator gets the same currentPage as the text below it, so dots, title
                    // and description change together when the pager settles on a new page.
                    PagerIndicator(pagerState.currentPage, items)
                    val title = items[pagerState.currentPage].title
                    Text(
                        text = title,
                        modifier =
                        Modifier.fillMaxWidth()
                            .padding(top = 20.dp, end = 30.dp),
                        color = items[pagerState.currentPage].mainColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = MyFonts.vazir_bold,
                        textAlign = TextAlign.Right
                    )
                    val desc = items[pagerState.currentPage].desc
                    // weight(1f) gives the description all card height not used by the indicator,
                    // title and buttons, and verticalScroll lets text taller than that space
                    // scroll inside it instead of pushing the buttons off the card.
                    Text(
                        text = desc,
                        modifier =
                        Modifier
                            .weight(1f)
                            .padding(start = 40.dp, top = 10.dp, end = 20.dp)
                            .verticalScroll(rememberScrollState()),
                        color = Color.Gray,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.ExtraLight,
                        fontFamily = MyFonts.vazir,
                        textAlign = TextAlign.Center
                    )
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 30.dp)
                            .padding(bottom = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // With five items, pages 0 to 3 show skip and next, and only page 4 (size
                        // − 1) swaps them for the full-width finish button.
                        if (pagerState.currentPage != items.size - 1) {
                            TextButton(onClick = { onSkip(action, activity, context) }) {
                                skipButtonContent()
                            }
                            // A 65 dp button with 50 percent corners is a circle; the 14 dp border
                            // and content colour both take the current page's accent colour.
                            OutlinedButton(
                                onClick = {
                                    onNext(pagerState, items, coroutineScope, activity, context)
                                },
                                modifier =
                                Modifier.size(65.dp),
                                shape = RoundedCornerShape(50),
                                border = BorderStroke(14.dp, items[pagerState.currentPage].mainColor),
                                colors =
                                ButtonDefaults.outlinedButtonColors(
                                    contentColor = items[pagerState.currentPage].mainColor
                                )
                            ) {
                                nextButtonContent(items, pagerState)
                            }
                        } else {
                            // The finish button is tinted with the last page's accent colour and
                            // has its elevation set to zero to match the flat card.
                            Button(
                                onClick = { onFinish(action, activity, context) },
                                modifier = Modifier.fillMaxWidth(),
                                elevation =
                                ButtonDefaults.elevation(
                                    defaultElevation = 0.dp
                                ),
                                colors =
                                ButtonDefaults.buttonColors(
                                    backgroundColor = items[pagerState.currentPage].mainColor
                                ),
                                contentPadding = PaddingValues(vertical = 12.dp)
                            ) {
                                finishButtonContent()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one Indicator per item in order, so the number of dots follows items.size; only the dot
 * whose index equals currentPage is marked selected.
 */
@Composable
fun PagerIndicator(currentPage: Int, items: List<OnBoardingData>) {
    Row(
        modifier =
        Modifier
            .padding(top = 20.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        items.forEachIndexed { index, item ->
            Indicator(isSelected = index == currentPage, color = items[index].mainColor)
        }
    }
}

/**
 * When isSelected flips, animateDpAsState animates the width between 10 dp and 40 dp instead of
 * jumping, so the active dot stretches into a pill while the previous one shrinks back.
 */
@Composable
fun Indicator(isSelected: Boolean, color: Color) {
    val width by
    animateDpAsState(
        targetValue = if (isSelected) 40.dp else 10.dp
    )
    // Height stays 10 dp, so an unselected dot is a 10 × 10 dp circle after clipping. The selected
    // one becomes a 40 dp rounded bar in the page colour, and the rest are half-transparent gray.
    Box(
        modifier =
        Modifier
            .padding(4.dp)
            .height(10.dp)
            .width(width)
            .clip(CircleShape)
            .background(
                if (isSelected) color else Color.Gray.copy(alpha = 0.5f)
            )
    )
}
