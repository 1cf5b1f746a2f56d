/*
 * Shows the signed-in or signed-out profile screen and sends every tapped control through the
 * single onClick. A null or empty token in the shared MyApplication.myInformation picks the
 * signed-out look; otherwise loadUserInfo fetches the profile through NetService and writes avatar
 * and nickName back into both myInformation and DataStoreUtil. A 10006 response or a successful
 * logout clears the same stored keys and resets the header. Each login dialog opened from the
 * avatar or name gets a listener that calls refreshView again on success, and onResume posts
 * applyWindowInsets to pad the bottom for the navigation bar.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.annotation.SuppressLint
import android.os.Bundle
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
import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.CacheUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.FragmentMineBinding
import com.cn.zennetro.zennetro.global.dialogs.ClearCacheDialog
import com.cn.zennetro.zennetro.global.dialogs.WebDialogFragment
import com.cn.zennetro.zennetro.global.models.MyInformation
import com.cn.zennetro.zennetro.interfaces.DialogClickListener
import com.cn.zennetro.zennetro.interfaces.LoginListener
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.mine.dialogs.ChooseLanguageDialogFragment

class MineFragment : Fragment(), View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * any callback that touches it must run while the view exists.
     */
    private var _binding: FragmentMineBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself;
        // refreshView and bindClickListeners both read binding, so they must come after this
        // assignment.
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        refreshView()
        bindClickListeners()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // stays on the back stack.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MineFragment().apply {
                arguments = Bundle()
            }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshView() {
        // The view is not yet laid out here, so changing the layout params height takes effect on
        // the first layout without a requestLayout call.
        binding.statusBar.layoutParams.height = Config.statusBarHeight
        val versionName = getString(R.string.ban_ben_hao) + " " + AppUtil.getVersionName()
        binding.version.text = versionName
        // A null or empty token counts as signed out: default avatar, the deng_lu label in place
        // of a name, and the exit row hidden.
        if (MyApplication.myApplication.myInformation.token.isNullOrEmpty()) {
            binding.ivMineHeader.setImageResource(R.mipmap.icon_default_header)
            binding.userName.text = getString(R.string.deng_lu)
            binding.exit.visibility = View.GONE
        } else {
            loadUserInfo()
        }
        // Shows "0" when CacheUtil returns null.
        binding.cacheSize.text = CacheUtil.getTotalCacheSize(requireContext()) ?: "0"
    }

    private fun loadUserInfo() {
        // Exit is shown before the request returns and is hidden again only on the 10006 path.
        binding.exit.visibility = View.VISIBLE
        NetService.launch({
            val resultModel = NetService.getUserInfo()
            if (resultModel.code == 200) {
                val userResult = resultModel.data
                // The avatar key is looked up in the male map first, then the female map, and
                // falls back to the default icon if neither has it or it is null.
                binding.ivMineHeader.setImageResource(Config.maleHeaderMap[userResult?.avatar] ?: Config.femaleHeaderMap[userResult?.avatar] ?: R.mipmap.icon_default_header)
                MyApplication.myApplication.myInformation.avatar = userResult?.avatar ?: ""
                DataStoreUtil.putData("avatar", userResult?.avatar ?: "")
                val name = userResult?.nickName
                // Name fallback order is nickName, then email, then the phone number with its last
                // four characters replaced, e.g. "5551234567" becomes "555123****".
                if(name.isNullOrBlank()){
                    if(MyApplication.myApplication.myInformation.email.isNullOrBlank()){
                        // Mask the last four digits of the phone number
                        val phone = MyApplication.myApplication.myInformation.phone!!
                        binding.userName.text = phone.replaceRange(MyApplication.myApplication.myInformation.phone!!.length - 4, MyApplication.myApplication.myInformation.phone!!.length,"****")
                    }else {
                        binding.userName.text = MyApplication.myApplication.myInformation.email
                    }
                }else{
                    binding.userName.text = userResult?.nickName
                }
                // Stored even when null or blank, so the saved nickName mirrors what the server
                // returned.
                MyApplication.myApplication.myInformation.nickName = userResult?.nickName
                DataStoreUtil.putData("nickName", userResult?.nickName)
            } else {
                // On code 10006 the local session is wiped exactly as after logOff, then the login
                // dialog is opened; any other non-200 code only shows the API error.
                if (resultModel.code == 10006) {
                    MyApplication.myApplication.myInformation = MyInformation()
                    DataStoreUtil.putData("userToken", "")
                    DataStoreUtil.putData("userID", 0)
                    DataStoreUtil.putData("userPhone", "")
                    DataStoreUtil.putData("userEmail", "")
                    DataStoreUtil.putData("threeVipFlag", "")
                    DataStoreUtil.putData("invitedCode", "")
                    DataStoreUtil.putData("parentInviteCode", "")
                    binding.ivMineHeader.setImageResource(R.mipmap.icon_default_header)
                    binding.userName.text = getString(R.string.deng_lu)
                    binding.exit.visibility = View.GONE

                    // findLoginDialog may return null, in which case no listener is attached and
                    // the screen is not refreshed after login.
                    val loginFragment = MyApplication.myApplication.findLoginDialog(childFragmentManager)
                    loginFragment?.listener = object : LoginListener {
                        override fun onLoginSuccess() {
                            refreshView()
                        }

                        override fun onLoginCancel() {
                        }
                    }
                } else {
                    ApiCodeUtil.showApiError(resultModel.code, resultModel.msg)
                }
            }
        }, {
            // On a thrown failure the UI keeps whatever refreshView already set.
            ExceptionUtil.handleException(it)
            LogUtil.logDebug("the error is ${it.message}")
        })
    }

    /**
     * Local state is cleared only when the server answers 200; any other code or a thrown failure
     * leaves the token and stored keys in place.
     */
    private fun logOff() {
        NetService.launch({
            val resultModel = NetService.logout()
            if (resultModel.code == 200) {
                val userResult = resultModel.data
                LogUtil.logDebug("退出登录 userResult = $userResult")
                // Same key set as the 10006 branch in loadUserInfo, so a newly stored user key has
                // to be cleared in both places.
                MyApplication.myApplication.myInformation = MyInformation()
                DataStoreUtil.putData("userToken", "")
                DataStoreUtil.putData("userID", 0)
                DataStoreUtil.putData("userPhone", "")
                DataStoreUtil.putData("userEmail", "")
                DataStoreUtil.putData("threeVipFlag", "")
                DataStoreUtil.putData("invitedCode", "")
                DataStoreUtil.putData("parentInviteCode", "")
                binding.ivMineHeader.setImageResource(R.mipmap.icon_default_header)
                binding.userName.text = getString(R.string.deng_lu)
                binding.exit.visibility = View.GONE
            } else {
                ApiCodeUtil.showApiError(resultModel.code, resultModel.msg)
            }
        }, {
            ExceptionUtil.handleException(it)
            LogUtil.logDebug("the error is ${it.message}")
        })
    }

    /**
     * Dispatches on view id; only the ten views registered in bindClickListeners reach here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backMenu -> {
                binding.backMenu.findNavController().popBackStack()
            }
            // Avatar and name behave alike: login dialog when signed out, settings screen when
            // signed in.
            R.id.ivMineHeader, R.id.userName -> {
                if (MyApplication.myApplication.myInformation.token.isNullOrEmpty()) {
                    val loginFragment = MyApplication.myApplication.findLoginDialog(childFragmentManager)
                    loginFragment?.listener = object : LoginListener {
                        override fun onLoginSuccess() {
                            refreshView()
                        }

                        override fun onLoginCancel() {
                        }
                    }
                } else {
                    // Navigation goes through MainActivity's nav_host_main controller, so this
                    // branch requires the fragment to be hosted by MainActivity.
                    val activity = requireActivity() as MainActivity
                    val navController = activity.findNavController(R.id.nav_host_main)
                    navController.navigate(R.id.action_mine_to_setting_fragment)
                }
            }
            R.id.tvLanguage -> {
                val languageDialog = ChooseLanguageDialogFragment.newInstance(0,"")
                languageDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                languageDialog.show(childFragmentManager, "chooseLanguageAlert")
            }
            R.id.tvClearCache -> {
                val clearCacheDialog = ClearCacheDialog(requireActivity())
                clearCacheDialog.show()
                // onConfirm re-measures the cache size, so the label shows whatever remains after
                // the dialog's confirm action.
                clearCacheDialog.listener = object : DialogClickListener{
                    override fun onConfirm(checked: Boolean, url: String) {
                        binding.cacheSize.text = CacheUtil.getTotalCacheSize(requireContext()) ?: "0"
                    }

                    override fun cancel() {
                    }

                }
            }
            R.id.tvSuggestion -> {
                if (MyApplication.myApplication.myInformation.token.isNullOrEmpty()) {
                    // No login listener is attached here, so a successful login does not call
                    // refreshView from this path.
                    MyApplication.myApplication.findLoginDialog(childFragmentManager)
                } else {
                    val activity = requireActivity() as MainActivity
                    val navController = activity.findNavController(R.id.nav_host_main)
                    navController.navigate(R.id.action_mine_to_suggestion_fragment)
                }
            }
            R.id.tvExit -> {
                logOff()
            }
            R.id.service -> {
                // All three web dialogs use the full-screen style and share the tag "aboutAlert".
                val dialogFragment = WebDialogFragment.newInstance(getString(R.string.fu_wu_xie_yi_biao_ti), "file:///android_asset/txt/yihan-user-service-cn.html")
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                dialogFragment.show(childFragmentManager, "aboutAlert")
            }
            R.id.userPrivate -> {
                val dialogFragment = WebDialogFragment.newInstance(getString(R.string.yin_si_zheng_ce), "file:///android_asset/txt/yihan-privacy-cn.html")
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                dialogFragment.show(childFragmentManager, "aboutAlert")
            }
            R.id.aboutUs -> {
                val dialogFragment = WebDialogFragment.newInstance(getString(R.string.guan_yu_wo_men), "file:///android_asset/txt/yihan-about-cn.html")
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                dialogFragment.show(childFragmentManager, "aboutAlert")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.root.apply {
            // Posting defers the call until the root view is attached, when root window insets can
            // be read.
            post(::applyWindowInsets)
        }
    }

    private fun applyWindowInsets() {
        val insets = ViewCompat.getRootWindowInsets(binding.root)
        val isNavBarVisible = ScreenUtil.isNavigationBarVisible(insets)
        // The navigation bar visibility is stored into Config.navigationBarVisible.
        Config.navigationBarVisible = isNavBarVisible
        // Looked up on every resume, so padding follows changes to the navigation bar between
        // visits.
        val heightInPx = ScreenUtil.getNavigationBarHeight(requireActivity())
        // Zero padding in the else branch also removes padding left from an earlier resume when
        // the bar was visible.
        if (isNavBarVisible) {
            binding.root.setPadding(0, 0, 0, heightInPx)
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Runs once per created view; every registered view shares this fragment as its listener.
     */
    private fun bindClickListeners() {
        binding.backMenu.setOnClickListener(this)
        binding.ivMineHeader.setOnClickListener(this)
        binding.userName.setOnClickListener(this)
        binding.tvLanguage.setOnClickListener(this)
        binding.tvClearCache.setOnClickListener(this)
        binding.tvSuggestion.setOnClickListener(this)
        binding.tvExit.setOnClickListener(this)
        binding.service.setOnClickListener(this)
        binding.userPrivate.setOnClickListener(this)
        binding.aboutUs.setOnClickListener(this)
    }
}
