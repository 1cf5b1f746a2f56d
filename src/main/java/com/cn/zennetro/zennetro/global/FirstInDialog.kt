/*
 * Shows a dialog that cannot be cancelled. Its body text has two tappable phrases, and each one
 * opens a WebDialog with a bundled HTML page; two buttons report to an optional
 * DialogClickListener and then dismiss. onCreate inflates the binding, gives the window a
 * transparent background at full width, and then calls setupContent. setupContent builds the
 * spannable text and wires the buttons. It reads binding, so calling it before onCreate throws
 * UninitializedPropertyAccessException. If clickListener is null, the buttons only dismiss.
 */
package com.cn.zennetro.zennetro.global

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat

import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.FragmentFirstDialogBinding
import com.cn.zennetro.zennetro.global.dialogs.WebDialog
import com.cn.zennetro.zennetro.interfaces.DialogClickListener

class FirstInDialog(context: Context) : Dialog(context) {

    private lateinit var binding: FragmentFirstDialogBinding
    /**
     * Read when a button is tapped, not when the dialog is shown, so it can be assigned after
     * construction and before any tap.
     */
    var clickListener: DialogClickListener? = null

    init {
        // Back presses and outside taps are both ignored, so the dialog closes through the exit
        // and agree handlers below or through a direct dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)
    }

    private fun onCancelClick(view: View) {
        clickListener?.cancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Confirming always reports true with an empty string; the exit button goes through the
        // listener's cancel instead.
        clickListener?.onConfirm(true, "")
        dismiss()
    }

    fun setupContent() {
        val fullContent = context.getString(R.string.firstin_dialog_content)
        val spannableString = SpannableStringBuilder(fullContent)

        // 用户服务协议点击事件
        val userServiceClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val dialog = WebDialog(context)
                dialog.setDialogContent(context.getString(R.string.fu_wu_xie_yi_biao_ti), "file:///android_asset/txt/yihan-user-service-cn.html")
                dialog.show()
            }

            // Keeps the default link styling from super, such as the underline, then overrides the
            // color and makes the text bold.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.color_2D79FF) // 自定义颜色
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // 隐私政策点击事件
        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val dialog = WebDialog(context)
                dialog.setDialogContent(context.getString(R.string.yin_si_zheng_ce_biao_ti), "file:///android_asset/txt/yihan-privacy-cn.html")
                dialog.show()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.color_2D79FF) // 自定义颜色
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // 设置点击事件的文本
        val userServiceText = context.getString(R.string.fu_wu_xie_yi)
        val privacyPolicyText = context.getString(R.string.yin_si_zheng_ce)

        // Precondition: each link phrase must occur in firstin_dialog_content. Only the first
        // occurrence gets a span, and a missing phrase gives -1, which setSpan rejects with an
        // exception.
        val userServiceStart = fullContent.indexOf(userServiceText)
        spannableString.setSpan(userServiceClick, userServiceStart, userServiceStart + userServiceText.length, 0)

        val privacyPolicyStart = fullContent.indexOf(privacyPolicyText)
        spannableString.setSpan(privacyPolicyClick, privacyPolicyStart, privacyPolicyStart + privacyPolicyText.length, 0)

        // 设置 TextView
        binding.tvFirstContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvFirstContent.text = spannableString
        binding.tvFirstContent.highlightColor = Color.TRANSPARENT//通过设置 highlightColor 为透明，可以去除点击时的高亮文字颜色
        binding.exit.setOnClickListener(this::onCancelClick)
        binding.agree.setOnClickListener(this::onConfirmClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must come before setContentView; after content is set the window throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = FragmentFirstDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(0))
        // Set after setContentView, so the dialog spans the screen width and is only as tall as
        // its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setupContent()
    }

}
