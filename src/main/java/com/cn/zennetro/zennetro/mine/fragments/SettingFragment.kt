/*
 * Runs the account settings screen. It shows a snapshot of the app-wide MyInformation, sends each
 * tapped row to another navigation destination, and handles account deletion. onCreateView
 * inflates the binding first, then fills the views, then attaches listeners; onDestroyView clears
 * the binding. Every requireBinding access must therefore fall inside the view lifecycle, or it
 * throws. onResume adjusts the bottom padding for the navigation bar. Deletion calls the log-off
 * API directly when the account has no phone or email; otherwise it hands off to a full-screen
 * ClearAccountDialogFragment.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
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
import com.cn.zennetro.zennetro.databinding.FragmentSettingBinding
import com.cn.zennetro.zennetro.global.models.MyInformation
import com.cn.zennetro.zennetro.interfaces.ClearAccountListener
import com.cn.zennetro.zennetro.interfaces.DialogClickListener
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.mine.dialogs.ClearAccountDialog
import com.cn.zennetro.zennetro.mine.dialogs.ClearAccountDialogFragment
import com.cn.zennetro.zennetro.mine.models.EmptyRequest

/**
 * 设置
 */
public class SettingFragment : Fragment(),View.OnClickListener{

    /**
     * Set in onCreateView and set back to null in onDestroyView, so the fragment keeps no view
     * references after its view is destroyed.
     */
    private var binding: FragmentSettingBinding ?= null

    // Non-null accessor, only valid between onCreateView and onDestroyView
    private val requireBinding: FragmentSettingBinding
        get() = binding!!

    private fun bindClickListeners() {
        requireBinding.backMenu.setOnClickListener(this)
        requireBinding.mineHeader.setOnClickListener(this)
        requireBinding.changeHeader.setOnClickListener(this)
        requireBinding.tvUserName.setOnClickListener(this)
        requireBinding.tvEmail.setOnClickListener(this)
        requireBinding.tvPhone.setOnClickListener(this)
        requireBinding.tvPassword.setOnClickListener(this)
        requireBinding.zhuXiao.setOnClickListener(this)
    }

    /**
     * Called only from onCreateView, so the texts and avatar change only when the view is
     * recreated, not in onResume.
     */
    private fun populateViews() {

        //获取用户信息
        val myInfo = MyApplication.myApplication.myInformation

        // 根据主题是否需要动态设置HeightView
        val layout = requireBinding.statusBar.layoutParams
        // layoutParams.height is in pixels, so Config.statusBarHeight is used directly as a pixel
        // height.
        layout.height = Config.statusBarHeight
        //设置头像
        val header = Config.maleHeaderMap[myInfo.avatar] ?: Config.femaleHeaderMap[myInfo.avatar] ?: R.mipmap.icon_default_header
        // The avatar key is looked up in the male map, then the female map, then falls back to
        // icon_default_header. For example, a key found in neither map shows the default icon.
        requireBinding.mineHeader.setImageResource(header)
        //用户名赋值
        val name = if (!myInfo.nickName.isNullOrBlank()) myInfo.nickName!!
        else if (!myInfo.email.isNullOrBlank()) myInfo.email!!
        else myInfo.phone

        // The name is the nickname if it is non-blank, else the email if it is non-blank, else the
        // phone, which may be null. For example, nickName " " and email "" show the phone number.
        requireBinding.tvUserName.text = name
        requireBinding.tvEmail.text = myInfo.email
        // Removes the "+86 " prefix only; a null phone gives null text.
        requireBinding.tvPhone2.text = myInfo.phone?.replace("+86 ","")
        // The mask is written only when pwNull is false. Otherwise the label keeps its layout
        // text.
        if(!myInfo.pwNull) requireBinding.tvPassword.text = "* * * * * *"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        // Must run before populateViews and bindClickListeners, because both read requireBinding.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        populateViews()
        bindClickListeners()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the work until the root view is attached, so getRootWindowInsets can
        // return the current insets. The result is also stored in Config.navigationBarVisible for
        // other screens to read.
        requireBinding.root.post {
            val windowInsets = ViewCompat.getRootWindowInsets(requireBinding.root)
            val isNavigationBarVisible = ScreenUtil.isNavigationBarVisible(windowInsets)
            Config.navigationBarVisible = isNavigationBarVisible

            val navigationHeight = ScreenUtil.getNavigationBarHeight(requireActivity())
            if (isNavigationBarVisible){    //判断是否显示导航栏
                // Bottom padding equal to the navigation bar height keeps the content above the
                // bar. The else branch resets it to zero when the bar is hidden.
                requireBinding.root.setPadding(0,0,0,navigationHeight)
            }else{
                requireBinding.root.setPadding(0,0,0,0)
            }
        }
    }

    private fun logOff(){
        // On a 200 response, clears the stored DataStore data, replaces the in-memory user with a
        // fresh MyInformation, then pops this screen. Any other code is shown through ApiCodeUtil,
        // and thrown errors go to onLogOffError.
        NetService.launch(
            block = {
                val empty = NetService.thirdLogOff(EmptyRequest(null))
                if (empty.code == 200) {
                    //更新本地
                    DataStoreUtil.clearData()
                    MyApplication.myApplication.myInformation = MyInformation()
                    requireBinding.backMenu.findNavController().popBackStack()
                } else {
                    ApiCodeUtil.showApiError(empty.code, empty.msg)
                }
            },
            onError = { throwable ->
                onLogOffError(throwable)
            }
        )
    }

    private fun onLogOffError(e: Throwable) {
        // Passes the error to ExceptionUtil first, then logs its message.
        ExceptionUtil.handleException(e)
        LogUtil.logDebug("the error is ${e.message}")
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when(v?.id) {
            R.id.backMenu -> { // 返回
                requireBinding.backMenu.findNavController().popBackStack()
            }
            R.id.ivMineHeader,
            R.id.changeHeader -> {
                // 选择头像
                val args = ChooseHeaderFragmentArgs("").toBundle()
                (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                    .navigate(R.id.action_setting_to_choose_header_fragment,args)
            }
            // The empty string passes SetUserNameFragmentArgs validation, because only a missing
            // key or a null value is rejected.
            R.id.tvUserName -> {
                // 修改用户名
                val args = SetUserNameFragmentArgs("").toBundle()
                (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                    .navigate(R.id.action_setting_to_set_name_fragment, args)
            }
            // The second argument is 0 here and 1 in the phone branch. SetAccount is chosen when
            // an email already exists, BindAccount when it does not.
            R.id.tvEmail -> { // 绑定或更换邮箱
                if (!TextUtils.isEmpty(MyApplication.myApplication.myInformation.email)) {
                    val arg =
                        SetAccountFragmentArgs("",0)
                    val args = arg.toBundle()
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                        .navigate(R.id.action_setting_to_set_account_fragment, args)
                } else {
                    val arg = BindAccountFragmentArgs(0)
                    val args = arg.toBundle()
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                        .navigate(R.id.action_setting_to_bind_account_fragment, args)
                }
            }
            R.id.tvPhone -> { // 绑定或更换手机
                // Same split as the email branch, with 1 as the second argument for both
                // destinations.
                if (!TextUtils.isEmpty(MyApplication.myApplication.myInformation.phone)) {
                    val arg =
                        SetAccountFragmentArgs("",1)
                    val args = arg.toBundle()
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                        .navigate(R.id.action_setting_to_set_account_fragment, args)
                } else {
                    val arg = BindAccountFragmentArgs(1)
                    val args = arg.toBundle()
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                        .navigate(R.id.action_setting_to_bind_account_fragment, args)
                }
            }
            R.id.tvPassword -> { // 修改密码
                val myInfo = MyApplication.myApplication.myInformation
                // A password change needs at least one bound email or phone; with neither, only a
                // toast is shown.
                if (TextUtils.isEmpty(myInfo.email) && TextUtils.isEmpty(myInfo.phone)) {
                    ToastUtil.showToast(getString(R.string.xian_bang_ding))
                } else {
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                        .navigate(R.id.action_setting_to_change_password_fragment)
                }
            }
            R.id.zhuXiao -> { // 注销账号
                val clearAccountDialog = ClearAccountDialog(requireActivity())
                clearAccountDialog.show()
                // The listener is assigned after show(); cancel does nothing.
                clearAccountDialog.listener = object : DialogClickListener {
                    override fun cancel() {

                    }

                    override fun onConfirm(checked: Boolean, url: String) {
                        // ClearAccount dialog
                        val myInfo = MyApplication.myApplication.myInformation
                        // An account with no phone and no email is deleted directly through
                        // logOff, with no second dialog.
                        if (TextUtils.isEmpty(myInfo.phone) && TextUtils.isEmpty(myInfo.email)){ //未绑定直接退出
                            logOff()
                        }else{ //绑定完成的账号
                            //Clear Account Dialog
                            val dialog = ClearAccountDialogFragment.newInstance("params1", "params2")
                            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                            // The dialog is hosted by childFragmentManager under the tag
                            // "clearCountAlert".
                            dialog.show(childFragmentManager, "clearCountAlert")

                            dialog.listener = object : ClearAccountListener {
                                // The dialog reports success here. The screen then dismisses the
                                // dialog and pops itself off the back stack.
                                override fun onClearSuccess() {
                                    dialog.dismiss()
                                    requireBinding.backMenu.findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates a new instance of SettingFragment with empty arguments.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
