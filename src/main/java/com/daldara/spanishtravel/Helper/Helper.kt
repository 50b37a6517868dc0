/*
 * Small shared helpers: turn a Compose Color into an ARGB int, swap digits between Persian and
 * ASCII forms, report whether the active network offers internet, and validate email and phone
 * strings. The two digit converters walk the string one character at a time and change only the
 * ten digits. Every other character is copied through unchanged.
 */
package com.daldara.spanishtravel.Helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Patterns
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun colorToInt(color: Color): Int {
    return color.toArgb()
}

// Replaces Persian digits with ASCII digits
fun ToEnglish(str:String):String{
    // Example: "۱۲a" becomes "12a". An empty input skips the loop and returns "".
    var countStr = str.length
    var newStr = ""
    var i = 0
    while (i < countStr) {

        var char = str[i]
        if (char == '۰')
            char = '0';
        else if (char == '۱') char = '1';
        else if (char == '۲') char = '2';
        else if (char == '۳') char = '3';
        else if (char == '۴') char = '4';
        else if (char == '۵') char = '5';
        else if (char == '۶') char = '6';
        else if (char == '۷') char = '7';
        else if (char == '۸') char = '8';
        else if (char == '۹') char = '9';

        newStr += char;
        i++
    }

    return newStr;
}

// Replaces ASCII digits with Persian digits
fun ToFarsi(str:String):String{
    var countStr = str.length
    var newStr = ""
    var i = 0
    while (i < countStr) {

        var char = str[i]
        // Example: "10:30" becomes "۱۰:۳۰", and the colon passes through untouched.
        if (char == '0')
            char = '۰';
        else if (char == '1') char = '۱';
        else if (char == '2') char = '۲';
        else if (char == '3') char = '۳';
        else if (char == '4') char = '۴';
        else if (char == '5') char = '۵';
        else if (char == '6') char = '۶';
        else if (char == '7') char = '۷';
        else if (char == '8') char = '۸';
        else if (char == '9') char = '۹';

        newStr += char;
        i++
    }

    return newStr;
}

fun isOnline(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns false when there are no capabilities to read, for instance when there is no active
    // network.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    // True only means the network declares the internet capability. Nothing here checks that it is
    // validated or actually reachable.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * matches() requires the whole string to fit the platform email pattern, not just a part of it.
 */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

// A mobile number: "09" and nine more digits
fun isValidPhoneNumber(phone: String): Boolean = Regex("^09\\d{9}$").matches(phone)
