/*
 * Sets up a Robolectric run as a device would and gives tests helpers that move it forward.
 * start() prepares the service binding, clears static state that survives between tests, points
 * the app at the replacement server and returns a signed-out application. runUntil, runFor, tap
 * and worker advance the main looper or run code off it. Tests call start() first, then use
 * screen, row and toast to read what the app shows.
 */
package com.cn.zennetro.zennetro

import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cn.zennetro.common.db.collection.MyCollectionDatabase
import com.cn.zennetro.common.db.content.MyDatabase
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.PreloadWebView
import com.cn.zennetro.zennetro.global.GlobalService
import com.cn.zennetro.zennetro.global.models.MyInformation
import com.cn.zennetro.zennetro.main.activities.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Stack

/**
 * What a device gives the app and Robolectric leaves out: binding GlobalService (MyApplication does
 * it in onCreate) delivers the service's component name and its own binder. start() runs before
 * the Application is created (see package-info.java); it also points the app at the replacement
 * server and, as a freshly installed app has none, drops the databases and pooled web views a previous test made
 * (Robolectric keeps the app's static state between tests), and starts signed out.
 */
object Device {
    fun start(): MyApplication {
        val host = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        // setComponentNameAndServiceForBindService is not public, so it is reached by reflection.
        // The binder passed is the one a fresh GlobalService returns from onBind.
        ShadowInstrumentation::class.java
            .getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName::class.java, IBinder::class.java)
            .apply { isAccessible = true }
            .invoke(host, ComponentName(BuildConfig.APPLICATION_ID, GlobalService::class.java.name), GlobalService().onBind(Intent()))
        for (database in listOf(MyDatabase::class.java, MyCollectionDatabase::class.java)) {
            // Nulling each database's static instance makes the next getDatabase build a new one.
            database.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        (PreloadWebView::class.java.getDeclaredField("pool").apply { isAccessible = true }.get(null) as Stack<*>).clear()
        // Called before getApplication, so the app's first requests already go to the replacement
        // server.
        Backend.use()
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // The User store outlives the test too: start signed out, as after an install.
        DataStoreUtil.clearData()
        app.myInformation = MyInformation()
        return app
    }

    /** Runs the main looper, as the device does, until [done] holds (at most [seconds]). */
    fun runUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        // The condition is checked before the deadline, so one that already holds returns without
        // idling. Each pass moves the looper clock 50 ms and sleeps 10 ms of real time so worker
        // threads can progress. With seconds = 20, the check throws once 20000 ms of wall time
        // have passed.
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun runFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs [block] on a worker thread, as the app's database and page-bridge calls run. */
    fun <T> worker(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps any throwable, so after join the result is always set, and getOrThrow
        // rethrows a worker failure on the calling thread.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** The screen that the main activity's navigation shows. */
    fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_main)!!.childFragmentManager.primaryNavigationFragment!!

    /** Taps view [id] of [fragment], then gives the app the time a user waits before the next tap. */
    fun tap(fragment: Fragment, id: Int) {
        fragment.requireView().requireViewById<View>(id).performClick()
        runFor(300)
    }

    /** The row at [position], once the list has been laid out as on a phone screen. */
    fun row(list: RecyclerView, position: Int): View {
        // findViewByPosition only returns rows that were laid out, so a row below the 4000-pixel
        // height is not found and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    /** The text of the latest ToastUtil toast. */
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_clear_content)?.text.toString()
}
