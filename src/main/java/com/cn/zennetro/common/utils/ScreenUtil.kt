/*
 * Stateless helpers for screen size, dp and pixel conversion, system bar heights, and showing or
 * hiding bars and the keyboard through WindowInsetsControllerCompat. Each method acts only on the
 * Context, Activity, Window or controller passed in. Conversions round to the nearest whole value
 * by adding 0.5 before truncating. Hiding any bar also switches the controller to show transient
 * bars on swipe, and showing the bars again leaves that behaviour set.
 */
package com.cn.zennetro.common.utils

import android.app.Activity
import android.content.Context
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object ScreenUtil {
    fun getScreenWidth(context: Context): Int {
        // The safe calls fall back to 0 if resources or display metrics are null.
        return context.resources?.displayMetrics?.widthPixels ?: 0
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources?.displayMetrics?.heightPixels ?: 0
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 and then truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (dp * scale + 0.5f).toInt()
    }

    fun pxToDp(context: Context, px: Float): Int {
        val scale = context.resources.displayMetrics.density
        // 28 px at density 2.75 gives about 10.18 + 0.5, which truncates to 10.
        return (px / scale + 0.5f).toInt()
    }

    fun dipToPx(context: Context, dpValue: Float): Int {
        // Same formula as dpToPx.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun pxToSp(context: Context, pxValue: Float): Int {
        // Divides by density, so the result equals pxToDp for the same input.
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun getStatusBarHeight(activity: Activity): Int {
        // Looks up the platform dimen by name at runtime; an id of 0 means there is no such
        // resource, and the method then returns 0.
        val resourceId =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun getNavigationBarHeight(activity: Activity): Int {
        // Reads a fixed resource value instead of the current insets, so the result does not
        // change when the bar is hidden.
        val resourceId =
            activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun setLightStatusBar(viewController: WindowInsetsControllerCompat, isLight: Boolean) {
        viewController.isAppearanceLightStatusBars = isLight
    }

    fun setSystemBarsVisible(viewController: WindowInsetsControllerCompat, visible: Boolean) {
        if (visible) {
            viewController.show(WindowInsetsCompat.Type.systemBars())
        } else {
            viewController.hide(WindowInsetsCompat.Type.systemBars());
            // After hiding, a swipe from the edge shows the bars only for a short time instead of
            // restoring them.
            viewController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
        }
    }

    fun setStatusBarVisible(viewController: WindowInsetsControllerCompat, visible: Boolean) {
        if (visible) {
            viewController.show(WindowInsetsCompat.Type.statusBars())
        } else {
            viewController.hide(WindowInsetsCompat.Type.statusBars());
            viewController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun setNavigationBarVisible(
        viewController: WindowInsetsControllerCompat,
        visible: Boolean
    ) {
        if (visible) {
            viewController.show(WindowInsetsCompat.Type.navigationBars())
        } else {
            viewController.hide(WindowInsetsCompat.Type.navigationBars());
            viewController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Reports true only if the insets mark the bar visible and its bottom inset is positive, so a
     * bar placed at the side gives false; null insets also give false. The two debug lines log
     * each half of this test.
     */
    fun isNavigationBarVisible(windowInsetsCompat: WindowInsetsCompat?): Boolean {
        if (windowInsetsCompat == null) {
            return false
        }
        LogUtil.logDebug("windowInsetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars()) == " + windowInsetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars()))
        LogUtil.logDebug("windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0 == " + (windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0))
        return windowInsetsCompat.isVisible(WindowInsetsCompat.Type.navigationBars()) && (windowInsetsCompat.getInsets(
            WindowInsetsCompat.Type.navigationBars()
        ).bottom > 0)
    }

    /**
     * Unlike the bar helpers, this leaves systemBarsBehavior unchanged in both branches.
     */
    fun setImeVisible(viewController: WindowInsetsControllerCompat, visible: Boolean) {
        if (visible) {
            viewController.show(WindowInsetsCompat.Type.ime())
        } else {
            viewController.hide(WindowInsetsCompat.Type.ime())
        }
    }

    fun setStatusBarColor(window: Window, color: Int) {
        // Writes the colour straight to the window as an ARGB int.
        window.statusBarColor = color
    }
}
