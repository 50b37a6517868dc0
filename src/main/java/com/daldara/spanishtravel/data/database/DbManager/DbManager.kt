/*
 * Keeps a prebuilt SQLite database, copied once from the app assets into the app's databases
 * folder, and serves reads and writes on its mainList and exprs tables. Read methods open their
 * own connection through openDataBase, walk a cursor into MainData, ListData or ProgressRateData
 * objects, then close the connection before returning. Update methods go through the helper's
 * writableDatabase and report whether any row changed. The word, translate and pronunFa columns of
 * exprs hold Base64 AES-CBC text that decryptList reads back and updateDataWord writes with the
 * same derived key and IV. Dates travel as "yyyy-MM-dd HH:mm:ss" strings between currentDateString
 * and convertSampleDateStringToDate.
 */
package com.daldara.spanishtravel.data.database.DbManager

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.ProgressRateData
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MainData
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Passes version 1 to SQLiteOpenHelper with empty onCreate and onUpgrade, so every table comes
 * from the copied asset. Reads open DB_PATH + DB_NAME directly, while updates use
 * writableDatabase, which the helper opens by DB_NAME.
 */
class DbManager(private val context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) { // DB_VERSION

    /**
     * If writableDatabase finds the copied file at user_version 0, the helper calls this and then
     * stamps version 1; leaving it empty keeps the asset's tables and rows as they are.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Database creation logic is not needed here if copying existing DB
    }

    /**
     * Raising the version above 1 would only bump user_version here, and copyDataBase skips a file
     * that already exists, so a newer asset would not replace the installed database.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Nothing to do
    }

    /**
     * The init block has already copied the asset, so the copy here is skipped whenever the file
     * exists; the open check's result is only logged and not returned.
     */
    fun createDataBase() {
        copyDataBase()
        val isExist = checkDataBase()
        Log.d("isexist", isExist.toString() + "")
    }

    /**
     * Returns true only when the file opens read-only; a SQLiteException leaves checkDB null and
     * gives false, and an opened handle is closed before returning.
     */
    private fun checkDataBase(): Boolean {
        var checkDB: SQLiteDatabase? = null
        try {
            checkDB =
                SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: SQLiteException) {
            Log.d("Database doesn't exist", e.toString())
        }
        checkDB?.close()
        return checkDB != null
    }


    /**
     * Copies only when the target file is absent, so a database that already holds user progress
     * is never overwritten by the asset.
     */
    private fun copyDataBase() {
        val dbDir = File(DB_PATH)
        if (!dbDir.exists()) {
            dbDir.mkdirs()
        }
        val dbFile = File(dbDir, DB_NAME)
        if (!dbFile.exists()) {
            // Both streams are closed by use even if a read or write throws; an IOException from a
            // missing asset propagates to the caller, which includes the constructor.
            context.assets.open(DB_NAME).use { myInput ->
                FileOutputStream(DB_PATH + DB_NAME).use { myOutput ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is
                    // written as 1024, 1024 and 452 bytes.
                    while (myInput.read(buffer).also { length = it } > 0) {
                        myOutput.write(buffer, 0, length)
                    }
                    myOutput.flush()
                }
            }
        }
    }


    /**
     * Each call opens a new read-write connection that the caller must close, as every reader
     * below does before returning.
     */
    fun openDataBase(): SQLiteDatabase {
        return SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE)
    }

    // ---------------------------------------------------
    //
    //      START GET DATA FROM DB
    //
    // ---------------------------------------------------

    // ---------------------------------------------------
    //             MAIN DATA FOR HOME
    // ---------------------------------------------------
    fun getDataMain(): List<MainData> {
        val ListDataArray = mutableListOf<MainData>()
        val db: SQLiteDatabase = openDataBase()

        val selectQuery = "SELECT * FROM mainList"
        val cursor: Cursor? = db.rawQuery(selectQuery, null)

        cursor?.use {
            // Column indexes are looked up once before the loop; getColumnIndex gives -1 for a
            // missing column, so every listed column must exist in mainList or the getters below
            // fail.
            val idIndex = it.getColumnIndex("id")
            val idRowIndex = it.getColumnIndex("idRow")
            val titleFaIndex = it.getColumnIndex("titleFa")
            val titleEnIndex = it.getColumnIndex("titleEn")
            val imageIndex = it.getColumnIndex("image")
            val bannerIndex = it.getColumnIndex("banner")
            val progressIndex = it.getColumnIndex("progress")
            val rateIndex = it.getColumnIndex("rate")
            val colorIndex = it.getColumnIndex("color")
            val lastSeenIndex = it.getColumnIndex("lastSeen")
            val favoriteIndex = it.getColumnIndex("favorite")
            val viewIndex = it.getColumnIndex("views")
            val titleDeIndex = it.getColumnIndex("titleDe")
            val titleTrIndex = it.getColumnIndex("titleTr")
            val titleEsIndex = it.getColumnIndex("titleEs")
            val titleFrIndex = it.getColumnIndex("titleFr")
            val titleItIndex = it.getColumnIndex("titleIt")

            while (it.moveToNext()) {
                // A stored progress of "0" becomes a ProgressRateData with all seven fields zero,
                // and any other value is parsed as Gson JSON; lastSeen goes through
                // convertSampleDateStringToDate, and a nonzero favorite becomes true.
                val data = MainData(
                    it.getInt(idIndex),
                    it.getInt(idRowIndex),
                    it.getString(titleFaIndex),
                    it.getString(titleEnIndex),
                    it.getString(imageIndex),
                    it.getString(bannerIndex),
                    if (it.getString(progressIndex) == "0") ProgressRateData(
                        0, 0, 0, 0, 0, 0, 0
                    )
                    else Gson().fromJson(
                        it.getString(progressIndex), ProgressRateData::class.java
                    ),
                    it.getInt(rateIndex),
                    it.getString(colorIndex),
                    convertSampleDateStringToDate(it.getString(lastSeenIndex)),
                    it.getInt(favoriteIndex) != 0, // Convert integer to boolean
                    it.getInt(viewIndex),
                    it.getString(titleDeIndex),
                    it.getString(titleTrIndex),
                    it.getString(titleEsIndex),
                    it.getString(titleFrIndex),
                    it.getString(titleItIndex)
                )
                ListDataArray.add(data)
            }
        }

        // use has already closed the cursor at this point; the database connection from
        // openDataBase still needs closing here.
        cursor?.close()
        db.close()
        return ListDataArray
    }

    // ---------------------------------------------------
    //             PROGRESS THIS CAT
    // ---------------------------------------------------
    fun progressThisCat(cat: Int): ProgressRateData {
        // Matches on idRow, not id, and the value is placed straight into the SQL text.
        val selectQuery = "SELECT * FROM mainList WHERE idRow = $cat"
        Log.d("QUERY:", selectQuery)
        val db = openDataBase()
        val cursor = db.rawQuery(selectQuery, null)
        val progress: ProgressRateData

        // Only the first matching row is read; with no match the result is all-zero progress, the
        // same as a stored "0".
        if (cursor != null && cursor.moveToFirst()) {
            val progressIndex = cursor.getColumnIndex("progress")
            val progressString = cursor.getString(progressIndex)
            progress =
                if (progressString == "0") ProgressRateData(0, 0, 0, 0, 0, 0, 0) else Gson().fromJson(
                    progressString, ProgressRateData::class.java
                )
        } else {
            progress = ProgressRateData(0, 0, 0, 0, 0, 0, 0)
        }

        cursor?.close()
        db.close()
        return progress
    }

    // ---------------------------------------------------
    //             ITEM COUNT STATE IN ROW
    // ---------------------------------------------------
    fun countThisCat(cat: Int): Int {
        // Every matching row is fetched only so that its cursor count can be returned; a null
        // cursor counts as 0.
        val selectQuery = "SELECT * FROM exprs WHERE cat = $cat"
        Log.d("QUERY:", selectQuery)
        val db: SQLiteDatabase = openDataBase()
        val cursor: Cursor? = db.rawQuery(selectQuery, null)
        val count = cursor?.count ?: 0
        Log.d("CURSOR_COUNT", cursor?.count.toString())
        cursor?.close()
        db.close()
        return count
    }

    // ---------------------------------------------------
    //             ITEM COUNT STATES   PROFILE
    // ---------------------------------------------------
    fun countDetails(): Triple<Int, Int, Int> {
        val db: SQLiteDatabase = openDataBase()

        // finally closes the connection even if one of the three queries throws.
        try {
            val countQueryViews = "SELECT COUNT(*) FROM exprs WHERE views != 0"
            val cursorViews: Cursor = db.rawQuery(countQueryViews, null)
            // A COUNT(*) query always returns exactly one row, so moveToFirst succeeds and column
            // 0 holds the count.
            val viewsCount = cursorViews.use { cursor ->
                cursor.moveToFirst()
                cursor.getInt(0)
            }

            // Get the count of favorite items in the "exprs" table
            val countQueryFav = "SELECT COUNT(*) FROM exprs WHERE favorite != 0"
            val cursorFav: Cursor = db.rawQuery(countQueryFav, null)
            val favCount = cursorFav.use { cursor ->
                cursor.moveToFirst()
                cursor.getInt(0)
            }

            val countQueryLeitner = "SELECT COUNT(*) FROM exprs WHERE leitner != 0"
            val cursorLeitner: Cursor = db.rawQuery(countQueryLeitner, null)
            val leitnerCount = cursorLeitner.use { cursor ->
                cursor.moveToFirst()
                cursor.getInt(0)
            }

            // Order is views, favorite, leitner, each counting rows whose column is nonzero.
            return Triple(viewsCount, favCount, leitnerCount)
        } finally {
            db.close()
        }
    }

    // ---------------------------------------------------
    //              EXPRESSION DATA
    // ---------------------------------------------------

    fun getDataWord(cat: Int, state: MyEnum = MyEnum.Non): List<ListData> {
        val datah = mutableListOf<ListData>()
        // Favorite and Like build the same query, and the filtered states stop at 300 rows while
        // AllWords has no limit; every other state, including the default Non, filters by cat, so
        // getDataWord(3) runs "WHERE cat = 3".
        val selectQuery = when (state) {
            MyEnum.AllWords -> "SELECT * FROM exprs"
            MyEnum.Favorite -> "SELECT * FROM exprs WHERE favorite = 1 LIMIT '300'"
            MyEnum.Leitner -> "SELECT * FROM exprs WHERE leitner != 0 LIMIT '300'"
            MyEnum.Like -> "SELECT * FROM exprs WHERE favorite = 1 LIMIT '300'"
            MyEnum.LastSeen -> "SELECT * FROM exprs WHERE lastSeen != 0 LIMIT '300'"
            else -> "SELECT * FROM exprs WHERE cat = $cat"
        }
        Log.d("QUERY:", selectQuery)
        val db: SQLiteDatabase = openDataBase()

        val cursor: Cursor? = db.rawQuery(selectQuery, null)

        cursor?.use {
            val idIndex = it.getColumnIndex("id")
            val catIndex = it.getColumnIndex("cat")
            val wordIndex = it.getColumnIndex("word")
            val translateIndex = it.getColumnIndex("translate")
            val pronunFaIndex = it.getColumnIndex("pronunFa")
            val mediaIndex = it.getColumnIndex("media")
            val lastSeenIndex = it.getColumnIndex("lastSeen")
            val favoriteIndex = it.getColumnIndex("favorite")
            val viewsIndex = it.getColumnIndex("views")
            val leitnerIndex = it.getColumnIndex("leitner")

            while (it.moveToNext()) {
                // Each of the three columns is decrypted on its own, so one bad value shows as "-"
                // while the row's other fields still load.
                val word = it.getString(wordIndex)
                val translate = it.getString(translateIndex)
                val pronunFa = it.getString(pronunFaIndex)

                // Decrypting data
                val decryptedWord = decryptList(word)
                val decryptedTranslate = decryptList(translate)
                val decryptedPronunFa = decryptList(pronunFa)

                val listData = ListData(
                    it.getInt(idIndex),
                    it.getInt(catIndex),
                    decryptedWord,
                    decryptedTranslate,
                    decryptedPronunFa,
                    it.getString(mediaIndex),
                    convertSampleDateStringToDate(it.getString(lastSeenIndex)),
                    it.getInt(favoriteIndex),
                    it.getInt(viewsIndex),
                    it.getInt(leitnerIndex)
                )

                datah.add(listData)
            }
        }

        cursor?.close()
        db.close()
        return datah
    }

    /**
     * Loads all of category 1 and picks one row; an empty category makes random() throw
     * NoSuchElementException.
     */
    fun getRandomWordsFromDb(): ListData {
        val listData = getDataWord(1)
        return listData.random()
    }

    // ---------------------------------------------------
    //
    //      START UPDATE DATA IN DB
    //
    // ---------------------------------------------------

    // ---------------------------------------------------
    //             MAIN DATA
    // ---------------------------------------------------

    fun updateViewMain(idEdit: Int, valueView: Int): Boolean {
        // writableDatabase opens the helper's connection, and closing it here means the next
        // update opens it again. The id is bound as a parameter, and the result is the number of
        // rows changed.
        val db = writableDatabase
        val values = ContentValues()
        values.put("views", valueView)
        values.put("lastSeen", currentDateString()) // Assuming this returns a valid date string
        val result = db.update("mainList", values, "id = ?", arrayOf(idEdit.toString()))
        db.close()
        return result > 0
    }

    /**
     * The Boolean is stored as 1 or 0, which getDataMain turns back into a Boolean by testing for
     * nonzero.
     */
    fun updateFavoriteMain(idEdit: Int, valueFav: Boolean): Boolean {
        val db = writableDatabase
        val values = ContentValues()
        val fav = if (valueFav) 1 else 0
        values.put("favorite", fav)
        values.put("lastSeen", currentDateString()) // Assuming this returns a valid date string
        val result = db.update("mainList", values, "id = ?", arrayOf(idEdit.toString()))
        db.close()
        return result > 0
    }

    /**
     * progress is stored as given; getDataMain reads "0" as empty progress and parses anything
     * else with Gson, so callers must pass "0" or JSON for a ProgressRateData.
     */
    fun updateProgressMain(idEdit: Int, progress: String, valueRate: Int): Boolean {
        val db = writableDatabase
        Log.d("progress db", progress)
        Log.d("rate db", valueRate.toString())
        val values = ContentValues()
        values.put("progress", progress)
        values.put("rate", valueRate)
        values.put("lastSeen", currentDateString()) // Assuming this returns a valid date string
        val result = db.update("mainList", values, "id = ?", arrayOf(idEdit.toString()))
        db.close()
        return result > 0
    }

    // ---------------------------------------------------
    //             EXPRESSION DATA
    // ---------------------------------------------------


    fun updateDataWord(idEdit: Int, word: String, pronunFa: String, translate: String): Boolean {
        // Encrypted with the key and IV that decryptList uses, since getDataWord decrypts these
        // columns and plain text would read back as "-".
        val key = generateAesKeyFromCustomKey("YOUR_CUSTOM_KEY")
        val iv = "FEDCBA9876543210".toByteArray(StandardCharsets.UTF_8)
        val db = writableDatabase
        val values = ContentValues()
        values.put("word", encryptText(word, key, iv))
        values.put("translate", encryptText(translate, key, iv))
        values.put("pronunFa", encryptText(pronunFa, key, iv))
        // Unlike the other exprs updates, this one leaves lastSeen unchanged.
        val result = db.update("exprs", values, "id = ?", arrayOf(idEdit.toString()))
        db.close()
        return result > 0
    }

    /**
     * The raw int is stored; the Favorite list filters on favorite = 1 while countDetails counts
     * any nonzero value, so a value of 2 is counted but not listed.
     */
    fun updateFavoriteWord(idEdit: Int, valueFav: Int): Boolean {
        val db = writableDatabase
        val values = ContentValues()
        values.put("favorite", valueFav)
        values.put("lastSeen", currentDateString()) // Assuming this returns a valid date string
        val result = db.update("exprs", values, "id = ?", arrayOf(idEdit.toString()))
        db.close()
        return result > 0
    }

    /**
     * Any nonzero value both lists the row under Leitner in getDataWord and counts it in
     * countDetails.
     */
    fun updateLeitnerWord(idEdit: Int, valueLeitner: Int): Boolean {
        val db = writableDatabase
        val values = ContentValues()
        values.put("leitner", valueLeitner)
        values.put("lastSeen", currentDateString()) // Assuming this returns a valid date string
        val result = db.update("exprs", values, "id = ?", arrayOf(idEdit.toString()))
        db.close()
        return result > 0
    }

    /**
     * Setting views to 0 removes the row from the views count in countDetails, although lastSeen
     * is still stamped.
     */
    fun updateViewWord(idEdit: Int, valueView: Int): Boolean {
        val db = writableDatabase
        val values = ContentValues()
        values.put("views", valueView)
        values.put("lastSeen", currentDateString()) // Assuming this returns a valid date string
        val result = db.update("exprs", values, "id = ?", arrayOf(idEdit.toString()))
        db.close()
        return result > 0
    }


    // ---------------------------------------------------
    //
    //      DATE FUNCTIONS TO WORK WITH DATABASE
    //
    // ---------------------------------------------------

    // convert data type
    fun convertSampleDateStringToDate(dateString: String): Date {
        // Define the date format according to the format of your date string
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // An empty string or "0" (the value the LastSeen query treats as unseen) maps to a fixed
        // fallback date rather than the current time.
        if (dateString.isEmpty() || dateString == "0") {
            // Handle empty or "0" dateString, return a default date
            return dateFormat.parse("2000-10-10 11:16:23") ?: Date() // Default value if parsing fails
        }
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
        // fail; text that cannot be parsed throws ParseException, which also yields the fallback
        // date.
        try {
            // Parse the date string into a Date object
            return dateFormat.parse(dateString) ?: Date() // Default value if parsing fails
        } catch (e: ParseException) {
            Log.e("convertSampleDateStringToDate", "Error parsing date string: $e")
            // Handle parsing exceptions, possibly returning a default date
            return dateFormat.parse("2000-10-10 11:16:23") ?: Date() // Default value if parsing fails
        }
    }

    // get current date
    fun currentDateString(): String {
        // Builds the same pattern the parser expects, so the stored values read back through
        // convertSampleDateStringToDate; for example, month index 0 becomes 1 and prints as "01",
        // and hour 9 prints as "09".
        val calendar = Calendar.getInstance()
        calendar.time = Date() // Set to current date and time

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH is zero-based
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        // Format the date and time into the desired string format
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second)
    }


    /**
     * Uses the same pattern as convertSampleDateStringToDate, so its output parses back to the
     * same second.
     */
    fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(date)
    }

    // ---------------------------------------------------
    //
    //      FUNCTIONS TO WORK WITH HASH DATA
    //
    // ---------------------------------------------------

    // Decrypt the data
    private fun decryptList(encryptedText: String): String {
        // Any failure, such as invalid Base64, a padding error or a wrong key, is logged and
        // returns "-"; the key is derived again on every call, once for each decrypted column of
        // each row.
        return try {
            val key = generateAesKeyFromCustomKey("YOUR_CUSTOM_KEY")

            val iv = "FEDCBA9876543210".toByteArray(StandardCharsets.UTF_8)

            decryptText(encryptedText, key, iv)
        } catch (e: Exception) {
            Log.e("MainViewModel", "Error decrypt data", e)
            "-" // Return a placeholder in case of error
        }
    }

    // Function to generate a 128-bit AES key from a custom key
    private fun generateAesKeyFromCustomKey(customKey: String): ByteArray {
        // Hash the custom key using SHA-256
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        // SHA-256 always yields 32 bytes for any input, and the same input always yields the same
        // key, which lets updateDataWord and decryptList agree.
        val hash = digest.digest(customKey.toByteArray(StandardCharsets.UTF_8))

        // Return the first 16 bytes as the AES key
        return hash.copyOf(16) // 16 bytes = 128 bits
    }

    /**
     * Produces 16 bytes from SecureRandom, matching the 16-byte IV that IvParameterSpec requires
     * for AES-CBC.
     */
    fun generateRandomIV(): ByteArray {
        val iv = ByteArray(16) // AES block size is 16 bytes
        SecureRandom().nextBytes(iv)
        return iv
    }

    // Encryption
    fun encryptText(text: String, key: ByteArray, iv: ByteArray): String {
        // PKCS5 padding rounds the input up to the next multiple of 16 bytes, so 5 bytes of UTF-8
        // encrypt to 16 bytes (24 Base64 chars) and exactly 16 bytes encrypt to 32 bytes (44
        // chars).
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKey = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        val encryptedBytes = cipher.doFinal(text.toByteArray(StandardCharsets.UTF_8))
        return Base64.getEncoder().encodeToString(encryptedBytes)
    }

    // Decryption
    fun decryptText(encryptedText: String, key: ByteArray, iv: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKey = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        // With a wrong key or IV the padding check usually fails and doFinal throws, which
        // decryptList catches.
        val decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText))
        return String(decryptedBytes, StandardCharsets.UTF_8)
    }


    /**
     * DB_PATH is shared by all instances and is set only when an instance is constructed; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    companion object {
        private const val DB_NAME = "dbtravel.db"
        private lateinit var DB_PATH: String
        private const val End_Psd = "66"
    }

    /**
     * Runs after the SQLiteOpenHelper constructor, so creating any DbManager checks for the file
     * and may copy the whole asset on the calling thread.
     */
    init {
        DB_PATH = "/data/data/" + context.packageName + "/databases/"
        copyDataBase()
    }

}
