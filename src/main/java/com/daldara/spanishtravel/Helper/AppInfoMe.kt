/*
 * Builds the request addresses and query strings for subscription, price, payment, check, coffee
 * and contact requests by joining one base site with a fixed path and query parameters. The single
 * constant shared holds the app's identity values, and most builders append them. pathGoPSub and
 * parameterRequestSubStore Base64-encode the email, and pathGoPSub also the app name. Every other
 * value is inserted as given.
 */
package com.daldara.spanishtravel.Helper

import com.daldara.spanishtravel.IAP.ViewModel.ActionSub

import java.util.Base64

enum class AppInfoMe( ) {
    shared;

    private val WSite ="https://apps.example"
    val appID="128"
    /**
     * Built from appID, so it reads "vendor-128".
     */
    val appName= "vendor-$appID"
    val isOS="android"
    val market="pstore"
    private val urlSubscription  = "/pay/newi/subscription.php"
    private val urlGoSub="/pay/newi/go.php"
    private val utlSubStore="/pay/newi/substore.php"
    private val utlCheck="/pay/check.php"
    private val utlBuyMeCoffee="/pay/coffee/coffee.php"
    private val utlTlg="/short/tlga"

    /**
     * The caller's subAppid fills the appid key, while this app's own appID goes under app.
     */
    fun pathUrlSubs(action: ActionSub,subAppid:String,number:String,email:String
                    ,codeActive:String)
            =   WSite+urlSubscription + "?action=$action" +
            "&appid=$subAppid" +
            "&mobile=$number" +
            "&email=$email" +
            "&app=$appID"+
            "&code=$codeActive"

    fun pathUrlPriceSubs()
            = WSite+urlSubscription+ "?action=price&app=$appID"


    fun pathGoPSub(subAppid:String,number:String,email:String): String {
        val sendEmail=Base64.getEncoder().encodeToString(email.toByteArray())
        val appNameBase=Base64.getEncoder().encodeToString(appName.toByteArray())
        return  WSite +urlGoSub+ "?action=subs&appid=$subAppid&email=$sendEmail&mobile=$number&isapp=$appNameBase&market=$market&os=$isOS"
    }

    /**
     * Returns only the key=value body, with no site and no "?". urlRequestPayToSubStore supplies
     * the address it goes with.
     */
    fun parameterRequestSubStore(action: ActionSub,email: String,identifier:String): String {
        val sendEmail=Base64.getEncoder().encodeToString(email.toByteArray())
        return "action=$action&appid=$appID&email=$sendEmail&identifier=$identifier"
    }
    fun urlRequestPayToSubStore() = WSite + utlSubStore


    fun pathCheck()= WSite+ utlCheck+"?appid=$appID&os=$isOS&market=$market"

    fun pathBuyMeCoffe()= WSite +utlBuyMeCoffee+"?appid=$appID&os=$isOS&market=$market"

   fun pathContactUs()= "$WSite$utlTlg"


}
