/*
 * Copies text to the system clipboard with leading and trailing blanks removed, reads back the
 * first clip item as text, and resets the clipboard. Each operation fetches the ClipboardManager
 * from the application object.
 */
package com.cn.zennetro.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.cn.zennetro.zennetro.MyApplication

/**
 * 复制类
 */
object CopyUtil {
    /**
     * 复制文本到剪贴板
     */
    fun copyText(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        val cm =
            MyApplication.myApplication.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 去除头尾的空字符
        var st = 0
        // The loop mirrors String.trim. It moves st past leading characters at or below ' ', then
        // moves end back past trailing ones. For "  ab \n", st stops at 2 and end at 3, giving
        // "ab". An all-blank string leaves st past end, which gives an empty result.
        var end = content.length - 1
        var startFound = false
        while (st <= end) {
            val match = content[if (!startFound) st else end] <= ' '
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    st++
                }
            } else {
                if (!match) {
                    break
                }
                end--
            }
        }
        // The setPrimaryClip call below then replaces this clip with one that has a null label.
        cm.text = content.subSequence(st, end + 1).toString()
        // The clip holds the trimmed text.
        val clipData = ClipData.newPlainText(null, content.subSequence(st, end + 1))
        cm.setPrimaryClip(clipData)
    }

    /**
     * 获取剪贴板的文本
     */
    val clipboardText: String?
        get() {
            val cm =
                MyApplication.myApplication.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The getter returns an empty string rather than null when there is no clip, no item,
            // or no text in the first item.
            if (cm.hasPrimaryClip() && cm.primaryClip!!.itemCount > 0) {
                val item = cm.primaryClip!!.getItemAt(0)
                // 剪贴板的文本
                val text = item.text?.toString()
                if (!TextUtils.isEmpty(text)) {
                    return text
                }
            }
            return ""
        }

    /**
     * 清除剪切板中的内容
     */
    fun clearClipboard() {
        val cm =
            MyApplication.myApplication.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            // With no current clip, the !! throws and the catch prints the stack trace, so text is
            // never set to null.
            cm.setPrimaryClip(cm.primaryClip!!)
            cm.text = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
