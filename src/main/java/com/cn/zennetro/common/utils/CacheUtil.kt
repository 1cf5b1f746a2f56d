/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize sums both trees with calculateFolderSize and
 * renders the total through formatFileSize. clearCache walks the same two roots with
 * deleteDirectory.
 */
package com.cn.zennetro.common.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

object CacheUtil {
    fun clearCache(context: Context){
        // deleteDirectory removes the cache directory itself after its contents, not only its
        // children.
        deleteDirectory(context.cacheDir)
        // 如果存在外存则删除
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            deleteDirectory(context.externalCacheDir)
        }
    }

    /** 深度删除缓存目录 */
    fun deleteDirectory(dir:File?):Boolean{
        if (dir != null && dir.isDirectory()) {
            // Deletion is depth-first: every child is deleted before dir, because File.delete
            // fails on a non-empty directory. The first failing child stops the walk and returns
            // false, leaving the remaining entries in place.
            val children:Array<String> = dir.list()
            for (i in children.indices) {
                val isSuccess:Boolean = deleteDirectory(File(dir, children[i]))
                if (!isSuccess) {
                    return false
                }
            }
        }
        // A plain file skips the loop and is deleted directly. A null dir throws here.
        return dir!!.delete()
    }

    /**
     * 递归计算目录大小
     *
     * @param dir
     * @return
     */
    @Throws(Exception::class)
    public fun calculateFolderSize(dir:File?):Long {
        var size:Long = 0
        try {
            // Any exception, such as a null dir, is printed, and the size gathered so far is
            // returned.
            var fileList:Array<File> = dir!!.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + calculateFolderSize(fileList[i])
                } else {
                    size = size + fileList[i].length()
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Divides by 1024 until the value is under 1024 of the next unit, then rounds half-up to two
     * places. For example, 1536 bytes gives 1.5 KB and "1.50KB". Anything under 1024 bytes gives
     * "0K".
     */
    public fun formatFileSize(d:Double):String? {
        var kiloByte:Double = d / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        var megaByte:Double = kiloByte / 1024
        if (megaByte < 1) {
            val size:BigDecimal = BigDecimal(kiloByte.toString())
            return (size.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB")
        }
        var gigaByte:Double = megaByte / 1024
        if (gigaByte < 1) {
            val size:BigDecimal = BigDecimal(megaByte.toString())
            return (size.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB")
        }
        var teraBytes:Double = gigaByte / 1024
        if (teraBytes < 1) {
            val size:BigDecimal = BigDecimal(gigaByte.toString())
            return (size.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB")
        }
        val size:BigDecimal = BigDecimal(teraBytes)
        return (size.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB")
    }


    @Throws(Exception::class)
    public fun getTotalCacheSize(context: Context):String?{
        var cacheSize:Long = calculateFolderSize(context.getCacheDir())
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += calculateFolderSize(context.externalCacheDir)
        }
        return formatFileSize(cacheSize.toDouble())
    }


}
