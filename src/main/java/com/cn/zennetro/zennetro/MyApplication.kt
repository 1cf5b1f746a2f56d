/*
 * Sets up process-wide state when the app starts: it picks the app locale from the distribution
 * channel and stored preferences, and it kicks off background work that imports the bundled
 * dictionary into the database, parses the daily-word list, builds the request header JSON and
 * loads two fonts. It also binds GlobalService and supplies Coil with an image loader. onCreate
 * must assign the companion `myApplication` before anything else runs, because checkDatabase,
 * importDatabase, newImageLoader and createMemoryCache all read it. Fields filled on worker
 * threads (`headerJson`, `dayWords`, `dayWordImages`, the typefaces) stay empty or uninitialized
 * until their thread finishes. The stored `dbFinish` flag records whether an import completed.
 */
package com.cn.zennetro.zennetro

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.memory.MemoryCache
import com.cn.zennetro.common.coil.CoilInterceptor
import com.cn.zennetro.common.db.content.HtmlContent
import com.cn.zennetro.common.db.content.JsonContent
import com.cn.zennetro.common.db.content.MyDao
import com.cn.zennetro.common.db.content.MyDatabase
import com.cn.zennetro.common.db.content.WordContent
import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.ContentStringUtil
import com.cn.zennetro.common.utils.CrashManager
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.DeviceUtil
import com.cn.zennetro.common.utils.LanguageUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.PreloadWebView
import com.cn.zennetro.common.utils.StorePathUtil
import com.cn.zennetro.zennetro.global.GlobalService
import com.cn.zennetro.zennetro.global.dialogs.LoginDialogFragment
import com.cn.zennetro.zennetro.global.models.HeaderJsonStr
import com.cn.zennetro.zennetro.global.models.MyInformation
import com.cn.zennetro.zennetro.main.models.DayWord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.zip.GZIPInputStream

class MyApplication: Application(), ImageLoaderFactory {
    var currentActivity: Activity? = null
    /**
     * Assigned only in onServiceConnected, so it may be read only while `serviceBound` is true.
     */
    private lateinit var globalService: GlobalService
    private var serviceBound: Boolean = false
    lateinit var myInformation: MyInformation
    /**
     * A single stopwatch for importDatabase, reset before each phase so that each debug log shows
     * the time of that phase alone.
     */
    private var startTime = 0L
    companion object {
        /**
         * Assigned in onCreate; getAppContext or any other read before then throws because the
         * property is lateinit.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var myApplication: MyApplication
        @SuppressLint("ConstantLocale")
        lateinit var huaWenXiHei: Typeface
        lateinit var kaiTi: Typeface
        /**
         * Stays "1" until buildHeaderJson replaces it with the stored userID; with nothing stored,
         * that becomes "0".
         */
        var userIdStr = "1"

        fun getAppContext(): Context = myApplication

        /** The fonts load on a background thread; views created before that get the default. */
        fun getKaiTypeface(): Typeface = if (::kaiTi.isInitialized) kaiTi else Typeface.DEFAULT

        fun getPinyinTypeface(): Typeface =
            if (::huaWenXiHei.isInitialized) huaWenXiHei else Typeface.DEFAULT
    }

    /**
     * Coil calls this when it first needs the app-wide loader, so onCreate has already set
     * `myApplication`; images fade in over 500 ms and are decoded as ARGB_8888.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(myApplication)
            .crossfade(500)
            .memoryCache { createMemoryCache() }
            .components {
                add(CoilInterceptor(myApplication))  // 确保拦截器已注册
            }
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build()
    }

    /**
     * Empty until the buildHeaderJson thread finishes; any code reading it earlier gets "".
     */
    var headerJson: String = ""
    /**
     * Filled by initDayWords on a worker thread; it stays empty until that thread has parsed the
     * asset.
     */
    val dayWords = mutableListOf<DayWord>()
    /**
     * Holds 44 drawable ids, in order from dayword_image_00 to dayword_image_43.
     */
    private val dayWordImages = mutableListOf<Int>()

    /**
     * Reapplies the app's own language on every configuration change, so a system locale change
     * does not replace it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val languageMode = DataStoreUtil.getData("languageMode", "IT")
        // Only the "SanXing" channel defaults to "ZH" when nothing is stored; every other channel
        // defaults to "IT".
        val targetLanguage = if (AppUtil.getDistributeChannel() == "SanXing") {
            DataStoreUtil.getData("languageMode", "ZH")
        } else {
            languageMode
        }
        // Any stored value other than "ZH" is reduced to "IT". For example, "EN" stored by the
        // SanXingO branch of onCreate becomes "IT" here.
        val lang = if(targetLanguage == "ZH") "ZH" else "IT"
        super.onConfigurationChanged(newConfig)
        //使用我们自己的切换语言方式覆盖系统默认
        val languageUtil = LanguageUtil.getInstance(this)
        languageUtil?.setLanguage(this, lang)
    }

    /**
     * Order matters: the companion reference comes first, the locale next, and then the background
     * jobs; the user info and the service binding come last.
     */
    override fun onCreate() {
        super.onCreate()
        // 加载C++库
        System.loadLibrary("native-lib")
        //全局变量
        myApplication = this
        //应用语言初始化
        if (AppUtil.getDistributeChannel() == "SanXingO") {
            // Reading the value and writing it straight back means the default ("EN" here, "ZH"
            // below) is stored the first time, so later reads find it.
            val languageMode = DataStoreUtil.getData("languageMode", "EN")
            DataStoreUtil.putData("languageMode", languageMode)
            // The stored mode is passed as a language tag; AppCompat then applies that locale to
            // all activities.
            val appLocale = LocaleListCompat.forLanguageTags(languageMode)
            AppCompatDelegate.setApplicationLocales(appLocale)
        } else if (AppUtil.getDistributeChannel() == "XiaoMi" || AppUtil.getDistributeChannel() == "SanXing") {
            val languageMode = DataStoreUtil.getData("languageMode", "ZH")
            DataStoreUtil.putData("languageMode", languageMode)
            val appLocale = LocaleListCompat.forLanguageTags(languageMode)
            AppCompatDelegate.setApplicationLocales(appLocale)
        }
        //检测表导入
        checkDatabase()
        //每日一词表初始化
        startDayWordInit()
        //allCrash捕捉
        CrashManager.getInstance().init(this)
        //Header信息初始化
        startHeaderInit()
        //生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
        // Views built before this thread finishes get Typeface.DEFAULT through the companion
        // getters.
        startFontLoad()
        //预加载WebView
        preloadWebView()
        //用户信息初始化
        myInformation = MyInformation()
        // Each field falls back to its stored default when no value is stored: empty strings,
        // userId 0 and pwNull false.
        myInformation.token =
            DataStoreUtil.getData("userToken", "")
        myInformation.userId = DataStoreUtil.getData("userID", 0)
        myInformation.avatar = DataStoreUtil.getData("avatar", "")
        myInformation.nickName =
            DataStoreUtil.getData("nickName", "")
        myInformation.phone = DataStoreUtil.getData("userPhone", "")
        myInformation.email = DataStoreUtil.getData("userEmail", "")
        myInformation.pwNull = DataStoreUtil.getData("pwNull", false)
        // The binding completes asynchronously; findLoginDialog returns null until
        // onServiceConnected has run.
        bindService(Intent(this, GlobalService::class.java), connection, BIND_AUTO_CREATE)
    }

    fun startHeaderInit() {
        Thread{ buildHeaderJson(this) }.start()
    }

    fun startDayWordInit() {
        Thread{ initDayWords(this) }.start()
    }

    /**
     * Three outcomes: no file means import; a file with `dbFinish` true is kept; a file with
     * `dbFinish` false is deleted and imported again.
     */
    fun checkDatabase() {
        // 判断数据库是否存在，不存在则导入
        val dataDir = StorePathUtil.getDataDirPath(myApplication)
        val databasePath = "$dataDir/databases/"
        val databaseFile = File(databasePath + "zh_it.db")

        if (!databaseFile.exists()) {
            startDatabaseImport()
        } else {
            //存在
            val dbReady = DataStoreUtil.getData("dbFinish", false)
            // `dbFinish` becomes true only after both inserts have joined, so false here means an
            // earlier import died or was killed partway, and the file may be incomplete.
            if (!dbReady) {
                databaseFile.delete()
                startDatabaseImport()
            }
        }
    }

    fun startDatabaseImport() {
        Thread{ importDatabase(this) }.start()
    }

    fun startFontLoad() {
        Thread{ loadFonts(this) }.start()
    }

    /**
     * The pipeline runs in this order: read the asset text, decrypt it, Base64-decode it, gunzip
     * it, parse the JSON into JsonContent, split each entry into two tables, insert both in
     * parallel, then set `dbFinish`.
     */
    private fun importDatabase(application: MyApplication) {
        application.startTime = System.currentTimeMillis()
        val json = StringBuilder()
        try {
            val reader = BufferedReader(
                InputStreamReader(
                    application.resources.assets.open("zh_it.db")))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                json.append(line)
            }
            LogUtil.logDebug("读取assets资源耗时${System.currentTimeMillis() - application.startTime}毫秒")
            application.startTime = System.currentTimeMillis()
            var source = json.toString()

            // If decryption returns null, `!!` throws; the catch below handles it, and `dbFinish`
            // stays false.
            source = ContentStringUtil.decryptDataPow(source)!!

            LogUtil.logDebug("解密耗时${System.currentTimeMillis() - application.startTime}毫秒")
            application.startTime = System.currentTimeMillis()

            //gzip解压
            val byteArray: ByteArray = Base64.getDecoder().decode(source)
            val byteArrayInputStream = ByteArrayInputStream(byteArray)
            val gzipInputStream = GZIPInputStream(byteArrayInputStream)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The stream is copied in chunks of up to 1024 bytes; read returns -1 at the end of
            // the data, which ends the loop.
            val buffer = ByteArray(1024)

            var len: Int

            while (gzipInputStream.read(buffer).also { len = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, len)
            }
            gzipInputStream.close()
            val decompressedData = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()

            source = String(decompressedData, StandardCharsets.UTF_8)
            LogUtil.logDebug("gzip解压耗时${System.currentTimeMillis() - application.startTime}毫秒")

            application.startTime = System.currentTimeMillis()
            val dataList: List<JsonContent> = Gson().fromJson(source,
                object : TypeToken<List<JsonContent>?>() {}.type)

            LogUtil.logDebug("dataList的大小是" + dataList.size)
            LogUtil.logDebug("转换对象耗时${System.currentTimeMillis() - application.startTime}毫秒")
            application.startTime = System.currentTimeMillis()

            val contentList = ArrayList<WordContent>()
            val htmlList = ArrayList<HtmlContent>()
            // Each entry produces one WordContent and one HtmlContent with the same entryIdValue,
            // so the two lists have the same length and can be joined on that id.
            for (content in dataList) {
                contentList.add(WordContent(
                    content.entryIdValue,
                    content.entryTextValue,
                    content.entryTextEleValue,
                    content.phoneticValue,
                    content.pronValue,
                    content.natureValue,
                    content.fulltextDefValue,
                    content.fulltextExValue,
                    content.languageValue))
                htmlList.add(HtmlContent(
                    content.entryIdValue,
                    content.detlValue))
            }

            LogUtil.logDebug("遍历json ${System.currentTimeMillis() - application.startTime}毫秒")
            application.startTime = System.currentTimeMillis()

            val myDatabase = MyDatabase.getDatabase(myApplication)
            val myDao = myDatabase.getDao()

            // The two inserts run at the same time on separate threads; dbFinish is stored once both
            // have finished, so the next start keeps the imported database.
            val saves = listOf(Thread{ saveHtmlContents(myDao, htmlList)}, Thread{ saveWordContents(myDao,contentList) })
            saves.forEach { it.start() }
            saves.forEach { it.join() }
            DataStoreUtil.putData("dbFinish", true)

        } catch (e: Exception) {
            LogUtil.logDebug("异常了${e.printStackTrace()}")
            e.printStackTrace()
        }
    }

    /**
     * Runs on its own thread, alongside saveWordContents, through the same DAO.
     */
    private fun saveHtmlContents(myDao : MyDao, htmlList : List<HtmlContent>) {
        val startTime = System.currentTimeMillis()
        myDao.insertHtmlList(htmlList)
        LogUtil.logDebug("转存详情数据库耗时 ${System.currentTimeMillis() - startTime}毫秒")
    }

    private fun saveWordContents(myDao : MyDao, contentList : List<WordContent>) {
        val startTime = System.currentTimeMillis()
        myDao.insertWordList(contentList)
        LogUtil.logDebug("转存词条数据库耗时 ${System.currentTimeMillis() - startTime}毫秒")
    }

    /**
     * Fills `dayWordImages` and `dayWords` for the daily-word feature. If reading the asset
     * throws, the images are still added and the JSON parsed is whatever text was read before the
     * error.
     */
    private fun initDayWords(application: MyApplication) {
        val json = StringBuilder()
        try {
            val reader = BufferedReader(
                InputStreamReader(
                    application.resources.assets.open("day_cozy_italy.json")))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                json.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //添加词条的图片
        application.dayWordImages.add(R.mipmap.dayword_image_00)
        application.dayWordImages.add(R.mipmap.dayword_image_01)
        application.dayWordImages.add(R.mipmap.dayword_image_02)
        application.dayWordImages.add(R.mipmap.dayword_image_03)
        application.dayWordImages.add(R.mipmap.dayword_image_04)
        application.dayWordImages.add(R.mipmap.dayword_image_05)
        application.dayWordImages.add(R.mipmap.dayword_image_06)
        application.dayWordImages.add(R.mipmap.dayword_image_07)
        application.dayWordImages.add(R.mipmap.dayword_image_08)
        application.dayWordImages.add(R.mipmap.dayword_image_09)
        application.dayWordImages.add(R.mipmap.dayword_image_10)
        application.dayWordImages.add(R.mipmap.dayword_image_11)
        application.dayWordImages.add(R.mipmap.dayword_image_12)
        application.dayWordImages.add(R.mipmap.dayword_image_13)
        application.dayWordImages.add(R.mipmap.dayword_image_14)
        application.dayWordImages.add(R.mipmap.dayword_image_15)
        application.dayWordImages.add(R.mipmap.dayword_image_16)
        application.dayWordImages.add(R.mipmap.dayword_image_17)
        application.dayWordImages.add(R.mipmap.dayword_image_18)
        application.dayWordImages.add(R.mipmap.dayword_image_19)
        application.dayWordImages.add(R.mipmap.dayword_image_20)
        application.dayWordImages.add(R.mipmap.dayword_image_21)
        application.dayWordImages.add(R.mipmap.dayword_image_22)
        application.dayWordImages.add(R.mipmap.dayword_image_23)
        application.dayWordImages.add(R.mipmap.dayword_image_24)
        application.dayWordImages.add(R.mipmap.dayword_image_25)
        application.dayWordImages.add(R.mipmap.dayword_image_26)
        application.dayWordImages.add(R.mipmap.dayword_image_27)
        application.dayWordImages.add(R.mipmap.dayword_image_28)
        application.dayWordImages.add(R.mipmap.dayword_image_29)
        application.dayWordImages.add(R.mipmap.dayword_image_30)
        application.dayWordImages.add(R.mipmap.dayword_image_31)
        application.dayWordImages.add(R.mipmap.dayword_image_32)
        application.dayWordImages.add(R.mipmap.dayword_image_33)
        application.dayWordImages.add(R.mipmap.dayword_image_34)
        application.dayWordImages.add(R.mipmap.dayword_image_35)
        application.dayWordImages.add(R.mipmap.dayword_image_36)
        application.dayWordImages.add(R.mipmap.dayword_image_37)
        application.dayWordImages.add(R.mipmap.dayword_image_38)
        application.dayWordImages.add(R.mipmap.dayword_image_39)
        application.dayWordImages.add(R.mipmap.dayword_image_40)
        application.dayWordImages.add(R.mipmap.dayword_image_41)
        application.dayWordImages.add(R.mipmap.dayword_image_42)
        application.dayWordImages.add(R.mipmap.dayword_image_43)
        // The parsed words are appended to `dayWords`; as with the images, a second call adds
        // duplicates.
        application.dayWords.addAll(Gson().fromJson(json.toString(),
            object : TypeToken<List<DayWord>?>() {}.type))
    }

    /**
     * Builds the header once, from the stored userID, the device id and fixed build values; it
     * also updates the companion `userIdStr`, which the header itself uses.
     */
    private fun buildHeaderJson(application: MyApplication) {
        userIdStr =
            DataStoreUtil.getData("userID", 0).toString()
        // For example, a device on release "14" with SDK 34 produces "Android14-Android SDK34";
        // the device field is the manufacturer and model joined by "-".
        val headerJsonStr = HeaderJsonStr(DeviceUtil.getOrCreateDeviceId(),
            "53582359",AppUtil.getVersionName() ?:"",
            AppUtil.getDistributeChannel(),
            "Android",
            "Android" + Build.VERSION.RELEASE + "-Android SDK" + Build.VERSION.SDK_INT,
            Build.MANUFACTURER + "-" + Build.MODEL, userIdStr)
        application.headerJson = Gson().toJson(headerJsonStr)
    }

    /**
     * Returns the live list, not a copy, so a caller's changes reach the shared list.
     */
    fun getDayWordImages(): MutableList<Int> {
        return dayWordImages
    }

    /**
     * Returns null whenever the service is not bound, including during the short time after
     * onCreate before the binding completes.
     */
    fun findLoginDialog(fragmentManager: FragmentManager): LoginDialogFragment? {
        if (serviceBound) {
            return globalService.showLoginDialog(fragmentManager)
        }
        return null
    }

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast works only because GlobalService returns its own GlobalBinder; that assumes
            // the service runs in this process.
            val binder = service as GlobalService.GlobalBinder
            globalService = binder.getService()
            serviceBound = true
        }
        // Only the flag is cleared; the old `globalService` reference is left in place, but
        // `serviceBound` now guards every use of it.
        override fun onServiceDisconnected(className: ComponentName) {
            serviceBound = false
        }
    }

    /**
     * Both typefaces come from the app's assets on the thread started by startFontLoad; each one
     * is visible to the companion getters once it is assigned.
     */
    private fun loadFonts(application: MyApplication) {
        huaWenXiHei = Typeface.createFromAsset(application.assets, "font/STXihei_CP.ttf")
        kaiTi = Typeface.createFromAsset(application.assets, "font/STKaitiSC.ttf")
    }

    /**
     * Lets Coil's memory cache use up to a quarter of the memory Coil computes as available to the
     * app.
     */
    private fun createMemoryCache(): MemoryCache {
        return MemoryCache.Builder(myApplication)
            .maxSizePercent(0.25)
            .build()
    }

    /**
     * The creation or destruction of any activity asks PreloadWebView to schedule a preload; when
     * getInstance returns null, nothing happens, and the other lifecycle callbacks do nothing.
     */
    fun preloadWebView() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // 任何新Activity创建时，确保WebView已预加载
                PreloadWebView.getInstance()?.schedulePreload()
            }

            override fun onActivityDestroyed(activity: Activity) {
                // 任意Activity销毁时，同样确保WebView已预加载
                PreloadWebView.getInstance()?.schedulePreload()
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }
        })
    }
}
