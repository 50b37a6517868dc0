/*
 * Names each destination MyScreen switches on, one branch per constant.
 */
package com.daldara.spanishtravel

enum class ScreenView { Main,Like, LastSeenWord,Favorite, LastSeen, MostLesson, Leitner, Settings, Payment, RestorePayment, ShareApp, ContactUs,RateApp, PrivacyPolicy }
