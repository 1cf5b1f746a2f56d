/*
 * Shows a full-screen, non-cancellable dialog with a title bar and a WebView taken from
 * PreloadWebView, which loads a given URL. Callers must call setDialogContent before show(),
 * because onCreate reads title and serviceUrl once, through bindView and initWebView. The page can
 * call mobile.getLanguageMode; that call posts a message to the handler. The handler then reads
 * the stored language setting and passes it back by calling the page's setLanguage with a JSON
 * string. Only the backMenu button closes the dialog.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.PreloadWebView
import com.cn.zennetro.zennetro.databinding.DialogWebBinding
import com.google.gson.Gson

class WebDialog(context: Context) : Dialog(context) {

    /**
     * Assigned in onCreate, so calling bindView or initWebView before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogWebBinding
    private var webView: WebView? = null
    private var title: String = ""
    private var serviceUrl: String = ""
    /**
     * The Message.what code shared by Js2Android.getLanguageMode and the handler; the two must use
     * the same value.
     */
    private val languageMessageId = 0x0001

    /**
     * Back press and outside taps cannot close the dialog, so backMenu's dismiss() is the only way
     * out.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to be called before setContentView, otherwise the platform throws
        // AndroidRuntimeException.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogWebBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A transparent background and MATCH_PARENT layout make the content fill the whole window.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bindView()
    }

    fun bindView() {
        binding.apply {
            // The title is copied once here, so calling setDialogContent after onCreate does not
            // change the displayed title.
            title.text = this@WebDialog.title
            backMenu.setOnClickListener {
                dismiss()
            }
        }
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
    fun initWebView() {
        // The WebView comes from PreloadWebView with this dialog's context; the !! throws if
        // getInstance() returns null.
        webView = PreloadWebView.getInstance()!!.obtain(context)
        binding.webContainer.addView(
            webView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webView?.run {
            setHorizontalScrollBarEnabled(false)
            setVerticalScrollBarEnabled(false)
            val webSettings: WebSettings? = settings
            webSettings?.setJavaScriptEnabled(true)
            webSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
            webSettings?.setAllowFileAccess(true)
            // Page scripts reach Js2Android as window.mobile; its only method is getLanguageMode.
            addJavascriptInterface(Js2Android(), "mobile")
            val chromeClient = object : WebChromeClient() {
                @Override
                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    val builder = AlertDialog.Builder(this@WebDialog.context)
                    builder.setTitle("Alert")
                    builder.setMessage(message)
                    // The page's alert() becomes a native dialog that cannot be cancelled, and the
                    // script waits until OK calls result.confirm().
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
                    // confirm() is answered at once as cancelled, so it returns false in the page.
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
                    // prompt() returns null in the page because it is cancelled right away.
                    result.cancel()
                    return true
                }

                @Override
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }

                @Override
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    // Routes each console line to a log level; returning true stops WebView's own
                    // default console logging.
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
            }
            setWebChromeClient(chromeClient)
            // Each override only calls super, so links stay inside this WebView, as with a plain
            // WebViewClient.
            val webClient = object : WebViewClient() {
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
            }
            setWebViewClient(webClient)
            // Loads the URL only after the settings, the interface and both clients are in place,
            // so the first page already has them.
            loadUrl(serviceUrl)
        }
    }

    /**
     * Only stores the values; they take effect when onCreate runs, so this must be called before
     * show().
     */
    fun setDialogContent(title: String, serviceUrl: String) {
        this.title = title
        this.serviceUrl = serviceUrl
    }

    inner class Js2Android {

        @JavascriptInterface
        fun getLanguageMode() {
            val message = Message.obtain()
            message.what = languageMessageId
            handler.sendMessage(message)
        }
    }
    /**
     * Built when the dialog is constructed, so it runs on the constructing thread's looper; the !!
     * throws if that thread has no Looper.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                languageMessageId -> {
                    // Only a stored "ZH" maps to "CN"; any other value, including the default "IT"
                    // when nothing is stored, gives "IT".
                    val mode =  if ((DataStoreUtil.getData("languageMode", "IT") as String) == "ZH") "CN" else "IT"
                    val data = HashMap<String, String>()
                    data["languageMode"] = mode
                    val gson = Gson()
                    // With a stored "ZH" this gives {"languageMode":"CN"}, so the script becomes
                    // setLanguage('{"languageMode":"CN"}') and the page receives the JSON as a
                    // string.
                    val param = gson.toJson(data)
                    // If webView is still null the call is skipped, and the empty ValueCallback
                    // ignores whatever setLanguage returns.
                    webView?.evaluateJavascript("javascript:setLanguage('" + param + "')", ValueCallback<String> { })
                }
            }
        }
    }
}
