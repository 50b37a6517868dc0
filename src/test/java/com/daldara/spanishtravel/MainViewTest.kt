/*
 * Exercises the lesson grid and the rules that decide whether tapping a lesson opens its menu or
 * shows the activation dialog. The gating tests set viewApp, countUseApp, isActiveSub with its
 * expiry, and buyCoffee before mainScreen(). They then open a lesson by title and check for either
 * the lesson menu or the dialog title. View counts read through db().getDataMain() tie the grid,
 * the recent strip and the most-seen list to the stored lesson rows.
 */
package com.daldara.spanishtravel

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.KeyPr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J5 (the lesson grid and its lists) and J6 (opening a lesson behind the paywall). */
@RunWith(RobolectricTestRunner::class)
class MainViewTest {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * The activation dialog's title. Its presence is how these tests tell that a lesson was gated.
     */
    private val payDialog = "فعالسازی تمام قسمت ها"

    /**
     * A title can appear in more than one place, for example the grid and the recent strip. open
     * therefore taps the first substring match in tree order.
     */
    private fun open(title: String) {
        rule.onAllNodesWithText(title, substring = true).onFirst().performClick()
        rule.waitForIdle()
    }

    /**
     * Only the lesson menu shows the word count, so finding it means the lesson opened rather than
     * the dialog.
     */
    private fun lessonOpened() = rule.onNodeWithText("Count words", substring = true).assertExists()

    @Test
    fun gridListsTheLessonsAndCachesTheWords() {
        rule.mainScreen()
        listOf("Airport", "Hotel", "Restaurant", "Shopping").forEach { rule.onNodeWithText(it, substring = true).assertExists() }
        // Composing the grid must leave the words cached as JSON under KeyPr.allWords. The test
        // checks one word field and one translate field in that text.
        val words = prefs().getData(KeyPr.allWords, "") as String
        assertTrue(words.contains("\"word\":\"Hola\"") && words.contains("\"translate\":\"گران\""))
    }

    @Test
    fun aViewedLessonShowsTheRecentStripAndCountsTheView() {
        rule.mainScreen()
        // The recent strip is absent until a lesson has been viewed.
        rule.onNodeWithText("Last read").assertDoesNotExist()
        open("Airport")
        lessonOpened()
        // The first stored lesson, Airport, gains one view per opening: 1 here, and 2 after the
        // second opening below.
        assertEquals(1, db().getDataMain()[0].views)
        back()
        rule.waitForText("Last read")
        // Tapping the strip's item opens that lesson
        open("Airport")
        lessonOpened()
        assertEquals(2, db().getDataMain()[0].views)
    }

    @Test
    fun thirdLessonIsGatedWithViewApp() {
        prefs().saveData(KeyPr.viewApp, true)
        rule.mainScreen()
        open("Restaurant")
        rule.onNodeWithText(payDialog).assertExists()
        // The dialog can be dismissed
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
        rule.onNodeWithText(payDialog).assertDoesNotExist()
    }

    @Test
    fun thirdLessonOpensUnderSixteenUses() {
        // With viewApp unset and no saved uses, the third lesson opens and the use count goes from
        // 0 to 1.
        rule.mainScreen()
        open("Restaurant")
        lessonOpened()
        assertEquals(1, prefs().getData(KeyPr.countUseApp, 0))
    }

    @Test
    fun firstTwoLessonsAlwaysOpen() {
        // viewApp is on, yet Hotel still opens.
        prefs().saveData(KeyPr.viewApp, true)
        rule.mainScreen()
        open("Hotel")
        lessonOpened()
    }

    @Test
    fun activeSubscriptionOpensTheLesson() {
        prefs().saveData(KeyPr.viewApp, true)
        // With viewApp on, a subscription whose expiry lies far ahead lets the third lesson open,
        // and isActiveSub stays true.
        prefs().saveData(KeyPr.isActiveSub, true)
        prefs().saveData(KeyPr.expireDateSub, "2999-01-01 00:00:00")
        rule.mainScreen()
        open("Restaurant")
        lessonOpened()
        assertEquals(true, prefs().getData(KeyPr.isActiveSub, false))
    }

    @Test
    fun expiredSubscriptionIsCleared() {
        prefs().saveData(KeyPr.viewApp, true)
        prefs().saveData(KeyPr.isActiveSub, true)
        // An expiry already past makes the open attempt clear isActiveSub. The default of true in
        // getData means a missing key would also fail the check.
        prefs().saveData(KeyPr.expireDateSub, "2020-01-01 00:00:00")
        rule.mainScreen()
        open("Restaurant")
        assertFalse(prefs().getData(KeyPr.isActiveSub, true) as Boolean)
    }

    @Test
    fun sixteenUsesShowThePayDialog() {
        // Sixteen saved uses gate the third lesson even though viewApp is unset.
        prefs().saveData(KeyPr.countUseApp, 16)
        rule.mainScreen()
        open("Restaurant")
        rule.onNodeWithText(payDialog).assertExists()
    }

    @Test
    fun confirmWithBuyCoffeeOpensTheCoffeePage() {
        prefs().saveData(KeyPr.viewApp, true)
        // With buyCoffee saved, the dialog's confirm button starts an ACTION_VIEW to the coffee
        // page instead of the plan list.
        prefs().saveData(KeyPr.buyCoffee, true)
        rule.mainScreen()
        open("Restaurant")
        rule.onNodeWithText("فعالسازی").performClick()
        val intent = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(AppInfoMe.shared.pathBuyMeCoffe(), intent.dataString)
    }

    @Test
    fun confirmWithoutBuyCoffeeOpensThePayment() {
        prefs().saveData(KeyPr.viewApp, true)
        // Without buyCoffee, the same confirm button leads to the plan list, recognised by its One
        // month row.
        rule.mainScreen()
        open("Restaurant")
        rule.onNodeWithText("فعالسازی").performClick()
        rule.waitForText("One month")
    }

    @Test
    fun sortedListsGateTheLessonItself() {
        prefs().saveData(KeyPr.viewApp, true)
        // Nine views put lesson 4 at the top of the most-seen list. Opening it from there still
        // shows the dialog, and its count stays 9 because the gated attempt adds no view.
        db().updateViewMain(4, 9)
        rule.mainScreen()
        rule.onNodeWithContentDescription("menu icon").performClick()
        rule.onNodeWithText("Most see lesson").performClick()
        rule.waitForIdle()
        // Shopping, the fourth lesson, heads the most-seen list and is still gated
        open("Shopping")
        rule.onNodeWithText(payDialog).assertExists()
        assertEquals(9, db().getDataMain()[3].views)
    }
}
