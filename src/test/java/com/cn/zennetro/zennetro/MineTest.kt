/*
 * Drives the mine tab and its settings screens end to end under Robolectric, against the test
 * server that Backend and NetService reach. Each test starts the app through Device.start. It may
 * store a signed-in user before MainActivity is built, then taps views by id and waits with
 * Device.runUntil or Device.runFor for the asynchronous answers. Results are checked in three
 * places: the views on screen, the app's myInformation and DataStoreUtil entries, and fresh
 * NetService calls to the server. Flows that need a code go through sendCode, which passes the
 * slider dialog and reads back the code the server recorded for an account and purpose.
 */
package com.cn.zennetro.zennetro

import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.zennetro.global.dialogs.ClearCacheDialog
import com.cn.zennetro.zennetro.global.dialogs.VerifyDialogFragment
import com.cn.zennetro.zennetro.global.dialogs.WebDialogFragment
import com.cn.zennetro.zennetro.global.models.LoginRequest
import com.cn.zennetro.zennetro.global.models.SetIdentityRequest
import com.cn.zennetro.zennetro.global.models.UserResult
import com.cn.zennetro.zennetro.global.models.WeChatLoginRequest
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.mine.dialogs.ClearAccountDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private lateinit var app: MyApplication
    private lateinit var screen: ActivityController<MainActivity>
    /**
     * The getter reads the controller on each access, so it follows whichever activity the
     * controller currently holds, including after screen.recreate().
     */
    private val activity get() = screen.get()

    @Before
    fun setUp() {
        app = Device.start()
        // The first start's import finishes here rather than in the next test.
        Device.runUntil(20) { DataStoreUtil.getData("dbFinish", false) && app.dayWords.isNotEmpty() }
    }

    /** The application locale outlives the test. */
    @After
    fun tearDown() {
        // An empty locale list hands the choice back to the system default, undoing the zh that
        // chooseTheInterfaceLanguage sets.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /** A WeChat account (no phone, e-mail or password), made by its first login with [code]. */
    private fun weChatUser(code: String = "wx-${System.nanoTime()}"): UserResult =
        runBlocking { NetService.loginWithWeChat(WeChatLoginRequest("WECHAT", code)) }.data!!

    /** Starts the app (signed in as [user], if any) and taps home's mine icon. */
    private fun openMine(user: UserResult? = null) {
        // The user is stored before setup(), so MainActivity is created already signed in; with no
        // user it starts signed out.
        if (user != null) Backend.signIn(app, user)
        // Robolectric's setup() runs create, start, resume and visible, so the nav host and home
        // fragment exist before the poll below.
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Home has shown its favourites (its answer must not reach a home view already gone).
        Device.runUntil { view(R.id.progressBar).visibility == View.GONE }
        click(R.id.mine)
        // This is checked straight after the tap with no wait, so reaching the mine tab must
        // happen on the click itself.
        assertEquals(R.id.mineFragment, destination())
        // Signed in, the tab fills the profile from the server.
        if (user != null) Device.runUntil { text(R.id.userName).isNotEmpty() }
    }

    /**
     * The !! fails the test if the nav graph has no current destination yet.
     */
    private fun destination() = activity.findNavController(R.id.nav_host_main).currentDestination!!.id
    /**
     * The helpers below default to this fragment, so after each navigation they act on the screen
     * now shown rather than on the one they started on.
     */
    private fun screen() = Device.screen(activity)
    /**
     * Both requireView and requireViewById throw on a missing view or id, so a helper used on the
     * wrong screen fails at once instead of returning null.
     */
    private fun view(id: Int, fragment: Fragment = screen()): View = fragment.requireView().requireViewById(id)
    private fun text(id: Int, fragment: Fragment = screen()) = (view(id, fragment) as TextView).text.toString()
    private fun type(id: Int, value: String, fragment: Fragment = screen()) = (view(id, fragment) as EditText).setText(value)
    private fun click(id: Int, fragment: Fragment = screen()) = Device.tap(fragment, id)
    private fun string(id: Int) = activity.getString(id)
    /**
     * Robolectric's drawable shadow records the resource id the drawable was created from, so
     * comparing it with an R.mipmap id tells which avatar the view shows.
     */
    private fun resourceOf(image: View) = shadowOf((image as ImageView).drawable).createdFromResId

    /** Taps "get code" on [host], passes the slider as its page would, and returns the code the server sent. */
    private fun sendCode(host: Fragment, account: String, purpose: String): String {
        // getCode opens the slider as a child of host, tagged slideVerifyAlert; its view exists
        // only after that transaction runs, hence the wait.
        click(R.id.getCode, host)
        Device.runUntil { host.childFragmentManager.findFragmentByTag("slideVerifyAlert")?.view != null }
        val web = view(R.id.web, host.childFragmentManager.findFragmentByTag("slideVerifyAlert")!!) as WebView
        // Robolectric's WebView records the URL but renders nothing, so the test fetches that page
        // itself and pulls the ticket from its data-ticket attribute.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        val ticket = Regex("data-ticket=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // Device.worker makes the sendData call away from the main thread, where calls from page
        // JavaScript arrive; the app then asks for the code.
        Device.worker { (shadowOf(web).getJavascriptInterface("mobile") as VerifyDialogFragment.Js2Android).sendData(ticket) }
        Device.runUntil { Backend.server.lastCode(account, purpose) != null }
        // lastCode stays null unless account and purpose match what the app sent exactly; for
        // example, a phone must carry its "+86 " prefix, as changeTheBoundPhone shows.
        return Backend.server.lastCode(account, purpose)!!
    }

    private fun loginCode(account: String, password: String) = runBlocking {
        // An account containing "@" goes in the first field and anything else in the third, with
        // the other left empty. So an e-mail fills only the first field, and "+86 123" fills only
        // the third. Only the response code is returned.
        NetService.login(LoginRequest(if (account.contains("@")) account else "", Backend.password(password), if (account.contains("@")) "" else account))
    }.code

    @Test
    fun mineTabShowsTheProfileFromTheServer() {
        Backend.signIn(app, Backend.register())
        // The identity is set directly on the server before any activity exists, so the tab can
        // only show it by fetching it.
        runBlocking { NetService.setIdentity(SetIdentityRequest("Marco", "header_male7")) }
        openMine()
        Device.runUntil { text(R.id.userName) == "Marco" }
        // The server's avatar name header_male7 appears on screen as the mipmap header_male07.
        assertEquals(R.mipmap.header_male07, resourceOf(view(R.id.ivMineHeader)))
        assertEquals(View.VISIBLE, view(R.id.exit).visibility)
        assertEquals("header_male7", app.myInformation.avatar)
        // The fetched profile is also written to memory and to the nickName store entry.
        assertEquals("Marco", DataStoreUtil.getData("nickName", ""))
    }

    @Test
    fun invalidTokenOnTheMineTabSignsOutAndAsksForALogin() {
        val user = Backend.register()
        openMine(user)
        // A freshly registered user has no nickname set here, and the tab shows a name ending in
        // ****.
        assertTrue(text(R.id.userName).endsWith("****"))
        // The server forgets the token while the app still holds it.
        runBlocking { NetService.logout() }
        click(R.id.backMenu)
        // Leaving the tab and returning makes it query the server again, this time with a token
        // the server no longer holds.
        click(R.id.mine)
        // The refusal opens the login dialog as a child of the mine fragment; the views and stores
        // are checked only after that.
        Device.runUntil { screen().childFragmentManager.findFragmentByTag("loginAlert") != null }
        assertEquals(string(R.string.deng_lu), text(R.id.userName))
        assertEquals(View.GONE, view(R.id.exit).visibility)
        // The default "x" tells a stored empty token apart from a missing key; the same holds for
        // the checks after logout.
        assertEquals("", DataStoreUtil.getData("userToken", "x"))
        assertTrue(app.myInformation.token.isNullOrEmpty())
    }

    @Test
    fun logOutTellsTheServerAndTheTabOffersALogin() {
        openMine(Backend.register())
        // The token is saved before logout so it can be replayed to the server further down.
        val token = app.myInformation.token!!
        click(R.id.tvExit)
        Device.runUntil { text(R.id.userName) == string(R.string.deng_lu) }
        assertEquals(View.GONE, view(R.id.exit).visibility)
        assertTrue(app.myInformation.token.isNullOrEmpty())
        assertEquals("", DataStoreUtil.getData("userToken", "x"))
        assertEquals("", DataStoreUtil.getData("userPhone", "x"))
        // The server no longer knows the token.
        DataStoreUtil.putData("userToken", token)
        // NetService takes the token from the store, so it is put back for this one call and
        // cleared again after; 10006 is the refusal this test expects.
        assertEquals(10006, runBlocking { NetService.getUserInfo() }.code)
        DataStoreUtil.putData("userToken", "")
        // Signed out, the tab's name opens the login dialog.
        click(R.id.userName)
        assertNotNull(screen().childFragmentManager.findFragmentByTag("loginAlert"))
    }

    @Test
    fun setUserNameFromTheSettings() {
        openMine(Backend.register())
        click(R.id.userName)
        assertEquals(R.id.settingFragment, destination())
        click(R.id.tvUserName)
        assertEquals(R.id.setUserNameFragment, destination())
        type(R.id.etAccount, "   ")
        // Input made only of spaces leaves btSure disabled, so a blank name can't be submitted.
        assertFalse(view(R.id.btSure).isEnabled)
        type(R.id.etAccount, " Lucia ")
        click(R.id.btSure)
        Device.runUntil { destination() == R.id.settingFragment }
        // The padded name is trimmed before saving, and the screen, memory, store and server all
        // hold it without the spaces.
        assertEquals("Lucia", text(R.id.tvUserName))
        assertEquals("Lucia", app.myInformation.nickName)
        assertEquals("Lucia", DataStoreUtil.getData("nickName", ""))
        assertEquals("Lucia", runBlocking { NetService.getUserInfo() }.data!!.nickName)
        // A name with percent signs goes to the server as typed.
        click(R.id.tvUserName)
        // Tapping tvUserName on settings reopens the name screen for a second round.
        type(R.id.etAccount, "Bar%Caffè 100%")
        click(R.id.btSure)
        Device.runUntil { destination() == R.id.settingFragment }
        assertEquals("Bar%Caffè 100%", runBlocking { NetService.getUserInfo() }.data!!.nickName)
    }

    @Test
    fun chooseAPresetAvatar() {
        openMine(Backend.register())
        click(R.id.userName)
        click(R.id.changeHeader)
        assertEquals(R.id.chooseHeaderFragment, destination())
        // maleView switches the list to male avatars. Row 6, the seventh, has the image
        // header_male07 and the saved name header_male7.
        click(R.id.maleView)
        Device.row(view(R.id.headersRC) as RecyclerView, 6).performClick()
        // The preview changes on the tap itself, before anything is saved.
        assertEquals(R.mipmap.header_male07, resourceOf(view(R.id.ivMineHeader)))
        // Only tv_choose_sure sends the choice; the checks after it cover the screen, memory,
        // store and server.
        click(R.id.tv_choose_sure)
        Device.runUntil { destination() == R.id.settingFragment }
        assertEquals(R.mipmap.header_male07, resourceOf(view(R.id.ivMineHeader)))
        assertEquals("header_male7", app.myInformation.avatar)
        assertEquals("header_male7", DataStoreUtil.getData("avatar", ""))
        assertEquals("header_male7", runBlocking { NetService.getUserInfo() }.data!!.avatar)
    }

    @Test
    fun changePasswordWithTheOldOne() {
        val user = Backend.register()
        openMine(user)
        click(R.id.userName)
        // With a password set, the row shows six spaced stars; a WeChat account shows the
        // she_zhi_mi_ma string instead.
        assertEquals("* * * * * *", text(R.id.tvPassword))
        click(R.id.tvPassword)
        assertEquals(R.id.changePasswordFragment, destination())
        type(R.id.etOldPassword, Backend.PASSWORD)
        type(R.id.etNewPassword, "NewSecret1")
        type(R.id.verifyPassword, "NewSecret2")
        click(R.id.btSure)
        // The toast is read without waiting, so a mismatch between the new and confirm fields is
        // caught on the click itself and the screen stays.
        assertEquals(string(R.string.mi_ma_bu_yi_zhi), Device.toast())
        type(R.id.verifyPassword, "NewSecret1")
        click(R.id.btSure)
        Device.runUntil { destination() == R.id.settingFragment }
        // Direct server logins prove the change: the new password gives 200, and the old one gives
        // the code 10002 that this test expects.
        assertEquals(200, loginCode(user.phone, "NewSecret1"))
        assertEquals(10002, loginCode(user.phone, Backend.PASSWORD))
    }

    /** Without a phone or e-mail there is no password to change: bind an e-mail, then set one. */
    @Test
    fun weChatAccountBindsAnEmailThenSetsAPassword() {
        openMine(weChatUser())
        click(R.id.userName)
        assertEquals(string(R.string.she_zhi_mi_ma), text(R.id.tvPassword))
        click(R.id.tvPassword)
        // With no phone or e-mail, tapping the password row only shows the xian_bang_ding toast
        // and stays on settings.
        assertEquals(string(R.string.xian_bang_ding), Device.toast())
        assertEquals(R.id.settingFragment, destination())

        // Nothing bound: straight to binding.
        click(R.id.tvEmail)
        assertEquals(R.id.bindAccountFragment, destination())
        // The address is built from a fresh phone number, so each run binds an address the server
        // hasn't seen.
        val email = "m${Backend.newPhone()}@example.com"
        type(R.id.etAccount, email)
        // The code is requested for EDIT_EMAIL to the typed address; sendCode works on the current
        // bind screen.
        type(R.id.etCode, sendCode(screen(), email, "EDIT_EMAIL"))
        click(R.id.btSure)
        // Binding returns all the way to the mine tab, not to settings, so the name is tapped
        // again to reach settings.
        Device.runUntil { destination() == R.id.mineFragment }
        assertEquals(email, app.myInformation.email)
        assertEquals(email, DataStoreUtil.getData("userEmail", ""))
        click(R.id.userName)
        assertEquals(email, text(R.id.tvEmail))

        click(R.id.tvPassword)
        // Once an e-mail is bound, no old password is typed; the new one is entered twice, and
        // afterwards the row is masked and pwNull is stored as false.
        type(R.id.etNewPassword, "NewSecret1")
        type(R.id.verifyPassword, "NewSecret1")
        click(R.id.btSure)
        Device.runUntil { destination() == R.id.settingFragment }
        assertEquals("* * * * * *", text(R.id.tvPassword))
        assertEquals(false, DataStoreUtil.getData("pwNull", true))
        // The new password works for a login by the bound address.
        assertEquals(200, loginCode(email, "NewSecret1"))
    }

    /** A bound phone is verified with a code to it, then replaced with a code to the new one. */
    @Test
    fun changeTheBoundPhone() {
        val user = Backend.register()
        openMine(user)
        click(R.id.userName)
        click(R.id.tvPhone)
        assertEquals(R.id.setAccountFragment, destination())
        // The phone row opens setAccount showing the current number; btSure moves on to
        // verifyAccount, where a CURRENT_ACCOUNT code must be given before a new number can be
        // bound.
        assertEquals(user.phone, text(R.id.etAccount))
        click(R.id.btSure)
        assertEquals(R.id.verifyAccountFragment, destination())
        type(R.id.etCode, sendCode(screen(), user.phone, "CURRENT_ACCOUNT"))
        click(R.id.btSure)
        Device.runUntil { destination() == R.id.bindAccountFragment }

        val phone = Backend.newPhone()
        type(R.id.etAccount, phone)
        // The number is typed bare, but the code goes to "+86 " plus the number. For example,
        // typing 123 sends it to "+86 123", and that form is stored and kept on the server.
        type(R.id.etCode, sendCode(screen(), "+86 $phone", "EDIT_PHONE"))
        click(R.id.btSure)
        Device.runUntil { destination() == R.id.mineFragment }
        assertEquals("+86 $phone", app.myInformation.phone)
        assertEquals("+86 $phone", DataStoreUtil.getData("userPhone", ""))
        // The account moves: the server knows the new number and no longer knows the old one.
        assertTrue(Backend.server.hasAccount("+86 $phone"))
        assertFalse(Backend.server.hasAccount(user.phone))
        click(R.id.userName)
        // tvPhone2 shows the number without its country prefix.
        assertEquals(phone, text(R.id.tvPhone2))
    }

    @Test
    fun wrongCodeForTheCurrentPhoneShowsTheServersErrorAndStays() {
        val user = Backend.register()
        openMine(user)
        click(R.id.userName)
        click(R.id.tvPhone)
        click(R.id.btSure)
        val code = sendCode(screen(), user.phone, "CURRENT_ACCOUNT")
        // This always picks a six-digit code different from the real one: 111111 becomes 222222,
        // and anything else becomes 111111.
        type(R.id.etCode, if (code == "111111") "222222" else "111111")
        click(R.id.btSure)
        // The server's refusal is shown as the app's code_10003 string, and the screen stays on
        // verifyAccount.
        Device.runUntil { Device.toast() == string(R.string.code_10003) }
        assertEquals(R.id.verifyAccountFragment, destination())
    }

    /** Leaving a code screen while its resend countdown runs: a tick queued by then must not reach it. */
    @Test
    fun leaveTheCodeScreensDuringTheCountdown() {
        val user = Backend.register()
        openMine(user)
        click(R.id.userName)
        click(R.id.tvPhone)
        click(R.id.btSure)
        assertEquals(R.id.verifyAccountFragment, destination())
        sendCode(screen(), user.phone, "CURRENT_ACCOUNT")
        view(R.id.backMenu).performClick()
        // The sleep lets just over a second of real time pass after leaving, and runFor then runs
        // whatever was queued. Any countdown tick scheduled by then gets its chance to reach the
        // closed screen.
        Thread.sleep(1100)
        Device.runFor(300)
        // Back from verifyAccount lands on setAccount; in the second round, back from bindAccount
        // lands on settings.
        assertEquals(R.id.setAccountFragment, destination())

        // From setAccount, the test goes back to settings and into e-mail binding to repeat the
        // check on that countdown.
        click(R.id.backMenu)
        click(R.id.tvEmail)
        assertEquals(R.id.bindAccountFragment, destination())
        val email = "m${Backend.newPhone()}@example.com"
        type(R.id.etAccount, email)
        sendCode(screen(), email, "EDIT_EMAIL")
        view(R.id.backMenu).performClick()
        Thread.sleep(1100)
        Device.runFor(300)
        assertEquals(R.id.settingFragment, destination())
    }

    /** The confirmation counts down before it can be accepted. */
    private fun confirmDeletion() {
        click(R.id.userName)
        click(R.id.zhuXiao)
        // ClearAccountDialog is a plain Dialog, not a fragment, so it is found through
        // ShadowDialog rather than by a tag.
        val sure = (ShadowDialog.getLatestDialog() as ClearAccountDialog).requireViewById<Button>(R.id.sure)
        assertFalse(sure.isEnabled)
        // The larger limit of 15 leaves room for the countdown to finish before btSure is enabled
        // and labelled with the que_ding string.
        Device.runUntil(15) { sure.isEnabled }
        assertEquals(string(R.string.que_ding), sure.text.toString())
        sure.performClick()
        // runFor lets the work queued by the confirmation run before callers inspect the result.
        Device.runFor(300)
    }

    @Test
    fun deleteAnAccountWithACodeToItsPhone() {
        val user = Backend.register()
        openMine(user)
        confirmDeletion()
        // For a phone account, confirming opens a code dialog tagged clearCountAlert with the
        // phone filled in. Since it isn't screen(), the helpers are given the dialog.
        val dialog = screen().childFragmentManager.findFragmentByTag("clearCountAlert") as DialogFragment
        assertEquals(user.phone, text(R.id.etAccount, dialog))
        // The code is requested for the LOGOFF purpose.
        type(R.id.etCode, sendCode(dialog, user.phone, "LOGOFF"), dialog)
        click(R.id.btSure, dialog)
        Device.runUntil { destination() == R.id.mineFragment }
        assertFalse(Backend.server.hasAccount(user.phone))
        // The whole User store is cleared.
        assertEquals("cleared", DataStoreUtil.getData("userToken", "cleared"))
        assertTrue(app.myInformation.token.isNullOrEmpty())
        assertEquals(string(R.string.deng_lu), text(R.id.userName))
    }

    @Test
    fun deleteAWeChatAccountWithoutACode() {
        // The code is kept because the server names a WeChat account by it, which hasAccount
        // checks after deletion.
        val code = "wx-${System.nanoTime()}"
        openMine(weChatUser(code))
        confirmDeletion()
        // With no phone to send a code to, confirming deletes the account directly and returns to
        // the tab.
        Device.runUntil { destination() == R.id.mineFragment }
        assertFalse(Backend.server.hasAccount(code))
        // "cleared" comes back only when the key is gone, unlike sign-out, which stores an empty
        // token.
        assertEquals("cleared", DataStoreUtil.getData("userToken", "cleared"))
        assertTrue(app.myInformation.token.isNullOrEmpty())
    }

    @Test
    fun chooseTheInterfaceLanguage() {
        openMine()
        click(R.id.tvLanguage)
        val dialog = screen().childFragmentManager.findFragmentByTag("chooseLanguageAlert") as DialogFragment
        val choices = view(R.id.rcTypes, dialog) as RecyclerView
        // Device.row yields the rows in order; the three labels are checked as they are written.
        assertEquals(listOf("中文", "English", "Italiano"), (0..2).map { Device.row(choices, it).requireViewById<TextView>(R.id.choice).text.toString() })
        // Row 2's tag is visible because the current mode is Italiano at this point.
        assertEquals(View.VISIBLE, Device.row(choices, 2).requireViewById<View>(R.id.tag).visibility)
        Device.row(choices, 0).performClick()
        Device.runFor(300)
        assertNull(screen().childFragmentManager.findFragmentByTag("chooseLanguageAlert"))
        // The default "IT" can't produce "ZH", so the stored mode was written; the same choice
        // sets the AppCompat application locale to zh.
        assertEquals("ZH", DataStoreUtil.getData("languageMode", "IT"))
        assertEquals("zh", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The new application locale recreates the screen, as the system does.
        screen.recreate()
        Device.runFor(300)
        // The expected text is resolved through a zh configuration context, so the check compares
        // against the Chinese resource, whatever it says.
        val chinese = Configuration(app.resources.configuration).apply { setLocale(Locale("zh")) }
        assertEquals(app.createConfigurationContext(chinese).getString(R.string.yu_yan_xuan_ze), text(R.id.tvLanguage))
    }

    @Test
    fun clearTheCache() {
        // Writes 50 * 1024 = 51,200 bytes under the cache directory before the tab opens, so the
        // size shown can't be 0K.
        val old = File(app.cacheDir, "pages/old.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(50 * 1024)) }
        openMine()
        assertNotEquals("0K", text(R.id.cacheSize))
        click(R.id.tvClearCache)
        val dialog = ShadowDialog.getLatestDialog() as ClearCacheDialog
        assertEquals(string(R.string.shi_fou_qing_chu_huan_cun), dialog.requireViewById<TextView>(R.id.tv_clear_content).text.toString())
        dialog.requireViewById<View>(R.id.sure).performClick()
        Device.runFor(300)
        assertEquals(string(R.string.qing_chu_cheng_gong), Device.toast())
        // Clearing removes files in subfolders too, and the size label drops to 0K.
        assertFalse(old.exists())
        assertEquals("0K", text(R.id.cacheSize))
    }

    @Test
    fun agreementPrivacyAndAboutPagesOpenFromTheTab() {
        openMine()
        // Each triple holds the tapped view id, the expected title string and the URL the page
        // must load.
        val pages = listOf(
            Triple(R.id.service, R.string.fu_wu_xie_yi_biao_ti, Config.userServiceAgreementUrl),
            Triple(R.id.userPrivate, R.string.yin_si_zheng_ce, Config.privacyPolicyUrl),
            Triple(R.id.aboutUs, R.string.guan_yu_wo_men, Config.aboutAgreementUrl))
        for ((link, title, url) in pages) {
            click(link)
            // All three open the same WebDialogFragment tagged aboutAlert; only the title and URL
            // differ.
            val page = screen().childFragmentManager.findFragmentByTag("aboutAlert") as WebDialogFragment
            assertEquals(string(title), text(R.id.title, page))
            val web = page.webView!!
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            // The page asks the app for the language; the app answers through setLanguage.
            Device.worker { (shadowOf(web).getJavascriptInterface("mobile") as WebDialogFragment.Js2Android).getLanguageMode() }
            Device.runFor(100)
            // The answer reaches the WebView as evaluated JavaScript carrying the stored mode,
            // which is IT in this test.
            assertEquals("javascript:setLanguage('{\"languageMode\":\"IT\"}')", shadowOf(web).lastEvaluatedJavascript)
            click(R.id.backMenu, page)
            // Back removes the dialog, so the next iteration finds a fresh one by the same tag.
            assertNull(screen().childFragmentManager.findFragmentByTag("aboutAlert"))
        }
    }
}
