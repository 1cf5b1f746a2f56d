/*
 * Shows the user's current phone number or email and leads on to a screen that verifies the
 * account. onCreate reads accountType from the navigation arguments. onCreateView inflates the
 * binding, and updateViews then fills the title, the button label and the field from the user
 * information held by the application. setListeners sends back and confirm clicks to onClick,
 * which pops the back stack or navigates to verification with the same accountType. The binding
 * exists only between onCreateView and onDestroyView, so every view access must fall inside that
 * window.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.FragmentSetAccountBinding
import com.cn.zennetro.zennetro.main.activities.MainActivity

class SetAccountFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentSetAccountBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, which is before onCreateView
     * and after onDestroyView.
     */
    private val binding get() = _binding!!

    //1手机账号，2邮箱账号
    var accountType: Int = 0
    /**
     * Arguments are read only when a bundle is present. fromBundle throws IllegalArgumentException
     * if the bundle lacks either key. Without a bundle, accountType stays 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            arguments?.let { bundle ->
                SetAccountFragmentArgs.fromBundle(bundle).userInformation
            }
            // A value of 1 selects phone mode in updateViews; every other value, including the
            // fallback 0, selects email mode.
            accountType = arguments?.let { bundle -> SetAccountFragmentArgs.fromBundle(bundle).accountType } ?: 0
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetAccountBinding.inflate(inflater, container, false)
        updateViews()
        setListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateViews() {
        binding.statusBar.layoutParams.height = Config.instance.getStatusBarHeight()
        // For example, accountType 1 shows the bind-phone title, the change-phone button and
        // myInformation.phone; accountType 2 or 0 shows the email strings and myInformation.email.
        if (accountType == 1) {
            binding.title.setText(getString(R.string.bang_ding_shou_ji))
            binding.btSure.text = getString(R.string.geng_huan_shou_ji)
            binding.etAccount.setText(MyApplication.myApplication.myInformation.phone)
        } else {
            binding.title.setText(getString(R.string.bang_ding_you_xiang))
            binding.btSure.text = getString(R.string.geng_huan_you_xiang)
            binding.etAccount.setText(MyApplication.myApplication.myInformation.email)
        }
    }

    private fun setListeners() {
        binding.backMenu.setOnClickListener(this)
        binding.btSure.setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backMenu -> {
                Navigation.findNavController(binding.backMenu).popBackStack()
            }
            R.id.btSure -> {
                // Passes an empty userInformation and the current accountType. The cast requires
                // the host activity to be MainActivity, or it throws ClassCastException.
                val bundle = VerifyAccountFragmentArgs("", accountType).toBundle()
                (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                    .navigate(R.id.action_set_to_verify_account_fragment, bundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the inset check until the root's message queue runs it, rather than doing
        // it during onResume.
        binding.root.post { applyWindowInsets(this) }
    }

    companion object {
        /**
         * Stores the navigation bar visibility in Config and pads the root's bottom by the bar
         * height while the bar is visible, or by 0 otherwise, so content sits above the bar.
         */
        private fun applyWindowInsets(fragment: SetAccountFragment) {
            val windowInsets = ViewCompat.getRootWindowInsets(fragment.binding.root)
            val isNavigationBarVisible = ScreenUtil.isNavigationBarVisible(windowInsets)
            Config.instance.setNavigationBarVisible(isNavigationBarVisible)
            val navHeight = ScreenUtil.getNavigationBarHeight(fragment.requireActivity())
            if (isNavigationBarVisible) {
                fragment.binding.root.setPadding(0, 0, 0, navHeight)
            } else {
                fragment.binding.root.setPadding(0, 0, 0, 0)
            }
        }
    }
}
