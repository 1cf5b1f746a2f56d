/*
 * Base fragment that listens for the "login" broadcast and passes its finishCurrentPage flag to an
 * overridable hook. It also forwards MainActivity's nav-bar visibility changes to changeNavBar.
 * The receiver is registered on the application context in onCreate and unregistered in onDestroy,
 * so both calls must stay paired.
 */
package com.cn.zennetro.zennetro.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.interfaces.NavBarChangeListener
import com.cn.zennetro.zennetro.main.activities.MainActivity

open class BaseFragment : Fragment() {
    private var loginReceiver: LoginReceiver? = null

    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Defaults to false when the broadcast carries no extra.
            val finishCurrentPage = intent.getBooleanExtra("finishCurrentPage", false)
            handleFinishCurrentPage(finishCurrentPage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginReceiver = LoginReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("login")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The MainActivity cast
        // that follows throws if another activity hosts the fragment.
        MyApplication.getAppContext().registerReceiver(
            loginReceiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
        (activity as MainActivity).setNavBarChangeListener(object : NavBarChangeListener {
            override fun onNavBarChange(visible: Boolean) {
                changeNavBar(visible)
            }
        })
    }

    override fun onDestroy() {
        MyApplication.getAppContext().unregisterReceiver(loginReceiver)
        super.onDestroy()
    }

    /**
     * No-op by default; subclasses decide whether to close the page.
     */
    open fun handleFinishCurrentPage(finishCurrentPage: Boolean) {

    }

    open fun changeNavBar(visible: Boolean) {
        LogUtil.logDebug("底部导航栏 changeNavBar")
    }
}
