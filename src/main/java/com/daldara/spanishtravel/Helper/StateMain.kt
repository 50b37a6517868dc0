/*
 * Four constants declared with an empty constructor list and no data.
 */
package com.daldara.spanishtravel.Helper

enum class StateMain() {
    MainList, Favorite, LastSeen, MostSeen
}
