/*
 * Shows a web page in a dialog fragment with a title bar and a back button that dismisses it, and
 * lets the page ask the app for its language setting. The title and URL come in through arguments
 * from newInstance, are read in onCreate, and are applied in onCreateView, which inflates the
 * binding, takes a WebView from PreloadWebView, configures it and loads the URL. A page call to
 * the "mobile" bridge posts a message to the handler, which reads the stored language and passes
 * it back by calling the page's setLanguage function. Bottom padding follows the navigation bar:
 * changeNavBar sets it when visibility changes, and onResume sets it again.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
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
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.PreloadWebView
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentWebDialogBinding
import com.google.gson.Gson

import kotlin.jvm.JvmStatic

class WebDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var _binding: FragmentWebDialogBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView assigns it, so views are
     * touched only from onCreateView onward.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until initWebView runs, which is why the handler reaches it through a safe call.
     */
    var webView: WebView? = null
    private var title: String = ""
    private var content: String = ""
    /**
     * Overwritten with the navigation bar height, or 0, by applyBottomPadding on every resume.
     */
    var bottomInset: Int = -10
    /**
     * Message code that handleMessage checks, so only bridge requests trigger a reply to the page.
     */
    val languageMessage: Int = 1
    /**
     * Registered on the WebView under the name "mobile", so page script calls
     * mobile.getLanguageMode().
     */
    inner class Js2Android{
        @JavascriptInterface
        fun getLanguageMode() {
            //这里面就是 JS调用安卓的函数
            val message = Message.obtain()
            // WebView runs JavascriptInterface methods off the UI thread, while evaluateJavascript
            // must run on the UI thread, so the work is posted to the handler instead of done
            // here.
            message.what = languageMessage;
            handler.sendMessage(message)
        }
    }
    /**
     * Bound to the looper of the thread that constructs the fragment, and the !! throws if that
     * thread has no looper.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.myLooper()!!) {

        override fun handleMessage(msg: Message) {
           if(msg.what==languageMessage){
               // Maps the stored value for the page: "ZH" becomes "CN", and any other value,
               // including the "IT" default for a missing key, becomes "IT".
               val language = DataStoreUtil.getData("languageMode", "IT")
               var newLanguage="IT"
               if(language=="ZH"){
                   newLanguage="CN"
               }
               val map:HashMap<String,String> = HashMap()
               map["languageMode"]=newLanguage
               // For "ZH" this gives {"languageMode":"CN"}, which is wrapped in single quotes so
               // the page receives it as one string argument.
               val jsonParams : String = Gson().toJson(map)
               webView?.evaluateJavascript(
                   "javascript:setLanguage('${jsonParams}')"
               ) { result -> onResult(result) }
           }
        }

        fun onResult(result: String?) {

        }
    }

    /**
     * Needs the inflated binding, and title must already be set by onCreate, so this runs only
     * from onCreateView.
     */
    private fun setupViews() {
        binding.statusBar.layoutParams.height = Config.statusBarHeight
        binding.title.text = title

        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The !! throws if PreloadWebView.getInstance() returns null.
        webView = PreloadWebView.getInstance()!!.obtain(context);
        binding.webContainer.addView(
            webView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        webView?.isHorizontalScrollBarEnabled = false //水平不显示滚动条
        webView?.isVerticalScrollBarEnabled = false  //垂直不显示滚动条
        val webSettings: WebSettings? = webView?.settings
        //启用JavaScript
        webSettings?.javaScriptEnabled = true
        //将JavaScript可以自动打开windows设置为true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.allowFileAccess = true
        // The name "mobile" must match the object the page script calls, or the language request
        // never arrives.
        webView?.addJavascriptInterface(Js2Android(), "mobile") //增加接口方法,让js可以直接掉用java里面的方法
        webView?.setWebChromeClient(object : WebChromeClient() {
            // Returning true keeps WebView from showing its own alert. The dialog cannot be
            // cancelled, so the page's alert stays blocked until OK calls result.confirm().
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // 处理JavaScript中的弹窗请求
                AlertDialog.Builder(requireContext())
                    .setTitle("Alert")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { di, i -> result.confirm() }
                    .setCancelable(false)
                    .create()
                    .show()
                return true
            }

            // Every confirm is answered at once with cancel, so window.confirm returns false in
            // the page and the user sees nothing.
            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // 处理JavaScript中的确认框请求
                result.cancel()
                return true
            }

            // Prompts are cancelled the same way, so window.prompt returns null.
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                // 处理JavaScript中的提示框请求
                result.cancel()
                return true
            }

            // Sorts messages by level name: LOG and unknown levels go to info, WARNING to warning,
            // and ERROR to debug. Returning true marks each message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                when (consoleMessage.messageLevel()?.name) {
                    "LOG"->{
                        LogUtil.logInfo("console---" + "linenumber:" + consoleMessage.lineNumber() + ";message:" + consoleMessage.message() + ";level:" + consoleMessage.messageLevel())
                    }
                    "WARNING"->{
                        LogUtil.logWarningWithThrowable("FMMapSdk_waring:", "linenumber:" + consoleMessage.lineNumber() + ";message:" + consoleMessage.message() + ";level:" + consoleMessage.messageLevel())
                    }
                    "ERROR"->{
                        LogUtil.logDebug("linenumber:" + consoleMessage.lineNumber() + ";message:" + consoleMessage.message())
                    }
                    else->{
                        LogUtil.logInfo("linenumber:" + consoleMessage.lineNumber() + ";message:" + consoleMessage.message() + ";level:" + consoleMessage.messageLevel())
                    }
                }
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        })
        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }


            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }
        })
        // content is used as the URL and is empty if the "content" argument was missing.
        webView?.loadUrl(content)

    }
    companion object{
        @JvmStatic
        fun newInstance(title:String,content: String): WebDialogFragment {
            val fragment = WebDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Runs on every resume and replaces any padding set by changeNavBar; with no navigation bar the
     * padding is 0.
     */
    private fun applyBottomPadding() {
        val navBarHeight = if (Config.navigationBarVisible) {
            ScreenUtil.getNavigationBarHeight(requireActivity())
        } else {
            0
        }
        bottomInset = navBarHeight
        binding.root.setPadding(0, 0, 0, bottomInset)
    }
    private fun setClickListeners() {
        binding.backMenu.setOnClickListener(this)
    }

    override fun changeNavBar(show: Boolean) {
        super.changeNavBar(show)
        // Visibility changes can arrive after the view is gone or before it exists, and binding
        // would throw then, so the method returns early.
        if (!isAdded || activity == null || _binding == null) return
        if (show) {
            // This padding lasts only until the next resume, when applyBottomPadding sets it again
            // from Config.navigationBarVisible.
            val height = ScreenUtil.getNavigationBarHeight(requireActivity())
            binding.root.setPadding(0, 0, 0, height)
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtil.logDebug("dismissAllowingStateLoss")
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backMenu -> {
                dismiss()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // orEmpty turns a missing key into "", so title and content are never null.
            title = it.getString("title").orEmpty()
            content = it.getString("content").orEmpty()

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the dialog framework attaches the returned
        // root itself. setupViews must come after this line because it reads the binding.
        _binding = FragmentWebDialogBinding.inflate(inflater, container, false)
        setupViews()
        setClickListeners()

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
    override fun onResume() {
        super.onResume()
        // Padding depends on the navigation bar visibility, so it is recomputed each time the
        // dialog becomes visible.
        applyBottomPadding()
    }
}
