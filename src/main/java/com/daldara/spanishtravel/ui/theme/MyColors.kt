/*
 * Keeps the program's Compose color palette in one singleton: fixed ARGB constants, many in
 * light/dark pairs, and one-line functions that take an isDarkTheme flag and return the matching
 * shade. Callers pass the current theme flag on every call, and nothing is stored between calls,
 * so each function is a plain two-way choice. Some functions return a named constant, others
 * repeat the hex values inline, and a few return the same color for both themes.
 */
package com.daldara.spanishtravel.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, every val here is created once, when MyColors is first accessed, and the
 * same instances are shared by all callers.
 */
object MyColors {

    //////////////////////// blueSky  /////////////////////////////////
     val blueSky = Color(0xFFEEF5FF)

        val blueBorder = Color(0xFF86B6F6)

     /**
      * These vals share their names with the BlueSkyy function below. Kotlin tells them apart by
      * call syntax, and the function repeats both hex values inline instead of reading these vals.
      */
     val BlueSkyy = Color(0xFFD8E8FC)
     val BlueSkyyDark = Color(0xFF79D2F8)

     val blueSkyTwo = Color(0xFFE0ECFD)
     /**
      * blueSkyTwoDark is what BlueSkyTwo(true) returns. The lower-case blueSkyTwo(true) returns
      * 0xFFCFDCED instead.
      */
     val blueSkyTwoDark = Color(0xFF8EA4B6)

        /**
         * No dark variant of CustomGrayBG is declared. In dark theme, customGrayBG and mainBg both
         * return CustomGrayTitle.
         */
        val CustomGrayBG = Color(0xFFE9EDF6)
     val CustomGrayRow = Color(0xFFF6F8FD)
        /**
         * 0xFF8EA4B6 is repeated in CustomGrayRowDark, CustomGrayBgTitleDark, CustomGrayName,
         * blueSkyTwoDark and CustomBgBlueDark. Each is a separate val, so editing one leaves the
         * others unchanged.
         */
        val CustomGrayRowDark = Color(0xFF8EA4B6)
        val CustomGrayBgTitle = Color(0xFFEFF3FA)
        val CustomGrayBgTitleDark = Color(0xFF8EA4B6)
        val CustomGrayTitle = Color(0xFF5C7588)
        val CustomGrayTitleDark = Color(0xFF054B7C)
        val CustomGrayBgText = Color(0xFFE9F1F9)

        val CustomGrayName = Color(0xFF8EA4B6)

        val CustomGrayCircle =  Color(0xFFBAC7D3)
        /**
         * CustomGrayCircleFill holds the same value as CustomGrayTitle.
         */
        val CustomGrayCircleFill =  Color(0xFF5C7588)

        /**
         * CustomBtnBlue and CustomTxtBlue hold the same value, as do CustomTxtBlueDark and
         * CustomTxtBlueFillDark.
         */
        val CustomBtnBlue =  Color(0xFF4D8BBD)

     val CustomTxtBlue = Color(0xFF4D8BBD)
        val CustomTxtBlueDark = Color(0xFF122D70)

 val CustomBgPink = Color(0xFFDA779B)

        val CustomTxtPink = Color(0xFFA35974)
        val CustomTxtRed = Color(0xFFCF7976)


        val CustomTxtBlueFill = Color(0xFF4F77D8)
        val CustomTxtBlueFillDark = Color(0xFF122D70)


        val CustomBgBlue = Color(0xFFDCE4F7)
        val CustomBgBlueDark = Color(0xFF8EA4B6)


        val CustomTxtGreen = Color(0xFF55A99C)
        val CustomBgGreen = Color(0xFFE4F2F5)
        val CustomBgGreen2 = Color(0xFF69C0DC)


  /**
   * From here to BlueBlackTop, each _light/_Dark pair is mirrored by a function further down that
   * repeats both hex literals inline. A change to a pair must be made in both places to keep them
   * matching.
   */
  val blueAqua_light = Color(0xFF4FC2E5)
  val blueAqua_Dark = Color(0xFF3BB0D6)

        val blueBleizeHole_light = Color(0xFF3498DB)
        val blueBleizeHole_Dark = Color(0xFF2980B9)

        val blueDark_light =Color(0xFF6585CF)
        val blueDark_Dark = Color(0xFF5574B4)

        val blueElectron_light = Color(0xFF74B9F9)
        val blueElectron_Dark = Color(0xFF3B82DC)

        val blueFadedPoster_light = Color(0xFF9CE9EB)
        val blueFadedPoster_Dark = Color(0xFF5DCBC8)


        val blueLightSky_light = Color(0xFF87CEFA)
        val blueLightSky_Dark = Color(0xFF8BBEE7)


        /**
         * Both cloudsSilver values are equal, and cloudsSilver() returns that single literal
         * without reading its flag.
         */
        val cloudsSilver_light = Color(0xFFECF0F1)
        val cloudsSilver_Dark = Color(0xFFECF0F1)


        val creamLight_light = Color(0xFFF2F2F2)
        val creamLight_Dark = Color(0xFFDDDDDD)


        val greenDark_light = Color(0xFF4FAF5E)
        val greenDark_Dark = Color(0xFF41904E)


        val greenLight_light = Color(0xFFD4F0DE)
        val greenLight_Dark = Color(0xFFB9D1C2)
        val greenLightTwo_light = Color(0xFFF1FBF5)
        val greenLightTwo_Dark = Color(0xFFDAE4DE)


        val greenLightBlue_light = Color(0xFF83ECC6)
        val greenLightBlue_Dark = Color(0xFF52B696)

        val greenMint_light = Color(0xFF46CFB0)
        val greenMint_Dark = Color(0xFF34BC9D)

        val greenSea_light = Color(0xFF1ABC9C)
        val greenSea_Dark = Color(0xFF16A085)


        /**
         * The two orangeCarrot values are also equal, and orangeCarrot() likewise ignores its
         * flag.
         */
        val orangeCarrot_light = Color(0xFFE6A03D)
        val orangeCarrot_Dark = Color(0xFFE6A03D)

        val orangeFirstDate_light = Color(0xFFEFB4A3)
        val orangeFirstDate_Dark = Color(0xFFD2765D)

        val orangePumkin_light = Color(0xFFE67E22)
        val orangePumkin_Dark = Color(0xFFD35400)


        val pinkGlamour_light = Color(0xFFFF7675)
        val pinkGlamour_Dark = Color(0xFFD63031)

        val pinkPrunus_light = Color(0xFFFD79A8)
        val pinkPrunus_Dark = Color(0xFFE84393)

        val pinkRose_light = Color(0xFFED87BD)
        val pinkRose_Dark = Color(0xFFB8739B)


        val redAlizarin1_light = Color(0xFFFC6D58)
        val redAlizarin1_Dark = Color(0xFFE95546)
        val redAlizarin2_light = Color(0xFFE74C3C)
        val redAlizarin2_Dark = Color(0xFFC0392B)

        val creamAlizarin_light = Color(0xFFFFE4C4)
        val creamAlizarin_Dark = Color(0xFFDEB887)


        val yellowBrightYarrow_light = Color(0xFFFBEAAF)
        val yellowBrightYarrow_Dark = Color(0xFFF6CD7C)

        val yellowSunFlower_light = Color(0xFFF1C40F)
        val yellowSunFlower_Dark = Color(0xFFF39C12)


        val BackCornerIcon_light = Color(0xFFE1E3F1)
        val BackCornerIcon_Dark = Color(0xFF53545A)



        val BackgroundColor_light = Color(0xFFD2D2D2)
        val BackgroundColor_Dark = Color(0xFF2E2545)



        val blueBeauty_light = Color(0xFFB3CEE8)
        val blueBeauty_Dark = Color(0xFF5264B5)

        val BlueBlackTop_light = Color(0xFF768BB4)
        val BlueBlackTop_Dark = Color(0xFF586888)



     val bb1_light = Color(0xFF032030)
     val bb1_Dark = Color(0xFF0C9CE9)

        val bb2_light = Color(0xFF022B42)
     val bb2_Dark = Color(0xFF0583CC)


     val bb3_light = Color(0xFF003554)
     val bb3_Dark = Color(0xFF0087D9)

     val bb4_light = Color(0xFF004D74)
     val bb4_Dark = Color(0xFF0089D1)

     val bb5_light = Color(0xFF006494)
     val bb5_Dark = Color(0xFF0093DB)

     val bb6_light = Color(0xFF006DA4)
     val bb6_Dark = Color(0xFF0094E1)

    /**
     * The systemGray and systemGrayDark rows line up by index. systemGrayN(true) returns the
     * systemGrayDarkN value and systemGrayN(false) the systemGrayN value, although the functions
     * use literals rather than these vals.
     */
    val systemGray = Color(0xFF8E8E93)
    val systemGray2 = Color(0xFFAEAEB2)
    val systemGray3 = Color(0xFFC7C7CC)
    val systemGray4 = Color(0xFFD1D1D6)
    val systemGray5 = Color(0xFFE5E5EA)
    val systemGray6 = Color(0xFFF2F2F7)

    /**
     * systemGrayDark equals systemGray, so systemGray(isDarkTheme) returns one literal for either
     * flag.
     */
    val systemGrayDark = Color(0xFF8E8E93)
    val systemGrayDark2 = Color(0xFF636366)
    val systemGrayDark3 = Color(0xFF48484A)
    val systemGrayDark4 = Color(0xFF3A3A3C)
    val systemGrayDark5 = Color(0xFF2C2C2E)
    val systemGrayDark6 = Color(0xFF1C1C1E)

    val holo_blue_light = Color(0xFF33b5e5)
    val holo_blue_dark= Color(0xFF0099CC)

    val holo_blue_bright_light= Color(0xFF00DDFF)
    val holo_blue_bright_dark= Color(0xFF1E7380)

    val holo_green_light= Color(0xFF99cc00)
    val holo_green_dark= Color(0xFF669900)

    val holo_red_light= Color(0xFFff4444)
    val holo_red_dark= Color(0xFFcc0000)

    val holo_orange_light= Color(0xFFffbb33)
    val holo_orange_dark= Color(0xFFff8800)

    /**
     * Dark theme maps to CustomGrayTitle (0xFF5C7588), the same color customGrayTitle(false)
     * returns, rather than to a CustomGrayBG variant.
     */
    fun customGrayBG(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayTitle else CustomGrayBG
    /**
     * BlueSkyTwo and blueSkyTwo differ only in their first letter, yet for true the first returns
     * 0xFF8EA4B6 and the second 0xFFCFDCED. The spelling at the call site therefore decides the
     * dark shade; both give 0xFFE0ECFD for false.
     */
    fun BlueSkyTwo(isDarkTheme: Boolean): Color = if (isDarkTheme) blueSkyTwoDark else blueSkyTwo

    fun customGrayRow(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayRowDark else CustomGrayRow
    fun customGrayBgTitle(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayBgTitleDark else CustomGrayBgTitle
    fun customGrayTitle(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayTitleDark else CustomGrayTitle



    fun customTxtBlueFill(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomTxtBlueFillDark else CustomTxtBlueFill


    fun customBgBlue(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomBgBlueDark else CustomBgBlue



    /**
     * customTxtBlue and customTxtBlueFill both resolve to 0xFF122D70 in dark theme and differ only
     * in light theme.
     */
    fun customTxtBlue(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomTxtBlueDark else CustomTxtBlue


    /**
     * white and black swap in dark theme: white(true) is Color.Black and black(true) is
     * Color.White. Each name describes the light-theme color only.
     */
    fun white(isDarkTheme: Boolean): Color = if (isDarkTheme) Color.Black else Color.White
    fun black(isDarkTheme: Boolean): Color = if (isDarkTheme) Color.White else Color.Black


    /**
     * isDarkTheme is unused here, so the result is 0xFF8E8E93 for both themes.
     */
    fun systemGray(isDarkTheme: Boolean): Color = Color(0xFF8E8E93)
    /**
     * Each literal is read as 0xAARRGGBB, so the leading FF makes the color fully opaque. The if
     * only chooses which Long value reaches the Color constructor.
     */
    fun systemGray2(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF636366 else 0xFFAEAEB2)
    fun systemGray3(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF48484A else 0xFFC7C7CC)
    fun systemGray4(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF3A3A3C else 0xFFD1D1D6)
    fun systemGray5(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF2C2C2E else 0xFFE5E5EA)
    fun systemGray6(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF1C1C1E else 0xFFF2F2F7)

    /**
     * These literals repeat BlueSkyyDark and BlueSkyy. Changing those vals does not change what
     * this function returns.
     */
    fun BlueSkyy(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF79D2F8 else 0xFFD8E8FC)
    fun blueSkyTwo(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFCFDCED else 0xFFE0ECFD)

    /**
     * Example: blueAqua(true) returns 0xFF3BB0D6, equal to blueAqua_Dark, and blueAqua(false)
     * returns 0xFF4FC2E5, equal to blueAqua_light.
     */
    fun blueAqua(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF3BB0D6 else 0xFF4FC2E5)
    fun blueBleizeHole(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF2980B9 else 0xFF3498DB)
    fun blueDark(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF5574B4 else 0xFF6585CF)
    fun blueElectron(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF3B82DC else 0xFF74B9F9)
    fun blueFadedPoster(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF5DCBC8 else 0xFF9CE9EB)
    fun blueLightSky(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF8BBEE7 else 0xFF87CEFA)
    fun cloudsSilver(isDarkTheme: Boolean): Color = Color(0xFFECF0F1)
    fun creamLight(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFDDDDDD else 0xFFF2F2F2)
    fun greenDark(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF41904E else 0xFF4FAF5E)
    fun greenLight(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFB9D1C2 else 0xFFD4F0DE)
    fun greenLightBlue(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF52B696 else 0xFF83ECC6)
    fun greenLightTwo(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFDAE4DE else 0xFFF1FBF5)
    fun greenMint(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF34BC9D else 0xFF46CFB0)
    fun greenSea(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF16A085 else 0xFF1ABC9C)
    fun orangeCarrot(isDarkTheme: Boolean): Color = Color(0xFFE6A03D)
    fun orangeFirstDate(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFD2765D else 0xFFEFB4A3)
    fun orangePumkin(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFD35400 else 0xFFE67E22)
    fun pinkGlamour(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFD63031 else 0xFFFF7675)
    fun pinkPrunus(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFE84393 else 0xFFFD79A8)
    fun pinkRose(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFB8739B else 0xFFED87BD)
    fun redAlizarin1(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFE95546 else 0xFFFC6D58)
    fun redAlizarin2(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFC0392B else 0xFFE74C3C)
    fun creamAlizarin(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFDEB887 else 0xFFFFE4C4)
    fun yellowBrightYarrow(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFF6CD7C else 0xFFFBEAAF)
    fun yellowSunFlower(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFFF39C12 else 0xFFF1C40F)
    fun BackCornerIcon(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF53545A else 0xFFE1E3F1)
    fun BackgroundColor(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF2E2545 else 0xFFD2D2D2)
    fun blueBeauty(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF5264B5 else 0xFFB3CEE8)
    fun BlueBlackTop(isDarkTheme: Boolean): Color = Color(if (isDarkTheme) 0xFF586888 else 0xFF768BB4)

    // The *_light values hold the darker shades, so they are used for the dark theme.
    fun bb1(isDarkTheme: Boolean): Color = if (isDarkTheme) bb1_light else bb1_Dark
    fun bb2(isDarkTheme: Boolean): Color = if (isDarkTheme) bb2_light else bb2_Dark
    fun bb3(isDarkTheme: Boolean): Color = if (isDarkTheme) bb3_light else bb3_Dark
    fun bb4(isDarkTheme: Boolean): Color = if (isDarkTheme) bb4_light else bb4_Dark
    fun bb5(isDarkTheme: Boolean): Color = if (isDarkTheme) bb5_light else bb5_Dark
    fun bb6(isDarkTheme: Boolean): Color = if (isDarkTheme) bb6_light else bb6_Dark

    /**
     * As with bb, dark theme gets the _light val. For example, holo_red(true) returns 0xFFff4444
     * and holo_red(false) returns 0xFFcc0000.
     */
    fun holo_blue(isDarkTheme: Boolean): Color = if (isDarkTheme) holo_blue_light else holo_blue_dark
    fun holo_blue_bright(isDarkTheme: Boolean): Color = if (isDarkTheme) holo_blue_bright_light else holo_blue_bright_dark
    fun holo_green(isDarkTheme: Boolean): Color = if (isDarkTheme) holo_green_light else holo_green_dark
    fun holo_red(isDarkTheme: Boolean): Color = if (isDarkTheme) holo_red_light else holo_red_dark
    fun holo_orange(isDarkTheme: Boolean): Color = if (isDarkTheme) holo_orange_light else holo_orange_dark


    /**
     * In dark theme this returns systemGrayDark4 (0xFF3A3A3C), but in light theme it returns
     * systemGray rather than systemGray4. The two themes therefore draw from different steps of
     * the gray scale.
     */
    fun pronun(isDarkTheme: Boolean): Color = if (isDarkTheme) systemGrayDark4 else systemGray
    /**
     * The light-theme literal 0xFFE5E5EA equals systemGray5 but is written inline, so editing
     * systemGray5 does not affect it.
     */
    fun mainBg(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayTitle else Color(0xFFE5E5EA)

    /**
     * mainRow and IAPBG give identical results for both flags: CustomGrayRowDark in dark theme and
     * Color.White in light.
     */
    fun mainRow(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayRowDark else Color.White


        /**
         * In dark theme this returns CustomGrayTitleDark while mainBg returns CustomGrayTitle. In
         * light theme it returns Color.Black while mainBg returns 0xFFE5E5EA.
         */
        fun mainText(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayTitleDark else Color.Black

    fun IAPBG(isDarkTheme: Boolean): Color = if (isDarkTheme) CustomGrayRowDark else Color.White

}
