/*
 * Exercises the login dialog that MainActivity shows a signed-out user: password and code logins,
 * registration, password reset, WeChat login, and a destination that opens once signed in. setUp
 * builds MainActivity and keeps the LoginDialogFragment that app.findLoginDialog returns. Every
 * test works on that dialog or on the child dialogs it opens by tag. The Fragment extensions type,
 * tap, pick a tab and tick the agreement box on any of these dialogs. Code flows pass the slider
 * with passSlider and read the code from Backend.server, while assertSignedIn compares the stored
 * phone and token with myInformation.
 */
package com.cn.zennetro.zennetro

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.zennetro.global.dialogs.LoginDialogFragment
import com.cn.zennetro.zennetro.global.dialogs.VerifyDialogFragment
import com.cn.zennetro.zennetro.global.models.LoginRequest
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.wxapi.WXEntryActivity
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var app: MyApplication
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var dialog: LoginDialogFragment

    @Before
    fun setUp() {
        app = Device.start()
        Device.runUntil { app.dayWords.isNotEmpty() }
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        // Time is run before and after the lookup so the dialog is added and its view is ready
        // before any test touches it.
        Device.runFor(300)
        dialog = app.findLoginDialog(activity.supportFragmentManager)!!
        Device.runFor(300)
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun Fragment.tap(id: Int) = Device.tap(this, id)
    /**
     * Every flow here picks tab 1 and types a bare number, which the app stores and sends as "+86
     * " plus the number.
     */
    private fun Fragment.tab(position: Int) =
        requireView().findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(position)) }
    /**
     * Ticks the box directly; without it, loginBt only shows the gou_xuan_tong_yi_zai_deng_lu
     * toast.
     */
    private fun Fragment.agree() { requireView().findViewById<CheckBox>(R.id.readBt).isChecked = true }

    /** The slider page hands its ticket to the app through window.mobile.sendData. */
    private fun passSlider(host: Fragment) {
        // There is no wait here, so callers tap getCode just before; the slider dialog is looked
        // up under host by its tag.
        val check = host.childFragmentManager.findFragmentByTag("slideVerifyAlert") as VerifyDialogFragment
        val web = check.requireView().findViewById<WebView>(R.id.web)
        val ticket = Regex("data-ticket=\"([^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
        val page = shadowOf(web).getJavascriptInterface("mobile") as VerifyDialogFragment.Js2Android
        // sendData runs on a new thread that is joined, as calls from page JavaScript arrive off
        // the main thread; the main-thread work it starts runs in the wait below.
        Thread { page.sendData(ticket) }.apply { start(); join() }
        // Returns once any toast exists, so a toast shown earlier in the test would end the wait
        // at once.
        Device.runUntil { ShadowToast.getLatestToast() != null }
    }

    private fun assertSignedIn(phone: String) {
        // Waits until the login dialog has left before checking that the phone was stored with its
        // prefix and that the stored token equals the one in memory.
        Device.runUntil { !dialog.isAdded }
        assertEquals("+86 $phone", DataStoreUtil.getData("userPhone", ""))
        assertTrue(DataStoreUtil.getData("userToken", "").isNotEmpty())
        assertEquals(DataStoreUtil.getData("userToken", ""), app.myInformation.token)
    }

    private fun passwordLogin(): String {
        // The number is registered on the server first so that the password login can succeed; it
        // is returned for assertSignedIn.
        val phone = Backend.newPhone().also { Backend.register(it) }
        dialog.tab(1)
        dialog.type(R.id.account, phone)
        dialog.type(R.id.password, Backend.PASSWORD)
        dialog.agree()
        dialog.tap(R.id.loginBt)
        return phone
    }

    @Test
    fun passwordLoginByPhone() {
        assertSignedIn(passwordLogin())
    }

    /** The server answers after the user has sent the app to the background: the dialog still closes. */
    @Test
    fun passwordLoginAnsweredInTheBackground() {
        val phone = Backend.newPhone().also { Backend.register(it) }
        dialog.tab(1)
        dialog.type(R.id.account, phone)
        dialog.type(R.id.password, Backend.PASSWORD)
        dialog.agree()
        dialog.requireView().findViewById<View>(R.id.loginBt).performClick()
        // The click comes before the activity is paused, stopped and its state saved, so the
        // server's answer arrives after saveInstanceState; the dialog must still close.
        screen.pause().stop().saveInstanceState(Bundle())
        assertSignedIn(phone)
    }

    @Test
    fun passwordLoginChecksItsInputAndShowsServerErrors() {
        val phone = Backend.newPhone().also { Backend.register(it) }
        dialog.tab(1)
        dialog.type(R.id.account, phone)
        dialog.type(R.id.password, "Wrong1234")
        dialog.tap(R.id.loginBt)
        // The first try has the box unticked: the agreement toast comes before any other check.
        assertEquals(dialog.getString(R.string.gou_xuan_tong_yi_zai_deng_lu), Device.toast())
        dialog.agree()
        dialog.type(R.id.account, "")
        dialog.tap(R.id.loginBt)
        // An empty account is refused locally with the shu_ru_zheng_que_shou_ji toast.
        assertEquals(dialog.getString(R.string.shu_ru_zheng_que_shou_ji), Device.toast())
        dialog.type(R.id.account, phone)
        dialog.tap(R.id.loginBt)
        // A wrong password reaches the server, which refuses it with code 10002. The app shows its
        // code_10002 string and keeps the dialog open, with no token stored.
        Device.runUntil { Device.toast() == dialog.getString(R.string.code_10002) }
        assertTrue(dialog.isAdded)
        assertEquals("", DataStoreUtil.getData("userToken", ""))
    }

    @Test
    fun codeLoginAfterTheSliderCheck() {
        val phone = Backend.newPhone().also { Backend.register(it) }
        // logInType switches to code login, where the password field takes the code.
        dialog.tap(R.id.logInType)
        dialog.tab(1)
        dialog.type(R.id.account, phone)
        dialog.tap(R.id.getCode)
        passSlider(dialog)
        // The code is the one recorded for the LOGIN purpose and the prefixed number.
        dialog.type(R.id.password, Backend.server.lastCode("+86 $phone", "LOGIN"))
        dialog.agree()
        dialog.tap(R.id.loginBt)
        assertSignedIn(phone)
    }

    @Test
    fun weChatLoginThroughTheReplyWeChatDelivers() {
        dialog.agree()
        dialog.tap(R.id.weChatLogin)
        // No WeChat app on this device: the dialog says so, as the code does.
        assertEquals(dialog.getString(R.string.no_install_wx), Device.toast())
        // WeChat answers the SendAuth request by starting WXEntryActivity with its response: the
        // SDK's message channel, with the token key WeChat's answers carry.
        val reply = Bundle()
        // An OK SendAuth response carrying the auth code wx-auth-1, written into the bundle that
        // the SDK channel sends.
        SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-auth-1"; state = "wechat_login" }.toBundle(reply)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            bundle = reply
        })
        // MMessageActV2.send starts an activity through the app; the shadow hands back that intent
        // so WXEntryActivity can be built from it.
        val answer = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        // WXEntryActivity finishes after handing on the response; the extra 1600 ms let the app
        // exchange the code with the server and close the dialog.
        Device.runUntil { entry.isFinishing }
        Device.runFor(1600)
        // The server names the new account by the auth code; pwNull is stored as true because such
        // an account has no password.
        assertTrue(Backend.server.hasAccount("wx-auth-1"))
        assertFalse(dialog.isAdded)
        assertTrue(DataStoreUtil.getData("pwNull", false))
        assertEquals(DataStoreUtil.getData("userToken", ""), app.myInformation.token)
    }

    @Test
    fun registerWithACodeThenSignedIn() {
        val phone = Backend.newPhone()
        dialog.tap(R.id.jumpRegister)
        // Registration opens as a child of the login dialog, tagged registerAlert.
        val register = dialog.childFragmentManager.findFragmentByTag("registerAlert")!!
        register.tab(1)
        register.type(R.id.etAccount, phone)
        register.type(R.id.etPassword, Backend.PASSWORD)
        register.tap(R.id.getCode)
        passSlider(register)
        // The code is the one recorded for REGISTER to the prefixed number.
        register.type(R.id.etCode, Backend.server.lastCode("+86 $phone", "REGISTER"))
        register.agree()
        register.tap(R.id.registerBt)
        assertSignedIn(phone)
        // A successful registration signs the user in and closes both the register dialog and the
        // login dialog.
        assertFalse(register.isAdded)
    }

    @Test
    fun forgottenPasswordIsReplacedWithACode() {
        val phone = Backend.newPhone().also { Backend.register(it) }
        dialog.tap(R.id.jumpForgot)
        // The reset form opens as a child of the login dialog, tagged forgotPwdDialogFragment.
        val forgot = dialog.childFragmentManager.findFragmentByTag("forgotPwdDialogFragment")!!
        forgot.tab(1)
        forgot.type(R.id.etAccount, phone)
        forgot.tap(R.id.getCode)
        passSlider(forgot)
        forgot.type(R.id.etCode, Backend.server.lastCode("+86 $phone", "FORGET_PASSWORD"))
        forgot.type(R.id.etNew, "Renewed99")
        forgot.type(R.id.etConfirm, "Renewed99")
        forgot.tap(R.id.btSure)
        Device.runUntil { !forgot.isAdded }
        // A direct server login with the new password proves the reset: the e-mail field is empty
        // and the phone is prefixed.
        val login = runBlocking { NetService.login(LoginRequest("", Backend.password("Renewed99"), "+86 $phone")) }
        assertEquals(200, login.code)
    }

    @Test
    fun jobsBehindTheLoginOpenAfterIt() {
        assertSignedIn(passwordLogin())
        // Once signed in, collectionAll goes straight to collectionFragment instead of asking for
        // a login.
        activity.findViewById<View>(R.id.collectionAll).performClick()
        Device.runFor(300)
        assertEquals(R.id.collectionFragment, activity.findNavController(R.id.nav_host_main).currentDestination!!.id)
    }
}
