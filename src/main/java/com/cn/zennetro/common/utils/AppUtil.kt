/*
 * Wraps PackageManager, ActivityManager and Intent calls into one-shot queries about this app or
 * other packages, plus helpers that start activities. The version, channel and debug queries read
 * from MyApplication.myApplication, while the rest use the Context passed in. When a lookup fails
 * with a caught exception, it falls back to a default (false, empty string, 0 or null) instead of
 * throwing. The starting helpers let startActivity throw as usual.
 */
package com.cn.zennetro.common.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import androidx.core.content.FileProvider
import com.cn.zennetro.zennetro.MyApplication
import java.io.File

object AppUtil {
    //检测应用是否安装
    public fun isPackageInstalled(mContext: Context, packageName: String?): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which leaves
            // packageInfo null and yields false. A null packageName fails at !! with an uncaught
            // NullPointerException.
            packageInfo = mContext.packageManager.getPackageInfo(packageName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    /**
     * 获取应用程序版本名称信息

     * @return 版本名称
     * */
    fun getVersionName(): String{
        var version: String = ""
        try {
            val packageManager: PackageManager = MyApplication.myApplication.getPackageManager()
            val packInfo: PackageInfo = packageManager.getPackageInfo(MyApplication.myApplication.getPackageName(), 0)
            version = packInfo.versionName.toString()
            // A blank version name falls through to the same empty result as a failed lookup, so
            // callers see "" in both cases.
            if(version.length > 0)
                return version
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return  ""
    }

    /**
     * 获取应用程序分发渠道
     * @return 渠道名称
     */
    fun getDistributeChannel(): String {
        var channel: String = ""
        try {
            val packageManager: PackageManager = MyApplication.myApplication.getPackageManager()
            // GET_META_DATA is required for metaData to be filled. Without a DISTRIBUTE_CHANNEL
            // entry the elvis gives "". A missing meta-data bundle throws inside the try, which
            // also ends in "".
            var mApplicationInfo: ApplicationInfo = packageManager.getApplicationInfo(MyApplication.myApplication.getPackageName(), PackageManager.GET_META_DATA)
            channel = mApplicationInfo.metaData.getString("DISTRIBUTE_CHANNEL") ?: ""
                return channel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return  ""
    }

    fun  getPackageName(context: Context):String?{
        var packageName: String? = null
        try {
            // Reads the package name back from the installed package's info. If the lookup throws
            // NameNotFoundException, the result stays null.
            packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: PackageManager.NameNotFoundException) {}
        return packageName
    }

    fun getSystemVersion():String?{
        return Build.VERSION.RELEASE
    }

    /**
     * 获取应用程序版本号信息
     * @return 版本号
     * */
     fun getVersionCode():Int{
        var verCode = 0
        try {
            val packageManager: PackageManager = MyApplication.myApplication.getPackageManager()
            val packInfo: PackageInfo = packageManager.getPackageInfo(MyApplication.myApplication.getPackageName(), 0)
            // Stays 0 when the lookup throws, so 0 means the code could not be read.
            verCode = packInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return verCode
    }

    /**
     * 通过文件安装apk
     * @param mContext
     * @param file apk File
     */
    fun installApk(mContext: Context, file: File?){
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // receiving app open the content URI for the file.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // getUriForFile needs this authority to match a FileProvider declared for the app, and the
        // file must lie under one of its configured paths, otherwise it throws. A null file fails
        // earlier at !!.
        intent.setDataAndType(FileProvider.getUriForFile(mContext, "com.cn.zennetro.wanyouyvwen.fileProvider", file!!),
                "application/vnd.android.package-archive")
        mContext.startActivity(intent)
    }

    /**
     * 检测程序是否在运行
     * @param context
     * @param packageName
     * @return
     */
    fun isProcessRunning(context: Context, packageName: String?): Boolean {
        val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps: List<ActivityManager.RunningAppProcessInfo> = am.getRunningAppProcesses()
        if (runningApps.size <= 0) {
            return false
        }
        // Returns true as soon as any running process lists packageName among the packages it
        // hosts. An empty list gives false.
        for (proInfo in runningApps) {
            for (pkg in proInfo.pkgList) {
                if (pkg == packageName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断是否开启调试
     * @return
     */
    fun isDebuggable():Boolean {
        var debuggable: Boolean = false
        try {
            val appInfo = MyApplication.myApplication.applicationInfo
            debuggable = ((appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) !== 0)
        } catch (e: Exception) {
            debuggable = false
        }

        return debuggable
    }

    @SuppressLint("WrongConstant")
    fun isIntentResolvable(context: Context, intent: Intent?): Boolean {
        // True when at least one activity can handle the intent. A null intent throws at !!.
        val list: List<ResolveInfo?> = context.getPackageManager().queryIntentActivities(intent!!,
                PackageManager.GET_ACTIVITIES)
        return list.size > 0
    }

    fun hasLaunchableActivity(context: Context, appPackage: String?): Boolean {
        val pm: PackageManager = context.getPackageManager()
        // The query intent is restricted to appPackage and carries nothing else, and a single
        // resolved activity is enough for true.
        val intent = Intent().setPackage(appPackage)
        val appList: List<ResolveInfo> = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS)
        return appList.size >= 1
    }

    fun launchAppWithExtras(
            mContext: Context,
            packageName: String, extras: Map<String?, String?>?) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry. Every
        // later step is null-safe, so in that case the method does nothing at all.
        val launchIntent = mContext.packageManager.getLaunchIntentForPackage(packageName)
        if (extras != null) {
            // Each entry becomes a String extra on the launch intent. A null map adds none.
            for ((key, value) in extras) {
                launchIntent?.putExtra(key, value)
            }
        }
        // setFlags replaces any flags the launch intent already had with NEW_TASK alone, which
        // lets a non-Activity context start it.
        launchIntent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchIntent?.let { mContext.startActivity(it) }
    }
}
