/*
 * Lets the user bind a phone number or an email address to their profile, chosen by the
 * accountType navigation argument (1 means phone, any other value means email). Tapping get-code
 * first opens a verify dialog. Its ticket triggers sendCode and starts a Timer whose ticks are
 * passed to a Handler that counts the button down from 30. Confirming sends the account and code
 * to editPhone or editEmail, then stores the new value locally and pops back past the settings
 * screen.
 */
package com.cn.zennetro.zennetro.mine.fragments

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
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.FragmentBindAccountBinding
import com.cn.zennetro.zennetro.global.dialogs.VerifyDialogFragment
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.interfaces.VerifyCodeListener
import com.cn.zennetro.zennetro.mine.models.SetAccountRequest
import java.util.Timer
import java.util.TimerTask

class BindAccountFragment : Fragment(), View.OnClickListener {
    /**
     * View binding, valid only between onCreateView and onDestroy; the binding getter throws if it
     * is read while this is null.
     */
    private var _binding: FragmentBindAccountBinding? = null
    private val binding get() = _binding!!
    /**
     * 1 selects phone mode; 0 and every other value select email mode.
     */
    private var accountType: Int = 0
    private var timer: Timer ?= null
    private var timerTask: TimerTask ?= null
    /**
     * Seconds left on the get-code button; reset to 30 when the countdown ends.
     */
    private var countdown = 30
    /**
     * Tied to the looper of the thread that creates the fragment, so ticks sent from the Timer's
     * background thread update the button on that thread.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // Example: the first tick arrives immediately, so the label shows 29S at once; the
                // thirtieth tick, about 29 seconds later, brings the count to 0.
                countdown--
                binding.getCode.text = "${countdown}S"
                if (countdown == 0) {
                    // Restores the button with a resend label and tears the timer down, so a later
                    // code request starts a fresh 30-step countdown.
                    try {
                        binding.getCode.isEnabled = true
                        binding.getCode.text = resources.getText(R.string.chong_xin_fa_song)
                        timer?.cancel()
                        timer = null
                        timerTask?.cancel()
                        timerTask = null
                        countdown = 30
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    private fun onBindError(e: Throwable) {
        ExceptionUtil.handleException(e)
        LogUtil.logDebug("the error is ${e.message}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // accountType stays 0 (email) only when no arguments were passed; when arguments are
        // present, fromBundle throws if the key is missing.
        if (arguments != null) {
            val args = arguments?.let { BindAccountFragmentArgs.fromBundle(it) }
            accountType = args?.accountType ?: 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBindAccountBinding.inflate(inflater, container, false)
        // Must run after inflation because it writes to the binding.
        updateHintForAccountType()
        setClickListeners()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding, then stops the timer and removes any tick messages still queued on
        // the handler.
        _binding = null
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        handler.removeCallbacksAndMessages(null)
    }
    override fun onResume() {
        super.onResume()
        // Posted so the insets are read after the view is attached; ViewCompat.getRootWindowInsets
        // gives null for a detached view.
        binding.root.post {
            applyWindowInsets()
        }
    }
    private  fun sendCode(ticket: String) {
        val email = binding.etAccount.text.trim().toString()
        // email starts as the raw trimmed input and verifyCodeType as the phone value; the branches
        // below set the fields for the account type.
        val dto = GetCodeRequest(email = email, phone = null, verifyCodeType = "EDIT_PHONE", token = ticket)
        // Phone mode blanks the email and adds the "+86 " prefix unless the user typed it, e.g.
        // 123456 becomes "+86 123456".
        if (accountType == 1) {
            dto.email = ""
            dto.phone = binding.etAccount.text.trim().toString()
            if (!binding.etAccount.text.trim().toString().startsWith("+86 ")) {
                dto.phone = "+86 ${binding.etAccount.text.trim()}"
            }
        } else {
            // Email mode sends the trimmed text unchanged, with the email verification type.
            dto.email = binding.etAccount.text.trim().toString()
            dto.phone = null
            dto.verifyCodeType = "EDIT_EMAIL"

        }
        // Exceptions from the request go to onSendCodeError, and non-200 codes go to ApiCodeUtil.
        NetService.launch({
            val response = NetService.getVerifyCode(dto)
            if (response.code == 200) {
                LogUtil.logDebug("获取验证码 dataResult = ${response.data}")
                ToastUtil.showToast(getString(R.string.fa_song_cheng_gong))
            } else {
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, { e -> onSendCodeError(e) })
    }
    private fun onSendCodeError(e: Throwable) {
        ExceptionUtil.handleException(e)
        LogUtil.logDebug("the error is ${e.message}")
    }
    private fun updateHintForAccountType() {
        // Sizes the placeholder view to the status bar height held in Config.
        binding.statusBar.layoutParams.height = Config.statusBarHeight
        // Phone mode also shows the area-code view and its divider; email mode hides both.
        if (accountType == 1) {
            binding.title.text = getString(R.string.bang_ding_shou_ji)
            binding.etAccount.hint = getString(R.string.shou_ji_ti_shi3)
            binding.phoneAre.visibility = View.VISIBLE
            binding.dividerAre.visibility = View.VISIBLE
        } else {
            binding.title.text = getString(R.string.bang_ding_you_xiang)
            binding.etAccount.hint = getString(R.string.you_xiang_ti_shi3)
            binding.phoneAre.visibility = View.GONE
            binding.dividerAre.visibility = View.GONE
        }
    }
    private fun setClickListeners() {
        binding.backMenu.setOnClickListener(this)
        binding.getCode.setOnClickListener(this)
        binding.btSure.setOnClickListener(this)
    }

    /**
     * account and code arrive already trimmed from onClick; the phone gets the same prefix rule as
     * sendCode, so the bound number matches the one the code was sent to.
     */
    private fun bindAccount(account: String, code: String) {
        val request = SetAccountRequest(null, null, code)
        if (accountType == 1) {
            request.phone = account
            if (!account.startsWith("+86 ")) {
                request.phone = "+86 $account"
            }
        } else {
            request.email = account
        }
        NetService.launch({
            // Phone binding goes through editPhone, email binding through editEmail.
            val response = if (accountType == 1) {
                NetService.editPhone(request)
            } else {
                NetService.editEmail(request)
            }
            // On success the new value goes both to the in-memory profile and to DataStore under
            // userPhone or userEmail. The back stack is then popped up to and including
            // settingFragment.
            if (response.code == 200) {
                val dataResult = response.data
                LogUtil.logDebug("绑定账号 dataResult = $dataResult")
                if (accountType == 1) {
                    MyApplication.myApplication.myInformation.phone = request.phone
                    DataStoreUtil.putData("userPhone", request.phone)
                } else {
                    MyApplication.myApplication.myInformation.email = request.email
                    DataStoreUtil.putData("userEmail", request.email)
                }
                Navigation.findNavController(binding.backMenu)
                    .popBackStack(R.id.settingFragment, true)
            } else {
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, { e -> onBindError(e) })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backMenu -> {
                Navigation.findNavController(binding.backMenu).popBackStack()
            }
            R.id.btSure -> {
                // An empty account only re-shows the hint and an empty code shows a toast; neither
                // case sends a request.
                if (TextUtils.isEmpty(binding.etAccount.text.toString().trim())) {
                    if (accountType == 1) {
                        binding.etAccount.hint = getString(R.string.shou_ji_ti_shi3)
                    } else {
                        binding.etAccount.hint = getString(R.string.you_xiang_ti_shi3)
                    }
                    return
                }
                if (TextUtils.isEmpty(binding.etCode.text.toString().trim())) {
                    ToastUtil.showToast(getString(R.string.shu_ru_yan_zheng_ma))
                    return
                }
                bindAccount(binding.etAccount.text.toString().trim(),binding.etCode.text.toString().trim())
            }
            R.id.getCode -> {
                // Sending a code depends on the verify dialog: only its success callback sends the
                // code and starts the countdown.
                val alert = VerifyDialogFragment.newInstance()
                alert.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
                alert.show(childFragmentManager, "slideVerifyAlert")
                alert.listener = object : VerifyCodeListener{
                    override fun success(ticket:String) {
                        sendCode(ticket)
                        // Disables the button and cancels any running timer first, so only one
                        // timer ticks the shared counter.
                        binding.getCode.isEnabled = false
                        timer?.cancel()
                        timer = null
                        timerTask?.cancel()
                        timerTask = null
                        timer = Timer()
                        timerTask = object : TimerTask() {
                            override fun run() {
                                handler.sendEmptyMessage(0)
                            }
                        }
                        // First tick at 0 ms, then one every 1000 ms.
                        timer?.schedule(timerTask, 0, 1000)
                        alert.dismiss()
                    }
                    override fun close() {
                        alert.dismiss()
                    }
                }

            }
        }
    }
    private fun applyWindowInsets() {
        val insets = ViewCompat.getRootWindowInsets(binding.root)
        // The visibility result is also stored in the shared Config.
        val hasNavBar = ScreenUtil.isNavigationBarVisible(insets)
        Config.navigationBarVisible = hasNavBar
        val navBarHeight = ScreenUtil.getNavigationBarHeight(requireActivity())
        // Bottom padding equals the navigation bar height only when the bar is visible, which
        // keeps the content above it.
        if (hasNavBar) {
            binding.root.setPadding(0, 0, 0, navBarHeight)
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }
}
