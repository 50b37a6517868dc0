/*
 * Runs a startup check. fetchCheckData asks the check endpoint for a state number, and
 * handleResultResponse sends that number either to an immediate finish or to one test: VPN,
 * IP-based country lookup, or the device's default time zone. Each test ends in viewApp, which
 * writes either the viewApp or the buyCoffee preference plus the checking flag, then sets
 * resultCheck so the UI can move on. The Compose mutable states are the only channel to the UI.
 * When a VPN is found the flow stops with showDialogVpOff raised until checkVpn is called again.
 */
package com.daldara.spanishtravel.data.model

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daldara.spanishtravel.Helper.AppInfoMe
import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Retrofit requires a base URL ending in a slash, or build throws. The setting
 * spanishtravel.server (a system property) points the app at another server.
 */
private val BASE_URL = System.getProperty("spanishtravel.server", "https://api-server.example/")

/**
 * Built once when the file loads, so every CheckViewModel shares this Retrofit instance and the
 * apiServiceCheck proxy below.
 */
private val retrofit = Retrofit.Builder()
    .baseUrl(BASE_URL)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

val apiServiceCheck: ApiServiceCheck = retrofit.create(ApiServiceCheck::class.java)

// ViewModel for the startup check state
class CheckViewModel(
    private val context: Context,
    private val prManager: PreferencesManager
) : ViewModel() {
    // State variables for managing UI state

    val isLoading = mutableStateOf(true)
    // Text shown to the user, cleared at the start of each fetch; empty means no error.
    val messages = mutableStateOf("")
    // Last state number from the server, set back to 0 on every failure path.
    val isCheck = mutableStateOf(0)
    // Raised by checkVpn when a VPN transport is present; the check flow does not continue while
    // it is true.
    val showDialogVpOff = mutableStateOf(false)
    // Becomes true when checking finishes, through viewApp or directly for state 0 or an unknown
    // state; HTTP errors and exceptions leave it unchanged.
    val resultCheck = mutableStateOf(false)
    val isCheckCou = mutableStateOf("")

    // Function to fetch check data
    fun fetchCheckData() {
        // Use viewModelScope to launch coroutine operations
        viewModelScope.launch {
            // Resetting both before the request means a retry starts from a clean state.
            isLoading.value = true
            messages.value = ""
            try {
                // Call the API to get check data
                val response = apiServiceCheck.getCheck(
                    AppInfoMe.shared.appID, AppInfoMe.shared.isOS,AppInfoMe.shared.market
                )
                    if (response.isSuccessful) {
                        val responseData = response.body()
                        if (responseData != null) {
                            isCheck.value = responseData.state
                            // Handle success response data
                            handleResultResponse(
                                responseData.state
                            )
                        } else {
                            // A successful response with no body is handled as state 0, so
                            // checking completes without any test, yet the error message is still
                            // set.
                            isCheck.value =0
                            // Failed to parse successful response data
                            handleResultResponse(0)
                            messages.value = "There was a problem. Please try again."
                            Log.e("CheckViewModel", "response.isSuccessful null")
                        }
                    } else {
                        // Non-2xx responses only set a message and reset isCheck; resultCheck
                        // stays false and no preference is written.
                        Log.e("CheckViewModel", "handleErrorResponse")
                        // Handle error response
                        handleErrorResponse(response.code())
                        isCheck.value =0
                    }
            } catch (e: IOException) {
                // Handle network error
                Log.e("CheckViewModel", "Network error occurred. Please check your internet connection.")
                // Retrofit reports connection and timeout failures as IOException; this catch
                // comes before Throwable so those failures get the network-specific message.
                messages.value = "Network error occurred. Please check your internet connection."
                isCheck.value =0
                e.printStackTrace()
            } catch (e: Throwable) {
                // Handle other unexpected errors
                Log.e("CheckViewModel", "An unexpected error occurred.")
                messages.value = "An unexpected error occurred."
                isCheck.value =0
                e.printStackTrace()
            } finally {
                // Runs on every path, including failures, so isLoading always ends false.
                isLoading.value = false
            }
        }
    }

    // Function to handle error response from the API
    private fun handleErrorResponse(errorCode: Int) {
        // For example, 404 gives the not-found text, 503 falls in 500..599, and 401 or any other
        // code gets the connectivity text.
        when (errorCode) {
            404 -> {
                messages.value = "Failed: Server not found. Please try again later."
            }
            in 500..599 -> {
                messages.value = "Failed: Server Error. Please try again later."
            }
            else -> {
                messages.value = "Please check your internet connection and try again."
            }
        }
    }

    // Routes the server state: 0 and unknown values finish at once, 3 records the restricted
    // outcome without a test, 1 checks VPN and then country, 2 checks country, and 4 to 7 compare
    // the default time zone.
    private fun handleResultResponse(responseStateNum: Int) {
        println("state number: $responseStateNum" )
        when (responseStateNum) {
            //  no limit for buy and view app
            0 -> {
                resultCheck.value = true
            }
            //  check vpn and warn for use Vpn service
            1 -> {
                checkVpn()
            }
            //  check country
            2 -> {
                checkCou()
            }
            //  limit for buy and view
            3 -> {
                viewApp(true)
            }
            //  check time zone area
            4 -> {
                checkTimeZoneArea()
            }
            //  check time zone continent
            5 -> {
                checkTimeZoneContinent()
            }
            //  check time zone capital
            6 -> {
                checkTimeZoneCapital()
            }
            //  check time zone country
            7 -> {
                checkTimeZoneCou()
            }
            else -> {
                resultCheck.value = true
            }
        }
    }


    // Reads the whole body on the IO dispatcher and joins lines with no separator, which leaves
    // JSON intact because it needs no newlines between tokens.
    private suspend fun getJsonDataFromUrl(url: String): String {
        return withContext(Dispatchers.IO) {
            val stringBuilder = StringBuilder()
            URL(url).openStream().use { input ->
                val reader = BufferedReader(InputStreamReader(input))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                reader.close()
            }
            stringBuilder.toString()
        }
    }

    internal fun getCount(url: String, callback: (String) -> Unit) {
        // Each call gets its own Main-dispatcher scope rather than viewModelScope, so the callback
        // runs on the main thread; the finally block cancels this scope after the callback
        // returns.
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            try {
                val jsonData = getJsonDataFromUrl(url)
                // Parse JSON data here
                val jsonObject = JSONObject(jsonData)
                // Expects a top-level string field "country". A missing key, bad JSON or a network
                // error goes to the catch below.
                val result = jsonObject.getString("country")
                callback(result)
            } catch (e: Exception) {
                // Handle exceptions here
                println("Error: ${e.message}")
                // An empty string is how both callers in checkCou recognise a failed lookup.
                callback("")
            } finally {
                coroutineScope.cancel() // Cancel coroutine scope to free up resources
            }
        }
    }
    //  check vpn and warn for use Vpn service
    fun checkVpn() {
        if (isVpnActive(context)) {
            showDialogVpOff.value = true
        } else {
            showDialogVpOff.value = false
            //  check country
            checkCou()
        }
    }

    //  get my country and compare, falling back to a second lookup service
    private fun checkCou() {
        // Primary lookup URL assembled from generateResult pieces; an empty result from it
        // triggers the second service below.
        val url = "http://" + generateResult(listOf(8,15)) +"-api." + generateResult(listOf(2,14,12)) + "/json/"
        getCount(url) { result ->
            // Perform actions with the result
            if (result.isEmpty()){
                getCount("https://api.my" +generateResult(listOf(8,15))+"." + generateResult(listOf(2,14,12)) + "/") { result2 ->
                    // Perform actions with the result
                    if (result2.isEmpty()){
                        // Both lookups failed: only a message is set, so resultCheck stays false
                        // and no preference is written.
                        messages.value ="مشکلی پیش آمده است به پشتیبانی برنامه گزارش دهید"
                    }else{
                        checCountMe(result2)
                    }
                }
            }else{
              checCountMe(result)
            }
        }

    }

    // Exact, case-sensitive comparison against a generated name; a match records viewApp, and any
    // other value, including an unexpected spelling, records buyCoffee.
    internal fun checCountMe(thisCount: String) {
        if (thisCount == generateResult(listOf(8,17,0,13))){
            viewApp(true)
        }else{
            viewApp(false)
        }
    }

    //  check full time zone id
    private fun checkTimeZoneArea() {
        val defaultTimeZone: TimeZone = TimeZone.getDefault()
        val timeZoneId: String = defaultTimeZone.id
        // Compares the full default zone id, in Area/City form, with two generated names joined by
        // a slash.
        if (timeZoneId == generateResult(listOf(0,18,8,0))   + "/" + generateResult(listOf(19,4,7,17,0,13))){
            viewApp(true)
        }else{
            viewApp(false)
        }
    }

    //  check time zone continent
    private fun checkTimeZoneContinent() {
        val defaultTimeZone: TimeZone = TimeZone.getDefault()
        val timeZoneId: String = defaultTimeZone.id

        // substringBefore returns the whole id when it has no slash, so an id such as UTC is
        // compared as it is.
        if (timeZoneId.substringBefore("/") == generateResult(listOf(0,18,8,0))){
            viewApp(true)
        }else{
            viewApp(false)
        }
    }

    //  check time zone capital
    private fun checkTimeZoneCapital() {
        val defaultTimeZone: TimeZone = TimeZone.getDefault()
        val timeZoneId: String = defaultTimeZone.id

        // substringAfter also returns the whole id when there is no slash, so a slashless id is
        // compared unchanged.
        if (timeZoneId.substringAfter("/") == generateResult(listOf(19,4,7,17,0,13))){
            viewApp(true)
        }else{
            viewApp(false)
        }
    }

    //  check time zone country
    private fun checkTimeZoneCou() {
        val defaultTimeZone: TimeZone = TimeZone.getDefault()
        // Uses the zone's long English display name and compares only its first word, so the
        // result depends on the JVM's locale data rather than on the zone id.
        val displayName = defaultTimeZone.getDisplayName(Locale.ENGLISH)
        if (displayName.substringBefore(" ") == generateResult(listOf(8,17,0,13))){
            viewApp(true)
        }else{
            viewApp(false)
        }
    }

        // Returns true as soon as any network known to ConnectivityManager reports a VPN
        // transport; networks whose capabilities come back null are skipped.
        private fun isVpnActive(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        for (network in allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true
            }
        }
        return false
    }

    // Only hides the dialog; it does not rerun any check.
    fun dismissDialogVpOff() {
        showDialogVpOff.value = false
    }

    //  store the check result and finish checking
    private fun viewApp(viewIsOk : Boolean) {
        // Each call writes one of the two outcome flags and always sets checking; this code never
        // clears the other outcome flag, so an earlier value stays stored.
        if (viewIsOk) prManager.saveData(KeyPr.viewApp, true) else prManager.saveData(KeyPr.buyCoffee, true)
        prManager.saveData(KeyPr.checking, true)
        resultCheck.value = true
    }

    // Maps each index to a letter, 0 to a through 25 to z, then upper-cases the first letter with
    // Locale.ROOT; for example listOf(0,1,2) gives Abc. An index outside 0..25 throws
    // IndexOutOfBoundsException, and an empty list makes substring(0, 1) throw.
    fun generateResult(codeArray: List<Int>): String {
        val alphabet = ('a'..'z').toList()
        val result = codeArray.map { alphabet[it] }.joinToString("")

        return result.substring(0, 1) // Get the first character
            .uppercase(java.util.Locale.ROOT) + // Convert it to uppercase
                result.substring(1) // Keep the rest of the string unchanged
    }

    // Prints four generateResult outputs to standard output, with no separator between them.
    fun testGenerate(){
        val ev = generateResult(listOf(8,17,0,13))
        print(ev)
        val opening = generateResult(listOf(8,13,3,8,0))
        print(opening)
        val appname = generateResult(listOf(1,4,11,6,8,20,12))
        print(appname)
        val idbid = generateResult(listOf(1,17,0,25,8,11))
        print(idbid)
    }
}
