/*
 * Names a fixed set of keys covering usage, language, user and subscription details, with none as
 * the last constant.
 */
package com.daldara.spanishtravel.Helper

enum class KeyPr {
    viewApp,
    checking,
    buyCoffee,
    countUseApp,
    showDialogRate,
    language,
    isSetLanguage,
    isShowOnboarding,
    allWords,
    nameUser,
    userName,
    emailOrPhone,
    lifeTime,
    isActiveSub,
    expireDateSub,
    allDaysUseSub,
    isUserData,
    isActivedCodeSub,
    none
}
