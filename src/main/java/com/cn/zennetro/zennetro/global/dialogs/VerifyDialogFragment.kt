/*
 * Shows a dialog fragment whose WebView loads a slider verification page, passing a timestamp and
 * a signature built from a key returned by JNIUtil. onCreateView inflates the binding and then
 * calls loadSliderPage, which runs initWebView before loadUrl so the settings, clients and the
 * "mobile" JavaScript object exist before the page starts. The page reports back through
 * Js2Android, which posts messages to a Handler; the Handler forwards them to listener on that
 * Handler's thread. Bottom padding follows the navigation bar on every resume and whenever
 * changeNavBar is called.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.JNIUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentVerifyDialogBinding
import com.cn.zennetro.zennetro.interfaces.VerifyCodeListener

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class VerifyDialogFragment : BaseDialogFragment() {

    /**
     * Holds the bottom padding last applied by applyNavBarPadding; the first onResume replaces the
     * starting value.
     */
    private var navBarHeight = -10
    /**
     * Set in onCreateView; every method except changeNavBar reads it with !!, so calling them
     * before the view exists throws NullPointerException.
     */
    private var binding: FragmentVerifyDialogBinding? = null

    /**
     * Receives success and close from the page; the caller assigns it after newInstance.
     */
    var listener: VerifyCodeListener? = null

    companion object {

        /**
         * Creates the fragment with an empty arguments Bundle, so onCreate's arguments?.run block
         * gets a non-null Bundle.
         */
        @JvmStatic
        fun newInstance(): VerifyDialogFragment = VerifyDialogFragment().also {
            it.arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself and the dialog
        // attaches it.
        binding = FragmentVerifyDialogBinding.inflate(inflater, container, false)
        // Runs on every view creation, so a recreated view reloads the page with a fresh timestamp
        // and signature.
        loadSliderPage()
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * 加载滑动验证页面
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun loadSliderPage() {
        initWebView()
        val key = JNIUtil.getVerifyPOW()
        // The same millisecond string feeds both the digest and the Ts parameter, so the two
        // always match.
        val timestamp: String = System.currentTimeMillis().toString()
        // Sign is the hex MD5 of the hex MD5 of key + timestamp
        val sign = String(
            Hex.encodeHex(
                DigestUtils.md5(
                    String(
                        Hex.encodeHex(DigestUtils.md5(key + timestamp))
                    )
                )
            )
        )
        LogUtil.logDebug("滑动验证地址 == ${Config.smsSliderUrl}Ts=$timestamp&Sign=$sign")
        // The parameters are appended straight onto Config.smsSliderUrl with no separator, so that
        // value must already end where "Ts=" can follow.
        binding!!.web.loadUrl("${Config.smsSliderUrl}Ts=$timestamp&Sign=$sign")
    }

    inner class Js2Android {
        @JavascriptInterface
        fun sendData(data: String?) {
            // Message.obtain reuses a pooled Message, and sendMessage hands ownership of it to the
            // handler's queue.
            val message = Message.obtain()
            message.obj = data
            message.what = 1
            handler.sendMessage(message)
        }
        @JavascriptInterface
        fun closeWeb(data: String?) {
            val message = Message.obtain()
            message.what = 2
            handler.sendMessage(message)
        }
    }
    /**
     * Built when the fragment is constructed, so it runs on the constructing thread's looper; the
     * !! throws if that thread has no Looper.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // what 1 carries the page data to listener.success, what 2 asks listener to close. With no
            // listener set, both are dropped.
            when (msg.what) {
                1 -> {
                    val data = msg.obj as String
                    listener?.success(data)
                }
                2 -> {
                    listener?.close()
                }
            }
        }
    }

    /**
     * 初始化滑动验证界面
     */
    @SuppressLint("JavascriptInterface")
    fun initWebView() {
        // Together with the alpha change below, this keeps the dialog's own background visible
        // behind the page; mutate() keeps the alpha change from affecting other users of the same
        // drawable state.
        binding!!.web.setBackgroundColor(Color.TRANSPARENT)
        binding!!.web.getBackground().mutate().setAlpha(0)
        binding!!.web.setHorizontalScrollBarEnabled(false)
        binding!!.web.setVerticalScrollBarEnabled(false)
        val webSettings = binding!!.web.getSettings()
        webSettings?.setJavaScriptEnabled(true)
        webSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings?.setAllowFileAccess(true)
        // Page scripts see Js2Android as window.mobile, so the page must call mobile.sendData and
        // mobile.closeWeb by exactly these names.
        binding!!.web.addJavascriptInterface(Js2Android(), "mobile")
        binding!!.web.setWebChromeClient(object : WebChromeClient() {
            @Override
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // The page's alert() becomes a native dialog that cannot be cancelled; the script
                // stays blocked until OK calls result.confirm().
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Alert")
                builder.setMessage(message)
                builder.setPositiveButton(android.R.string.ok) { dialog, which -> result.confirm() }
                builder.setCancelable(false)
                builder.create().show()
                return true
            }

            @Override
            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // confirm() is answered at once as cancelled, so in the page it always returns
                // false and no dialog appears.
                result.cancel()
                return true
            }

            @Override
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                // Cancelling makes prompt() return null in the page without showing anything.
                result.cancel()
                return true
            }

            @Override
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            @Override
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Routes each console line to a log level; returning true stops WebView from also
                // writing its own default log line.
                when (consoleMessage.messageLevel()) {
                    ConsoleMessage.MessageLevel.ERROR -> LogUtil.logDebug(
                        "linenumber:" + consoleMessage
                            .lineNumber() + ";message:" + consoleMessage.message()
                    )
                    ConsoleMessage.MessageLevel.LOG -> LogUtil.logInfo(
                        "console---linenumber:" + consoleMessage
                            .lineNumber() + ";message:" + consoleMessage.message() + ";level:" + consoleMessage
                            .messageLevel()
                    )
                    ConsoleMessage.MessageLevel.WARNING -> LogUtil.logWarningWithThrowable(
                        "FMMapSdk_waring:",
                        (
                                "linenumber:" + consoleMessage
                                    .lineNumber() + ";message:" + consoleMessage.message() + ";level:" + consoleMessage
                                    .messageLevel()
                                )
                    )
                    else -> LogUtil.logInfo(
                        "linenumber:" + consoleMessage
                            .lineNumber() + ";message:" + consoleMessage.message() + ";level:" + consoleMessage
                            .messageLevel()
                    )
                }
                return true
            }
        })
        // Each override only calls super, so this behaves like a plain WebViewClient, and links
        // load inside this WebView instead of an outside browser.
        binding!!.web.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change in Config.navigationBarVisible takes effect the next
        // time the dialog comes back.
        applyNavBarPadding()
    }

    private fun applyNavBarPadding() {
        // Bottom padding equals the navigation bar height only when Config.navigationBarVisible is
        // true, otherwise 0. It is applied again on every resume.
        navBarHeight = if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(requireActivity())
        else 0
        binding!!.root.setPadding(0, 0, 0, navBarHeight)
    }

    override fun changeNavBar(visible: Boolean) {
        super.changeNavBar(visible)
        // changeNavBar can be called when the fragment is detached or has no view yet; in that
        // case it returns without touching padding.
        if (!isAdded || activity == null || binding == null) return
        // This uses the visible argument rather than Config.navigationBarVisible, and it does not
        // update navBarHeight.
        if (visible) binding!!.root.setPadding(
            0,
            0,
            0,
            ScreenUtil.getNavigationBarHeight(requireActivity())
        )
        else binding!!.root.setPadding(0, 0, 0, 0)
    }

    override fun dismissAllowingStateLoss() {
        // The log line runs only after the superclass dismissal has been requested.
        super.dismissAllowingStateLoss()
        LogUtil.logDebug("dismissAllowingStateLoss")
    }
}
