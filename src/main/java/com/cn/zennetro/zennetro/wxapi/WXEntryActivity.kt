/*
 * Receives WeChat SDK callbacks for sign-in: on creation and on each new intent it hands the
 * intent to the IWXAPI, which calls back onResp. A successful authorization either relays the code
 * in a "login" broadcast when the request state marks a bind, or exchanges the code with the
 * server. In the second case it copies the returned user into the application's in-memory profile
 * and into DataStore, then broadcasts "login". Cancellation and other error codes show a toast and
 * close the activity.
 */
package com.cn.zennetro.zennetro.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.global.models.UserResult
import com.cn.zennetro.zennetro.global.models.WeChatLoginRequest
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Set in onCreate. onNewIntent dereferences it with !!, so it relies on onCreate having run
     * first.
     */
    private var api: IWXAPI? = null

    /**
     * Failure callback for the network call in onResp: passes the error to the shared handler,
     * then logs its message.
     */
    private fun logError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is ${it.message}")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A true "result" extra closes the activity and broadcasts "login". A missing intent
            // or a false extra clears the stored data instead.
            0 -> if (null != data && data.getBooleanExtra("result", false)) {
                finish()
                val intent = Intent("login")
                intent.setPackage("com.cn.zennetro.wanyouyvwen")
                sendBroadcast(intent)
            } else {
                DataStoreUtil.clearData()
                finish()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_entry)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // Exceptions thrown while the SDK parses the launching intent are printed and swallowed,
        // so the activity stays open.
        api?.let{
            try {
                it.handleIntent(this.intent, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.logDebug("dialogFragment onDestroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent before the SDK dispatches it, so later getIntent calls return
        // the new one.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        var result = ""
        // Every branch closes the activity. The success branch returns early and skips the toast,
        // while cancellation and any other code fall through to the toast below.
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (baseResp is SendAuth.Resp) {
                    // The state echoed back from the auth request picks the path: "wechat_bind"
                    // only relays the authorization code to the app's receiver and does not log
                    // in.
                    if ("wechat_bind" == baseResp.state) {
                        finish()
                        val intent = Intent("login")
                        intent.setPackage("com.cn.zennetro.zennetro")
                        intent.putExtra("code", baseResp.code)
                        sendBroadcast(intent)
                    } else {
                        val request = WeChatLoginRequest("WECHAT", baseResp.code)
                        // Runs the server login asynchronously. The activity stays open until the
                        // 200 branch finishes it; a non-200 code only shows the API error, and
                        // thrown errors go to logError.
                        NetService.launch({
                            val apiResponse = NetService.loginWithWeChat(request)
                            val userInformation: UserResult?
                            if (200 == apiResponse.code) {
                                userInformation = apiResponse.data.also {
                                    // An email containing "@placeholder.example" is cleared before
                                    // anything is stored, so it is saved as an empty string.
                                    if (it != null && it.email?.contains("@placeholder.example") == true) {
                                        it.email = ""
                                    }
                                }
                                // When data is null, each field falls back to an empty string, 0
                                // or true. The same values go to memory and then to DataStore, so
                                // both agree; for example, a null userId gives userIdStr "0".
                                MyApplication.myApplication.myInformation.token = userInformation?.token?:""
                                MyApplication.myApplication.myInformation.userId = userInformation?.userId?:0
                                MyApplication.myApplication.myInformation.avatar = userInformation?.avatar?:""
                                MyApplication.myApplication.myInformation.nickName = userInformation?.nickName?:""
                                MyApplication.myApplication.myInformation.phone = userInformation?.phone?:""
                                MyApplication.myApplication.myInformation.email = userInformation?.email?:""
                                MyApplication.myApplication.myInformation.pwNull = userInformation?.pwNull?:true
                                MyApplication.userIdStr = (userInformation?.userId?:0).toString()
                                DataStoreUtil.putData("userToken", userInformation?.token?:"")
                                DataStoreUtil.putData("userID", userInformation?.userId?:0)
                                DataStoreUtil.putData("avatar", userInformation?.avatar?:"")
                                DataStoreUtil.putData("nickName", userInformation?.nickName?:"")
                                DataStoreUtil.putData("userPhone", userInformation?.phone?:"")
                                DataStoreUtil.putData("userEmail", userInformation?.email?:"")
                                DataStoreUtil.putData("pwNull", userInformation?.pwNull?:true)

                                LogUtil.logDebug("微信登录 userResult = $userInformation")
                                val intent = Intent("login")
                                intent.setPackage("com.cn.zennetro.zennetro")
                                sendBroadcast(intent)
                                finish()
                            } else ApiCodeUtil.showApiError(apiResponse.code, apiResponse.msg)
                        }, { logError(it) })
                    }
                } else finish()
                return
            }
            // Only cancellation sets a message; any other error code shows a toast with the empty
            // string.
            BaseResp.ErrCode.ERR_USER_CANCEL -> result = resources.getString(R.string.qu_xiao)
        }
        ToastUtil.showToast(result)
        finish()
    }
}
