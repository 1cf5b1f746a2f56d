/*
 * Shows a full-screen dialog that resets a forgotten password by email or phone, working from a
 * JSON user record passed in as arguments. onCreate parses the record, and onCreateView then
 * inflates the binding, fills the two tabs and wires the listeners in that order. Sending a code
 * first opens a slide-verification dialog; its token goes to sendCode, and a Timer posts a message
 * each second to the main-thread handler that drives the resend countdown. Submitting checks the
 * two password fields, Base64-encodes the new password and sends it with the code through
 * NetService.editPassword.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.RoomUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentDialogForgotPwdBinding
import com.cn.zennetro.zennetro.global.models.EditPwdRequest
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.global.models.UserResult
import com.cn.zennetro.zennetro.interfaces.OnPasswordSetListener
import com.cn.zennetro.zennetro.interfaces.VerifyCodeListener
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask

/**
 * 忘记密码弹框：通过邮箱或手机号获取验证码并重置密码。
 */
class ForgotPwdDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and used with !! everywhere after, so every helper here must run only
     * while the view exists.
     */
    private var binding: FragmentDialogForgotPwdBinding? = null
    /** 数据（从外部传入）：邮箱与手机号等信息 */
    private var userResult: UserResult? = null
    /** 标签类型（0：邮箱；1：手机号）*/
    private var tabType: Int = 0
    /** 记录当前底部 Inset，在 onResume 时应用 */
    private var bottomInset = -10
    /** 验证码倒计时 */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Seconds left before resending is allowed; the handler puts it back to 30 once it reaches
     * zero.
     */
    private var countdownSeconds = 30

    /**
     * Built when the fragment is constructed, so it binds to that thread's Looper; Timer ticks run
     * on the Timer's own thread and reach the views only through this handler.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // Each tick is decremented first. The Timer fires at once and then every 1000 ms, so
            // the label runs 29S, 28S, and so on; the 30th tick, about 29 s after the start,
            // brings the value to 0.
            if (msg.what == 0) {
                countdownSeconds -= 1
                binding!!.getCode.text = "${countdownSeconds}S"
                // At zero the button is re-enabled and its text replaces "0S", both Timer objects
                // are dropped and the count goes back to 30 for the next send.
                if (countdownSeconds == 0) {
                    try {
                        binding!!.getCode.isEnabled = true
                        binding!!.getCode.text = resources.getText(R.string.chong_xin_fa_song)
                        timer?.cancel()
                        timer = null
                        timerTask?.cancel()
                        timerTask = null
                        countdownSeconds = 30
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Notified only after the server accepts the new password with code 200.
     */
    var listener: OnPasswordSetListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The key names must match those written in newInstance; if there are no arguments,
            // userResult stays null and the account field starts empty.
            val infoStr = requireArguments().getString("userInformation")
            tabType = requireArguments().getInt("type", 0)
            if (infoStr != null) {
                // userResult is read later for the email or phone shown in each tab, and its
                // pwNull flag is cleared after a successful reset.
                userResult = Gson().fromJson(infoStr, UserResult::class.java)
            }
        }
    }

    /** 创建弹框根布局并绑定 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogForgotPwdBinding.inflate(inflater, container, false)
        // The binding must exist before these helpers run, and initViews must come before
        // bindListeners so that adding the tabs does not trigger the tab listener.
        applyLayoutHeight()
        initViews()
        bindListeners()
        return requireBinding().root
    }

    /** 取消忘记密码的倒计时定时 */
    override fun onDestroy() {
        // Stops further ticks from the Timer thread once the fragment is gone.
        super.onDestroy()
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    /** 设置状态栏占位高度 */
    private fun applyLayoutHeight() {
        // Gives the top placeholder view the stored status-bar height.
        binding!!.statusBar.layoutParams.height = Config.statusBarHeight
    }

    /** 初始化密码隐藏或明文模式、邮箱、类型 tab */
    private fun initViews() {
        // When RoomUtil reports Room enabled, the fields use plain text input and get masked by a
        // PasswordTransformationMethod; otherwise the password input variation masks them.
        if (RoomUtil.isRoomEnabled()) {
            binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT
            binding!!.etNew.transformationMethod = PasswordTransformationMethod.getInstance()

            binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT
            binding!!.etConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // Removes every "?" character from the title string.
        binding!!.title.text = getString(R.string.wang_ji_mi_ma).replace("?", "")
        binding!!.etAccount.setText(userResult?.phone)
        var tab = binding!!.tabLayout.newTab()
        // Reads the TabView's child at index 1 as the tab's label TextView and casts it, so the
        // tab layout must keep a TextView at that position.
        val emailLabel = tab.view[1] as TextView
        emailLabel.setIncludeFontPadding(false)
        tab.setText(resources.getString(R.string.you_xiang))
        tab.view.isLongClickable = false
        tab.view.tooltipText = null
        // No tab listener is attached yet, so any selection caused by adding tabs does not run the
        // tab-switch code; the when block below does that work for the first display.
        binding!!.tabLayout.addTab(tab)

        tab = binding!!.tabLayout.newTab()
        val phoneLabel = tab.view[1] as TextView
        phoneLabel.setIncludeFontPadding(false)
        tab.setText(resources.getString(R.string.shou_ji))
        tab.view.isLongClickable = false
        tab.view.tooltipText = null
        binding!!.tabLayout.addTab(tab)

        // tabType comes from the arguments: 0 opens the email tab, 1 the phone tab.
        binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(tabType))
        // Mirrors the listener's per-tab branch: it sets the account text, hint and keyboard type,
        // and shows the area views only for phone.
        when (tabType) {
            0 -> { // 邮箱
                binding!!.etAccount.setText(userResult?.email)
                binding!!.etAccount.setHint(getString(R.string.shu_ru_you_xiang))
                binding!!.etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                binding!!.phoneAre.visibility = View.GONE
                binding!!.dividerAre.visibility = View.GONE

            }
            1 -> { // 手机
                binding!!.etAccount.setText(userResult?.phone)
                binding!!.etAccount.setHint(getString(R.string.shu_ru_shou_ji))
                binding!!.etAccount.inputType = InputType.TYPE_CLASS_PHONE
                binding!!.phoneAre.visibility = View.VISIBLE
                binding!!.dividerAre.visibility = View.VISIBLE
            }
        }
    }

    /** 挂载各按钮、输入框的事件监听 */
    private fun bindListeners() {
        binding!!.backMenu.setOnClickListener{ v -> onCloseClick(v) }
        binding!!.tvShowNewPassword.setOnClickListener{ v -> onToggleFirstPwdVisibility(v) }
        binding!!.tvShowNewConfirmPassword.setOnClickListener { v -> onToggleSecondPwdVisibility(v) }
        // Only onTabSelected does work; reselecting the current tab keeps what the user typed.
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The code and both password fields are cleared so nothing typed for one account
                // type carries over to the other.
                binding!!.etCode.text.clear()
                binding!!.etNew.text.clear()
                binding!!.etConfirm.text.clear()
                val position: Int = binding!!.tabLayout.selectedTabPosition
                when (position) {
                    0 -> {
                        binding!!.etAccount.setText(userResult?.email)
                        binding!!.etAccount.setHint(getString(R.string.shu_ru_you_xiang))
                        binding!!.etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        binding!!.phoneAre.visibility = View.GONE
                        binding!!.dividerAre.visibility = View.GONE

                    }
                    1 -> {
                        binding!!.etAccount.setText(userResult?.phone)
                        binding!!.etAccount.setHint(getString(R.string.shu_ru_shou_ji))
                        binding!!.etAccount.inputType = InputType.TYPE_CLASS_PHONE
                        binding!!.phoneAre.visibility = View.VISIBLE
                        binding!!.dividerAre.visibility = View.VISIBLE
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The code field is the only place refreshSubmitButton is called, so editing the account
        // field alone does not update the submit cover.
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitButton()
            }
        })

        binding!!.getCode.setOnClickListener { v -> onSendCodeClick(v) }

        binding!!.btSure.setOnClickListener { v -> onSetPwdClick(v) }
        // Applies the keyboard type for the selected tab again after the listeners are attached.
        when (binding!!.tabLayout.selectedTabPosition) {
            0 -> {
                binding!!.etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            }
            1 -> {
                binding!!.etAccount.inputType = InputType.TYPE_CLASS_PHONE
            }
        }
    }

    /** 关闭弹框 */
    private fun onCloseClick(v: View) {
        // Goes through the override below, so the close is also logged.
        dismissAllowingStateLoss()
    }
    /** 新密码输入框显示/隐藏切换 */
    private fun onToggleFirstPwdVisibility(v: View) {
        // When checked, the new-password field shows plain text; in either mode the Room setting
        // picks between the input-type and transformation approaches used in initViews.
        if (binding!!.tvShowNewPassword.isChecked) {
            binding!!.etNew.inputType = InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            if (RoomUtil.isRoomEnabled()) {
                binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                binding!!.etNew.inputType = InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        } else {
            if (RoomUtil.isRoomEnabled()) {
                binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT
                binding!!.etNew.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding!!.etNew.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        }
        // Moves the caret to the end after the input type changes, so the user keeps typing after
        // the last character.
        binding!!.etNew.setSelection(binding!!.etNew.text.length)
    }
    /** 确认新密码输入框显示/隐藏切换 */
    private fun onToggleSecondPwdVisibility(v: View) {
        if (binding!!.tvShowNewConfirmPassword.isChecked) {
            binding!!.etConfirm.inputType = InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            if (RoomUtil.isRoomEnabled()) {
                binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                binding!!.etConfirm.inputType = InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        } else {
            if (RoomUtil.isRoomEnabled()) {
                binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT
                binding!!.etConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding!!.etConfirm.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        }
        binding!!.etConfirm.setSelection(binding!!.etConfirm.text.length)
    }
    /** 校验账号信息（邮箱/手机），通过后弹出滑块验证 */
    private fun onSendCodeClick(v: View) {
        // The checks run in this order: empty field, then "@" on the email tab, then length on the
        // phone tab. The first check that fails shows a toast and stops.
        if (binding!!.etAccount.text.toString().isEmpty()) {
            if (binding!!.tabLayout.selectedTabPosition == 1) {
                ToastUtil.showToast(resources.getString(R.string.shu_ru_shou_ji))
            } else {
                ToastUtil.showToast(resources.getString(R.string.shu_ru_you_xiang))
            }
            return
        }
        // The email check only looks for an "@", so "a@" passes.
        if (binding!!.tabLayout.selectedTabPosition == 0 && !binding!!.etAccount.text.toString().contains("@")) {
            ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
            return
        }
        // Phone input is accepted only at exactly 11 or 15 characters, for example 11 digits; 12
        // characters is rejected.
        if (binding!!.tabLayout.selectedTabPosition == 1 && (binding!!.etAccount.text.toString().length != 15 && binding!!.etAccount.text.toString().length != 11)) {
            ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
            return
        }
        // The code request is not sent here; it waits for the verify dialog to call success with a
        // token.
        val verifyDialog = VerifyDialogFragment.newInstance()
        verifyDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
        verifyDialog.show(childFragmentManager, "slideVerifyAlert")
        verifyDialog.listener = object : VerifyCodeListener {
            // The countdown starts right after sendCode is called, whatever result code the server
            // later returns.
            override fun success(token: String) {
                sendCode(token) // 滑块验证成功, sendCode()走到这
                binding!!.getCode.isEnabled = false
                timer?.cancel()
                timer = null
                timerTask?.cancel()
                timerTask = null
                // Any running Timer is cancelled above before a new one starts, so repeated
                // successes never leave two countdowns running against the same counter.
                timer = Timer()
                timerTask = object : TimerTask() {
                    override fun run() {
                       handler.sendEmptyMessage(0)
                    }
                }
                // A delay of 0 and a period of 1000 ms make the first tick come at once.
                timer?.schedule(timerTask, 0, 1000)
                verifyDialog.dismiss()
            }
            override fun close() {
                verifyDialog.dismiss()
            }
        }
    }
    /** 校验两次输入的密码及密码规则，通过后提交 */
    private fun onSetPwdClick(v: View) {
        val password: String = binding!!.etNew.text.toString().trim()// new password
        val confirm = binding!!.etConfirm.text.toString().trim() // confirm password
        // Both values are trimmed before comparing, so a trailing space in only one field still
        // counts as a match.
        if (password != confirm) {
            ToastUtil.showToast(resources.getString(R.string.mi_ma_bu_yi_zhi))
            return
        }
        // matches requires the whole trimmed text to be 8 to 16 word characters (letters, digits
        // or underscore) with at least one lowercase letter, one uppercase letter and one digit.
        // For example, "Abcdefg1" passes and "abcdefg1" fails for having no uppercase letter.
        if (!Regex("(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})").matches(binding!!.etNew.text.trim())) {
            ToastUtil.showToast(getString(R.string.mi_ma_gui_ze))
            return
        }
        // Whether a verification code was entered is not checked here; the submit cover from
        // refreshSubmitButton is what stops early taps.
        setPwd()
    }

    /** 发送验证码失败 */
    private fun onSendCodeError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is ${it.message}")
    }

    /** 提交新密码失败 */
    private fun onSetPwdError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is ${it.message}")
    }


    /** 遮罩拦截点击，不做处理 */
    private fun onEmptyClick(v: View) {
    }
    /** 发送验证码 */
    private fun sendCode(token: String) {
        // The request is built with the trimmed account text as email and the purpose
        // FORGET_PASSWORD, then reworked below for the selected tab.
        val email = binding!!.etAccount.text.trim().toString()
        val getCodeRequest = GetCodeRequest("", email, "FORGET_PASSWORD", token)
        if (binding!!.tabLayout.selectedTabPosition == 1) {
            getCodeRequest.email = "null"
            getCodeRequest.phone = binding!!.etAccount.text.trim().toString()
            // A phone number that lacks the "+86 " prefix gets it, so "13800000000" is sent as
            // "+86 13800000000".
            if (!binding!!.etAccount.text.trim().toString().contains("+86 ")) {
                getCodeRequest.phone = "+86 " + binding!!.etAccount.text.trim()
            }
        } else {
            getCodeRequest.email = binding!!.etAccount.text.trim().toString()
            getCodeRequest.phone = null
        }

        // Code 200 shows the success toast; any other code goes to ApiCodeUtil, and thrown errors
        // go to onSendCodeError.
        NetService.launch({
            val result = NetService.getVerifyCode(getCodeRequest)
            if (result.code == 200) {
                LogUtil.logDebug("获取验证码 dataResult = ${result.data}")
                ToastUtil.showToast(getString(R.string.fa_song_cheng_gong))
            } else {
                ApiCodeUtil.showApiError(result.code, result.msg)
            }
        }, { onSendCodeError(it) })
    }
    /** 提交新密码 */
    private fun setPwd() {
        // Always adds the prefix when it is missing, even on the email tab, where the value is
        // then replaced below.
        val phone = if (!binding!!.etAccount.text.trim().toString().contains("+86 ")) {
            "+86 " + binding!!.etAccount.text.trim()
        } else {
            binding!!.etAccount.text.trim().toString()
        }
        // Trims characters at or below the space character, then encodes the bytes with Base64
        // using NO_WRAP so the result has no line breaks.
        val newPwd = binding!!.etNew.text.toString().trim { it <= ' ' }.toByteArray()
        val encodedPwd: String = Base64.encodeToString(newPwd, Base64.NO_WRAP)
        // 6位验证码
        val verifyCode = binding!!.etCode.text.trim().toString()

        // For the phone tab the request carries the prefixed phone with a null email.
        val request = EditPwdRequest(phone, null, encodedPwd, verifyCode)

        val tab: Int = binding!!.tabLayout.selectedTabPosition
        // For the email tab the phone is blanked and the trimmed account text is sent as the
        // email.
        if (tab == 0) {
            request.phone = ""
            request.email = binding!!.etAccount.text.trim().toString()
        }
        NetService.launch({
            val result = NetService.editPassword(request)
            LogUtil.logDebug("忘记密码/绑定密码 result = $result")
            if (result.code == 200) {
                // On success the listener runs first, then the local pwNull flag is cleared, then
                // the dialog closes.
                listener?.onPasswordSet()
                userResult?.pwNull = false
                dismissAllowingStateLoss()
            } else {
                ApiCodeUtil.showApiError(result.code, result.msg)
            }
        }, { onSetPwdError(it) })
    }

    /** 关闭弹框并记录日志 */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtil.logDebug("dismissAllowingStateLoss")
    }

    /**
     * 根据参数决定是否为根布局底部预留导航栏高度。
     */
    override fun changeNavBar(visible: Boolean){
        super.changeNavBar(visible)
        // Skips the work when the fragment is not attached or its view binding is gone, since the
        // padding needs both.
        if (!isAdded || activity == null || binding == null) {
            return
        }
        if (visible) {
            requireBinding().root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
        } else {
            requireBinding().root.setPadding(0, 0, 0, 0)
        }
    }

    /** 根据输入框内容，决定'确认修改'按钮上遮罩的显示 */
    private fun refreshSubmitButton() {
        if (binding!!.tabLayout.selectedTabPosition == 1) {
            // The phone tab needs more than 3 code characters and an account of 11 or 15
            // characters, for example a 4-character code with an 11-digit number. The
            // non-short-circuit "and" evaluates both sides.
            val phoneReady = (binding!!.etCode.text.trim().length > 3) and
                    (binding!!.etAccount.text.trim().length == 11 || binding!!.etAccount.text.trim().length == 15  )
            if (phoneReady) {
                binding!!.toLoginCover.visibility = View.GONE
            } else {
                binding!!.toLoginCover.visibility = View.VISIBLE
            }
        } else {
            // The email tab needs only more than 3 code characters and a non-empty account.
            val emailReady = (binding!!.etCode.text.trim().length > 3) and (binding!!.etAccount.text.trim().isNotEmpty())
            if (emailReady) {
                binding!!.toLoginCover.visibility = View.GONE
            } else {
                binding!!.toLoginCover.visibility = View.VISIBLE
            }
        }
        // The visible cover takes the taps meant for the submit button underneath and does nothing
        // with them.
        binding!!.toLoginCover.setOnClickListener { v -> onEmptyClick(v) }
    }

    /**
     * 应用底部安全区；未登录时为 0。
     */
    override fun onResume() {
        super.onResume()
        // Replaces the starting bottomInset of -10 each time the dialog resumes, so the dialog
        // never uses that starting value.
        bottomInset = if (Config.navigationBarVisible) {
            ScreenUtil.getNavigationBarHeight(requireActivity())
        } else {
            0  // 未登录状态
        }
        // Only bottom padding is set, so any left, top or right padding on the root is reset to 0.
        requireBinding().root.setPadding(0, 0, 0, bottomInset)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Wraps the same !! as elsewhere, so calling it after the view is destroyed throws.
     */
    private fun requireBinding(): FragmentDialogForgotPwdBinding {
        return binding!!
    }

    companion object {
        /**
         * Packs the user JSON and the tab index into arguments under the keys read in onCreate.
         */
        @JvmStatic
        fun newInstance(userInformation: String, type: Int): ForgotPwdDialogFragment {
            val fragment = ForgotPwdDialogFragment()
            val args = Bundle()
            args.putString("userInformation", userInformation)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
