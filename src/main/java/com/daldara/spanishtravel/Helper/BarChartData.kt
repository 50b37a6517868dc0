package com.daldara.spanishtravel.Helper

import java.util.UUID

/**
 * Each instance gets a fresh random id, so two rows with equal name, icon and value still compare
 * unequal.
 */
data class BarChartData(
    val id: UUID = UUID.randomUUID(), // Default value if not provided
    val name:String,
    val icon:String,
    var value:Int
)
