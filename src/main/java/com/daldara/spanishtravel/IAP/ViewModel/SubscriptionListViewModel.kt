/*
 * Drives a Compose subscription screen that talks to a remote subscription service.
 * requestSubscription records the requested ActionSub and calls fetchSubscription.
 * fetchSubscription launches a coroutine that sends the action and the stored phone or email
 * through the Retrofit apiService. A usable body goes to handleData, which branches on the
 * server's result string to move actionSub between steps, fill details and total, and persist
 * activation data through prManager. Failures only set textMessage, and all screen state lives in
 * MutableState fields that these methods write and the UI reads.
 */
package com.daldara.spanishtravel.IAP.ViewModel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.isValidEmail
import com.daldara.spanishtravel.Helper.isValidPhoneNumber
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * prManager is the store that supplies the user's contact value and receives the activation flags.
 */
class SubscriptionListViewModel(private val prManager: PreferencesManager) : ViewModel() {

    val subscriptions = mutableStateOf<List<SubscriptionData>>(emptyList())
    val total = mutableStateOf<SubscriptionTotalData?>(null)
    var detailss: List<SubscriptionDetail> = ArrayList()
    val details = mutableStateOf<List<SubscriptionDetail>>(emptyList())

    /**
     * Current step of the flow: requestSubscription sets it before each request, and handleData
     * may overwrite it from the server result.
     */
    var actionSub = mutableStateOf<ActionSub>(ActionSub.check)
    /**
     * Only read in this class: when it equals isParBack, requestSubscription clears textMessage
     * and the Actived branch shows the total without the lifetime check.
     */
    var actionPaySubs = mutableStateOf<ActionPaySubs>(ActionPaySubs.isActive)
    val showDialogActive= mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val status = mutableStateOf(true)
    /**
     * Initial text, shown until a request replaces it; a successful response clears it before
     * handleData applies the server message.
     */
    var textMessage = mutableStateOf("هیچ اشتراکی یافت نشد. \n " +
            "اگر قبلا خریداری کرده اید، برروی گزینه (ثبت اطلاعات) بزنید و " +
            "ایمیل یا شماره ای که قبلا خریده اید را وارد کنید. " +
            "\n\n " +
            "یا جهت خرید اشتراک جدید(درپایین برروی خرید اشتراک بزنید)")

    var totalText = mutableStateOf("")
    var numberOrEmail = mutableStateOf("")
    var resultTxtServer = mutableStateOf("")

    var isOnline = mutableStateOf(true)
    var isActivedCodeSub = mutableStateOf(true)

    /**
     * Sends appID twice, the phone and email derived from the single stored contact value,
     * codeActive and the OS flag. The result arrives asynchronously, so the caller returns before
     * any state changes.
     */
    private fun fetchSubscription( action: ActionSub,codeActive: String = ""){
        Log.d("fetchSubscription","Fetch $action")
        viewModelScope.launch {
            isLoading.value = true

            try {
                val response: Response<SubscriptionData> =
                    apiService.getSubs(action.toString(), AppInfoMe.shared.appID,getUserNumber(),getUserEmail(),AppInfoMe.shared.appID,codeActive, AppInfoMe.shared.isOS)
                Log.d("response",response.toString())

                if (response.isSuccessful) {
                    isLoading.value = false

                    // A successful status with no body ends the coroutine early; the finally block
                    // still resets isLoading.
                    val responseData = response.body() ?: run {
                        textMessage.value = "There is an problem, please try again"

                        return@launch
                    }

                    textMessage.value = ""
                    handleData(responseData)
                } else {

                    // 404 and any code of 500 or above get server messages; other failures, such
                    // as 401 or 403, get the connection message.
                    if (response.code() == 404) {
                        textMessage.value = "Failed: Server not found, Please try again later."
                        return@launch
                    } else if (response.code() >= 500) {
                        textMessage.value = "Failed: Server Error, Please try again later."
                        return@launch
                    } else {
                        Log.d("SubscriptionViewModel",textMessage.toString())
                        textMessage.value =  "Please check your internet connection and try again."
                    }

                }
            } catch (e: IOException) {
                // IOException covers failures where no HTTP status was received; any other
                // Throwable falls to the generic message below.
                textMessage.value = "Network error occurred. Please check your internet connection."
                Log.d("SubscriptionViewModel",textMessage.toString())

            } catch (e: Throwable) {
                textMessage.value = "An unexpected error occurred."
            } finally {
                // Runs on every exit, including the early returns, so the loading flag always ends
                // false.
                isLoading.value = false
            }
        }
        // Runs synchronously right after the launch, so numberOrEmail is refreshed before the
        // response is handled.
        fetchDataUser()
    }

    /**
     * result, message and status are copied first, so branches that set no text still show the
     * server message. A result string not listed here leaves actionSub unchanged.
     */
    private fun handleData(response: SubscriptionData){

        resultTxtServer.value=response.result
        textMessage.value=response.message
        status.value=response.status

        when (response.result) {

            "noDetailes" -> {
                println("noDetailes")
                textMessage.value=response.message
            }

            "Activate" ->{
                println("Activate")
                actionSub.value = ActionSub.active
                showDialogActive.value = true
            }

            "detailesed","totaled" ->{
                // Both results show the details; a total, when present, is also shown and
                // persisted. The dialog is hidden 3000 ms later on GlobalScope rather than
                // viewModelScope.
                println("detailesed totaled")
                actionSub.value = ActionSub.detailes

                response.detailes?.let { details.value = it }

                response.total?.let {
                    println("total $total")
                    total.value = it
                    totalText.value = it.description
                    saveDataActivated(it)
                }
                // Hide the activation dialog after a short delay
                GlobalScope.launch {
                    delay(3000)
                    showDialogActive.value = false
                }
            }

            "Invalid" -> {
                println("Invalid")
                textMessage.value=response.message
            }

            "default sub" -> {
                println("default sub")
                actionSub.value = ActionSub.check
                textMessage.value=response.message
            }

            "Fail" -> {
                println("Fail")
                actionSub.value = ActionSub.check
                textMessage.value=response.message
            }

            "NotSmsed" -> {
                println("NotSmsed")
                actionSub.value = ActionSub.check
            }

            "noUserFound" -> {
                println("noUserFound")
                actionSub.value = ActionSub.check
                textMessage.value=response.message
            }

            "Actived" ->{
                // The code is marked activated in preferences and in state before deciding what to
                // show.
                println("Actived - Verify app")
                prManager.saveData(KeyPr.isActivedCodeSub, true)
                prManager.saveData(KeyPr.viewApp, true)

                isActivedCodeSub.value=true

                actionSub.value = ActionSub.detailes


                // In the isParBack case the total step is shown even when total is null; totalText
                // then falls back to the message, and saveDataActivated ignores the null.
                if (actionPaySubs.value ==ActionPaySubs.isParBack){
                    actionSub.value = ActionSub.total
                    response.total.let {

                        totalText.value = response.total?.description ?: response.message

                        saveDataActivated(it)
                    }
                }
                else{
                    println("responseData.total"+ response.total)
                    response.total?.let {
                        total.value = it
                        totalText.value = it.description
                        // An allDays of 9999 with isActive is treated as lifetime and saved. Any
                        // other total triggers a second request with ActionSub.detailes, which
                        // passes through fetchSubscription and handleData again.
                        if (it.allDays=="9999" && it.isActive){
                            prManager.saveData(KeyPr.lifeTime, true)
                            saveDataActivated(it)
                            actionSub.value = ActionSub.total
                            println("unlimited")
                        }
                        else{
                            println("subscription")
                            requestSubscription(ActionSub.detailes)

                        }
                    }?:run {
                        // No total came back, so only the server message is shown.
                        textMessage.value = response.message
                    }

                }

            }
            "smsed" ->{
                println("smsed")
                actionSub.value = ActionSub.active
                showDialogActive.value = true
            }

            "FailActive" -> {
                println("FailActive")
                actionSub.value = ActionSub.check
            }

        }
        Log.d("isLoading model end fun",isLoading.toString())

    }

    fun fetchDataUser(){
        // The cast assumes the stored value is a String; an empty string is passed as the default.
        numberOrEmail.value= prManager.getData(KeyPr.emailOrPhone, "") as String
    }

    /**
     * Returns the stored contact only if it passes isValidPhoneNumber, otherwise an empty string
     * for the phone parameter.
     */
    private fun getUserNumber(): String {
        val userNum= prManager.getData(KeyPr.emailOrPhone, "") as String
        Log.d("getNumberOrEmail",userNum)

        val result = isValidPhoneNumber(userNum)
        Log.d("isValidPhone",result.toString())
        return if (result) userNum else ""
    }

    /**
     * Reads the same stored value as getUserNumber but checks it with isValidEmail, so a value
     * that passes only one check is sent in just that parameter.
     */
    private fun getUserEmail(): String {
        val userEmail= prManager.getData(KeyPr.emailOrPhone, "") as String
        return if (isValidEmail(userEmail)) userEmail else ""
    }

    /**
     * Public entry point: actionSub changes before the request so the UI can switch at once. The
     * isParBack clear runs right after the launch and before the response, so handleData can still
     * set a message later.
     */
    fun requestSubscription(action: ActionSub, codeActive: String="") {
        Log.d("request Subscription","action  $action")

        actionSub.value=action
        fetchSubscription(action, codeActive)
        if (actionPaySubs.value ==ActionPaySubs.isParBack){
            textMessage.value=""
        }
    }

    /**
     * Does nothing for null; otherwise it stores isActive, expireDate and allDays under KeyPr
     * keys. Both the detailesed/totaled branch and the Actived branch call it.
     */
    private fun saveDataActivated(subTotal: SubscriptionTotalData?){
        subTotal?.let {
            val expireDate = it.expireDate
            val isActive = it.isActive
            val allDaysUse = it.allDays

            println("expiredate "+expireDate)
            println("isActive "+isActive)
            prManager.saveData(KeyPr.isActiveSub, isActive)
            prManager.saveData(KeyPr.expireDateSub, expireDate)
            prManager.saveData(KeyPr.allDaysUseSub, allDaysUse)

        }
    }

}

/**
 * The server address comes from a JVM system property with a built-in fallback, read once when the
 * top-level values are initialized.
 */
private val BASE_URL = System.getProperty("spanishtravel.server", "https://subscription-api.example/")
// Create Retrofit instance
private val retrofit = Retrofit.Builder()
    .baseUrl(BASE_URL)
    .addConverterFactory(GsonConverterFactory.create())

    .build()

/**
 * Shared by every view model instance; Gson turns the JSON bodies into SubscriptionData.
 */
val  apiService = retrofit.create(ApiServiceSub::class.java)
