package com.daldara.spanishtravel.data.model

/**
 * Gson target for the check endpoint, whose state integer picks which startup test CheckViewModel
 * runs.
 */
data class CheckData(val state : Int
)
