/*
 * Checks the network layer and token handling: a call reaches the server and comes back decoded, a
 * refusal keeps its code and message, and a stored token's lifetime decides whether the app stays
 * signed in. Tests that need a user store one with Backend.signIn before MainActivity is built.
 */
package com.cn.zennetro.zennetro

import androidx.fragment.app.DialogFragment
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.mine.models.TypeName
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var app: MyApplication

    @Before
    fun setUp() {
        app = Device.start()
        // The import is awaited so that work from the app's start doesn't overlap the test.
        Device.runUntil { app.dayWords.isNotEmpty() }
    }

    @After
    fun tearDown() {
        // Restores the lifetime to 30 days: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms. This is
        // beyond Int's 2,147,483,647, hence the Long 30L.
        Backend.settings.tokenTtlMillis = 30L * 24 * 3600 * 1000
    }

    @Test
    fun callsReachTheServerAndAnswersAreDecrypted() {
        val types = runBlocking { NetService.getSuggestionStatus(mutableMapOf()) }
        assertEquals(200, types.code)
        // The first item's manyLanguage is a JSON string, which is parsed into TypeName here.
        val names = Gson().fromJson(types.data!!.first().manyLanguage, TypeName::class.java)
        assertTrue(names.cnName.isNotEmpty() && names.itName.isNotEmpty())
        // A refusal comes back with its code and the decrypted message.
        val refused = runBlocking { NetService.getUserInfo() }
        assertEquals(10006, refused.code)
        assertTrue(refused.msg.isNotEmpty())
    }

    private fun startWithStoredUser(): MainActivity {
        Backend.signIn(app, Backend.register())
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun loginDialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("loginAlert") as DialogFragment?

    @Test
    fun validTokenKeepsTheUserSignedIn() {
        val activity = startWithStoredUser()
        val token = app.myInformation.token
        // The 1.5 seconds give a token check time to answer; the login dialog staying absent and
        // the token unchanged show it was accepted.
        Device.runFor(1500)
        assertNull(loginDialog(activity))
        assertEquals(token, DataStoreUtil.getData("userToken", ""))
    }

    @Test
    fun expiredTokenAsksForALoginAndClosingItSignsOut() {
        // A 1 ms lifetime makes the stored token expire before the app checks it.
        Backend.settings.tokenTtlMillis = 1
        val activity = startWithStoredUser()
        Device.runUntil { loginDialog(activity)?.view != null }
        // toLogin closes the dialog without signing in, and that clears the token from the store
        // and from memory.
        loginDialog(activity)!!.requireView().findViewById<android.view.View>(R.id.toLogin).performClick()
        Device.runFor(300)
        assertEquals("", DataStoreUtil.getData("userToken", "x"))
        assertTrue(app.myInformation.token.isNullOrEmpty())
    }
}
