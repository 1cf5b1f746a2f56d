/*
 * Shows a full-screen login dialog where the user signs in by email or phone, with either a
 * password or a one-time code, and can also send a WeChat authorization request. The selected tab
 * (0 email, 1 phone) and passwordLogin (password or code) are read together when input is
 * validated, when a code is requested and when login() builds its request. A successful network
 * login copies the returned user fields into MyApplication.myApplication.myInformation and
 * DataStoreUtil, reports onLoginSuccess to listener and dismisses. A "login" broadcast received
 * while the fragment exists takes the same success path 1.5 seconds later through the handler,
 * which also drives the code-resend countdown; loginSuccess decides whether dismissal reports
 * onLoginCancel instead.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.RoomUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentLoginDialogBinding
import com.cn.zennetro.zennetro.global.models.CodeLoginRequest
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.global.models.LoginRequest
import com.cn.zennetro.zennetro.global.models.UserResult
import com.cn.zennetro.zennetro.interfaces.LoginListener
import com.cn.zennetro.zennetro.interfaces.RegisterListener
import com.cn.zennetro.zennetro.interfaces.VerifyCodeListener
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Lifecycle pairs: the receiver is registered in onCreate and unregistered in onDestroy, and the
 * countdown timer is cancelled in onDestroyView. binding exists only from onCreateView onward.
 */
class LoginDialogFragment : BaseDialogFragment() {
    // 收到登录广播后显示加载，延时关闭弹窗
    inner class LoginReceiver : BroadcastReceiver() {
        /**
         * Shows the progress bar, then posts message 1 with a 1500 ms delay. Branch 1 of the
         * handler hides the progress bar, reports success to listener and dismisses.
         */
        override fun onReceive(context: Context, intent: Intent) {
            binding.progress.visibility = View.VISIBLE
            handler.sendEmptyMessageDelayed(1, 1500)
        }
    }
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private var receiver: LoginReceiver? = null

    private lateinit var binding: FragmentLoginDialogBinding
    /**
     * Starts at -10, but updateBottomPadding overwrites it on every onResume before it is applied
     * to the root view.
     */
    private var bottomPadding = -10
    /**
     * Set by the host. While it is null, neither success nor cancel is reported, and loginSuccess
     * stays false.
     */
    var listener: LoginListener? = null
    /**
     * true means password mode. false means code mode, where the password field holds the
     * verification code instead. logInType flips it and updateLoginMode restyles the form.
     */
    private var passwordLogin = true
    /**
     * Once true, the dismissAllowingStateLoss override no longer reports onLoginCancel.
     */
    private var loginSuccess = false

    /**
     * Only one timer and task should exist at a time, so every start first cancels and clears the
     * previous pair.
     */
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null
    /**
     * Seconds left before the code can be requested again. It is reset to 60 when it reaches 0 in
     * the handler.
     */
    private var countdown = 60
    /**
     * Bound to the looper of the constructing thread; Looper.myLooper()!! throws if that thread
     * has none. Message 0 is a countdown tick from the Timer thread, and message 1 is the delayed
     * success from LoginReceiver.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // The value is decremented before it is shown, so the tick at t=0 shows "59S".
                    // The tick 59 seconds later brings it to 0 and restores the button.
                    countdown--
                    binding.getCode.text = countdown.toString() + "S"

                    if (countdown == 0) {
                        // resources throws when the fragment is no longer attached. The catch
                        // keeps a late tick from crashing; in that case the timer and countdown
                        // are not reset.
                        try {
                            binding.getCode.isEnabled = true
                            binding.getCode.text = resources.getText(R.string.chong_xin_fa_song)
                            countdownTimer?.cancel()
                            countdownTimer = null
                            countdownTask?.cancel()
                            countdownTask = null
                            countdown = 60
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                1 -> {
                    // listener may be null, and then only the dismissal happens.
                    binding.progress.visibility = View.GONE
                    listener?.let {
                        // loginSuccess must be set before dismissal so dismissAllowingStateLoss
                        // does not also report onLoginCancel. It only becomes true when a listener
                        // is set.
                        loginSuccess = true
                        it.onLoginSuccess()
                    }
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * This can run before the view exists or after the fragment is detached, so it returns early
     * unless the fragment is added, has an activity and binding is initialized.
     */
    override fun changeNavBar(isShow: Boolean) {
        super.changeNavBar(isShow)
        if (!isAdded || activity == null || !::binding.isInitialized) return
        if (isShow) binding.root.setPadding(
            0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity())
        )
        else binding.root.setPadding(0, 0, 0, 0)
    }

    override fun dismissAllowingStateLoss() {
        // Only closes that go through this method report onLoginCancel. The toLogin button and the
        // success paths use it.
        super.dismissAllowingStateLoss()
        // onLoginCancel fires only when this dialog is closed through this method without a
        // successful login.
        if (!loginSuccess) {
            listener?.onLoginCancel()
        }
    }

    /**
     * The receiver is registered on the application context, not the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = LoginReceiver()
        val filter = IntentFilter()
        filter.addAction("login")
        // With RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered to this
        // receiver. It listens for the single action "login".
        MyApplication.myApplication.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupViews runs before setListener, so the tabs are added before the tab listener
        // exists. Adding the first tab selects it automatically without calling onTabSelected, so
        // the initial hint and input type of account come from the layout.
        binding = FragmentLoginDialogBinding.inflate(inflater, container, false)
        setupViews()
        setListener()
        return binding.root
    }

    private fun setupViews() {
        binding.statusBar.layoutParams.height = Config.statusBarHeight

        // Takes the child at index 1 of the tab's view as its label and turns off font padding.
        // The cast throws if that child is not a TextView.
        val you_xiang_tab = binding.tabLayout.newTab()
        val you_xiang_topTextview =
            (you_xiang_tab.view[1]) as TextView
        you_xiang_topTextview.includeFontPadding = false
        you_xiang_tab.text = getString(R.string.you_xiang)
        // Turning off long click and clearing the tooltip means holding a tab shows no tooltip
        // popup.
        you_xiang_tab.view.isLongClickable = false
        you_xiang_tab.view.tooltipText = null
        binding.tabLayout.addTab(you_xiang_tab)
        val shou_ji_tab = binding.tabLayout.newTab()
        val shou_ji_topTextview = (shou_ji_tab.view[1]) as TextView
        shou_ji_topTextview.includeFontPadding = false
        shou_ji_tab.text = getString(R.string.shou_ji)
        shou_ji_tab.view.isLongClickable = false
        shou_ji_tab.view.tooltipText = null
        binding.tabLayout.addTab(shou_ji_tab)

        // The agreement string is formatted with the two link texts, and each span is then located
        // with indexOf. This finds the first occurrence of each text. If the format string drops
        // one, indexOf returns -1 and setSpan throws.
        val agreement = String.format(
            getString(R.string.tong_yi_xie_yi),
            getString(R.string.fu_wu_xie_yi),
            getString(R.string.yin_si_zheng_ce)
        )
        val spanString = SpannableStringBuilder(agreement)
        val serviceStart = agreement.indexOf(getString(R.string.fu_wu_xie_yi))
        val serviceEnd = serviceStart + getString(R.string.fu_wu_xie_yi).length
        // Tapping the first link opens a WebDialogFragment on a local asset page in the child
        // fragment manager. Both links use the tag "helpAlert".
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = getString(R.string.fu_wu_xie_yi_biao_ti)
                val url = "file:///android_asset/txt/yihan-user-service-cn.html"
                val alert = WebDialogFragment.newInstance(title, url)
                alert.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                alert.show(childFragmentManager, "helpAlert")
            }

            // super applies the default link style, which includes the underline. The color and
            // bold typeface set afterwards replace the default link color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_344356)
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }, serviceStart, serviceEnd, 0)
        val privacyStart = agreement.indexOf(getString(R.string.yin_si_zheng_ce))
        val privacyEnd = privacyStart + getString(R.string.yin_si_zheng_ce).length
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                //跳转到隐私政策html
                val title = getString(R.string.yin_si_zheng_ce_biao_ti)
                val url = "file:///android_asset/txt/yihan-privacy-cn.html"
                val alert = WebDialogFragment.newInstance(title, url)
                alert.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                alert.show(childFragmentManager, "helpAlert")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_344356)
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }, privacyStart, privacyEnd, 0)

        // LinkMovementMethod is what delivers taps to the ClickableSpans. A highlight color of 0
        // is transparent, so no selection tint shows on press.
        binding.readText.movementMethod = LinkMovementMethod.getInstance()
        binding.readText.text = spanString
        binding.readText.setHighlightColor(0)

        // Both branches mask the password. With Room enabled, a plain text type with
        // PasswordTransformationMethod does the masking; otherwise the password input variation
        // does.
        if (RoomUtil.isRoomEnabled()) {
            binding.password.inputType = InputType.TYPE_CLASS_TEXT
            binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Applies the initial password mode, which also overwrites the input type just set above.
        updateLoginMode()
    }

    private fun setListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Clearing the fields fires both TextWatchers, so refreshLoginCover runs too. Tab 0
            // sets an email keyboard and hides phoneAre and its divider; tab 1 sets a phone
            // keyboard and shows them.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 切换 tab 时，清除输入框内容
                binding.account.text.clear()
                binding.password.text.clear()
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        binding.account.hint = getString(R.string.shu_ru_you_xiang)
                        binding.account.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        binding.phoneAre.visibility = View.GONE
                        binding.dividerAre.visibility = View.GONE
                    }
                    1 -> {
                        binding.account.hint = getString(R.string.shu_ru_shou_ji)
                        binding.account.inputType = InputType.TYPE_CLASS_PHONE
                        binding.phoneAre.visibility = View.VISIBLE
                        binding.dividerAre.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.jumpForgot.setOnClickListener {
            // Passes the current tab position, 0 for email or 1 for phone, to the forgot-password
            // dialog, which is shown full screen as a child.
            val fragment = ForgotPwdDialogFragment.newInstance("", binding.tabLayout.selectedTabPosition)
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            fragment.show(childFragmentManager, "forgotPwdDialogFragment")
        }

        // Closes through the override above, so onLoginCancel fires unless a login already
        // succeeded.
        binding.toLogin.setOnClickListener { dismissAllowingStateLoss() }
        // Each edit to either field recomputes whether the cover hides the login control.
        binding.account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                refreshLoginCover()
            }
        })

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                refreshLoginCover()
            }
        })

        // The agreement checkbox must be ticked first. In password mode both fields are validated
        // for the current tab before login(). In code mode login() is called with no format check.
        binding.loginBt.setOnClickListener {
            if (!binding.readBt.isChecked) {
                ToastUtil.showToast(resources.getString(R.string.gou_xuan_tong_yi_zai_deng_lu))
                return@setOnClickListener
            }
            if (passwordLogin) {
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        val accountText = binding.account.text.trim()
                        //邮箱正则
                        val emailRegex = "^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*\$"
                        if (!Pattern.matches(emailRegex, accountText)) {
                            ToastUtil.showToast("${resources.getString(R.string.shu_ru_zheng_que_you_xiang)}")
                            return@setOnClickListener
                        }
                        val passwordText = binding.password.text.trim()
                        // Pattern.matches must match the whole trimmed text. The lookaheads need a
                        // lowercase letter, an uppercase letter and a digit, and \w{8,16} allows 8
                        // to 16 word characters. "Abcdef12" passes; "abcdef12" (no uppercase) and
                        // "Abc-def12" ("-" is not \w) fail.
                        val pwdRegex = "(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})"
                        if (!Pattern.matches(pwdRegex, passwordText)) {
                            ToastUtil.showToast(getString(R.string.mi_ma_gui_ze))
                            return@setOnClickListener
                        }
                        login()
                    }
                    1 -> {
                        val accountText = binding.account.text.trim()
                        //手机号正则
                        val phoneRegex = "^\\d{11}$"
                        if (!Pattern.matches(phoneRegex, accountText)) {
                            ToastUtil.showToast("${resources.getString(R.string.shu_ru_zheng_que_shou_ji)}")
                            return@setOnClickListener
                        }
                        val passwordText = binding.password.text.trim()
                        val pwdRegex = "(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})"
                        if (!Pattern.matches(pwdRegex, passwordText)) {
                            ToastUtil.showToast(getString(R.string.mi_ma_gui_ze))
                            return@setOnClickListener
                        }
                        login()

                    }
                }
            } else login()

        }

        binding.jumpRegister.setOnClickListener {
            val fragment = RegisterDialogFragment.newInstance("", "")
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            fragment.setListener(object : RegisterListener {
                // Treats a completed registration exactly like a login. It marks success only when
                // listener exists, then dismisses.
                override fun onRegistered(loginModel: Int) {
                    listener?.let {
                        loginSuccess = true
                        it.onLoginSuccess()
                    }
                    dismissAllowingStateLoss()
                }
            })
            fragment.show(childFragmentManager, "registerAlert")
        }

        // With Room enabled, the visible state sets only TYPE_CLASS_TEXT, and the masked state
        // also reapplies PasswordTransformationMethod. Otherwise the code switches between the
        // visible-password and password variations.
        binding.showPwd.setOnClickListener {
            if (binding.showPwd.isChecked) {
                // 选中
                binding.password.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                if (RoomUtil.isRoomEnabled()) binding.password.inputType =
                    InputType.TYPE_CLASS_TEXT
                else binding.password.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                // 取消选中
                if (RoomUtil.isRoomEnabled()) {
                    binding.password.inputType = InputType.TYPE_CLASS_TEXT
                    binding.password.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                } else {
                    binding.password.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            // 切换后将EditText光标置于末尾
            binding.password.setSelection(binding.password.text.length)
        }

        binding.weChatLogin.setOnClickListener {
            // Installation of the WeChat app is checked before the agreement checkbox. sendReq
            // only hands the SendAuth request to the SDK, and nothing in this handler waits for
            // its result.
            val api = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WECHAT_APP_ID")
            val isWXAppInstalled = api.isWXAppInstalled
            if (isWXAppInstalled) {
                if (!binding.readBt.isChecked) {
                    ToastUtil.showToast(resources.getString(R.string.gou_xuan_tong_yi_zai_deng_lu))
                    return@setOnClickListener
                }
                //发送授权请求
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_login"
                api.sendReq(req)
            } else {
                ToastUtil.showToast(resources.getString(R.string.no_install_wx))
            }
        }

        // Clearing the password field fires its TextWatcher, so the cover is refreshed before
        // updateLoginMode restyles the form.
        binding.logInType.setOnClickListener {
            passwordLogin = !passwordLogin
            binding.password.setText("")
            updateLoginMode()
        }

        // Validates the account for the current tab. Position 1 is checked as a phone number, and
        // any other position as an email. Only after the slide verification succeeds is a code
        // requested and the countdown started.
        binding.getCode.setOnClickListener {
            var invalid = false
            when (binding.tabLayout.selectedTabPosition) {
                1 -> {
                    val account =
                        binding.account.text.trim()
                    val phoneRegex = "^\\d{11}$"
                    if (!Pattern.matches(
                            phoneRegex,
                            account
                        )
                    ) {
                        invalid = true
                    }
                    if (invalid) {
                        ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                        return@setOnClickListener
                    }
                }
                else -> {
                    val account =
                        binding.account.text.trim()
                    val emailRegex = "^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$"
                    if (!Pattern.matches(
                            emailRegex,
                            account
                        )
                    ) {
                        invalid = true
                    }
                    if (invalid) {
                        ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                        return@setOnClickListener
                    }
                }
            }
            val fragment: VerifyDialogFragment = VerifyDialogFragment.newInstance()
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
            fragment.show(childFragmentManager, "slideVerifyAlert")
            // Setting listener after show() works because show() commits its transaction
            // asynchronously, so the dialog cannot report before this assignment runs.
            fragment.listener = object : VerifyCodeListener {
                override fun success(token: String) {
                    //请求验证码
                    getCode(token)
                    // The button stays disabled until the countdown reaches 0.
                    binding.getCode.isEnabled = false
                    countdownTimer?.cancel()
                    countdownTimer = null

                    countdownTask?.cancel()
                    countdownTask = null

                    // The first run is at delay 0 and later runs every 1000 ms. run() executes on
                    // the Timer thread, so it only posts message 0 and leaves all view work to the
                    // handler.
                    countdownTimer = Timer()
                    countdownTask = object : TimerTask() {
                        override fun run() {
                            handler.sendEmptyMessage(0)
                        }
                    }
                    countdownTimer?.schedule(countdownTask, 0, 1000)
                    fragment.dismiss()
                }

                override fun close() {
                    fragment.dismiss()
                }
            }
        }
        // The empty listener makes the cover clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        binding.toLoginCover.setOnClickListener {}
    }

    private fun refreshLoginCover() {
        if (passwordLogin) {
            if (binding.account.text.trim().isNotEmpty()) binding.toLoginCover.visibility =
                View.GONE
            else binding.toLoginCover.visibility = View.VISIBLE
        } else {
            if (binding.password.text.trim()
                    .isNotEmpty() and binding.account.text.trim().isNotEmpty()
            ) binding.toLoginCover.visibility = View.GONE
            else binding.toLoginCover.visibility = View.VISIBLE
        }
    }

    private fun getCode(token: String) {
        // The phone value is "+86 " plus the trimmed account, space included. For tab 0 it is
        // blanked and the account goes into the email field instead. The purpose is sent as
        // "LOGIN" along with the slide-verification token.
        val phone = "+86 " + binding.account.text.trim()
        val tabPosition: Int = binding.tabLayout.selectedTabPosition
        val getCodeRequest = GetCodeRequest(
            "",
            phone,
            "LOGIN",
            token
        )
        if (tabPosition == 0) {
            getCodeRequest.email = binding.account.text.trim().toString()
            getCodeRequest.phone = ""
        }
        NetService.launch({
            val responseData = NetService.getVerifyCode(getCodeRequest)
            // Only code 200 counts as sent. Other codes go to ApiCodeUtil, and thrown errors go to
            // handleGetCodeError. The countdown has already started either way.
            if (responseData.code == 200) {
                val codeData: Boolean? = responseData.data
                LogUtil.logDebug("dataResult = $codeData")
                ToastUtil.showToast(getString(R.string.fa_song_cheng_gong))
            } else {
                ApiCodeUtil.showApiError(responseData.code, responseData.msg)
            }
        }, {
            handleGetCodeError(it)
        })
    }

    private fun login() {
        if (passwordLogin) {
            val tempPassword = binding.password.text.toString()
            // trimPassword strips characters with codes up to 32 from both ends. The result is
            // encoded as UTF-8 bytes and then Base64 with NO_WRAP, so there are no line breaks.
            // Example: " Abc12345 " becomes "Abc12345" and then "QWJjMTIzNDU=". An empty field
            // gives "".
            val trimmedPassword = trimPassword(0, tempPassword.length - 1, tempPassword)
            val password = trimmedPassword.toByteArray()
            val base64String = Base64.encodeToString(password, Base64.NO_WRAP)
            val phone = "+86 " + binding.account.text.trim()
            val tabPosition: Int = binding.tabLayout.selectedTabPosition

            // The arguments are email, encoded password and phone. For tab 0 the email field is
            // filled with the account and phone is set to "".
            val request = LoginRequest(
                "",
                base64String,
                phone
            )
            if (tabPosition == 0) {
                request.email = binding.account.text.trim().toString()
                request.phone = ""
            }
            NetService.launch({
                val responseData = NetService.login(request)
                if (responseData.code == 200) {
                    val userResult: UserResult? = responseData.data
                    LogUtil.logDebug("userResult = $userResult")
                    // Any email containing "@nomail.example" is replaced with "" before it is
                    // copied into memory or stored.
                    if (null != userResult && null != userResult.email && (userResult.email!!.contains(
                            "@nomail.example"
                        ))
                    ) {
                        userResult.email = ""
                    }
                    // The in-memory profile is filled first. If data is null, text fields become
                    // "", userId becomes 0 and pwNull becomes true.
                    MyApplication.myApplication.myInformation.token =
                        userResult?.token ?: ""
                    MyApplication.myApplication.myInformation.userId =
                        if (userResult == null) 0 else userResult.userId
                    MyApplication.myApplication.myInformation.avatar =
                        userResult?.avatar ?: ""
                    MyApplication.myApplication.myInformation.nickName =
                        userResult?.nickName ?: ""
                    MyApplication.myApplication.myInformation.phone =
                        userResult?.phone ?: ""
                    MyApplication.myApplication.myInformation.email =
                        userResult?.email ?: ""
                    MyApplication.myApplication.myInformation.pwNull =
                        if (userResult == null) true else userResult.pwNull

                    MyApplication.userIdStr = if (userResult == null) "0" else userResult.userId.toString()
                    // The DataStore keys hold the same values as the in-memory profile just set.
                    DataStoreUtil.putData("userToken", userResult?.token ?: "")
                    DataStoreUtil.putData("userID", if (userResult == null) 0 else userResult.userId)
                    DataStoreUtil.putData("avatar", userResult?.avatar ?: "")
                    DataStoreUtil.putData("nickName", userResult?.nickName ?: "")
                    DataStoreUtil.putData("userPhone", userResult?.phone ?: "")
                    DataStoreUtil.putData("userEmail", userResult?.email ?: "")
                    DataStoreUtil.putData("pwNull", if (userResult == null) true else userResult.pwNull)

                    if (null != userResult && null != userResult.email && (userResult.email!!.contains(
                            "@nomail.example"
                        ))
                    ) {
                        userResult.email = ""
                    }
                    listener?.let {
                        loginSuccess = true
                        it.onLoginSuccess()
                    }
                    dismissAllowingStateLoss()
                } else ApiCodeUtil.showApiError(responseData.code, responseData.msg)
            }, {
                handleLoginError(it)
            })
        } else {
            // In code mode the password field holds the code. It is trimmed and sent as plain
            // text, not Base64.
            val code = binding.password.text.trim().toString()
            val phone = "+86 " + binding.account.text.trim()

            val tabPosition: Int = binding.tabLayout.selectedTabPosition

            // The arguments are email, code and phone, with the same tab-0 swap as the password
            // request.
            val codeLoginRequest = CodeLoginRequest(
                "",
                code,
                phone
            )
            if (tabPosition == 0) {
                codeLoginRequest.email = binding.account.text.trim().toString()
                codeLoginRequest.phone = ""
            }
            NetService.launch({
                val responseData = NetService.loginWithCode(codeLoginRequest)
                if (responseData.code == 200) {
                    val userResult: UserResult? = responseData.data

                    if (null != userResult && null != userResult.email && (userResult.email!!.contains(
                            "@nomail.example"
                        ))
                    ) {
                        userResult.email = ""
                    }

                    MyApplication.myApplication.myInformation.token =
                        userResult?.token ?: ""
                    MyApplication.myApplication.myInformation.userId =
                        if (userResult == null) 0 else userResult.userId
                    MyApplication.myApplication.myInformation.avatar =
                        userResult?.avatar ?: ""
                    MyApplication.myApplication.myInformation.nickName =
                        userResult?.nickName ?: ""
                    MyApplication.myApplication.myInformation.phone =
                        userResult?.phone ?: ""
                    MyApplication.myApplication.myInformation.email =
                        userResult?.email ?: ""
                    // In this branch, a null result stores pwNull as false, where the password
                    // branch stores true.
                    MyApplication.myApplication.myInformation.pwNull =
                        if (userResult == null) false else userResult.pwNull

                    MyApplication.userIdStr = if (userResult == null) "0" else userResult.userId.toString()
                    DataStoreUtil.putData("userToken", userResult?.token ?: "")
                    DataStoreUtil.putData("userID", if (userResult == null) 0 else userResult.userId)
                    DataStoreUtil.putData("avatar", userResult?.avatar ?: "")
                    DataStoreUtil.putData("nickName", userResult?.nickName ?: "")
                    DataStoreUtil.putData("userPhone", userResult?.phone ?: "")
                    DataStoreUtil.putData("userEmail", userResult?.email ?: "")
                    DataStoreUtil.putData("pwNull", if (userResult == null) false else userResult.pwNull)

                    listener?.let {
                        loginSuccess = true
                        it.onLoginSuccess()
                    }
                    // loginSuccess is already true here whenever a listener exists, so the
                    // override above skips onLoginCancel. Allowing state loss lets the network
                    // callback dismiss even after the host state is saved.
                    this@LoginDialogFragment.dismissAllowingStateLoss()
                } else {
                    ApiCodeUtil.showApiError(responseData.code, responseData.msg)
                }
            }, {
                handleCodeLoginError(it)
            })
        }
    }

    /**
     * This handler, like the two below it, sends the error to ExceptionUtil and logs its message.
     * The dialog stays open.
     */
    private fun handleLoginError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is " + it.message)
    }

    private fun handleGetCodeError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is " + it.message)
    }

    private fun handleCodeLoginError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is " + it.message)
    }


    /** 去掉密码首尾的空白字符  */
    private fun trimPassword(start: Int, end: Int, password: String): String {
        // The scan works in two phases. It first advances start past characters with code up to
        // 32; once a visible character appears, it walks mEnd back the same way and stops at the
        // next visible one. Example: "  ab " gives start 2 and mEnd 3, so "ab". If every character
        // is blank, start passes mEnd and the result is "".
        var start = start
        var mEnd = end
        var isContentStart = false
        while (start <= mEnd) {
            val index =
                if (isContentStart) mEnd else start
            val isBlank = password[index].code <= 32
            if (!isContentStart) {
                if (isBlank) {
                    start++
                } else isContentStart = true
            } else {
                if (isBlank) {
                    mEnd--
                } else break
            }
        }
        return password.subSequence(start, mEnd + 1).toString()
    }

    private fun updateLoginMode() {
        // Password mode shows the forgot link and the show-password toggle and hides getCode. It
        // also unchecks showPwd and reapplies the masked input type for the current Room setting.
        if (passwordLogin) {
            binding.getCode.visibility = View.VISIBLE
            binding.jumpForgot.visibility = View.VISIBLE
            binding.showPwd.visibility = View.VISIBLE
            binding.getCode.visibility = View.GONE
            binding.title.text = resources.getString(R.string.zhang_hao_mi_ma_deng_lu)
            binding.password.hint = resources.getString(R.string.shu_ru_mi_ma)
            binding.logInType.text = resources.getString(R.string.yan_zheng_ma_deng_lu)
            binding.password.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            if (RoomUtil.isRoomEnabled()) {
                binding.password.inputType = InputType.TYPE_CLASS_TEXT
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.password.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.showPwd.isChecked = false
        } else {
            // In code mode, each input type assigned before the final one is overwritten. The
            // field ends as a plain number keypad, empty, with getCode visible and the forgot link
            // and toggle hidden.
            binding.password.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            if (RoomUtil.isRoomEnabled()) binding.password.inputType = InputType.TYPE_CLASS_TEXT
            else binding.password.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT

            binding.getCode.visibility = View.GONE
            binding.jumpForgot.visibility = View.GONE
            binding.showPwd.visibility = View.GONE
            binding.getCode.visibility = View.VISIBLE
            binding.title.text = resources.getString(R.string.yan_zheng_ma_deng_lu)
            binding.password.hint = resources.getString(R.string.shu_ru_yan_zheng_ma)
            binding.logInType.text = resources.getString(R.string.zhang_hao_mi_ma_deng_lu)
            binding.password.setText("")
            binding.password.inputType =
                InputType.TYPE_NUMBER_VARIATION_NORMAL or InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the padding every time the dialog returns to the foreground.
        updateBottomPadding()
    }

    private fun updateBottomPadding() {
        // Padding equals the navigation bar height only while it is shown, and 0 otherwise. It is
        // recomputed on every resume.
        bottomPadding = if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(requireActivity())
        else 0
        // Replaces all padding, leaving only the bottom value.
        binding.root.setPadding(0, 0, 0, bottomPadding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.logDebug("LoginFragment onDestroyView")
        // Stops the countdown ticks along with the view. countdown itself is not reset here.
        countdownTimer?.cancel()
        countdownTimer = null

        countdownTask?.cancel()
        countdownTask = null
    }

    override fun onDestroy() {
        // This unregisters before super, which pairs it with the registration on the same
        // application context in onCreate.
        MyApplication.myApplication.unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        /**
         * Returns a new dialog in its default state: password mode, no listener and no login yet.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): LoginDialogFragment {
            return LoginDialogFragment()
        }
    }
}
