/*
 * Declares six fixed constants whose ordinals follow their declaration order.
 */
package com.daldara.spanishtravel.Helper

enum class MyEnum{
    Favorite, Like, LastSeen, Leitner, AllWords, Non
}
