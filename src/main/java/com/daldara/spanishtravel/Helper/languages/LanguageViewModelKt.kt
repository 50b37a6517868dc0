@file:JvmName("LanguageViewModelKt")

package com.daldara.spanishtravel.Helper.languages

/**
 * Starts as "en" until updateResources assigns the chosen code.
 */
var isLan = "en"

/**
 * Set only by updateResources, true only for "fa".
 */
var isRTL = false
