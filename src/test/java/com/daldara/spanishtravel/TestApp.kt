package com.daldara.spanishtravel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import stubs.StubServer
import java.io.File

/** Fresh data as on a new install, with the stand-in servers running on this machine. */
fun freshApp() {
    File("/data/data/com.daldara.spanishtravel").deleteRecursively()
    StubServer.start()
    StubServer.reset()
}

/** The texts on screen. */
fun AndroidComposeTestRule<*, *>.texts(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

/** Draws the view into a PNG; white first, since a Compose UI may have nothing opaque behind it. */
fun screenshot(view: View, file: File) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply { drawColor(Color.WHITE); view.draw(this) }
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
