/*
 * Runs a dialog that sends a clear-account request once a verification code has been entered. The
 * account field is prefilled from the in-memory profile. Tapping the get-code button first opens a
 * verification dialog, and only its success token triggers the code request and starts a 60-step
 * countdown. A java.util.Timer ticks once a second on a background thread and posts to handler,
 * which updates the button on the handler's looper; timer and timerTask are shared by the start,
 * reset and teardown paths. Confirming sends the entered code, and on success the stored data and
 * profile are cleared before listener is told.
 */
package com.cn.zennetro.zennetro.mine.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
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
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentDialogClearAccountBinding
import com.cn.zennetro.zennetro.global.dialogs.VerifyDialogFragment
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.global.models.MyInformation
import com.cn.zennetro.zennetro.interfaces.ClearAccountListener
import com.cn.zennetro.zennetro.interfaces.VerifyCodeListener
import com.cn.zennetro.zennetro.mine.models.ClearAccountRequest
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic

class ClearAccountDialogFragment : BaseDialogFragment() {
    private var binding: FragmentDialogClearAccountBinding? = null
    /**
     * Created when a code is requested; cancelled and nulled by the countdown reset and by
     * onDestroyView.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Notified only after a successful clear, when local data has already been wiped.
     */
    var listener: ClearAccountListener? = null
    /**
     * Throws if called before onCreateView or when binding is null, so callers that can run
     * without a view check binding first.
     */
    private fun getBinding(): FragmentDialogClearAccountBinding {
        return binding!!
    }

    private fun initViews() {
        getBinding().backMenu.setOnClickListener {
            dismiss()
        }
        // Prefers the phone number and falls back to the e-mail only when the phone is null or
        // blank.
        getBinding().etAccount.setText(
            if (MyApplication.myApplication.myInformation.phone.isNullOrBlank()) {
                MyApplication.myApplication.myInformation.email
            } else {
                MyApplication.myApplication.myInformation.phone
            }
        )
        getBinding().btSure.setOnClickListener {
            clearAccount()
        }
    }

    /**
     * The token comes from VerifyDialogFragment's success callback. The request receives the
     * trimmed field text, the literal "LOGOFF" and that token.
     */
    private fun getCode(token: String) {
        val phone = getBinding().etAccount.text.trim().toString()
        val request = GetCodeRequest("", phone, "LOGOFF", token)
        // Example: "12345" becomes phone "+86 12345", while text that already contains "+86 " is
        // left as it is.
        if (!getBinding().etAccount.text.trim().toString().contains("+86 ")) {
            request.phone = "+86 " + getBinding().etAccount.text.trim()
        }

        // An account containing "@" is treated as an e-mail address
        if (getBinding().etAccount.text.trim().toString().contains("@")) {
            request.email = getBinding().etAccount.text.trim().toString()
            request.phone = ""
        }

        // The response handler shows a toast on code 200; any other code goes to ApiCodeUtil, and
        // thrown errors go to the second lambda.
        NetService.launch({
            val response = NetService.getVerifyCode(request)
            if (response.code == 200) {
                ToastUtil.showToast(getString(R.string.fa_song_cheng_gong))
            } else {
                ApiCodeUtil.showApiError(
                    response.code,
                    response.msg
                )
            }
        }, {
            ExceptionUtil.handleException(it)
            LogUtil.logDebug("the error is ${it.message}")
        })
    }

    /**
     * Overwritten in onResume by updatePadding before it is applied.
     */
    private var bottomPadding = -10

    /**
     * Example: the first tick fires at once and shows "59S"; after 59 more seconds the value
     * reaches 0 and the button is restored.
     */
    private var countdown = 60

    // Updates the resend countdown once per timer tick and resets it when it reaches zero
    val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                countdown--
                getBinding().getCode.text = countdown.toString() + "S"

                // Cancelling both objects stops further ticks, and resetting to 60 readies the
                // next send.
                if (countdown == 0) {
                    try {
                        getBinding().getCode.isEnabled = true
                        getBinding().getCode.text = resources.getText(R.string.chong_xin_fa_song)
                        if (timer != null) {
                            timer!!.cancel()
                            timer = null
                        }
                        if (timerTask != null) {
                            timerTask!!.cancel()
                            timerTask = null
                        }
                        countdown = 60
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun initStatusBar() {
        getBinding().statusBar.layoutParams.height = Config.statusBarHeight
        // The timer starts only after the verification dialog reports success, so a closed dialog
        // leaves the button enabled.
        getBinding().getCode.setOnClickListener {
            val verifyCodeAlert = VerifyDialogFragment.newInstance()
            verifyCodeAlert.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
            verifyCodeAlert.show(childFragmentManager, "slideVerifyAlert")
            verifyCodeAlert.listener = object : VerifyCodeListener {
                override fun success(token: String) {
                    getCode(token)
                    getBinding().getCode.isEnabled = false
                    // Any earlier timer is cancelled first so that only one countdown ticks at a
                    // time.
                    if (timer != null) {
                        timer?.cancel()
                        timer = null
                    }
                    if (timerTask != null) {
                        timerTask?.cancel()
                        timerTask = null
                    }
                    timer = Timer()
                    timerTask = object : TimerTask() {
                        override fun run() {
                            // Timer runs this off the UI thread, so it only posts a message and
                            // lets handler touch the views.
                            handler.sendEmptyMessage(0)
                        }
                    }
                    // A delay of 0 makes the first tick immediate, followed by one every 1000 ms.
                    timer?.schedule(timerTask, 0, 1000)
                    verifyCodeAlert.dismiss()
                }

                override fun close() {
                    verifyCodeAlert.dismiss()
                }
            }
        }
        getBinding().etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The confirm button is enabled only once the code is longer than 3 characters
            override fun afterTextChanged(s: Editable?) {
                // Example: "123" leaves the button disabled and "1234" enables it.
                getBinding().btSure.isEnabled = s?.trim()?.length!! > 3
            }
        })
    }

    /**
     * The code is read inside the launched block. On code 200, DataStoreUtil and the in-memory
     * profile are reset before the listener runs, so it sees the signed-out state.
     */
    fun clearAccount() {
        NetService.launch({
            val verifyCode = getBinding().etCode.text.trim().toString()
            val request = ClearAccountRequest(verifyCode)
            val response = NetService.clearAccount(request)
            if (response.code == 200) {
                DataStoreUtil.clearData()
                MyApplication.myApplication.myInformation = MyInformation()
                listener?.onClearSuccess()
            } else {
                ApiCodeUtil.showApiError(
                    response.code,
                    response.msg
                )
            }
        }, {
            ExceptionUtil.handleException(it)
            LogUtil.logDebug("the error is ${it.message}")
        })
    }

    /**
     * The guard is needed because requireActivity and getBinding both throw when the fragment is
     * detached or has no view.
     */
    override fun changeNavBar(visible: Boolean) {
        super.changeNavBar(visible)
        if (!isAdded || activity == null || binding == null) return
        if (visible) {
            getBinding().root.setPadding(
                0,
                0,
                0,
                ScreenUtil.getNavigationBarHeight(requireActivity())
            )
        } else {
            getBinding().root.setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ClearAccountDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initStatusBar and initViews need the binding, so it must be assigned before either is
        // called.
        binding = FragmentDialogClearAccountBinding.inflate(inflater, container, false)
        initStatusBar()
        initViews()
        return getBinding().root
    }

    /**
     * Stops posting ticks to handler, whose code reads the binding, once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
    }

    /**
     * Padding is recomputed on every resume so that it follows Config.navigationBarVisible.
     */
    override fun onResume() {
        super.onResume()
        updatePadding()
    }

    private fun updatePadding() {

        // The bottom padding is the navigation bar height only while it is shown, otherwise 0.
        bottomPadding =
            if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(
                requireActivity()
            ) else 0
        // 最后统一应用 padding
        binding?.root?.setPadding(0, 0, 0, bottomPadding)

    }
}
