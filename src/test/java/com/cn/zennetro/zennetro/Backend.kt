/*
 * Drives the replacement server the way the app would. use() aims the app's Config URLs at it.
 * register() creates an account through NetService, using a slider ticket and the verification
 * code the server recorded. signIn() writes that account into the app as a login does. Phone
 * numbers come from a counter, so each registration in a run gets a new one.
 */
package com.cn.zennetro.zennetro

import android.util.Base64
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.JNIUtil
import com.cn.zennetro.stubs.server.ReplacementServer
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.global.models.RegisterRequest
import com.cn.zennetro.zennetro.global.models.UserResult
import kotlinx.coroutines.runBlocking
import org.apache.commons.codec.digest.DigestUtils
import java.net.URL

/**
 * The replacement server, started once on 127.0.0.1 for the test run; tests point the app's
 * Config at it before the app's clients are first built.
 */
object Backend {
    val settings = ReplacementServer.Settings()
    val server: ReplacementServer by lazy { ReplacementServer.start(0, settings) }
    const val PASSWORD = "Secret123"
    /**
     * Counts up from 13800000000, so successive newPhone calls give 13800000000, 13800000001 and
     * so on.
     */
    private var nextPhone = 13800000000L

    fun use(): ReplacementServer {
        Config.apiBaseUrl = server.baseUrl()
        Config.commonApiBaseUrl = server.baseUrl()
        // The trailing & lets ticket() append its Ts and Sign parameters directly.
        Config.smsSliderUrl = server.baseUrl() + "sms/slider?client=2&"
        return server
    }

    fun newPhone() = (nextPhone++).toString()

    /** A slider ticket, read from the check page as the page's script would hand it over. */
    fun ticket(): String {
        val ts = System.currentTimeMillis().toString()
        // Sign is the MD5 hex of the MD5 hex of JNIUtil.getVerifyPOW() followed by the timestamp.
        // The page's data-ticket attribute is returned, and the !! fails the test if the page has
        // none.
        val sign = DigestUtils.md5Hex(DigestUtils.md5Hex(JNIUtil.getVerifyPOW() + ts))
        val page = URL("${Config.smsSliderUrl}Ts=$ts&Sign=$sign").readText()
        return Regex("data-ticket=\"([^\"]+)\"").find(page)!!.groupValues[1]
    }

    /**
     * NO_WRAP adds no line break, so the nine-character default becomes exactly twelve Base64
     * characters.
     */
    fun password(text: String = PASSWORD): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    /** A new phone account registered through the app's own calls. */
    fun register(phone: String = newPhone()): UserResult = runBlocking {
        NetService.getVerifyCode(GetCodeRequest(null, "+86 $phone", "REGISTER", ticket()))
        // The code is read only after getVerifyCode has returned. The data!! below fails the test
        // if registration gives no user.
        val code = server.lastCode("+86 $phone", "REGISTER")
        NetService.register(RegisterRequest("", password(), "+86 $phone", code)).data!!
    }

    /** What the app keeps after a login (LoginDialogFragment's store block). */
    fun signIn(app: MyApplication, user: UserResult) {
        app.myInformation.apply {
            token = user.token; userId = user.userId; avatar = user.avatar; nickName = user.nickName
            phone = user.phone; email = user.email; pwNull = user.pwNull
        }
        MyApplication.userIdStr = user.userId.toString()
        DataStoreUtil.putData("userToken", user.token)
        DataStoreUtil.putData("userID", user.userId)
        DataStoreUtil.putData("avatar", user.avatar)
        DataStoreUtil.putData("nickName", user.nickName)
        DataStoreUtil.putData("userPhone", user.phone)
        DataStoreUtil.putData("userEmail", user.email)
        DataStoreUtil.putData("pwNull", user.pwNull)
    }
}
