/*
 * Shows a centered, full-width confirmation dialog that clears the app cache on request. onCreate
 * inflates the layout, makes the window background transparent, sizes the window and then calls
 * setupViews to wire the buttons. Cancel only hides the progress view and dismisses. Confirm
 * clears the cache through CacheUtil, shows a success toast, dismisses, and then tells the
 * optional listener.
 */
package com.cn.zennetro.zennetro.global.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.cn.zennetro.common.utils.CacheUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.DialogClearCacheBinding
import com.cn.zennetro.zennetro.interfaces.DialogClickListener

class ClearCacheDialog(context: Context) : Dialog(context) {
    var listener: DialogClickListener? = null
    /**
     * Assigned in onCreate; setupViews reads it, so calling setupViews before the dialog is
     * created throws.
     */
    lateinit var binding: DialogClearCacheBinding

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Gravity is set at construction; onCreate later fixes the width and height of the same
        // window.
        window!!.setGravity(Gravity.CENTER)
    }

    fun setupViews() {
        binding.tvClearContent.text = context.resources.getString(R.string.shi_fou_qing_chu_huan_cun)
        binding.cancel.setOnClickListener { view: View? ->
            binding.progressClearCache.visibility = View.GONE
            dismiss()
        }
        binding.sure.setOnClickListener { view: View? ->
            CacheUtil.clearCache(context)
            binding.progressClearCache.visibility = View.GONE
            ToastUtil.showToast(context.resources.getString(R.string.qing_chu_cheng_gong))
            dismiss()
            // The listener runs only after dismiss, with true and an empty message; if no listener
            // was set, this step is skipped.
            if (listener != null) {
                listener!!.onConfirm(true, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogClearCacheBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A ColorDrawable with value 0 is fully transparent, so only the inflated layout draws a
        // background.
        window?.setBackgroundDrawable(ColorDrawable(0))
        // Full width, height fits the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setupViews()
    }
}
