/*
 * Holds the main category list as Compose state, loaded from the database when the view model is
 * built, and keeps its view counts, progress and star rates in step with the database. getAllData
 * fills mainListData first and only then caches every word as JSON in preferences. updateView and
 * updateProgressRate change items of the loaded list in place and write the same values through
 * DbManager, so they rely on the list being loaded and on the caller's index matching it.
 * Subscription expiry and the use counter touch preferences only.
 */
package com.daldara.spanishtravel.data.model

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.ProgressRateData
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel (private val context: Context, private val prManager: PreferencesManager) : ViewModel() {
    /**
     * Shared by every database call here except storeWordsInPr, which opens its own DbManager.
     */
    private val dbManager = DbManager(context)
    private var checkedCheck by mutableStateOf(false)

    /**
     * Stays empty until getAllData finishes, or for good if loading throws; indexing it before
     * then fails.
     */
    val mainListData: MutableState<List<MainData>> = mutableStateOf(emptyList())

    var showDialogVpOff by mutableStateOf(false)
    init {
        getAllData()
    }

    /**
     * The list is assigned before the word caching starts, so the UI gets its data without waiting
     * for that write; any exception from getDataMain is only logged.
     */
    private fun getAllData() {
        viewModelScope.launch {
            try {
              val dataMain = dbManager.getDataMain()
                mainListData.value = dataMain
                GlobalScope.launch {
                    storeWordsInPr()
                }
            } catch (e: Exception) {
                Log.e("MainViewModel", "Error fetching data", e)
            }

        }
    }

    /**
     * tagId picks the database row and index picks the list item, so the caller must pass a
     * matching pair; the in-memory item changes only when the database reports success.
     */
    fun updateView(tagId:Int ,index:Int , count:Int) {
        // Captured before the write so lastSeen records when this view began.
        val dt = java.util.Date()
        val isUpdated = dbManager.updateViewMain(tagId,count)
        if (isUpdated) {
            System.out.print("successful")
            mainListData.value[index].views = count
            mainListData.value[index].lastSeen = dt
        }else {
            System.out.print("failed")
        }
    }
    fun countThisCat (idRow:Int):Int{
        return dbManager.countThisCat(idRow)
    }

    /**
     * Maps total progress to a star count in 1..max, e.g. 7 practices × 10 words gives 70; a sum
     * of 35 gives 35/70 × 5 = 2.5, truncated to 2. A zero product, or any ratio under 1/max, still
     * gives 1 star.
     */
    private fun calculateNumberOfStars(numberPractice:Int ,numberWord:Int,progress: ProgressRateData,max: Int): Int {
        val totalPractice = numberPractice * numberWord
        val totalProgress=progress.run { slide + list + conversation + selectSound + selectTranslate + trueOrFalse+trueOrFalseSound }
        var maxRate = ((if (totalPractice != 0) totalProgress / totalPractice.toDouble() else 0.0) * max).toInt()
        if (maxRate > max) maxRate = max
        if (maxRate == 0)  maxRate = 1
        return maxRate
    }


    /**
     * Only raises a score: a progress of 0 or less, or one not above the stored value for that
     * view, returns without touching memory or the database. id is the zero-based list position.
     */
    fun updateProgressRate(id:Int,numberWord:Int,isView:MenuSelectView,progress:Int) {
        val progressData = mainListData.value[id].progress
        if (progress > 0) {
            when(isView){
                MenuSelectView.Slide ->{
                    if (progress > progressData.slide) {
                        progressData.slide = progress
                    } else {
                        return
                    }
                }
                MenuSelectView.Word ->{
                    if (progress > progressData.list) {
                        progressData.list = progress
                    } else {
                        return
                    }
                }
                MenuSelectView.Conversation ->{
                    if (progress > progressData.conversation) {
                        progressData.conversation = progress
                    } else {
                        return
                    }
                }
                MenuSelectView.SelectSound ->{
                    if (progress > progressData.selectSound) {
                        progressData.selectSound = progress
                    } else {
                        return
                    }
                }
                MenuSelectView.SelectTranslate ->{
                    if (progress > progressData.selectTranslate) {
                        progressData.selectTranslate = progress
                    } else {
                        return
                    }
                }
                MenuSelectView.TrueOrFalse ->{
                    if (progress > progressData.trueOrFalse) {
                        progressData.trueOrFalse = progress
                    } else {
                        return
                    }
                }
                MenuSelectView.TrueOrFalseSound ->{
                    if (progress > progressData.trueOrFalseSound) {
                        progressData.trueOrFalseSound = progress
                    } else {
                        return
                    }
                }
                else -> {
                    return
                }
            }


            Log.d("progressData Main", progressData.toString())

            mainListData.value[id].progress = progressData
            // save to db
            val json = Gson().toJson(progressData)

            // 7 matches the number of MenuSelectView kinds summed in calculateNumberOfStars, and 5
            // is the star ceiling.
            val rate= calculateNumberOfStars(7,numberWord,progressData,5)
            mainListData.value[id].rate =rate

            // The database row is one higher than the list position.
            val statusUpdateProgress= dbManager.updateProgressMain(id + 1,json,rate)
            if (statusUpdateProgress){
                Log.d("statusUpdateProgress", statusUpdateProgress.toString())
            }else{
                Log.d("statusUpdateProgress", statusUpdateProgress.toString())
            }
        }
    }

    /**
     * Lifetime buyers and inactive subscriptions are skipped. The expiry is checked only when
     * viewApp is true, and an expiry not later than now clears isActiveSub.
     */
    fun checkExpireSubscription() {
        val isLifeTime = prManager.getData(KeyPr.lifeTime,false) as Boolean
        Log.d("MainViewModel", isLifeTime.toString())
        if (isLifeTime)  return
        val isActiveSub = prManager.getData(KeyPr.isActiveSub,false)as Boolean
        if (!isActiveSub)  return
        val dt = java.util.Date()
        val viewApp = prManager.getData(KeyPr.viewApp,false) as Boolean

        if (viewApp) {
            // An empty stored date turns into a fixed past date, so it counts as expired.
            val expireDateSub = prManager.getData(KeyPr.expireDateSub,"") as String
            val date = convertSampleDateStringToDate(expireDateSub)
            if ( date > dt) {
                System.out.println("no expire")
            } else {
                System.out.println("expire")
                prManager.saveData(KeyPr.isActiveSub, false)
            }
        }
    }
    /**
     * Empty or "0" input and unparsable text all give the same fixed past date, so callers always
     * get a Date back.
     */
    fun convertSampleDateStringToDate(dateString: String): Date {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return if (dateString.isEmpty() || dateString == "0") {
            simpleDateFormat.parse("2000-10-10 11:16:23") ?: Date()
        } else {
            try {
                simpleDateFormat.parse(dateString) ?: Date()
            } catch (error: ParseException) {
                Log.e("convertSampleDateStringToDate", "Error parsing date string: $error")
                // Fall back to a fixed date in the past
                simpleDateFormat.parse("2000-10-10 11:16:23") ?: Date()
            }
        }
    }
    /**
     * Runs on the IO dispatcher and writes only when nothing is cached yet, so the word query is
     * not repeated on later launches.
     */
    private suspend fun storeWordsInPr() {
        withContext(Dispatchers.IO) {
            // Retrieve the JSON string from preferences
            val jsonAllWords = prManager.getData(KeyPr.allWords,"") as String
            if (jsonAllWords.isEmpty()) {
                val dbManager = DbManager(context)
                val allWords = dbManager.getDataWord(0, MyEnum.AllWords)
                val json = Gson().toJson(allWords)
                prManager.saveData(KeyPr.allWords, json)
            }
        }
    }

    // true once the app has been used more than 15 times; otherwise counts this use
    fun checkCountUseApp(): Boolean {
        // A stored 15 is saved as 16 and returns false; from then on the call returns true and
        // writes nothing more.
        val countUseApp = prManager.getData(KeyPr.countUseApp,0)as Int
        return if (countUseApp > 15) {
            true
        } else {
            prManager.saveData(KeyPr.countUseApp, countUseApp + 1)
            false
        }
    }


}
