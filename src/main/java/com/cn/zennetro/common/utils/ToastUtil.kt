/*
 * Shows a long toast, centred on screen, with a custom layout: either the standard one or a white
 * variant. Both methods share one toast field, so any new toast first cancels the one still
 * showing.
 */
package com.cn.zennetro.common.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R

object ToastUtil {
    private var toast: Toast? = null

    fun showToast(str: String?) {
        // Cancels the earlier toast before replacing it, so repeated calls do not queue up behind
        // each other.
        toast?.cancel()

        val context = MyApplication.myApplication
        toast = Toast(context)
        val view = LayoutInflater.from(context).inflate(R.layout.toast_common, null)
        val tvClearContent = view.findViewById<TextView>(R.id.tv_clear_content)
        // Null or empty text shows nothing, but by then the previous toast is cancelled and the
        // field holds a new toast that is never shown.
        if (!TextUtils.isEmpty(str)) {
            tvClearContent.text = str
            toast!!.view = view
            toast!!.duration = Toast.LENGTH_LONG
            toast!!.setGravity(Gravity.CENTER, 0, 0)
            toast!!.show()
        }
    }

    fun showWhiteToast(str: String?) {
        toast?.cancel()
        val context = MyApplication.myApplication
        toast = Toast(context)
        // Same flow as showToast; only the inflated layout differs.
        val view = LayoutInflater.from(context).inflate(R.layout.toast_common_white, null)
        val tvClearContent = view.findViewById<TextView>(R.id.tv_clear_content)
        if (!TextUtils.isEmpty(str)) {
            tvClearContent.text = str
            toast!!.view = view
            toast!!.duration = Toast.LENGTH_LONG
            toast!!.setGravity(Gravity.CENTER, 0, 0)
            toast!!.show()
        }
    }
}
