/*
 * Lets the user change their password: the button handler checks the two new-password fields and a
 * strength rule, then setPassword Base64-encodes old and new passwords and sends them through
 * NetService. On success the in-memory and stored pwNull flags are cleared and the screen pops
 * back. The forgot link opens a full-screen dialog whose callback pops back past the settings
 * screen. onResume pads the bottom for the navigation bar.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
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
import com.cn.zennetro.zennetro.databinding.FragmentChangePasswordBinding
import com.cn.zennetro.zennetro.global.dialogs.ForgotPwdDialogFragment
import com.cn.zennetro.zennetro.interfaces.OnPasswordSetListener
import com.cn.zennetro.zennetro.mine.models.ChangePwdRequest

class ChangePassWordFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read when _binding is null, so it is only valid from onCreateView until onDestroy
     * clears it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        bindView()
        return binding.root
    }

    fun bindView() {
        // The status bar spacer takes the height held in Config, so the content starts below the
        // system status bar.
        binding.statusBar.layoutParams.height = Config.statusBarHeight
        setClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun setClickListeners() {
        binding.backMenu.setOnClickListener(this)
        binding.btSure.setOnClickListener(this)
        binding.jumpForgot.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and is ignored.
        when (v?.id) {
            R.id.backMenu -> {
                Navigation.findNavController(binding.backMenu).popBackStack()
            }

            R.id.btSure -> {
                // Mismatch is checked first, then strength. The strength regex must match the
                // whole trimmed text: "Abcdefg1" passes, "abcdefg1" has no uppercase and fails,
                // and 17 characters fail. Underscore counts as a \w character.
                if (binding.etNewPassword.text.toString()
                        .trim() != binding.verifyPassword.text.toString().trim()
                ) {
                    ToastUtil.showToast(resources.getString(R.string.mi_ma_bu_yi_zhi))
                } else if ("(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})".toRegex()
                        .matches(binding.etNewPassword.text.toString().trim()).not()
                ) {
                    // 密码需包含大小写字母和数字，长度8-16位
                    ToastUtil.showToast(getString(R.string.mi_ma_gui_ze))
                } else {
                    // Arguments are the old password and the new one, both trimmed, matching
                    // setPassword's order.
                    setPassword(
                        binding.etOldPassword.text.toString().trim(),
                        binding.etNewPassword.text.toString().trim()
                    )
                }
            }

            R.id.jumpForgot -> {
                // The dialog is opened with an empty string and 0 as its arguments.
                val forgotPwdDialogFragment = ForgotPwdDialogFragment.newInstance("", 0)
                forgotPwdDialogFragment.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.Dialog_FullScreen
                )
                forgotPwdDialogFragment.show(childFragmentManager, "forgotPwdDialogFragment")
                // The listener is assigned after show() is called on the dialog.
                forgotPwdDialogFragment.listener = object : OnPasswordSetListener {
                    override fun onPasswordSet() {
                        // Passing true pops settingFragment as well as everything above it.
                        Navigation.findNavController(binding.backMenu)
                            .popBackStack(R.id.settingFragment, true)
                    }
                }
            }
        }

    }

    /**
     * NO_WRAP keeps each encoded value on one line with no trailing newline.
     */
    private fun setPassword(password: String, newPassword: String) {
        // 将字符串按utf-8进行Base64编码
        val base64Password = android.util.Base64.encodeToString(
            password.toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        )
        val base64NewPassword = android.util.Base64.encodeToString(
            newPassword.toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        )
        val changePwdRequest = ChangePwdRequest(
            oldPw = base64Password,
            password = base64NewPassword
        )

        // The first block runs the request; failures go to handleError.
        NetService.apply {
            launch({
                val response = changePassword(changePwdRequest)
                // Only code 200 counts as success; any other code shows its message through
                // ApiCodeUtil.
                if (response.code == 200) {
                    val dataResult = response.data
                    LogUtil.logDebug("修改密码 dataResult = $dataResult")
                    // An account that had no password (pwNull) has one now.
                    MyApplication.myApplication.myInformation.pwNull = false
                    // Saves the flag under the "pwNull" key so the stored value agrees with the
                    // in-memory one.
                    DataStoreUtil.putData("pwNull", false)
                    Navigation.findNavController(binding.backMenu).popBackStack()
                } else {
                    ApiCodeUtil.showApiError(response.code, response.msg)
                }
            }, {handleError(it)})
        }
    }

    /**
     * Hands the error to ExceptionUtil and logs its message.
     */
    fun handleError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is ${it.message}")
    }

    override fun onResume() {
        super.onResume()
        // Deferred with post so the insets are read once the view is attached;
        // ViewCompat.getRootWindowInsets returns null for a detached view.
        binding.root.post {
            applyWindowInsets()
        }
    }

    // 根据导航栏是否显示设置底部内边距
    private fun applyWindowInsets() {
        val rootInsets = ViewCompat.getRootWindowInsets(binding.root)
        val isVisible = ScreenUtil.isNavigationBarVisible(rootInsets)
        // Stores visibility in Config so other code can read the latest value.
        Config.navigationBarVisible = isVisible
        val navBarHeight =
            ScreenUtil.getNavigationBarHeight(requireActivity())
        // Resets the padding to zero when the bar is hidden, so an earlier bottom inset does not
        // remain.
        if (isVisible) {
            binding.root.setPadding(0, 0, 0, navBarHeight)
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }

}
