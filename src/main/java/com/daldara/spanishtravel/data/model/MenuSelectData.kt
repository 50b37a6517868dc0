/*
 * Describes one practice menu entry with its progress, views and target screen.
 */
package com.daldara.spanishtravel.data.model

data class MenuSelectData(
    val id :Int,
    val title:String,
    val icon:String,
    var progress:Int,
    var views:Int,
    var screen: MenuSelectView
)
