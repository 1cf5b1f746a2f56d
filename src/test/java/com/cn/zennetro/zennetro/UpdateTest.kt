/*
 * Checks the update prompt MainActivity shows against the shared Backend server's version record.
 * newerVersion and onChannel set the server answer and the app's channel before start() builds
 * MainActivity. start() then runs the looper until NetService's last job is done, so the dialog
 * exists afterwards. Decisions rest on the "checkUpdate" date: forced updates clear it and
 * cancelled optional ones store today. tearDown restores the server settings for the next test.
 */
package com.cn.zennetro.zennetro

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.TimeUtil
import com.cn.zennetro.zennetro.main.activities.MainActivity
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private lateinit var app: MyApplication
    /**
     * Same formatDate form as the checkUpdate value, so it can be compared with it directly.
     */
    private val today get() = TimeUtil.formatDate(System.currentTimeMillis())

    @Before
    fun setUp() {
        app = Device.start()
        Device.runUntil { app.dayWords.isNotEmpty() }
    }

    @After
    fun tearDown() {
        // Puts back the Settings defaults (1.6.0, optional, app-release.apk), which
        // sameVersionAsksNothing shows lead to no dialog.
        Backend.settings.latestVersion = "1.6.0"
        Backend.settings.forceUpdate = 2
        Backend.settings.apkName = "app-release.apk"
    }

    /** Starts MainActivity and runs the main looper until the app's last server call has finished. */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads NetService's private static currentJob by reflection, which is why get is called
        // with null.
        val lastCall = NetService::class.java.getDeclaredField("currentJob").apply { isAccessible = true }
        // `?.isCompleted != false` is true both when no job was ever set (null) and when it has
        // completed.
        Device.runUntil { (lastCall.get(null) as Job?)?.isCompleted != false }
        return activity
    }

    private fun newerVersion(forceUpdate: Int) {
        Backend.settings.latestVersion = "1.7.0"
        Backend.settings.forceUpdate = forceUpdate
    }

    private fun onChannel(channel: String) {
        // Edits the installed package's own application info. Copying metaData into a new Bundle
        // keeps its other keys and adds DISTRIBUTE_CHANNEL.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = Bundle(info.metaData).apply { putString("DISTRIBUTE_CHANNEL", channel) }
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()!!

    @Test
    fun forcedUpdateAfterTheSessionCheckCannotBeDismissed() {
        newerVersion(1)
        DataStoreUtil.putData("checkUpdate", TimeUtil.formatDate(System.currentTimeMillis() - 24 * 3600 * 1000))
        Backend.signIn(app, Backend.register())
        val activity = start()
        val dialog = dialog()
        assertEquals(activity.getString(R.string.update_title), dialog.findViewById<TextView>(R.id.tvName).text)
        assertTrue(dialog.findViewById<TextView>(R.id.update_content).text.contains("1.7.0"))
        assertNull(dialog.findViewById<Button>(R.id.cancel))
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Forced: asked again at every start.
        assertEquals("", DataStoreUtil.getData("checkUpdate", "x"))
    }

    @Test
    fun optionalUpdateIsAskedOnceADay() {
        newerVersion(2)
        start()
        val dialog = dialog()
        dialog.findViewById<Button>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(today, DataStoreUtil.getData("checkUpdate", ""))
        start()
        // Still one shown dialog after the second start: with checkUpdate equal to today, nothing
        // was asked again.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun sameVersionAsksNothing() {
        start()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("", DataStoreUtil.getData("checkUpdate", ""))
    }

    @Test
    fun selfChannelDownloadsThePackageAndInstallsIt() {
        newerVersion(2)
        Backend.settings.apkName = "app-1.7.0.apk"
        onChannel("Self")
        val activity = start()
        val dialog = dialog()
        dialog.findViewById<Button>(R.id.sure).performClick()
        Device.runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val apk = File(app.filesDir, "apk/app-1.7.0.apk")
        // The expected bytes come from the server's files endpoint. Without apkFile, that endpoint
        // serves a small file the server writes at start.
        assertArrayEquals(URL(Backend.server.baseUrl() + "files/app-1.7.0.apk").readBytes(), apk.readBytes())
        val progress = dialog.findViewById<ProgressBar>(R.id.progress_bar_app)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(100, progress.progress)
        assertTrue(dialog.findViewById<Button>(R.id.sure).isEnabled)
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The package is saved under filesDir/apk and handed to the installer through the file
        // provider's content URI.
        assertEquals(Uri.parse("content://com.cn.zennetro.wanyouyvwen.fileProvider/apk/app-1.7.0.apk"), install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun otherChannelsOpenTheirMarket() {
        newerVersion(2)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.appmarket" })
        val activity = start()
        val dialog = dialog()
        assertEquals(View.GONE, dialog.findViewById<ProgressBar>(R.id.progress_bar_app).visibility)
        dialog.findViewById<Button>(R.id.sure).performClick()
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=com.cn.zennetro.zennetro"), market.data)
        assertEquals("com.huawei.appmarket", market.`package`)
    }
}
