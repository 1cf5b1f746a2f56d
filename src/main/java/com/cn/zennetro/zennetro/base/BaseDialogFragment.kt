/*
 * Base dialog fragment that shows full screen with the soft keyboard panning the content rather
 * than resizing it. When hosted by MainActivity it takes the activity-scoped StatusBarViewModel
 * and routes the activity's nav-bar visibility changes into the changeNavBar hook. The window is
 * first sized MATCH_PARENT in onStart, then onResume replaces the height with
 * Config.appViewHeight.
 */
package com.cn.zennetro.zennetro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.zennetro.global.viewmodels.StatusBarViewModel
import com.cn.zennetro.zennetro.interfaces.NavBarChangeListener
import com.cn.zennetro.zennetro.main.activities.MainActivity

open class BaseDialogFragment : DialogFragment() {
    /**
     * Only assigned when the host is MainActivity; reading it under any other host throws
     * UninitializedPropertyAccessException.
     */
    lateinit var statusBarViewModel: StatusBarViewModel

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.setLayout(width, height)
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is MainActivity) {
            val activity = requireActivity() as MainActivity
            // Scoping to the activity means every fragment in MainActivity gets the same
            // StatusBarViewModel instance.
            statusBarViewModel = ViewModelProvider(activity)[StatusBarViewModel::class.java]
            (this.activity as MainActivity).setNavBarChangeListener(object : NavBarChangeListener {
                override fun onNavBarChange(visible: Boolean) {
                    changeNavBar(visible)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Window attributes are set before super.onResume(). Width is MATCH_PARENT and height comes
     * from Config.appViewHeight. Edge-to-edge plus FLAG_LAYOUT_NO_LIMITS let content draw under the
     * system bars.
     */
    override fun onResume() {
        // Assumes the dialog exists by this point; these window settings override the full-screen
        // height set in onStart.
        WindowCompat.setDecorFitsSystemWindows(dialog!!.window!!, false)
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val attributes = dialog!!.window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = Config.appViewHeight
        dialog!!.window!!.attributes = attributes
        super.onResume()
    }

    /**
     * No-op hook; subclasses override it to react to nav-bar visibility from MainActivity.
     */
    open fun changeNavBar(visible: Boolean) {

    }
}
