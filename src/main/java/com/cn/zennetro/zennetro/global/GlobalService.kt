/*
 * Bound service whose GlobalBinder hands clients this service instance. Clients can then call
 * showLoginDialog, which shows a full-screen LoginDialogFragment on the given FragmentManager
 * under the tag "loginAlert" and returns it.
 */
package com.cn.zennetro.zennetro.global

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.global.dialogs.LoginDialogFragment

class GlobalService : Service() {

    private val binder = GlobalBinder()

    inner class GlobalBinder : Binder() {
        fun getService(): GlobalService = this@GlobalService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    fun showLoginDialog(fragmentManager: FragmentManager):LoginDialogFragment {
        // 显示弹窗或进行其他操作
        val  dialogFragment = LoginDialogFragment.newInstance("登录弹窗页面","")
        // The style must be set before show, because the DialogFragment applies it when it builds
        // its dialog.
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        dialogFragment.show(fragmentManager, "loginAlert")
        return dialogFragment
    }

}
