/*
 * Lets the user edit their nickname and save it to the server. onCreateView fills the field with
 * the stored nickname, sets whether the confirm button is enabled and wires the listeners. Confirm
 * calls setUserName, which sends the trimmed text through NetService. On code 200 it updates the
 * in-memory user information and DataStore, then returns to the previous screen. Codes 10006 and
 * 20020 open the login dialog, other codes show an API error, and thrown errors go to handleError.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.FragmentSetUserNameBinding
import com.cn.zennetro.zennetro.global.models.SetIdentityRequest

class SetUserNameFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentSetUserNameBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, which is outside the
     * onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetUserNameBinding.inflate(inflater, container, false)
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
        binding.etAccount.setText(MyApplication.myApplication.myInformation.nickName)
        // The initial state tests the stored nickname without trimming. After any edit,
        // afterTextChanged decides again using the trimmed text.
        binding.btSure.isEnabled = !TextUtils.isEmpty(MyApplication.myApplication.myInformation.nickName)
    }

    private fun setListeners() {
        binding.backMenu.setOnClickListener(this)
        binding.btSure.setOnClickListener(this)
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Blank input disables confirm. For example, "   " trims to "" and disables the
                // button, while " Ann " trims to "Ann" and enables it.
                binding.btSure.setEnabled(!TextUtils.isEmpty(s.toString().trim()))
            }


        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backMenu -> {
                Navigation.findNavController(binding.backMenu).popBackStack()
            }

            R.id.btSure -> {
                setUserName()
            }
        }
    }

    fun setUserName() {
        // Carries the trimmed nickname, with null for the request's second field.
        val setIdentityRequest =
            SetIdentityRequest(binding.etAccount.text.toString().trim(), null)
        // The first block runs the request and handles its response code; the second block
        // receives any Throwable the request raises.
        NetService.launch({
            val response = NetService.setIdentity(setIdentityRequest)
            if (response.code == 200) {
                // On success the field is read and trimmed again, and that text updates both the
                // in-memory nickname and the "nickName" DataStore entry.
                MyApplication.myApplication.myInformation.nickName =
                    binding.etAccount.text.toString().trim()
                DataStoreUtil.putData(
                    "nickName",
                    binding.etAccount.text.toString().trim()
                )
                // Returns to the previous screen only after the new name has been stored.
                Navigation.findNavController(binding.backMenu).popBackStack()

            } else if (response.code == 10006 || response.code == 20020) {
                // Shows the login dialog through childFragmentManager, so the dialog belongs to
                // this fragment.
                MyApplication.myApplication.findLoginDialog(childFragmentManager)
            } else {
                // Any code other than 200, 10006 or 20020 goes to ApiCodeUtil along with the
                // server message.
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, {
            handleError(it)
        })

    }

    override fun onResume() {
        super.onResume()
        // Posting defers the inset check until the root's message queue runs it.
        binding.root.post { applyWindowInsets(this) }
    }

    companion object {

        /**
         * Creates the fragment with an empty argument bundle; the parameters are not used.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SetUserNameFragment().apply {
                arguments = Bundle()
            }

        /**
         * Records the navigation bar visibility in Config and sets the root's bottom padding to
         * the bar height while the bar is shown, or to 0 otherwise.
         */
        private fun applyWindowInsets(fragment: SetUserNameFragment) {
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

        /**
         * Passes the error to ExceptionUtil and logs its message; a null message is logged as the
         * text "null".
         */
        private fun handleError(it: Throwable) {
            ExceptionUtil.handleException(it)
            LogUtil.logDebug("the error is " + it.message)
        }
    }

}
