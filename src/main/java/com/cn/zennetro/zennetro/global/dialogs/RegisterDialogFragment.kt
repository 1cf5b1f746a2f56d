/*
 * Shows a sign-up dialog where the user registers with an email address or a phone number, a
 * password and a verification code. onCreateView inflates the binding, builds the two tabs and the
 * agreement links in initViews, then wires the inputs in setListener. A cover view blocks the
 * register button until all three fields hold text. Requesting a code first validates the inputs
 * and opens VerifyDialogFragment; on success it sends the code request and starts a one-second
 * Timer, whose ticks reach the UI through handler as a 60-step countdown. A successful register
 * call stores the returned user in MyApplication and DataStoreUtil, tells the RegisterListener and
 * closes the dialog; a "login" broadcast leads to the same callback after a delay.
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
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.RoomUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentRegisterDialogBinding
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.global.models.RegisterRequest
import com.cn.zennetro.zennetro.interfaces.RegisterListener
import com.cn.zennetro.zennetro.interfaces.VerifyCodeListener
import com.google.android.material.tabs.TabLayout
import java.util.Timer
import java.util.TimerTask

/**
 * Callers receive onRegistered(1) through the RegisterListener set with setListener(listener),
 * both after a successful register call and after a login broadcast.
 */
class RegisterDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentRegisterDialogBinding
    /**
     * Timer that drives the code countdown; it is replaced on each new code request and cancelled
     * when the countdown ends or the view is destroyed.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var listener: RegisterListener? = null
    /**
     * Set on every resume by applyWindowPadding to the bottom padding it applies.
     */
    private var navBarHeight = -10
    private var loginReceiver: LoginReceiver? = null
    /**
     * Seconds left before the code button is re-enabled; handler decrements it once per tick and
     * restores it to 60 when it reaches 0.
     */
    private var countdown = 60
    /**
     * Bound to the looper of the thread that creates the fragment, so ticks sent from the Timer's
     * background thread update views there. Message 0 is a countdown tick; message 1 finishes a
     * login that arrived by broadcast.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // Trace: the timer fires at once, so the first tick shows 59S; the sixtieth
                    // tick, about 59 seconds later, shows 0S and is immediately replaced by the
                    // resend text.
                    countdown--
                    binding.getCode.text = "${countdown}S"
                    if (countdown == 0) {
                        try {
                            binding.getCode.isEnabled = true
                            binding.getCode.text = resources.getText(R.string.chong_xin_fa_song)
                            // Both timer and task are cancelled so no further ticks arrive;
                            // without this, countdown would keep going below zero.
                            if (timer != null) {
                                timer!!.cancel()
                                timer = null
                            }
                            if (timerTask != null) {
                                timerTask!!.cancel()
                                timerTask = null
                            }
                            // Reset so that the next code request starts again from 60.
                            countdown = 60
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                1 -> {
                    // Hides the spinner shown by LoginReceiver and reports success with the same
                    // value the register path uses.
                    binding.progress.visibility = View.GONE
                    listener?.onRegistered(1)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before initViews and setListener run, since both touch its views.
        binding = FragmentRegisterDialogBinding.inflate(inflater, container, false)
        initViews()
        setListener()
        return binding.root
    }

    private fun initViews() {
        val statusBarLayoutParams = binding.statusBar.layoutParams
        // Sets the spacer's height to the status bar height stored in Config.
        statusBarLayoutParams.height = Config.instance.statusBarHeight
        val tabOne = binding.tabLayout.newTab()
        // Child 1 of the tab's view is cast to TextView and its font padding removed. Tab 0 takes
        // email and tab 1 takes phone; the rest of the class branches on selectedTabPosition with
        // these indices.
        val childOne = tabOne.view[1] as TextView
        childOne.includeFontPadding = false
        tabOne.text = resources.getString(R.string.you_xiang)
        // Long-click and the tooltip are turned off so that pressing a tab shows no popup.
        tabOne.view.isLongClickable = false
        tabOne.view.tooltipText = null
        binding.tabLayout.addTab(tabOne)
        val tabTwo = binding.tabLayout.newTab()
        val childTwo = tabTwo.view[1] as TextView
        childTwo.includeFontPadding = false
        tabTwo.text = resources.getString(R.string.shou_ji)
        tabTwo.view.isLongClickable = false
        tabTwo.view.tooltipText = null
        binding.tabLayout.addTab(tabTwo)
        // The format string receives the two titles; each title is then located in the result with
        // indexOf so that its range can carry a ClickableSpan.
        val text = String.format(
            getString(R.string.tong_yi_xie_yi),
            getString(R.string.fu_wu_xie_yi),
            getString(R.string.yin_si_zheng_ce),
        )
        val stringBuilder = SpannableStringBuilder(text)
        // Clickable link to the service agreement
        val spanServer = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens bundled HTML from the app's assets in a WebDialogFragment on the child
                // fragment manager.
                val dialogServer = WebDialogFragment.newInstance(
                    getString(R.string.fu_wu_xie_yi_biao_ti),
                    "file:///android_asset/txt/yihan-user-service-cn.html"
                )
                dialogServer.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                dialogServer.show(childFragmentManager, "helpAlert")
            }

            // The base call applies the default link styling, then colour and typeface are
            // overridden.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_344356
                )
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        // Flags are 0; the span covers exactly the title text, e.g. a title found at index 5 with
        // length 4 spans 5 to 9.
        stringBuilder.setSpan(
            spanServer, text.indexOf(getString(R.string.fu_wu_xie_yi)),
            text.indexOf(getString(R.string.fu_wu_xie_yi)) + getString(R.string.fu_wu_xie_yi).length,
            0
        )
        // Clickable link to the privacy policy
        val spanPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val dialogPolicy = WebDialogFragment.newInstance(
                    getString(R.string.yin_si_zheng_ce_biao_ti),
                    "file:///android_asset/txt/yihan-privacy-cn.html"
                )
                dialogPolicy.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                dialogPolicy.show(childFragmentManager, "helpAlert")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_344356
                )
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        stringBuilder.setSpan(
            spanPolicy,
            text.indexOf(getString(R.string.yin_si_zheng_ce)),
            text.indexOf(getString(R.string.yin_si_zheng_ce)) + getString(R.string.yin_si_zheng_ce).length,
            0
        )
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links do not
        // respond.
        binding.readText.movementMethod = LinkMovementMethod.getInstance()
        binding.readText.text = stringBuilder
        // A highlight colour of 0 is transparent, so tapping a link leaves no coloured background.
        binding.readText.highlightColor = 0
        // When RoomUtil.isEnabled() is true, a PasswordTransformationMethod on a plain text field
        // masks the input; otherwise the password input variation does. The show-password toggle
        // repeats the same split.
        if (RoomUtil.isEnabled()) {
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    private fun setListener() {
        // The empty listener makes the cover take taps, so they never reach the views under it.
        // refreshRegisterCover() hides it only once all three fields are filled.
        binding.toRegisterCover.setOnClickListener { }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Switching between email and phone registration resets the inputs
                binding.etAccount.text.clear()
                binding.etPassword.text.clear()
                binding.etCode.text.clear()
                // Tab 0 sets email input and hides the area-code views; tab 1 sets phone input and
                // shows them.
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        binding.etAccount.hint = getString(R.string.shu_ru_you_xiang)
                        binding.etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        binding.phoneAre.visibility = View.GONE
                        binding.dividerAre.visibility = View.GONE
                    }

                    1 -> {
                        binding.etAccount.hint = getString(R.string.shu_ru_shou_ji)
                        binding.etAccount.inputType = InputType.TYPE_CLASS_PHONE
                        binding.phoneAre.visibility = View.VISIBLE
                        binding.dividerAre.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Each of the three watchers re-evaluates the cover after every edit, including the clears
        // done on a tab change.
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshRegisterCover()
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshRegisterCover()
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshRegisterCover()
            }
        })
        // Checked shows the password as plain text and unchecked masks it again, split on
        // RoomUtil.isEnabled() the same way initViews is.
        binding.showPassword.setOnClickListener { view: View ->
            if (binding.showPassword.isChecked) {
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                if (RoomUtil.isEnabled()) {
                    binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    binding.etPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            } else {
                if (RoomUtil.isEnabled()) {
                    binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    binding.etPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            // Puts the cursor back at the end of the text after the input type change.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }
        // Checks run in order: account filled, password filled, then the account format for the
        // current tab. The first failure shows a toast and stops; only after all pass is the
        // verification dialog shown.
        binding.getCode.setOnClickListener { view: View ->
            if (binding.etAccount.text.trim().isEmpty()) {
                if (binding.tabLayout.selectedTabPosition == 1) {
                    ToastUtil.showToast(resources.getString(R.string.shu_ru_shou_ji))
                } else {
                    ToastUtil.showToast(resources.getString(R.string.shu_ru_you_xiang))
                }
            } else if (binding.etPassword.text.trim().isEmpty()) {
                ToastUtil.showToast(resources.getString(R.string.shu_ru_mi_ma))
            } else {
                if (binding.tabLayout.selectedTabPosition == 1) {
                    // Phone accounts must be exactly 11 digits after trimming, so 12 digits or a
                    // leading + fails.
                    val p = "^\\d{11}$".toRegex()
                    if (!p.matches(binding.etAccount.text.trim())) {
                        ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                        return@setOnClickListener
                    }
                } else {
                    // Email accounts need word characters before the @, and after it a domain with
                    // at least one dot followed by word characters; -, + and . may appear between
                    // word characters in the local part.
                    val p = "^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$".toRegex()
                    if (!p.matches(binding.etAccount.text.trim())) {
                        ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                        return@setOnClickListener
                    }
                }
                val dialogFragment = VerifyDialogFragment.newInstance()
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
                dialogFragment.show(childFragmentManager, "slideVerifyAlert")
                // On success, the randstr from verification goes into the code request, the button
                // is disabled and any running countdown is replaced by a fresh one.
                dialogFragment.listener = object : VerifyCodeListener {
                    override fun success(randstr: String) {
                        getCode(randstr)
                        binding.getCode.isEnabled = false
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
                                handler.sendEmptyMessage(0)
                            }
                        }
                        // Delay 0 and period 1000 ms: the first tick is posted immediately, then
                        // one follows each second.
                        timer?.schedule(timerTask, 0, 1000)
                        dialogFragment.dismiss()
                    }

                    override fun close() {
                        dialogFragment.dismiss()
                    }
                }
            }
        }
        // Reachable only once the cover is gone, meaning all three fields have text. It checks the
        // agreement box, the account format, the code and then the password rule, stopping at the
        // first failure.
        binding.registerBt.setOnClickListener { view: View ->
            if (!binding.readBt.isChecked) {
                ToastUtil.showToast(resources.getString(R.string.gou_xuan_tong_yi_zai_zhu_ce))
            } else {
                if (binding.tabLayout.selectedTabPosition == 1) {
                    val p = "^\\d{11}$".toRegex()
                    if (!p.matches(binding.etAccount.text.trim())) {
                        ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                        return@setOnClickListener
                    }
                } else {
                    val p = "^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$".toRegex()
                    if (!p.matches(binding.etAccount.text.trim())) {
                        ToastUtil.showToast(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                        return@setOnClickListener
                    }
                }
                if (binding.etCode.text.trim().isEmpty()) {
                    ToastUtil.showToast(resources.getString(R.string.shu_ru_yan_zheng_ma))
                    return@setOnClickListener
                }
                // Password must be 8 to 16 word characters (letters, digits, underscore) with at
                // least one lowercase letter, one uppercase letter and one digit; e.g. Abcdefg1
                // passes and abcdefg1 fails.
                val regex = "(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})".toRegex()
                if (!regex.matches(binding.etPassword.text.trim())) {
                    ToastUtil.showToast(getString(R.string.mi_ma_gui_ze))
                    return@setOnClickListener
                }
                register()
            }
        }
        binding.backMenu.setOnClickListener { view: View ->
            dismiss()
        }
    }

    /**
     * Hides the cover only when account, code and password all contain non-whitespace text; any
     * blank field shows it again.
     */
    private fun refreshRegisterCover() {
        val account = binding.etAccount.text.trim().isNotEmpty()
        val captcha = binding.etCode.text.trim().isNotEmpty()
        val password = binding.etPassword.text.trim().isNotEmpty()
        if (account && captcha && password) {
            binding.toRegisterCover.visibility = View.GONE
        } else {
            binding.toRegisterCover.visibility = View.VISIBLE
        }
    }

    /**
     * randStr is the value passed back by VerifyDialogFragment on success.
     */
    private fun getCode(randStr: String) {
        val countryCode = "+86"
        // The phone form is countryCode, a space and the trimmed account; the type is fixed to
        // REGISTER.
        val phone = "$countryCode ${binding.etAccount.text.trim()}"
        val getCodeRequest = GetCodeRequest("", phone, "REGISTER", randStr)
        // On the email tab, the request carries the email and an empty phone instead.
        if (binding.tabLayout.selectedTabPosition == 0) {
            getCodeRequest.email = binding.etAccount.text.trim().toString()
            getCodeRequest.phone = ""
        }
        // The first lambda performs the request, and the second handles thrown errors; any code
        // other than 200 is passed to ApiCodeUtil.
        NetService.launch({
            val response = NetService.getVerifyCode(getCodeRequest)
            if (response.code == 200) {
                val dataResult = response.data
                LogUtil.logDebug("dataResult = $dataResult")
                ToastUtil.showToast(getString(R.string.fa_song_cheng_gong))
            } else {
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, {
            it.let {
                ExceptionUtil.handleException(it)
                LogUtil.logDebug("the error is ${it.message}")
            }
        })
    }

    fun register() {
        // Trim whitespace and control characters from both ends of the password
        val str = binding.etPassword.text.toString()
        var i = 0
        var end = str.length - 1
        var startFound = false
        while (i <= end) {
            val blank: Boolean
            if (!startFound) {
                blank = str[i] <= ' '
            } else {
                blank = str[end] <= ' '
            }
            if (!startFound) {
                if (!blank) {
                    startFound = true
                } else {
                    i++
                }
            } else {
                if (!blank) {
                    break
                } else {
                    end--
                }
            }
        }
        val passwordStr = str.subSequence(i, end + 1).toString()
        val byte = passwordStr.toByteArray(charset = Charsets.UTF_8)
        // The trimmed password is sent as Base64 of its UTF-8 bytes, on a single line, since
        // NO_WRAP adds no line breaks.
        val psw = Base64.encodeToString(byte, Base64.NO_WRAP)
        // Built like the getCode request: phone with the +86 prefix, replaced by email on tab 0.
        val phone = "+86 ${binding.etAccount.text.trim()}"
        val request = RegisterRequest("", psw, phone, binding.etCode.text.trim().toString())
        if (binding.tabLayout.selectedTabPosition == 0) {
            request.email = binding.etAccount.text.trim().toString()
            request.phone = ""
        }
        // On 200, the returned user is copied to memory and to storage before the listener is
        // told. Code 10012 shows the server's message as is; any other code goes to ApiCodeUtil.
        NetService.launch({
            val response = NetService.register(request)
            if (response.code == 200) {
                val dataResult = response.data
                ToastUtil.showToast(getString(R.string.zhu_ce_cheng_gong))
                if (dataResult != null) {
                    // An email containing the @placeholder.example marker is blanked, so both
                    // stores below receive an empty email.
                    if (dataResult.email?.contains("@placeholder.example") == true) {
                        dataResult.email = ""
                    }
                }
                // Each missing field falls back to empty text, 0 or false, so even a null data
                // writes a complete set of values.
                MyApplication.myApplication.myInformation.token =
                    dataResult?.token ?: ""
                MyApplication.myApplication.myInformation.userId =
                    dataResult?.userId ?: 0
                MyApplication.myApplication.myInformation.avatar =
                    dataResult?.avatar ?: ""
                MyApplication.myApplication.myInformation.nickName =
                    dataResult?.nickName ?: ""
                MyApplication.myApplication.myInformation.phone =
                    dataResult?.phone ?: ""
                MyApplication.myApplication.myInformation.email =
                    dataResult?.email ?: ""
                MyApplication.myApplication.myInformation.pwNull =
                    dataResult?.pwNull ?: false
                MyApplication.userIdStr = (dataResult?.userId ?: 0).toString()
                // The same values are persisted under these DataStoreUtil key names; anything
                // reading them must use the same names.
                DataStoreUtil.putData("userToken", dataResult?.token ?: "")
                DataStoreUtil.putData("userID", dataResult?.userId ?: 0)
                DataStoreUtil.putData("avatar", dataResult?.avatar ?: "")
                DataStoreUtil.putData("nickName", dataResult?.nickName ?: "")
                DataStoreUtil.putData("userPhone", dataResult?.phone ?: "")
                DataStoreUtil.putData("userEmail", dataResult?.email ?: "")
                DataStoreUtil.putData("pwNull", dataResult?.pwNull ?: false)
                listener?.onRegistered(1)
                // dismissAllowingStateLoss avoids an exception when the fragment's state was
                // already saved by the time the response arrives.
                dismissAllowingStateLoss()
            } else if (response.code == 10012) {
                ToastUtil.showToast(response.msg)
            } else {
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, {
            it.let {
                ExceptionUtil.handleException(it)
                LogUtil.logDebug("the error is ${it.message}")
            }
        })
    }

    fun getListener(): RegisterListener? {
        return listener
    }

    /**
     * Public setter for the callback; it is separate from the private no-argument setListener that
     * wires the views.
     */
    fun setListener(listener: RegisterListener?) {
        this.listener = listener
    }

    /**
     * Shows the progress bar; 1500 ms later, handler message 1 hides it, reports success and
     * closes the dialog.
     */
    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.progress.visibility = View.VISIBLE
            handler.sendEmptyMessageDelayed(1, 1500)
        }
    }

    override fun changeNavBar(navBar: Boolean) {
        super.changeNavBar(navBar)
        // This can be called while the fragment is detached or before onCreateView has set
        // binding, so both cases return early.
        if (!isAdded || activity == null) {
            return
        }
        if (!this::binding.isInitialized) {
            return
        }
        if (navBar) {
            // Bottom padding equals the navigation bar height while navBar is true, and is zero
            // otherwise.
            binding.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the application context for the "login" action and not exported; onDestroy
        // unregisters this same instance.
        loginReceiver = LoginReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("login")
        MyApplication.myApplication.registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // Unregisters before the base teardown so the receiver cannot fire into a destroyed
        // fragment.
        MyApplication.myApplication.unregisterReceiver(loginReceiver)
        super.onDestroy()
    }

    private fun applyWindowPadding() {
        val navigationBarVisible = Config.instance.navigationBarVisible
        // The bottom padding equals the navigation bar height only when Config reports it shown;
        // otherwise it is 0. This runs again on every resume.
        navBarHeight = if (navigationBarVisible) {
            ScreenUtil.getNavigationBarHeight(requireActivity())
        } else 0
        binding.root.setPadding(0, 0, 0, navBarHeight)
    }

    override fun onResume() {
        super.onResume()
        applyWindowPadding()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown together with the view, so no further ticks are scheduled against a
        // view that is gone.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
    }

    companion object {
        /**
         * Returns a new fragment; no arguments bundle is set.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RegisterDialogFragment()
    }
}
