/*
 * Loads the app's price list from the server into Compose state and reads the stored
 * email-or-phone preference. fetchPriceList launches a coroutine on viewModelScope that calls the
 * file-level apiServicePrice client, which is built from BASE_URL. It writes the results into
 * isLoading, messages and priceDetails, which the UI observes. Failures become readable text in
 * messages instead of thrown exceptions. getUserNumber and getUserEmail read the same preference
 * key, and each returns the value only if it validates as its own kind, otherwise an empty string.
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
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PaymentAppViewModel(private val prManager: PreferencesManager) : ViewModel() {


    /**
     * Starts as true, so the UI shows loading before the first fetch completes.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)
    val messages: MutableState<String> = mutableStateOf("")
    /**
     * Keeps the last successful list, because failed fetches only change messages.
     */
    val priceDetails: MutableState<List<PriceDetails>> = mutableStateOf(emptyList())


    fun fetchPriceList() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                val appId = AppInfoMe.shared.appID
                val os = AppInfoMe.shared.isOS
                val response = apiServicePrice.getPrices("price", appId, os)
                Log.d("response",response.toString())
                // isSuccessful means an HTTP 2xx response. The body's own status flag is checked
                // separately below.
                if (response.isSuccessful) {
                    isLoading.value = false
                    val rawDate = response.body();
                    if (rawDate != null) {
                        if (rawDate.status) {
                            // If status is true but result is null, both priceDetails and messages
                            // are left as they were.
                            if (rawDate.result!=null) {
                                priceDetails.value = rawDate.result!!
                                messages.value = ""
                            }
                        } else {
                            messages.value = (rawDate.message)
                        }
                    } else {
                        messages.value = ("There is an problem, please try again")
                    }
                    isLoading.value = false
                } else {

                    // For example, a 404 gets the not-found text, a 503 gets the server-error
                    // text, and a 401 falls through to the connection text.
                    if (response.code() == 404) {
                        messages.value = ("Failed: Server not found, Please try again later.")
                    } else if (response.code() >= 500) {
                        messages.value = ("Failed: Server Error, Please try again later.")
                    } else {
                        Log.d("SubscriptionViewModel", messages.toString())
                        messages.value = ("Please check your internet connection and try again.")
                    }

                }

            } catch (e: IOException) {
                // IOException is caught before Throwable, so network failures get their own
                // message.
                messages.value = "Network error occurred. Please check your internet connection."
                Log.d("SubscriptionViewModel", messages.toString())
            } catch (e: Throwable) {
                messages.value = "An unexpected error occurred."
            } finally {
                // Clears loading after success, after an HTTP error and after a caught exception
                // alike.
                isLoading.value = false
            }
        }
    }

    fun getUserNumber(): String {
        // The cast expects getData to return a String for this key. When nothing is stored, the
        // empty default goes to the validator.
        val userInfo = prManager.getData(KeyPr.emailOrPhone, "") as String
        Log.d("getNumberOrEmail",userInfo.toString())
        val isValidPhone = isValidPhoneNumber(userInfo)
        Log.d("isValidPhone", isValidPhone.toString())
        return if (isValidPhone) userInfo else ""
    }

    fun getUserEmail(): String {
        val userInfo = prManager.getData(KeyPr.emailOrPhone, "") as String
        return if (isValidEmail(userInfo)) userInfo else ""
    }

}

/**
 * The spanishtravel.server system property can override this value. Retrofit requires the base URL
 * to end with a slash.
 */
private val BASE_URL = System.getProperty("spanishtravel.server", "https://payments.example/")

/**
 * Built once, when the file's top-level properties are initialized. Gson maps JSON fields by
 * property name unless SerializedName sets another key.
 */
private val retrofit = Retrofit.Builder()
    .baseUrl(BASE_URL)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/**
 * Declared at top level, so the view model above and any other caller share this one instance.
 */
val apiServicePrice: ApiServicePrice = retrofit.create(ApiServicePrice::class.java)
