/*
 * Shows a lesson's detail screen. The Voyager Screen MenuSelect carries the lesson's fields and
 * hands them to MenuSelectVC. MenuSelectVC lays out a banner with a back button, a progress panel,
 * a row with the view count, a favorite toggle and a share action, then a lazy list of word rows
 * with a footer. A remembered MenuSelectViewModel holds the state these parts read: listMenu,
 * completedDoneWords, showDialogRate and the share content. A one-time LaunchedEffect refreshes
 * progress when the screen first enters composition. The rating dialog is attached to the model's
 * flag and stays hidden until that flag turns true.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import android.app.Activity
import android.content.Intent
import android.util.Log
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.CustomDialogGeneral
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.CustomProgressLevelPractice
import com.daldara.spanishtravel.Helper.MyShadow
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MenuSelectViewModel
import com.daldara.spanishtravel.getResourceIdByName
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import java.util.ArrayList
import java.util.Date

/**
 * Screen arguments for one lesson. favorite and views are var, but Content reads them only when it
 * composes, and MenuSelectVC seeds its like state from the first value it receives.
 */
data class MenuSelect(
    val id: Int,
    val title: String,
    val image: String,
    var favorite: Boolean,
    var views: Int,
    var countWords: Int,
) : Screen {

    @Composable
    override fun Content() {
        // Arguments are positional and follow MenuSelectVC's order (tagId, title, isFavorite,
        // View, image, countWords), so views must come before image here even though the
        // constructor declares them the other way round.
        MenuSelectVC(id,title,favorite,views,image,countWords)
    }
}

val listWordDataSample: MutableList<ListData> = mutableListOf(
    ListData(1, 1, "apple", "سیب", "اپل", "e1.mp3", Date(), 0, 5, 1),
    ListData(2, 2, "book", "کتاب", "بوک", "e1.mp3",  Date(), 1, 12, 3),
    ListData(3, 3, "cat", "گربه", "کت", "e1.mp3",  Date(), 0, 3, 2),
    ListData(4, 4, "dog", "سگ", "داگ", "e1.mp3",  Date(), 1, 8, 2),
    ListData(5, 5, "house", "خانه", "هوس", "e1.mp3",  Date(), 0, 10, 1),
    ListData(6, 6, "tree", "درخت", "تری","e1.mp3",  Date(), 1, 4, 2),
    ListData(7, 7, "water", "آب","e1.mp3", "واتر",  Date(), 0, 6, 3),
    ListData(8, 8, "sun", "آفتاب","e1.mp3", "سان",  Date(), 1, 9, 2),
    ListData(9, 9, "moon", "ماه","e1.mp3", "مون",  Date(), 0, 7, 3),
    ListData(10, 10, "star", "ستاره","e1.mp3", "استار",  Date(), 1, 11, 1),
)


@Composable
fun MenuSelectVC(tagId: Int, title: String, isFavorite: Boolean, View: Int, image: String, countWords: Int) {

    // currentOrThrow throws when no Voyager Navigator encloses this composition, so the screen has
    // to be shown inside a Navigator.
    val nav = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    // The cast needs the composition's context to be an Activity itself; a wrapping context makes
    // it throw ClassCastException.
    val activity = LocalContext.current as Activity

    // remember has no keys, so the model is built once per entry into composition and kept across
    // recompositions; a different tagId passed to the same call site would keep the old model.
    val model = remember { MenuSelectViewModel(context,tagId) }
    // Seeded from isFavorite only on the first composition; afterwards only the favorite click
    // changes it, and it drives the star icon directly.
    val isLike = remember { mutableStateOf(isFavorite) }


    // Resolves the drawable named by image for the banner painter below.
    val img = getResourceIdByName(image, R.drawable::class.java)

    // Starts at -1, which no itemsIndexed row index can equal, and is shared with every row so the
    // choice lives in this screen.
    val clickedEl = remember { mutableIntStateOf(-1) }
    var thisLessonIncludes = stringResource(id = R.string.thisLessonIncludes)
    var itIs = stringResource(id = R.string.itIs)
    // The summary sentence is the two localized fragments joined around the title with single
    // spaces, rebuilt on each recomposition.
    var msg2 = "$thisLessonIncludes $title $itIs"

    // Read here because stringResource is composable and cannot be called inside the share click
    // lambda where the prefix is used.
    var totShare = stringResource(id = R.string.totalRateLesson)


   val linkHandler = LocalUriHandler.current
    val isDark = isSystemInDarkTheme()
    // Keyed on Unit, so it runs once when the screen enters composition and not on later
    // recompositions. The status bar colour and the progress refresh therefore happen once per
    // visit.
    LaunchedEffect(Unit){
        Log.i("Menu select","LaunchedEffect")
        activity.window.statusBarColor = ContextCompat.getColor(context, R.color.customGrayBg);
        model.getAndUpdateProgress()

    }
    // The rating dialog shows while model.showDialogRate is true; dismiss and save close it through
    // rateDialogSave and the submit button goes through rateDialogSubmit with the uri handler for
    // opening a link.
    DialogClassCustom(model.showDialogRate, rateDialogSave(model)) {
        CustomDialogGeneral(
            "Set rate star",
            "لطفا به برنامه امتیاز ۵ ستاره بدهید \n\nو مارا دلگرم کنید تا آپدیت جدید ارائه بدهیم و لغات، درس ها و قابلیت های بیشتر به برنامه اضافه کنیم،\n\n واز آنجایی که برنامه هایی بدون امتیاز ویا با امتیاز پایین اصلا دیده نمیشوند ویا به مرور به درخواست توسعه دهنده حذف میشوند، پس لطفا به برنامه امتیاز ۵ ستاره بدهید تا برنامه با امکانات وقابلیت های جدید بروزرسانی شود.",
            "ثبت امتیاز",
            MyColors.greenDark_light,
            onDismissRequest = rateDialogSave(model),
            onSaveRequest = rateDialogSubmit(model, context, linkHandler)

        )
    }



    // The weighted Spacer at the end takes all leftover height, so the children end up at the top
    // despite the Center arrangement.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MyColors.customGrayBG(isDark)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        Box( modifier = Modifier.fillMaxWidth() ) {
            Image(painterResource(id = img),
                contentDescription = "Banner",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Box(Modifier.padding(start = 6.dp, top = 4.dp)
                .MyShadow(
                    color = MyColors.CustomGrayTitle,
                    borderRadius = 12.dp,
                    blurRadius = 3.dp,
                    spread = 1.dp
                )
            ) {
                // Popping returns to the previous screen on the Navigator's stack.
                CircularButton(R.drawable.ic_arrow_back) {
                    nav.pop()
                }
            }
        }
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Takes half the row's width for the progress column; the summary text gets what
            // remains after the spacer.
            Column(
                modifier = Modifier.fillMaxWidth(.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (model.completedDoneWords > 0) {
                    // Progress is drawn from the lesson's total word count, the number of rows in
                    // model.listMenu and the model's completed-word count.
                    CustomProgressLevelPractice(countWords, model.listMenu.size, model.completedDoneWords)
                } else {
                    CustomProgressLevelPractice(countWords, model.listMenu.size, model.completedDoneWords)
                }
                Text(
                    text = stringResource(id = R.string.theProgressOfThisSection),
                    color = MyColors.customTxtBlueFill(isDark),
                    fontFamily = MyFonts.vazir_bold
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = "${stringResource(id = R.string.countWords)} $countWords",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .background(
                            MyColors.customGrayRow(isDark),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(2.dp)
                        .padding(horizontal = 12.dp),
                    color = MyColors.customGrayTitle(isDark),
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Center
                )

            }
            Spacer(Modifier.width(10.dp))
            Text(
                text = msg2,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .background(
                        MyColors.customGrayRow(isDark),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(12.dp)
                    .padding(vertical = 8.dp),
                color = MyColors.customGrayTitle(isDark),
                fontFamily = MyFonts.vazir_bold,
                textAlign = TextAlign.Right
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MyColors.customGrayRow(isDark))
                .padding(vertical = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.view_96),
                    contentDescription = "icon",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(18.dp)
                )

                Text(
                    text = "${stringResource(id = R.string.viewed)} $View",
                    modifier = Modifier
                        .background(MyColors.customGrayRow(isDark), RoundedCornerShape(8.dp)),
                    color = MyColors.customGrayTitle(isDark),
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Right
                )
            }
            Row(
                modifier = Modifier
                    .clickable {
                        // The local state flips first so the icon updates at once, then the new
                        // value, not the old one, is handed to the model for the lesson tagId.
                        isLike.value = !isLike.value
                        model.updateFavoriteMain(tagId, isLike.value)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = if (isLike.value) R.drawable.star_fill else R.drawable.star),
                    contentDescription = "Like",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(18.dp),
                    colorFilter = ColorFilter.tint(MyColors.CustomTxtBlue)
                )
                Text(
                    text = stringResource(id = R.string.favorite),
                    modifier = Modifier
                        .background(MyColors.customGrayRow(isDark), RoundedCornerShape(8.dp)),
                    color = MyColors.customGrayTitle(isDark),
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Right
                )
            }
            Row(
                modifier = Modifier
                    .clickable {
                        // The message is sent as msgList.toString(), so the shared text takes the
                        // bracketed, comma-separated list form. For example, a prefix "P T:\n\n"
                        // plus items a and b becomes "[P T:\n\n, a, b]".
                        val msgList: MutableList<Any> = ArrayList()
                        msgList.add("$totShare $title:\n\n")
                        val msgData = model.shareChart()
                        msgList.addAll(msgData)

                        val sharingIntent = Intent()
                        sharingIntent.action = Intent.ACTION_SEND
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, msgList.toString())
                        sharingIntent.type = "text/plain"
                        // createChooser always shows the app picker. Since this context passed the
                        // Activity cast above, starting the activity from it needs no
                        // FLAG_ACTIVITY_NEW_TASK.
                        val shareIntent = Intent.createChooser(sharingIntent, "Share via")
                        context.startActivity(shareIntent)

                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.hare),
                    contentDescription = "share",
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(18.dp)
                )

                Text(
                    text = stringResource(id = R.string.share),
                    modifier = Modifier
                        .background(MyColors.customGrayRow(isDark), RoundedCornerShape(8.dp)),
                    color = MyColors.customGrayTitle(isDark),
                    fontFamily = MyFonts.vazir,
                    textAlign = TextAlign.Right
                )
            }
        }

        LazyColumn(modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(vertical = 6.dp)
        ) {
            // Each row receives the shared clickedEl state, so the
            // selected index is held in this screen and survives list scrolling.
            itemsIndexed(model.listMenu) { index, item ->
                menuSelectItem(model.listMenu, isDark, nav, tagId, title, clickedEl, countWords, index)
            }
            // menuSelectFooter returns the item content, which is added as the last lazy entry
            // after all word rows and so scrolls with them.
            item(content = menuSelectFooter(countWords, model))
        }

        // Without this weight the Column's Center arrangement would centre the content vertically
        // when the list is short.
        Spacer(Modifier.weight(1f))

    }


}


@Preview(showBackground = true, showSystemUi = false)
@Composable
fun MenuSelectListPreview() {
    // Preview renders lesson id 0 with banner name "t0" and a word count of 36.
    MenuSelectVC(0, "", false,0, "t0", 36)

}
