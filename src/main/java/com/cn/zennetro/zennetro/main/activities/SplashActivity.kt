/*
 * Runs the launch screen: it installs the system splash screen, holds the first draw of the
 * content for 300 ms, and slides the splash view up once its icon animation should be done. A 1500
 * ms timer then opens MainActivity and finishes, unless the stored "first_in" flag is still true;
 * in that case it shows a FirstInDialog whose confirm button clears that flag before moving on. On
 * first launch the end of the exit animation also shows the dialog, and showFirstInDialog builds
 * it once, so both paths share one instance.
 */
package com.cn.zennetro.zennetro.main.activities

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnticipateInterpolator
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.core.view.WindowCompat
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.base.BaseActivity
import com.cn.zennetro.zennetro.databinding.ActivitySplashBinding
import com.cn.zennetro.zennetro.global.FirstInDialog
import com.cn.zennetro.zennetro.interfaces.DialogClickListener

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private lateinit var splashScreen: SplashScreen
    private lateinit var splashBinding: ActivitySplashBinding
    private var isFirstIn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires, so the splash
        // theme is handled before the content view is set.
        splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashBinding.root)

        // Reads a Boolean from the "APP" store and defaults to true, so a fresh install counts as
        // a first launch; the dialog's confirm handler writes false under the same key and store.
        isFirstIn = DataStoreUtil.getData("first_in", true,"APP")

        // Deeplink
        if (Intent.ACTION_VIEW == intent.action) {
            intent.data?.getQueryParameter("")
            intent.data?.getQueryParameter("")
        }

        // Slide the splash screen up once its icon animation has finished
        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            val animStartDelay = computeExitStartDelay(splashScreenViewProvider)
            // Animates the splash view from its resting place to minus its own height, which puts
            // it fully above the top edge; a view 1000 px tall ends at -1000.
            ObjectAnimator.ofFloat(
                splashScreenViewProvider.view,
                View.TRANSLATION_Y,
                0f,
                -splashScreenViewProvider.view.height.toFloat()
            ).apply {
                // AnticipateInterpolator dips slightly downward before accelerating upward over
                // the 200 ms run.
                interpolator = AnticipateInterpolator()
                duration = 200L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }
                    override fun onAnimationCancel(animation: Animator) {
                    }
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // The splash view stays on screen until remove() is called, so it is removed
                    // only after the slide has completed.
                    override fun onAnimationEnd(animation: Animator) {
                        splashScreenViewProvider.remove()
                        if (isFirstIn) {
                            showFirstInDialog()
                        }
                    }
                })
                // Waits for whatever remains of the icon animation before sliding.
                startDelay = animStartDelay
                start()
            }
        }

        // Hold drawing of the content until the initial delay has passed
        val contentView = splashBinding.root
        // Returning false from onPreDraw cancels each frame, so the content stays hidden behind
        // the splash until delayFinished flips after 300 ms.
        contentView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener, ViewTreeObserver.OnDrawListener {
            override fun onPreDraw(): Boolean {
                if (delayFinished) {
                    splashBinding.root.viewTreeObserver.removeOnDrawListener(this)
                }
                return delayFinished
            }

            override fun onDraw() {
            }
        })

        // This separate Handler only opens the draw gate; it is not the handler field, so
        // onDestroy does not cancel it.
        Handler(Looper.getMainLooper()).postDelayed({ delayFinished = true }, 300)
        // After 1500 ms, routing depends on the first-launch flag read above.
        handler.postDelayed({
            if (isFirstIn) {
                showFirstInDialog()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }, 1500)
    }

    /**
     * Returns the time left in the icon animation: its duration minus the time elapsed since it
     * started; a 1000 ms animation started 400 ms ago gives 600 ms.
     */
    private fun computeExitStartDelay(splashScreenViewProvider: SplashScreenViewProvider): Long {
        val splashScreenViewDuration = splashScreenViewProvider.iconAnimationDurationMillis
        val splashScreenViewStartTime = splashScreenViewProvider.iconAnimationStartMillis
        val elapsedDuration = System.currentTimeMillis() - splashScreenViewStartTime
        return splashScreenViewDuration - elapsedDuration.coerceAtLeast(0L)
    }

    /**
     * Written by the 300 ms callback and read by the pre-draw listener, both on the main thread.
     */
    var delayFinished = false

    /**
     * Main-thread handler for the 1500 ms routing callback; onDestroy clears everything queued on
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Hides the system bars on every resume, so they stay hidden after the user returns from
     * another window.
     */
    override fun onResume() {
        super.onResume()
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        ScreenUtil.setSystemBarsVisible(windowInsetsController, false)
    }

    override fun onDestroy() {
        // A user who leaves before the 1500 ms timer gets neither the dialog nor MainActivity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private var firstInDialog : FirstInDialog? = null
    /**
     * The null check keeps a single dialog even though, on first launch, both the exit-animation
     * end and the 1500 ms timer call this.
     */
    private fun showFirstInDialog() {
        if (firstInDialog == null) {
            firstInDialog = FirstInDialog(this@SplashActivity)
            firstInDialog!!.clickListener = object : DialogClickListener {
                override fun cancel() {
                    finish()
                }

                // Only confirm stores first_in = false; cancel just finishes, so the dialog
                // appears again on the next launch. The checked and url arguments are not used
                // here.
                override fun onConfirm(checked: Boolean, url: String) {
                    DataStoreUtil.putData("first_in",false,"APP")
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }
            firstInDialog!!.show()
        }
    }
}
