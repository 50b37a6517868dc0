/*
 * Returns a content-type lambda that always yields null. Because it reads listData[index] first,
 * an out-of-range index throws.
 */
package com.daldara.spanishtravel.Views

fun <T> MenuSelectItemsContentType(listData: List<T>) : (Int) -> Nothing? = { index ->
                                listData[index]
                                null
                            }
