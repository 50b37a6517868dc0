/*
 * Adapts a key function of (index, item) into a lambda that takes only the index, looking the item
 * up in listData.
 */
package com.daldara.spanishtravel.Views

fun <T> MenuSelectItemsKey(key: (Int, T) -> Any, listData: List<T>) : (Int) -> Any = { index ->
                                key(index, listData[index] )
                            }
