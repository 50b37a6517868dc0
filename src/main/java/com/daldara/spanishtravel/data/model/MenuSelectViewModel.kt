/*
 * Builds the seven exercise menu entries for one category, identified by tagId, and keeps them in
 * Compose state so the UI recomposes when they change. The init block fills each entry's progress
 * from dbManager.progressThisCat. getAndUpdateProgress re-reads that progress, replaces the menu
 * list, totals completedDoneWords and builds chartData, which stays empty until that method runs.
 * showDialogRate reads and writes preferences to decide whether the rate dialog flag is raised.
 */
package com.daldara.spanishtravel.data.model

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daldara.spanishtravel.Helper.BarChartData
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.ProgressRateData
import com.daldara.spanishtravel.R
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import kotlinx.coroutines.launch

class MenuSelectViewModel(private val context: Context,private  val tagId : Int): ViewModel(){
    private val dbManager = DbManager(context = context)

    private val _chartData = mutableStateOf<List<BarChartData>> (emptyList<BarChartData>())
    private val _listMenu  = mutableStateOf<List<MenuSelectData>> (emptyList<MenuSelectData>())
    private val prManager = PreferencesManager(context)
    var showDialogRate by mutableStateOf(value = false)


    val chartData : List<BarChartData>
        get() = _chartData.value

    val listMenu : List<MenuSelectData>
        get() = _listMenu.value


    fun getString(forItem : Int): String {
        return context.resources.getString(forItem)
    }

    var completedDoneWords by mutableStateOf(0)
        private set

    /**
     * Kotlin runs property initializers and init blocks in text order, so these titles must stay
     * above init or the menu entries would be built with null titles.
     */
    private val slideWords = getString(R.string.slideWords)
    private val wordLists = getString(R.string.wordLists)
    private val conversation = getString(R.string.conversation)
    private val selectSound = getString(R.string.selectSound)
    private val selectTranslate = getString(R.string.selectTranslate)
    private val correctOrFalse = getString(R.string.correctOrFalse)
    private val correctOrFalseSound = getString(R.string.correctOrFalseSound)

    init {
        Log.d("tagId",tagId.toString())
        val data =dbManager.progressThisCat(tagId)

        // Each id must match a case in getProgressValue, or that entry's progress falls back to 0.
        _listMenu.value = listOf(
            MenuSelectData(1 ,slideWords,"swipe_64", getProgressValue(data, 1),5, MenuSelectView.Slide),
            MenuSelectData(2 ,wordLists,"list_64", getProgressValue(data, 2),5, MenuSelectView.Word),
            MenuSelectData(3 ,conversation,"speaking_head_96", getProgressValue(data, 3),12, MenuSelectView.Conversation),
            MenuSelectData(4 ,selectSound,"listen_64", getProgressValue(data, 4),3, MenuSelectView.SelectSound),
            MenuSelectData(5 ,selectTranslate,"quiz_67", getProgressValue(data, 5),3, MenuSelectView.SelectTranslate),
            MenuSelectData(6 ,correctOrFalse ,"complete_96", getProgressValue(data, 6),8, MenuSelectView.TrueOrFalse),
            MenuSelectData(7 ,correctOrFalseSound,"approved_64", getProgressValue(data, 7),8, MenuSelectView.TrueOrFalseSound)
            )

        // Called with the default false, so at startup it only reads preferences and never saves.
        showDialogRate()
        viewModelScope.launch {

        }

    }



    fun getAndUpdateProgress(){
        val progressData = dbManager.progressThisCat(tagId)
        Log.e("progressData.slide", progressData.slide.toString())
            // copy creates new entries, and assigning a new list to the state object is what makes
            // Compose recompose.
            _listMenu.value = listMenu.map { menu ->
                menu.copy(progress = getProgressValue(progressData,menu.id))
            }
        // Total across all seven exercise types; for example slide 2, list 3 and the rest 0 gives
        // 5.
        completedDoneWords = progressData.slide +
                progressData.list +
                progressData.conversation +
                progressData.selectSound +
                progressData.selectTranslate +
                progressData.trueOrFalse +
                progressData.trueOrFalseSound




        // One bar per menu entry, in menu order, using the same title, icon and progress value as
        // that entry.
        val chartList = listMenu.map { menu ->
            menu.progress =   getProgressValue(progressData, menu.id)
            BarChartData(name = menu.title, icon = menu.icon, value = getProgressValue(progressData, menu.id))
        }

        _chartData.value = chartList

    }

    fun getDataWord(idCat:Int): List<ListData> {
        return dbManager.getDataWord(idCat)
    }
    /**
     * The tagId parameter, not the view model's own tagId, is passed to the database, and the
     * result is only logged.
     */
    fun updateFavoriteMain(tagId:Int , state : Boolean){
        print("tagId: $tagId")
        print("state: $state")

        if(dbManager.updateFavoriteMain(tagId ,state)){
            Log.d("updateFavoriteMain","successful")
        }else{
            Log.d("updateFavoriteMain","failed")
        }
    }

    /**
     * Maps a menu id from 1 to 7 to its progress column; any other id yields 0.
     */
    private fun getProgressValue(progressData: ProgressRateData, menuType: Int): Int {
        return when(menuType) {
            1 -> progressData.slide
            2 -> progressData.list
            3 -> progressData.conversation
            4 -> progressData.selectSound
            5 -> progressData.selectTranslate
            6 -> progressData.trueOrFalse
            7 -> progressData.trueOrFalseSound
            else -> 0
        }
    }

    /**
     * Produces one "title: progress" line per entry, in menu order, using progress as of the last
     * listMenu update.
     */
    fun shareChart(): List<String> {
        val shareList = mutableListOf<String>()
        listMenu.forEach { menu ->
            shareList.add("${menu.title}: ${menu.progress}\n")
        }
        return shareList
    }


    /**
     * With true, it stores that the dialog was shown. With false, it raises the flag only when
     * KeyPr.checking is true and the stored flag is false. It never lowers the flag. Each as
     * Boolean cast throws if the stored value is not a Boolean.
     */
    fun showDialogRate(isShowed :Boolean =false){
        if (isShowed){
            prManager.saveData(KeyPr.showDialogRate,true)
        }else{
            val checking = prManager.getData(KeyPr.checking,false) as Boolean
            if (checking){
                val showDialogRate = prManager.getData(KeyPr.showDialogRate,false) as Boolean
                if (!showDialogRate){
                    this.showDialogRate = true
                }
            }
        }
    }

}
