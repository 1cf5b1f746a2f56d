/*
 * Shows one word entry, chosen by the id in the navigation arguments, in a WebView taken from
 * PreloadWebView, and lets the page add or remove that entry from the current user's collection.
 * Database reads run on plain threads and post their results through one Handler, which then loads
 * the HTML or calls JavaScript functions in the page. The page calls back through the Js2Android
 * object registered as "mobile", and those calls also answer through the Handler. Resource
 * requests for http and https URLs are fetched with HttpURLConnection and returned to the WebView
 * by hand. The back button and the search field navigate differently depending on sourceType.
 */
package com.cn.zennetro.zennetro.search.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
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
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.db.collection.CollectionWordContent
import com.cn.zennetro.common.db.collection.MyCollectionDatabase
import com.cn.zennetro.common.db.content.MyDatabase
import com.cn.zennetro.common.db.content.WordContent
import com.cn.zennetro.common.utils.CopyUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.PreloadWebView
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.views.ActionSelectListener
import com.cn.zennetro.common.views.MyWebView
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseFragment
import com.cn.zennetro.zennetro.databinding.FragmentDetailBinding
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.google.gson.Gson
import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Call order matters: onCreate reads the arguments and starts loading wordContent, then
 * onCreateView obtains and attaches the WebView before initView configures it and starts the HTML
 * load.
 */
class DetailFragment : BaseFragment(), View.OnClickListener {
    private var binding: FragmentDetailBinding? = null
    /**
     * Throws if used before onCreateView has set binding.
     */
    private val requireBinding get() = binding!!

    /**
     * Set by the thread started in onCreate; showCollection reads it to build the collection row,
     * so that load must have finished before the page asks to collect.
     */
    private var wordContent: WordContent? = null
    private var webView: MyWebView? = null
    /**
     * Chooses the navigation in onClick: 0, 1 and 2 each have their own back and search behaviour,
     * and any other value makes both buttons do nothing.
     */
    private var sourceType = 0
    private var bottomPadding = -10
    private var wordId = ""
    private var searchKeyword = ""

    /**
     * Message codes used in handleMessage: msgCollected and msgIsCollected carry a Boolean in obj,
     * and msgContent carries the HTML String.
     */
    private val msgCollected = 1
    private val msgIsCollected = 2
    private val msgContent = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A null entryId or searchContent becomes "", so later lookups and the empty-keyword
            // check never see null.
            wordId = DetailFragmentArgs.fromBundle(requireArguments()).entryId ?:""
            sourceType=DetailFragmentArgs.fromBundle(requireArguments()).sourceType
            searchKeyword=DetailFragmentArgs.fromBundle(requireArguments()).searchContent ?:""

            // Runs the database read on a new thread so onCreate does not block on it.
            Thread { getContentById()}.start()

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        // The `!!` fails if PreloadWebView.getInstance() returns null; the activity is passed as
        // the context for the pooled view.
        webView = PreloadWebView.getInstance()!!.obtain(requireActivity())
        requireBinding.detailWebContainer.addView(webView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // initView must run after the WebView is attached, because it configures that WebView and
        // starts the HTML load.
        initView()
        setClick()

        return requireBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending Handler messages so no JavaScript call or page load reaches the WebView
        // once the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Asks the page to run its stopAudio function whenever the fragment pauses; the result
        // goes to onStopAudioResult, which does nothing with it.
        webView?.evaluateJavascript("javascript:stopAudio()") { onStopAudioResult(it) }
    }

    override fun onResume() {
        super.onResume()
        applyBottomPadding()
    }

    private fun applyBottomPadding() {
        // The padding is the navigation bar height while it is shown and 0 otherwise; it is
        // recomputed on each resume.
        bottomPadding = if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(requireActivity()) else 0
        binding?.root?.setPadding(0, 0, 0, bottomPadding)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        // The status bar spacer takes its height from Config.
        requireBinding.statusBar.layoutParams.height = Config.statusBarHeight

        // An empty keyword shows the shu_ru_guan_jian_ci string in the lighter colour resource;
        // otherwise the keyword is shown in the darker one.
        if (TextUtils.isEmpty(searchKeyword)) {
            requireBinding.etSearchContent.setText(getString(R.string.shu_ru_guan_jian_ci))
            requireBinding.etSearchContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_33344356))
        } else {
            requireBinding.etSearchContent.setText(searchKeyword)
            requireBinding.etSearchContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_344356))
        }

        webView?.isHorizontalScrollBarEnabled=false
        webView?.isVerticalScrollBarEnabled = false
        webView?.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
        }
        // Exposes Js2Android to page script as window.mobile; WebView runs its methods on a
        // background thread, not the UI thread, which is why they post through handler.
        webView?.addJavascriptInterface(Js2Android(), "mobile")

        webView?.webChromeClient = object : WebChromeClient() {
            // Sends each console level to the matching LogUtil call; returning true marks the
            // message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                when (consoleMessage.messageLevel()) {
                    ConsoleMessage.MessageLevel.ERROR -> LogUtil.logDebug("linenumber:${consoleMessage.lineNumber()};message:${consoleMessage.message()}")
                    ConsoleMessage.MessageLevel.WARNING -> LogUtil.logWarningWithThrowable("FMMapSdk_waring:", "linenumber:${consoleMessage.lineNumber()};message:${consoleMessage.message()};level:${consoleMessage.messageLevel()}")
                    ConsoleMessage.MessageLevel.LOG -> LogUtil.logInfo("console---linenumber:${consoleMessage.lineNumber()};message:${consoleMessage.message()};level:${consoleMessage.messageLevel()}")
                    else -> LogUtil.logInfo("linenumber:${consoleMessage.lineNumber()};message:${consoleMessage.message()};level:${consoleMessage.messageLevel()}")
                }
                return true
            }

            // Page alerts become a dialog that cannot be cancelled, so the only way out is OK,
            // which confirms the JsResult and lets the page's script continue.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle("Alert")
                builder.setMessage(message)
                builder.setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
                builder.setCancelable(false)
                builder.create().show()
                return true
            }

            // confirm() and prompt() are cancelled at once without any UI, so the page gets false
            // from confirm and null from prompt.
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                result.cancel()
                return true
            }

            override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
                result.cancel()
                return true
            }

            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
                // The progress bar is hidden at 100 percent and shown again in onPageStarted for
                // the next load.
                if (progress == 100) requireBinding.progressBar?.visibility = View.GONE
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Page callbacks can arrive after the view is torn down, so the bar is touched
                // only while the fragment is added and still has a binding.
                if (isAdded && activity != null && binding != null) {
                    requireBinding.progressBar.visibility = View.VISIBLE
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            // For http(s) URLs, returns a response built from a separate connection; if that
            // fails, returns null so WebView loads the resource itself. Any other scheme goes to
            // the default handling.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val uri = request.url.toString()
                LogUtil.logDebug("页面内资源地址 == $uri")

                if (uri.startsWith("https://") || uri.startsWith("http://")){
                    try {
                        // 获得访问的url地址
                        val connection = URL(request.url.toString()).openConnection() as HttpURLConnection

                        // 设置请求方法
                        connection.setRequestMethod(request.method)

                        // 设置是否从connection读入，默认true
                        connection.setDoInput(true)
                        connection.setDoOutput(false)
                        connection.setUseCaches(false)
                        // The fixed Referer is set first, so a Referer among the intercepted
                        // request headers replaces it, because setRequestProperty overwrites a key
                        // that is already set.
                        connection.setRequestProperty("Referer", "https://www.webapp.example")
                        // 其它请求头信息从webView拦截到的request中获取
                        val requestHeaders: Map<String, String> = request.requestHeaders

                        for ((key, value) in requestHeaders) {
                            connection.setRequestProperty(key, value)
                        }
                        // Calling getHeaderFields connects and sends the request before the body
                        // stream is read.
                        connection.getHeaderFields()

                        // 按文件扩展名确定 MIME 类型
                        var mime = "text"
                        val extension = request.url.toString().substring(request.url.toString().lastIndexOf(".") + 1)
                        // An extension with no case here leaves mime as "text".
                        when (extension) {
                            "7z" ->mime = "application/x-7z-compressed"
                            "aac" ->mime = "audio/aac"
                            "abw" ->mime = "application/x-abiword"
                            "arc" ->mime = "application/x-freearc"
                            "avi" ->mime = "video/x-msvideo"
                            "avif" ->mime = "image/avif"
                            "azw" ->mime = "application/vnd.amazon.ebook"
                            "bin" ->mime = "application/octet-stream"
                            "bmp" ->mime = "image/bmp"
                            "bz" ->mime = "application/x-bzip"
                            "bz2" ->mime = "application/x-bzip2"
                            "cda" ->mime = "application/x-cdf"
                            "csh" ->mime = "application/x-csh"
                            "css" ->mime = "text/css"
                            "csv" ->mime = "text/csv"
                            "doc" ->mime = "application/msword"
                            "docx" ->mime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                            "eot" ->mime = "application/vnd.ms-fontobject"
                            "epub" ->mime = "application/epub+zip"
                            "gz" ->mime = "application/gzip"
                            "gif" ->mime = "image/gif"
                            "htm" ->mime = "text/html"
                            "html" ->mime = "text/html"
                            "ico" ->mime = "image/vnd.microsoft.icon"
                            "ics" ->mime = "text/calendar"
                            "jar" ->mime = "application/java-archive"
                            "jpeg" ->mime = "image/jpeg"
                            "jpg" ->mime = "image/jpeg"
                            "js" ->mime = "text/javascript"
                            "json" ->mime = "application/json"
                            "jsonld" ->mime = "application/ld+json"
                            "mid" ->mime = "audio/midi, audio/x-midi"
                            "midi" ->mime = "audio/midi, audio/x-midi"
                            "mjs" ->mime = "text/javascript"
                            "mp3" ->mime = "audio/mpeg"
                            "mp4" ->mime = "video/mp4"
                            "mpeg" ->mime = "video/mpeg"
                            "odp" ->mime = "application/vnd.apple.installer+xml"
                            "ods" ->mime = "application/vnd.oasis.opendocument.spreadsheet"
                            "odt" ->mime = "application/vnd.oasis.opendocument.text"
                            "oga" ->mime = "audio/ogg"
                            "ogv" ->mime = "video/ogg"
                            "ogx" ->mime = "application/ogg"
                            "opus" ->mime = "audio/opus"
                            "otf" ->mime = "font/otf"
                            "pdf" ->mime = "application/pdf"
                            "php" ->mime = "application/x-httpd-php"
                            "png" ->mime = "image/png"
                            "ppt" ->mime = "application/vnd.ms-powerpoint"
                            "pptx" ->mime = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                            "rar" ->mime = "application/vnd.rar"
                            "rtf" ->mime = "application/rtf"
                            "sh" ->mime = "application/x-sh"
                            "svg" ->mime = "image/svg+xml"
                            "tar" ->mime = "application/x-tar"
                            "tif" ->mime = "image/tiff"
                            "tiff" ->mime = "image/tiff"
                            "ts" ->mime = "video/mp2t"
                            "ttf" ->mime = "font/ttf"
                            "txt" ->mime = "text/plain"
                            "vsd" ->mime = "application/vnd.visio"
                            "wav" ->mime = "audio/wav"
                            "weba" ->mime = "audio/webm"
                            "webm" ->mime = "video/webm"
                            "webp" ->mime = "image/webp"
                            "woff" ->mime = "font/woff"
                            "woff2" ->mime = "font/woff2"
                            "xhtml" ->mime = "application/xhtml+xml"
                            "xls" ->mime = "application/vnd.ms-excel"
                            "xlsx" ->mime = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                            "xml" ->mime = "application/xml"
                            "xul" ->mime = "application/vnd.mozilla.xul+xml"
                            "zip" ->mime = "application/zip"
                            "3gp" ->mime = "video/3gpp; audio/3gpp"
                            "3g2" ->mime = "video/3gpp2; audio/3gpp2"
                        }
                        // Hands the connection's body stream to WebView with the chosen MIME type
                        // and the fixed string "br" as the encoding.
                        return WebResourceResponse(mime, "br", DataInputStream(connection.getInputStream()))
                    }catch (e:Exception){
                        // After the stack trace is printed, control falls through to return null.
                        e.printStackTrace()
                    }

                } else{
                    return super.shouldInterceptRequest(view, request)
                }
                return null
            }


        }// 只处理 http / https，其他情况交给 WebView 默认处理


        // When the selected menu title equals the fu_zhi string resource, the clipboard is cleared
        // first and then the selected text is copied; other titles are ignored.
        webView?.setActionSelectListener(object : ActionSelectListener {
            override fun onSelected(title: String, value: String) {
                if (resources.getString(R.string.fu_zhi) == title) {
                    CopyUtil.clearClipboard()
                    CopyUtil.copyText(value)
                }
            }
        })

        webView?.setSearchModel(false)
        // Returning true consumes every long press on the WebView.
        webView?.setOnLongClickListener{ v: View? -> true}

        // The HTML is read off the UI thread; the Handler then loads it into the WebView.
        Thread {
            getHtmlContent()
        }.start()
    }

    /**
     * A missing row gives an empty body, so the page still loads with only its stylesheet and
     * scripts.
     */
    private fun getHtmlContent() {
        val htmlContent = MyDatabase.getDatabase(MyApplication.myApplication).getDao().getHtmlById(wordId)
        val message = Message.obtain()
        message.obj = htmlContent?.htmlValue ?: ""
        message.what = msgContent
        handler.sendMessage(message)
    }


    /**
     * Bound to the looper of the thread that constructs the fragment, so messages posted by the
     * worker threads and the JavaScript bridge are handled on that thread.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object :Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // Passes the collection state to the page's setupWordProp: true becomes
            // '{"collected":1}', false '{"collected":0}'.
            if(msg.what == msgCollected){
                val isSet = msg.obj as Boolean
                val map: MutableMap<String, Int> = LinkedHashMap()
                map["collected"] = if (isSet) 1 else 0
                val json = Gson().toJson(map)
                webView?.evaluateJavascript("javascript:setupWordProp('$json')") { onSetupWordPropResult(it) }
            }else if(msg.what == msgIsCollected){
                val isCollected = msg.obj as Boolean
                val map: MutableMap<String, Int> = LinkedHashMap()
                map["isCollected"] = if (isCollected) 1 else 0
                val json = Gson().toJson(map)
                webView?.evaluateJavascript("javascript:collected('$json')"){ onCollectedResult(it) }
            }else if(msg.what == msgContent){
                val html = msg.obj as String
                webView?.loadDataWithBaseURL(
                    "file:///android_asset/txt/",
                    """
                            <!DOCTYPE html>
                            <html lang="en">
                            <head>
                              <meta charset="UTF-8">
                              <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                              <link rel="stylesheet" href="../css/yihanhanyi.css"></head><body>$html
                              <script src="../js/jquery-3.7.1.min.js"></script>
                              <script src="../js/yihanhanyi.js"></script>
                            </body>
                        """.trimIndent(), "text/html", "utf-8", null
                )
            }
        }

        // Result callbacks for the two evaluateJavascript calls above; both ignore the value.
        private fun onCollectedResult(s: String?) {

        }

        private fun onSetupWordPropResult(s: String?) {

        }
    }

    /**
     * Blocking database read, so it is run only from the thread started in onCreate.
     */
    private fun getContentById() {
        wordContent = MyDatabase.getDatabase(MyApplication.myApplication).getDao().getWordById(wordId)
    }

    private fun setClick() {
        requireBinding.backMenu.setOnClickListener(this)
        requireBinding.etSearchContent.setOnClickListener(this)
    }

    /**
     * Back button: for type 0 it pops one screen; for 1 and 2 it pops to collectionFragment or
     * homeFragment while keeping that destination on the stack.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backMenu -> {
                when(sourceType){
                    0->Navigation.findNavController(requireBinding.backMenu).popBackStack()
                    1->Navigation.findNavController(requireBinding.backMenu).popBackStack(R.id.collectionFragment,false)
                    2->Navigation.findNavController(requireBinding.backMenu).popBackStack(R.id.homeFragment,false)
                }
            }
            R.id.etSearchContent->{
                when(sourceType){
                    0->Navigation.findNavController(requireBinding.etSearchContent).popBackStack()
                    1,2->{
                        // For types 1 and 2 the search field opens a new search with empty
                        // content, passes sourceType along, and navigates through the activity's
                        // nav_host_main controller.
                        val bundle=SearchFragmentArgs("",sourceType).toBundle()
                        (requireActivity() as MainActivity).findNavController(R.id.nav_host_main).navigate(R.id.action_detail_to_search_fragment,bundle)
                    }
                }
            }
        }
    }

    private fun onStopAudioResult(value: String?) {}

    /**
     * Methods called by page script through window.mobile; each one reads the collection database
     * on the bridge thread and reports back through handler.
     */
    inner class Js2Android {
        /**
         * Toggles the entry for MyApplication.userIdStr. The lookup uses the fragment's wordId;
         * the wordId parameter is only logged.
         */
        @JavascriptInterface
        fun showCollection(wordId: String) {
            LogUtil.logDebug("js传入参数 $wordId")
            val collectionDao = MyCollectionDatabase.getDatabase(MyApplication.myApplication).getCollectionDao()
            val findList = collectionDao.getCollectionByEntry(MyApplication.userIdStr, this@DetailFragment.wordId)
            val message = Message.obtain()
            // An empty list means the entry is not saved yet, so it is inserted and true is sent;
            // otherwise the first match is deleted and false is sent.
            val isCollected = findList.isEmpty()
            if (!isCollected) {
                collectionDao.deleteCollection(findList[0])
            } else {
                // The row is copied from wordContent, marked true, given the current user id and
                // stamped with the current time in milliseconds.
                val word = wordContent
                val content = CollectionWordContent(
                    word!!.entryId,
                    word.entryTextEle,
                    word.phonetic,
                    word.pron,
                    word.nature,
                    word.fulltextDef,
                    word.fulltextEx,
                    word.language,
                    true,
                    MyApplication.userIdStr,
                    System.currentTimeMillis()
                )
                collectionDao.insertCollection(content)
            }
            message.obj = isCollected
            message.what = msgIsCollected
            handler.sendMessage(message)
        }

        /**
         * Reports whether the entry is already in the user's collection without changing anything;
         * the page gets the answer through setupWordProp.
         */
        @JavascriptInterface
        fun toSetUpWord() {
            val collectionDao = MyCollectionDatabase.getDatabase(MyApplication.myApplication).getCollectionDao()
            val findList = collectionDao.getCollectionByEntry(MyApplication.userIdStr, wordId)
            val message = Message.obtain()
            message.obj = !findList.isEmpty()
            message.what = msgCollected
            handler.sendMessage(message)
        }
    }
}
