/*
 * Shows a dialog fragment with a title and a body text and no click handling. newInstance stores
 * both strings in the fragment arguments, onCreate reads them back, and onCreateView inflates the
 * binding and fills tvTitle and tvContent. setTitle and setContent update both the stored field
 * and the visible view afterwards. The bottom padding follows the navigation bar through
 * changeNavBar and is reset on each onResume.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentPermissionTipDialogBinding

import kotlin.jvm.JvmStatic

class PermissionTipDialogFragment : BaseDialogFragment() {
    private var title: String = ""
    private var content: String = ""
    private var binding: FragmentPermissionTipDialogBinding? = null
    private var navBarHeight = -10

    val viewBinding: FragmentPermissionTipDialogBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, title and content stay empty strings; a missing key also becomes
        // empty.
        if (arguments != null) {
            val args = requireArguments()
            title = args.getString(PARAM_TITLE) ?: ""
            content = args.getString(PARAM_CONTENT) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPermissionTipDialogBinding.inflate(inflater, container, false)
        initData()
        initListeners()
        return binding!!.root
    }

    private fun initData() {
        binding!!.tvTitle.text = title
        // Both views are filled from the fields, so values set before the view was created appear
        // here.
        binding!!.tvContent.text = content
    }

    private fun initListeners() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtil.logDebug("dismissAllowingStateLoss")
    }

    override fun changeNavBar(on: Boolean) {
        super.changeNavBar(on)
        // There is no attached-view check here, unlike the other dialog. If binding is null or the
        // fragment is detached, the exception is printed and the padding stays unchanged.
        try {
            if (on) {
                binding!!.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
            }
            else {
                binding!!.root.setPadding(0, 0, 0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and overrides any padding from changeNavBar. The bottom padding is
        // the navigation bar height only while it is shown.
        navBarHeight = if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(
            requireActivity()) else 0
        // onCreateView always runs before onResume, so binding is set here.
        binding!!.root
            .setPadding(0, 0, 0, navBarHeight)
    }

    /**
     * 设置内容
     */
    fun setContent(content: String) {
        // The field is updated too, so a recreated view gets the new text from initData; binding!!
        // throws if this is called before onCreateView.
        this.content = content
        binding!!.tvContent.text = content
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        // The same rule as setContent applies: the field keeps the value for a rebuilt view, and
        // calling this before onCreateView throws.
        this.title = title
        binding!!.tvTitle.text = title
    }

    companion object {
        private const val PARAM_TITLE = "title"
        private const val PARAM_CONTENT = "content"

        @JvmStatic
        fun newInstance(title: String, content: String): PermissionTipDialogFragment {
            val fragment = PermissionTipDialogFragment()
            val args = Bundle()
            args.putString(PARAM_TITLE, title)
            args.putString(PARAM_CONTENT, content)
            fragment.arguments = args
            return fragment
        }
    }
}
