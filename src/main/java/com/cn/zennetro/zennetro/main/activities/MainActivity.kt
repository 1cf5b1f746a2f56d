/*
 * Runs the main screen. On creation it stores status-bar metrics in the shared Config and observes
 * a StatusBarViewModel to switch the status-bar icon style. It then looks for an app update,
 * either directly when no token is stored or after checkToken confirms the session, skipping the
 * lookup when the stored "checkUpdate" value equals the formatted current time. The update dialog
 * either opens an app market or, on the "Self" channel, fetches a download URL, saves the package
 * under filesDir/apk while a progress bar advances, and installs it. Navigation-bar visibility is
 * recomputed after resume and on layout changes, then pushed to the one registered
 * NavBarChangeListener.
 */
package com.cn.zennetro.zennetro.main.activities

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.DownloadUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.AppMarketUtil
import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.TimeUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseActivity
import com.cn.zennetro.zennetro.databinding.ActivityMainBinding
import com.cn.zennetro.zennetro.global.models.MyInformation
import com.cn.zennetro.zennetro.global.viewmodels.StatusBarViewModel
import com.cn.zennetro.zennetro.interfaces.LoginListener
import com.cn.zennetro.zennetro.interfaces.NavBarChangeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate before anything reads it. Touching it earlier, for example from
     * layoutChangeListener, throws UninitializedPropertyAccessException.
     */
    lateinit var activityMainBinding: ActivityMainBinding
    /**
     * Must be assigned before observeStatusBar runs, which is why onCreate sets it first.
     */
    lateinit var statusBarViewModel : StatusBarViewModel

    /**
     * Holds at most one listener; each set replaces the previous one, and null means nobody is
     * notified.
     */
    private var navBarChangeListener : NavBarChangeListener? = null

    /**
     * Keeps the running download so the dialog's cancel button can stop it. Each startDownload
     * overwrites it, so only the latest job can be cancelled.
     */
    private var downloadJob: Job? = null

    private fun initData() {

    }
    /**
     * Every statusBarState emission sets light or dark status-bar icons. The observer is bound to
     * this activity's lifecycle, so it stops on destroy.
     */
    private fun observeStatusBar() {
        statusBarViewModel.apply {
            statusBarState.observe(this@MainActivity) { shouldUseLightIcons ->
                val insetsController = WindowCompat.getInsetsController(window, window.decorView)
                ScreenUtil.setLightStatusBar(insetsController, shouldUseLightIcons)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)

        // Inside apply the receiver is Config, so the bare names statusBarHeight and
        // statusBarHeightDp are Config fields and the activity must be named as this@MainActivity.
        Config.instance.apply {
            statusBarHeight = ScreenUtil.getStatusBarHeight(this@MainActivity)
            // Converts the pixel height to dp. For example, 72 px at density 3.0 gives 24 dp,
            // assuming pxToDp divides by density.
            statusBarHeightDp = ScreenUtil.pxToDp(this@MainActivity, statusBarHeight.toFloat())

            statusBarViewModel = ViewModelProvider(this@MainActivity)[StatusBarViewModel::class.java]

            // Overwrites "dayWord" with an empty string on every creation, so no earlier value
            // survives a restart.
            DataStoreUtil.putData("dayWord", "", "admin")

            initData()
            observeStatusBar()

            // With no token there is no session to validate, so the daily update check runs at
            // once. With a token, checkToken runs the same check only after the session is
            // confirmed or the user logs in again.
            if (TextUtils.isEmpty(MyApplication.myApplication.myInformation.token)) {
                val checkUpdate = DataStoreUtil.getData("checkUpdate", "")
                val systemTime = TimeUtil.formatDate(System.currentTimeMillis())
                // On first run the stored value is "", which never equals a formatted time, so the
                // check runs. After a non-forced prompt the stored value equals this formatted
                // time, and the check is skipped until it changes.
                if (systemTime != checkUpdate) {
                    checkUpdate(systemTime)
                }
            } else {
                checkToken()
            }

            // Registers this instance as the application's current activity.
            MyApplication.myApplication.currentActivity = this@MainActivity
        }

    }

    // 创建 View.OnLayoutChangeListener 来监听布局变化
    val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        // 底部位置未变时刷新导航栏状态
        if (bottom == oldBottom) {
            LogUtil.logDebug("根布局发生了变化")

            // Runs only when a layout pass leaves the bottom edge unchanged. It refreshes the app
            // view height and navigation-bar visibility from the decor view's insets, then tells
            // the listener. It only fires while attached through addLayoutChangeListener.
            val appViewHeight = activityMainBinding.appView.height
            Config.instance.also {
                it.appViewHeight = appViewHeight
                val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView)
                val isNavigationBarVisible = ScreenUtil.isNavigationBarVisible(rootWindowInsets)

                LogUtil.logDebug("MainActivity onResume and it has navigationBar = $isNavigationBarVisible")
                it.navigationBarVisible = isNavigationBarVisible
                navBarChangeListener?.onNavBarChange(isNavigationBarVisible)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logDebug("MainActivity onResume")

        // The 100 ms delay lets layout and insets settle after resume. Read immediately, appView
        // could still report height 0.
        activityMainBinding.root.postDelayed({
            val appViewHeight = activityMainBinding.appView.height
            Config.instance.also {
                    // Status-bar height is read again here, because it can differ from the value
                    // stored in onCreate.
                    it.statusBarHeight = ScreenUtil.getStatusBarHeight(this@MainActivity)
                    it.appViewHeight = appViewHeight
            }
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            // Dark navigation icons on a white bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
            // navigationBarColor take effect.
            insetsController.isAppearanceLightNavigationBars = true
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.WHITE

            // Here the insets come from the binding root, while the layout listener reads them
            // from the decor view.
            val rootWindowInsets = ViewCompat.getRootWindowInsets(activityMainBinding.root)
            val isNavigationBarVisible = ScreenUtil.isNavigationBarVisible(rootWindowInsets)
            LogUtil.logDebug("MainActivity onResume and it has navigationBar = $isNavigationBarVisible")
            Config.instance.navigationBarVisible =isNavigationBarVisible
            navBarChangeListener?.onNavBarChange(isNavigationBarVisible)
        },100)
    }
    /**
     * Asks the server whether the stored session is still valid. Only code 200 with data true
     * counts as valid and leads to the daily update check. A false or null result, or any other
     * code, hands control to the login dialog's listener instead.
     */
    fun checkToken() {
        NetService.apply {
            launch(
                {
                    val result = checkSession()
                    if (result.code == 200) {
                        val dataResult = result.data
                        LogUtil.logDebug("验证token是否过期 dataResult = " + dataResult)
                        if (dataResult == true) {
                            val checkUpdate = DataStoreUtil.getData("checkUpdate", "")
                            val systemTime = TimeUtil.formatDate(System.currentTimeMillis())
                            if (systemTime != checkUpdate) {
                                checkUpdate(systemTime)
                            }
                        } else {
                            // The listener is attached only if findLoginDialog returns a dialog.
                            // With none, neither the update check nor the cleanup happens.
                            val loginFragment = MyApplication.myApplication.findLoginDialog(supportFragmentManager)
                            loginFragment?.listener = object : LoginListener {
                                // A successful re-login goes through the same daily gate before
                                // checking for updates.
                                override fun onLoginSuccess() {
                                    val checkUpdate = DataStoreUtil.getData("checkUpdate", "")
                                    val systemTime = TimeUtil.formatDate(System.currentTimeMillis())
                                    if (systemTime != checkUpdate) {
                                        checkUpdate(systemTime)
                                    }
                                }

                                override fun onLoginCancel() {
                                    // Clears the in-memory user and every persisted profile field.
                                    // The empty token makes the next onCreate skip checkToken.
                                    MyApplication.myApplication.myInformation = MyInformation()
                                    DataStoreUtil.putData("userToken", "")
                                    DataStoreUtil.putData("userID", 0)
                                    DataStoreUtil.putData("avatar", "")
                                    DataStoreUtil.putData("nickName", "")
                                    DataStoreUtil.putData("userPhone", "")
                                    DataStoreUtil.putData("userEmail", "")
                                }
                            }
                        }
                    } else {
                        // A non-200 session reply is treated the same as an expired token.
                        val loginFragment = MyApplication.myApplication.findLoginDialog(supportFragmentManager)
                        loginFragment?.listener = object : LoginListener {
                            override fun onLoginSuccess() {
                                val checkUpdate = DataStoreUtil.getData("checkUpdate", "")
                                val systemTime = TimeUtil.formatDate(System.currentTimeMillis())
                                if (systemTime != checkUpdate) {
                                    checkUpdate(systemTime)
                                }
                            }

                            override fun onLoginCancel() {
                                MyApplication.myApplication.myInformation = MyInformation()
                                DataStoreUtil.putData("userToken", "")
                                DataStoreUtil.putData("userID", 0)
                                DataStoreUtil.putData("avatar", "")
                                DataStoreUtil.putData("nickName", "")
                                DataStoreUtil.putData("userPhone", "")
                                DataStoreUtil.putData("userEmail", "")
                            }
                        }
                    }
                },
                {
                    // On a network or parse failure the error is reported and logged, and no
                    // update check follows.
                    ExceptionUtil.handleException(it)
                    LogUtil.logDebug("the error is ${it.message}")
                }
            )
        }
    }

    /**
     * 检查最新版本
     */
    fun checkUpdate(today: String) {
        // Sends the platform and the current version name, or "" when the name is null.
        NetService.apply {
            launch(
                {
                    val result =
                        NetService.checkUpdate(
                            mapOf(
                                "platform" to "ANDROID",
                                "versionStr" to (AppUtil.getVersionName() ?: "")
                            )
                        )
                    if (result.code == 200) {
                        LogUtil.logDebug("检查更新 result = $result")
                        val dataResult = result.data
                        // forceUpdate 1 clears the stored value, so every launch checks again. A
                        // value of 2 stores today, so the prompt shows once per formatted date.
                        // Any other value, or null data, shows nothing and stores nothing.
                        when {
                            dataResult != null && dataResult.forceUpdate == 1 -> {
                                // 强更
                                DataStoreUtil.putData("checkUpdate", "")
                                showUpdateDialog(
                                    true,
                                    result.data?.versionStr ?: "",
                                    result.data?.remark ?: ""
                                )
                            }
                            dataResult != null && dataResult.forceUpdate == 2 -> {
                                DataStoreUtil.putData("checkUpdate", today)
                                // 非强制更新
                                showUpdateDialog(
                                    false,
                                    result.data?.versionStr ?: "",
                                    result.data?.remark ?: ""
                                )
                            }
                        }
                    }
                },
                {
                    ExceptionUtil.handleException(it)
                    LogUtil.logDebug("the error is ${it.message}")
                }
            )
        }
    }
    /**
     * Ties the download to lifecycleScope, so it also stops when the activity is destroyed. The
     * progress callback's fraction is scaled to the bar's 0–100 range; for example, 0.42 becomes
     * 42. The start callback is empty.
     */
    fun startDownload(url: String, path: String, progressBarApp: ProgressBar, sure: Button) {
        downloadJob = lifecycleScope.launch {
            DownloadUtil.download(
                url,
                path,
                {

                },
                { _, _, progress ->
                    progressBarApp.progress = (progress * 100).toInt()
                },
                {
                    val myFile = File(path)
                    // Re-enables the button that was disabled when the download began, then
                    // installs the finished file.
                    sure.isEnabled = true
                    AppUtil.installApk(this@MainActivity, myFile)
                }
            )
        }
    }
    /**
     * 获取安装包下载地址
     */
    fun fetchDownloadUrl(progressBarApp: ProgressBar, updateDialog: Dialog, sure: Button) {
        NetService.apply {
            launch(
                {
                    val result = NetService.getDownloadUrl(
                        mapOf(
                            "platform" to "ANDROID"
                        )
                    )
                    // Only a 200 reply starts the download. The URL is the online path joined
                    // directly with the online name.
                    if (result.code == 200) {
                        downloadApk(
                            result.data?.getOnLinePathValue() +
                                    result.data?.getOnLineNameValue(),
                            progressBarApp,
                            sure
                        )
                    }
                },
                {
                    ExceptionUtil.handleException(it)
                    LogUtil.logDebug("the error is ${it.message}")
                }
            )
        }
    }

    /**
     * 根据URL下载安装包
     */
    private fun downloadApk(url: String, progressBarApp: ProgressBar, sure: Button) {
        // Creates filesDir/apk on first use so the download has a target directory.
        val file = File(MyApplication.myApplication.filesDir.toString() + "/apk")
        if (!file.exists()) {
            file.mkdirs()
        }
        // Keeps the URL's last segment with its leading slash. For example, a URL ending
        // "/app.apk" gives filesDir/apk/app.apk.
        val path = "${MyApplication.myApplication.filesDir}/apk${url.substring(url.lastIndexOf("/"))}"
        val myFile = File(path)
        // Removes a file left from an earlier attempt, so the download writes a fresh copy.
        if(myFile.exists()) {
            myFile.delete()
        }
        startDownload(url, path, progressBarApp, sure)
    }

    /**
     * 版本更新弹窗
     */
    private fun showUpdateDialog(force: Boolean, version: String, remark: String) {
        // The forced layout replaces the normal one. A forced dialog cannot be dismissed with back
        // or an outside tap.
        val inflater = LayoutInflater.from(this)
        var alertLayout = inflater.inflate(R.layout.dialog_update_normal, null)
        if (force) {
            alertLayout = LayoutInflater.from(this).inflate(R.layout.dialog_update_force, null)
        }
        val updateDialog = Dialog(this, R.style.DialogCentre)
        updateDialog.apply {
            if (force) {
                setCancelable(false)
            } else {
                setCancelable(true)
            }
            alertLayout?.also {
                setContentView(it)
            }
            // Centres the dialog and sizes its width to its content.
            var wlp = window?.attributes
            wlp?.gravity = Gravity.CENTER
            wlp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = wlp
            show()
        }
        // These views are looked up after show(), once the content view is set. The casts throw if
        // the chosen layout lacks the id, while cancel uses a safe call.
        val name = updateDialog.findViewById<TextView>(R.id.tvName) as TextView
        val updateContent = updateDialog.findViewById<TextView>(R.id.update_content) as TextView
        // Builds the version title, a blank line, then the remark. trimIndent removes the trailing
        // line of spaces.
        updateContent.text = (String.format(resources.getString(R.string.update_title_content), version) + "\n\n" + remark + "\n             ").trimIndent()
        val cancel = updateDialog.findViewById<Button>(R.id.cancel)
        val sure: Button = updateDialog.findViewById<Button>(R.id.sure) as Button
        sure.requestFocus()
        val progressBarApp = updateDialog.findViewById<ProgressBar>(R.id.progress_bar_app) as ProgressBar
        // A maximum of 100 matches the percentage computed in startDownload.
        progressBarApp.max = 100

        name.text = resources.getString(R.string.update_title)
        // Only the "Self" channel downloads inside the app, so other channels hide the progress
        // bar.
        if (("Self" != AppUtil.getDistributeChannel())) {
            progressBarApp.visibility = View.GONE
        }
        // Stops pending requests and the download before closing the dialog.
        cancel?.setOnClickListener {
            NetService.cancelRequests()
            downloadJob?.cancel()
            updateDialog.dismiss()
        }
        // On "Self" the button is disabled so repeated taps cannot start parallel downloads;
        // startDownload re-enables it when done. Other channels open the app market instead.
        sure.setOnClickListener {
            if (("Self" == AppUtil.getDistributeChannel())) {
                fetchDownloadUrl(progressBarApp, updateDialog, sure)
                sure.isEnabled = false
            } else {
                AppMarketUtil.openMarket(this)
            }
        }
        // Any dismissal cancels pending requests, but only the cancel button also cancels
        // downloadJob.
        updateDialog.setOnDismissListener {
            NetService.cancelRequests()
        }
    }

    fun setNavBarChangeListener(listener : NavBarChangeListener?){
        this.navBarChangeListener = listener
    }

    fun getNavBarChangeListener(): NavBarChangeListener? {
        return this.navBarChangeListener
    }

    /**
     * Starts delivery of layoutChangeListener; pair it with removeLayoutChangeListener so the
     * decor view stops calling it.
     */
    fun addLayoutChangeListener() {
        window.decorView.addOnLayoutChangeListener(layoutChangeListener)
    }

    fun removeLayoutChangeListener() {
        window.decorView.removeOnLayoutChangeListener(layoutChangeListener)
    }

}
