/*
 * Walks the app's launch path step by step inside Robolectric and records each screen. start()
 * finds the launcher activity through the package manager and runs the main looper with runLooper
 * between steps. It hands each window's decor view to show, which prints the texts gathered by the
 * recursive texts function and draws a PNG. The consent dialog is handled only if one is still
 * showing after the splash. The main screen is whatever activity the app recorded as started next.
 * Config URLs are overridden after the Application exists but before any activity is built.
 */
package com.cn.zennetro.zennetro

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cn.zennetro.common.constant.Config
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as a device would, with Robolectric as the device: the Application from the
 * manifest, then the manifest's launcher activity, with the main looper running. Each screen's
 * visible texts are printed and a PNG of it is saved in target/screens. Not part of the test run;
 * the README gives the command (-DapiBaseUrl points the app at a running replacement server).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val app = Device.start()
        System.getProperty("apiBaseUrl")?.let {
            Config.apiBaseUrl = it
            Config.commonApiBaseUrl = it
            Config.smsSliderUrl = it + "sms/slider?client=2&"
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        runLooper(2)
        show("1-splash", splash.window.decorView)

        val consent: Dialog? = ShadowDialog.getLatestDialog()
        if (consent != null && consent.isShowing) {
            println("First start: the consent dialog asks to agree to the service agreement and the privacy policy.")
            show("2-consent", consent.window!!.decorView)
            println("Tapping Agree.")
            consent.findViewById<View>(R.id.agree).performClick()
            runLooper(1)
        }
        // Robolectric only records started intents, so the next screen is built by hand from this
        // intent. Reading it consumes it, and with none the run stops after printing.
        val next = shadowOf(app).nextStartedActivity ?: return println("No further screen was opened.")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        runLooper(3)
        show("3-main", main.window.decorView)
    }

    private fun runLooper(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun show(name: String, root: View) {
        println("== $name")
        texts(root).forEach { println("  $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(screens, "$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (picture: ${file.path})")
        }
    }

    /**
     * Walks the tree depth first in child order. Hidden views and their whole subtree are skipped,
     * and blank or whitespace-only texts are dropped. Buttons are TextViews, so their labels
     * appear too.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
