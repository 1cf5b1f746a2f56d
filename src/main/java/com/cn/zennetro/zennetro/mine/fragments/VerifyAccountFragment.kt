/*
 * Shows the user's current phone or email, gets a verification code sent to it after a check in a
 * dialog, and submits that code before moving to the bind-account screen. accountType from the
 * navigation arguments picks phone (1) or email (any other value) in showAccountInfo, sendCode and
 * verifyAccount alike. A successful dialog check starts a Timer whose background task posts
 * message 0 once a second to a Handler, which counts the resend button down from 30 and re-enables
 * it at zero. The binding exists from onCreateView until onDestroy, where the timer and any queued
 * messages are dropped as well.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.FragmentVerifyAccountBinding
import com.cn.zennetro.zennetro.global.dialogs.VerifyDialogFragment
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.interfaces.VerifyCodeListener
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.mine.models.VerifyAccountRequest
import java.util.Timer
import java.util.TimerTask
import com.cn.zennetro.common.net.ApiCodeUtil
import androidx.navigation.findNavController

class VerifyAccountFragment : Fragment(), View.OnClickListener {


    /**
     * Set in onCreateView and nulled in onDestroy; every binding!! access assumes the view has
     * been created and the fragment not yet destroyed.
     */
    private var binding: FragmentVerifyAccountBinding? = null


    /**
     * 1 selects phone handling; any other value, including the default 0 kept when no arguments
     * arrive, is treated as email.
     */
    private var accountType: Int = 0
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Seconds left before the code can be resent, restored to 30 once the countdown reaches zero
     * so the next run starts afresh.
     */
    private var countdown = 30
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                countdown--
                binding!!.getCode.text = countdown.toString() + "S"
                // At zero both timer objects are cancelled and nulled, which stops further ticks
                // before countdown is reset.
                if (countdown == 0) {
                    try {
                        binding!!.getCode.isEnabled = true
                        binding!!.getCode.text = resources.getText(R.string.chong_xin_fa_song)
                        if (timer != null) {
                            timer!!.cancel()
                            timer = null
                        }
                        if (timerTask != null) {
                            timerTask!!.cancel()
                            timerTask = null
                        }
                        countdown = 30
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromBundle throws IllegalArgumentException if either userInformation or accountType is
        // absent, so any arguments passed must carry both keys.
        arguments?.let { args ->
            VerifyAccountFragmentArgs.fromBundle(args).userInformation
            accountType = VerifyAccountFragmentArgs.fromBundle(args).accountType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyAccountBinding.inflate(inflater, container, false)

        // Must follow inflate, since both calls write into the newly created binding.
        showAccountInfo()
        bindClickListeners()

        return binding!!.root
    }

    private fun showAccountInfo() {
        // Sizes the spacer view to the status bar height held in Config.
        binding!!.statusBar.layoutParams.height = Config.statusBarHeight
        if (accountType == 1) {
            binding!!.btSure.text = getString(R.string.geng_huan_shou_ji)
            val phone =
                MyApplication.myApplication.myInformation.phone
            // Adds the "+86 " prefix only when it is missing; a null phone counts as empty for the
            // check. Example: "5551234" is shown as "+86 5551234", while "+86 5551234" is shown
            // unchanged.
            if ((phone ?: "").contains("+86 ")) {
                binding!!.etAccount.text =
                    MyApplication.myApplication.myInformation.phone
            } else {
                binding!!.etAccount.text = "+86 " + MyApplication.myApplication.myInformation.phone
            }
        } else {
            binding!!.btSure.text = getString(R.string.geng_huan_you_xiang)
            binding!!.etAccount.text = MyApplication.myApplication.myInformation.email
        }
    }

    /**
     * Cancelling here, and dropping ticks already queued, stops ticks from reaching the handler
     * once the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the inset read until the root has been attached and laid out, so
        // getRootWindowInsets has a window to query.
        binding!!.root.post { applyWindowInsets() }
    }

    private fun applyWindowInsets() {
        // Apply window insets
        val insets = ViewCompat.getRootWindowInsets(binding!!.root)

        // check Navigation bar is visible
        val navigationBarVisible =
            ScreenUtil.isNavigationBarVisible(
                insets
            )
        // Records the result in the shared Config object as well as using it for the padding
        // below.
        Config.navigationBarVisible = navigationBarVisible

        // Apply the window insets to the root view
        // get Navigation bar height
        val navigationBarHeight = ScreenUtil.getNavigationBarHeight(requireActivity())
        // Bottom padding equals the navigation bar height only while the bar is visible, keeping
        // the content above it; otherwise the padding is cleared to zero.
        if (navigationBarVisible) {
            binding!!.root.setPadding(0, 0, 0, navigationBarHeight)
        } else {
            binding!!.root.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * token comes from the dialog's success callback and travels with the request; verifyCodeType
     * is fixed to CURRENT_ACCOUNT.
     */
    private fun sendCode(token: String?) {
        val request = GetCodeRequest(
            email = "",
            phone = binding!!.etAccount.text.trim().toString(),
            verifyCodeType = "CURRENT_ACCOUNT",
            token = token
        )

        // The constructor values are overwritten per account type: phone mode ensures the "+86 "
        // prefix, email mode sends the trimmed text as email with phone set to null. Example:
        // "5551234" is sent as "+86 5551234".
        if (accountType == 1) {
            request.email = ""
            request.phone = binding!!.etAccount.text.trim().toString()
            if (!binding!!.etAccount.text.trim().toString().contains("+86 ")) {
                request.phone = "+86 " + binding!!.etAccount.text.trim()
            }
        } else {
            request.email = binding!!.etAccount.text.trim().toString()
            request.phone = null
        }


        // The first lambda runs the request; a non-200 code is reported through ApiCodeUtil, while
        // a thrown exception goes to the second lambda instead.
        NetService.launch({
            val response = NetService.getVerifyCode(request)
            if (response.code == 200) {
                val dataResult = response.data
                LogUtil.logDebug("获取验证码 dataResult = $dataResult")
                ToastUtil.showToast(
                    getString(R.string.fa_song_cheng_gong)
                )
            } else {
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, { ex ->
            ExceptionUtil.handleException(ex)
            LogUtil.logDebug("the error is " + ex.message)
        })
    }

    private fun bindClickListeners() {
        binding!!.backMenu.setOnClickListener(this)
        binding!!.getCode.setOnClickListener(this)
        binding!!.btSure.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Dispatches on the clicked view's id; a null view matches no branch and does nothing.
        when (view?.id) {
            R.id.backMenu -> {
                // Handle back navigation action
                Navigation.findNavController(binding!!.backMenu).popBackStack()
            }

            R.id.getCode -> {

                // The resend countdown starts only after this dialog's success callback delivers a
                // token, never directly on the button click.
                val verifyDialogFragment = VerifyDialogFragment.newInstance()
                verifyDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
                verifyDialogFragment.show(
                    childFragmentManager,
                    "slideVerifyAlert"
                )

                // success sends the code, locks the button and starts the countdown before
                // dismissing; close only dismisses, leaving the button enabled.
                verifyDialogFragment.listener = object : VerifyCodeListener {
                    override fun success(token: String) {
                        sendCode(token)

                        binding!!.getCode.isEnabled = false
                        // Any running countdown is cancelled first so two timers never feed the
                        // handler at the same time.
                        if (timer != null) {
                            timer?.cancel()
                            timer = null
                        }
                        if (timerTask != null) {
                            timerTask?.cancel()
                            timerTask = null
                        }
                        timer = Timer()
                        // Each tick counts the resend button down by one second
                        timerTask = object : TimerTask() {
                            override fun run() {
                                handler.sendEmptyMessage(0)
                            }
                        }
                        // Zero delay and a 1000 ms period: one tick arrives at once and another
                        // each second until the handler cancels at zero.
                        timer?.schedule(timerTask, 0, 1000)

                        verifyDialogFragment.dismiss()

                    }

                    override fun close() {
                        verifyDialogFragment.dismiss()

                    }
                }
            }

            R.id.btSure -> {
                // An empty or whitespace-only code is rejected with a toast and no request is
                // sent.
                if (TextUtils.isEmpty(binding!!.etCode.text.toString().trim())) {
                    ToastUtil.showToast(getString(R.string.shu_ru_yan_zheng_ma))
                    return
                }

                verifyAccount(
                    binding!!.etAccount.text.toString().trim(),
                    binding!!.etCode.text.toString().trim()
                )

            }

        }
    }

    /**
     * Builds the request with the code (empty if null) and either phone or email; on code 200 it
     * navigates to the bind-account fragment, passing accountType along so that screen uses the
     * same mode.
     */
    fun verifyAccount(accountInfo: String?, verifyCode: String?) {
        val request = VerifyAccountRequest(null, null, verifyCode ?: "")
        if (accountType == 1) {
            request.phone = accountInfo
            // accountInfo!! throws on null; onClick always passes a non-null trimmed string here.
            if (!accountInfo!!.contains("+86 ")) {
                request.phone = "+86 " + accountInfo
            }
        } else {
            request.email = accountInfo
        }

        NetService.launch({
            val response = NetService.verifyAccount(request)
            if (response.code == 200) {
                val dataResult = response.data
                LogUtil.logDebug("验证当前账号 dataResult = $dataResult")
                val bundle = BindAccountFragmentArgs(accountType).toBundle()
                val navController =
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                navController.navigate(
                    R.id.action_set_to_bind_account_fragment,
                    bundle
                )
            } else {
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, { ex ->
            ExceptionUtil.handleException(ex)
            LogUtil.logDebug("the error is " + ex.message)
        })
    }
}
