/*
 * Shows a dialog fragment that sends the user to this app's page in the system settings.
 * newInstance puts the title and content into the fragment arguments, and onCreate reads them
 * back. onCreateView inflates the binding, shows the title and registers the fragment as the click
 * handler for both buttons. Confirm opens the app details settings and then dismisses, while
 * cancel only dismisses. The bottom padding follows the navigation bar through changeNavBar and is
 * reset on each onResume.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentPermissionDialogBinding

import kotlin.jvm.JvmStatic

class PermissionDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var title: String = ""
    private var content: String = ""
    /**
     * Null until onCreateView runs; viewBinding and the binding!! uses throw if they are read
     * earlier.
     */
    private var binding: FragmentPermissionDialogBinding? = null
    private var navBarHeight = -10

    val viewBinding: FragmentPermissionDialogBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance; title and content
        // then stay empty, and a missing key also gives an empty string.
        if (arguments != null) {
            val args = requireArguments()
            title = args.getString(PARAM_TITLE) ?: ""
            content = args.getString(PARAM_CONTENT) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPermissionDialogBinding.inflate(inflater, container, false)
        initData()
        initListeners()
        return binding!!.root
    }

    private fun initData() {
        // The title text goes into the message view.
        binding!!.message.text = title
    }

    private fun initListeners() {
        binding!!.confirm.setOnClickListener(this)
        binding!!.cancel.setOnClickListener(this);
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtil.logDebug("dismissAllowingStateLoss")
    }


    override fun onClick(v: View?) {
        val id = v?.id
        // A null view has no id to compare, so the click is ignored.
        if (id==null)return;
        if (id== R.id.cancel) {
            dismiss()
        } else if (id==R.id.confirm) {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with this app's package name points the settings screen at this
            // app's own details page.
            intent.data = Uri.fromParts("package", AppUtil.getPackageName(requireActivity()), null)
            startActivity(intent)
            // Dismiss comes after startActivity, so the fragment is still attached when
            // requireActivity is called above.
            dismiss()
        }
    }

    override fun changeNavBar(on: Boolean) {
        super.changeNavBar(on)
        // changeNavBar can run when the fragment is detached or has no view yet; the guard skips
        // the padding change then instead of throwing.
        if (isAdded && activity != null && binding != null) {
            if (on) {
                binding!!.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
            }
            else {
                binding!!.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and replaces any padding changeNavBar set. With a navigation bar the
        // bottom is padded by the navigation bar height; otherwise it gets no padding.
        navBarHeight = if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(
            requireActivity()) else 0
        // onCreateView always runs before onResume, so binding is set here.
        binding!!.root
            .setPadding(0, 0, 0, navBarHeight)
    }

    companion object {
        private const val PARAM_TITLE = "title"
        private const val PARAM_CONTENT = "content"

        @JvmStatic
        fun newInstance(title: String, content: String): PermissionDialogFragment {
            val fragment = PermissionDialogFragment()
            val args = Bundle()
            args.putString(PARAM_TITLE, title)
            args.putString(PARAM_CONTENT, content)
            fragment.arguments = args
            return fragment
        }


    }
}
