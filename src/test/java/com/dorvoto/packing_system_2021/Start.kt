/*
 * Renders the launched activity's window into an ARGB bitmap and lists the visible texts on
 * standard output. The text walk starts at the decor view and goes depth first in child order.
 * Native graphics mode is set so that drawing onto the Canvas produces real pixels for the PNG.
 */
package com.dorvoto.packing_system_2021

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README's start command; the test command leaves it out): launches MainActivity
 * under Robolectric, the Android host here, prints the texts of the screen shown and saves a
 * screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val activity = Host.launch()
        val root = activity.window.decorView
        printTexts(root)
        // The bitmap has the size of the decor view after launch. A view that has not been laid
        // out would have a width or height of 0, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run, and the file is
        // overwritten on each run.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    private fun printTexts(view: View) {
        // An invisible view is skipped together with all of its children, so hidden screens add no
        // text.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
