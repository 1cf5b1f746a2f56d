/*
 * Returns absolute paths of the app's own storage directories as the Context reports them, with
 * one method per directory. Internal directories are read directly. External ones can be missing,
 * and each method deals with a missing directory in its own way: it throws, returns an empty
 * string or reads the first array entry.
 */
package com.cn.zennetro.common.utils

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

object StorePathUtil {
    //    cacheDir（内部存储缓存目录）
    //获取应用程序专属的内部存储目录
    //data/data/com.example.test/cache
    fun getCacheDirPath(context: Context): String? {
        return context.cacheDir.absolutePath
    }

    //    dataDir（数据目录）
    //获取应用程序专属的内部存储目录
    //data/data/com.example.myapp
    @RequiresApi(api = Build.VERSION_CODES.N)
    fun getDataDirPath(context: Context): String? {
        // The dataDir property needs API 24, which the annotation marks.
        return context.dataDir.absolutePath
    }

    //    externalCacheDir（外部存储）
    //获取系统外部存储中的Android/data/package_name/cache目录。
    fun getExternalCacheDirPath(context: Context): String? {
        // The !! makes a null externalCacheDir, for example when shared storage is unavailable,
        // end in a NullPointerException instead of a null return.
        return context.externalCacheDir!!.absolutePath
    }

    /**
     * 获取应用程序专属的外部应用数据目录
     * @param type null（根目录）这里用的是Environment.DIRECTORY..常量
     */
    fun getExternalFilesDirPath(context: Context, type: String?): String {
        // Unlike the cache variant, a missing directory here becomes an empty string.
        return context.getExternalFilesDir(type)?.absolutePath ?: ""
    }

    //    externalMediaDirs（应用程序的外部媒体文件目录）
    //对应的路径：/storage/emulated/0/Android/media/<应用包名>
    //这个目录通常用于存储应用程序的媒体文件，比如音频、视频等。
    fun getExternalMediaDirPath(context: Context): String? {
        // Takes only the first entry of the externalMediaDirs array.
        return context.externalMediaDirs[0].absolutePath
    }

    //    filesDir（内部存储文件目录）
    //获取应用程序专属的内部存储目录
    //data/data/com.example.test/files
    fun getFilesDirPath(context: Context): String {
        return context.filesDir.absolutePath
    }

    //    obbDir（Opaque Binary Blob，不透明二进制数据）
    //获取系统的外部存储中的Android/obb/package_name目录
    //OBB（Opaque Binary Blob，不透明二进制数据）文件通常用于存储游戏的大型数据文件，例如游戏资源包等。
    fun getObbDirPath(context: Context): String? {
        return context.obbDir.absolutePath
    }
}
