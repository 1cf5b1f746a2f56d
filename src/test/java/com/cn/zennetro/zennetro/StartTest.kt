/*
 * Checks the app's start-up behaviour in Robolectric: Application setup, the splash and consent
 * flow, the consent pages, and the main screen. Each test gets its app from Device.start in setUp.
 * Helpers chain as follows: splash stores first_in before building SplashActivity and then lets
 * 1600 ms pass. main first waits on loaded and returns its controller so tests can recreate the
 * screen. The tests steer the app only through the "APP" and default DataStoreUtil stores, view
 * clicks and Robolectric shadows.
 */
package com.cn.zennetro.zennetro

import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.findNavController
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.CrashManager
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.JNIUtil
import com.cn.zennetro.zennetro.global.dialogs.WebDialog
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.main.activities.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var app: MyApplication

    @Before
    fun setUp() {
        app = Device.start()
    }

    /**
     * Waits until both dayWords and headerJson are non-empty. main() calls this first, so the home
     * screen is never built before both exist.
     */
    private fun loaded() = Device.runUntil { app.dayWords.isNotEmpty() && app.headerJson.isNotEmpty() }

    private fun splash(firstIn: Boolean): SplashActivity {
        // Written before the activity is built, so SplashActivity reads the value chosen here.
        DataStoreUtil.putData("first_in", firstIn, "APP")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Device.runFor(1600)
        return splash
    }

    private fun main(): ActivityController<MainActivity> {
        loaded()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { Device.runFor(300) }
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun applicationRunsEveryStartStep() {
        loaded()
        // An identity check: it passes only once the Kai typeface is a different object from
        // Typeface.DEFAULT.
        Device.runUntil { MyApplication.getKaiTypeface() !== Typeface.DEFAULT }
        assertEquals(16, JNIUtil.getDataPOW().length)
        val header = JSONObject(app.headerJson)
        assertEquals("HuaWei", header.getString("Channel"))
        assertTrue(header.getString("Cid").isNotEmpty())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashManager)
        // GlobalService is bound, so any screen can ask for the login dialog.
        val activity = main().get()
        assertNotNull(app.findLoginDialog(activity.supportFragmentManager))
    }

    @Test
    fun crashIsRecordedThenHandedToThePreviousHandler() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var handedOver: Throwable? = null
        try {
            // Installed before CrashManager.init so that init finds this recorder as the previous
            // handler. The finally block puts back the original, so later tests keep it.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOver = e }
            CrashManager.getInstance().init(app)
            val crash = IllegalStateException("broken on purpose")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertTrue(handedOver === crash)
            val records = File(app.filesDir, "crash").listFiles()!!
            // single() also requires that exactly one record file exists in filesDir/crash.
            assertTrue(records.single().readText().contains("broken on purpose"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun firstStartAsksConsentAndAgreeOpensTheMainScreen() {
        val splash = splash(firstIn = true)
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        consent.findViewById<TextView>(R.id.agree).performClick()
        // The default passed is true, so reading false proves the Agree click stored it.
        assertFalse(DataStoreUtil.getData("first_in", true, "APP"))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun exitClosesTheAppAndTheConsentComesBack() {
        val splash = splash(firstIn = true)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.exit).performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Reading true (stored or default) means Exit left first_in unset, so the next start asks
        // for consent again.
        assertTrue(DataStoreUtil.getData("first_in", true, "APP"))
    }

    @Test
    fun laterStartsGoStraightToTheMainScreenAfterTheSplash() {
        DataStoreUtil.putData("first_in", false, "APP")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Brackets the splash delay: nothing is started after 1000 ms, but MainActivity is started
        // by 1600 ms. With first_in false, no dialog is ever created.
        Device.runFor(1000)
        assertNull(shadowOf(splash).nextStartedActivity)
        Device.runFor(600)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun leavingTheSplashEarlyOpensNothing() {
        DataStoreUtil.putData("first_in", false, "APP")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Finishing and destroying at 500 ms, then letting 1500 ms more pass (2000 in all), checks
        // that the delayed start is dropped once the splash is gone.
        Device.runFor(500)
        splash.get().finish()
        splash.pause().stop().destroy()
        Device.runFor(1500)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun consentLinksOpenPagesThatAnswerTheLanguage() {
        splash(firstIn = true)
        val consentText = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_first_content)
        val content = consentText.text as Spanned
        val links = content.getSpans(0, content.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        val pages = links.map { link ->
            link.onClick(consentText)
            Device.runFor(100)
            val page = ShadowDialog.getLatestDialog() as WebDialog
            val web = page.findViewById<android.view.ViewGroup>(R.id.webContainer).getChildAt(0) as WebView
            // The page asks the app for the language; the app answers through setLanguage.
            (shadowOf(web).getJavascriptInterface("mobile") as WebDialog.Js2Android).getLanguageMode()
            Device.runFor(100)
            assertEquals("javascript:setLanguage('{\"languageMode\":\"IT\"}')", shadowOf(web).lastEvaluatedJavascript)
            shadowOf(web).lastLoadedUrl
        }
        assertEquals(listOf(Config.userServiceAgreementUrl, Config.privacyPolicyUrl), pages)
        // aboutAgreementUrl is reached through no link here but must also define setLanguage.
        // Stripping the asset prefix turns each URL into an asset path.
        for (url in pages + Config.aboutAgreementUrl) {
            val html = app.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
            assertTrue(html.contains("function setLanguage"))
        }
    }

    @Test
    fun mainScreenStartsAtHomeWithTheWordOfTheDay() {
        // With this past date the home screen shows dayWords[0]. Storing a different date and
        // recreating shows dayWords[1].
        DataStoreUtil.putData("dayWordTime", "1897-01-01")
        val screen = main()
        val activity = screen.get()
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_main).currentDestination!!.id)
        val first = app.dayWords[0]
        assertEquals(first.word, text(activity, R.id.word))
        // A pronunciation p is shown as "[ p ]", with a space inside each bracket.
        assertEquals("[ ${first.pronunciation} ]", text(activity, R.id.pinYin))
        assertEquals(first.sentence, text(activity, R.id.trans))
        // The next day shows the next word.
        DataStoreUtil.putData("dayWordTime", "2000-01-01")
        screen.recreate()
        Device.runFor(300)
        assertEquals(app.dayWords[1].word, text(screen.get(), R.id.word))
    }

    @Test
    fun globeSwitchesTheInterfaceLanguage() {
        DataStoreUtil.putData("languageMode", "IT")
        val screen = main()
        val activity = screen.get()
        // Expected texts come from the app's own strings under explicit zh and it locales, so the
        // test follows the string files rather than fixed words.
        val chinese = Configuration(app.resources.configuration).apply { setLocale(Locale("zh")) }
        val italian = Configuration(app.resources.configuration).apply { setLocale(Locale("it")) }
        assertEquals(app.createConfigurationContext(italian).getString(R.string.xue_xi), text(activity, R.id.studyTitle))
        activity.findViewById<android.view.View>(R.id.globalLanguage).performClick()
        // One click on the globe turns the stored IT into ZH.
        assertEquals("ZH", DataStoreUtil.getData("languageMode", "IT"))
        // The new application locale recreates the screen, as the system does.
        screen.recreate()
        Device.runFor(300)
        assertEquals(app.createConfigurationContext(chinese).getString(R.string.xue_xi), text(screen.get(), R.id.studyTitle))
    }

    @Test
    fun homeOpensSearchAndMine() {
        val activity = main().get()
        val nav = activity.findNavController(R.id.nav_host_main)
        activity.findViewById<android.view.View>(R.id.cvSearch).performClick()
        Device.runFor(300)
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)
        // Returning to home puts R.id.mine back into the view tree before it is clicked.
        nav.popBackStack()
        Device.runFor(300)
        activity.findViewById<android.view.View>(R.id.mine).performClick()
        Device.runFor(300)
        assertEquals(R.id.mineFragment, nav.currentDestination!!.id)
    }
}
