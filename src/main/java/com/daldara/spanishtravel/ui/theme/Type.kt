/*
 * Builds each bundled font into its own FontFamily once, in one object, so screens share these
 * families. Each family wraps a single file, so bold or light text comes from picking that family,
 * not from setting a weight.
 */
package com.daldara.spanishtravel.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.daldara.spanishtravel.R

object MyFonts {
    val poppins = FontFamily(Font(R.font.poppins))
    val sans_fn_bold = FontFamily(Font(R.font.sans_fn_bold))
    val sans_fn_light = FontFamily(Font(R.font.sans_fn_light))
    val sans_fn_medium = FontFamily(Font(R.font.sans_fn_medium))
    val shabnam = FontFamily(Font(R.font.shabnam))
    val shabnam_thin = FontFamily(Font(R.font.shabnam_thin))
    val vazir = FontFamily(Font(R.font.vazir))
    val vazir_bold = FontFamily(Font(R.font.vazir_bold))
    val vazir_light_fd = FontFamily(Font(R.font.vazir_light_fd))
    val vazir_medium = FontFamily(Font(R.font.vazir_medium))
    val vazir_medium_fd = FontFamily(Font(R.font.vazir_medium_fd))
}
