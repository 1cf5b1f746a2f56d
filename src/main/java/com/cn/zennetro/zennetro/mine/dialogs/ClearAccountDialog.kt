/*
 * Shows a centred account-closing prompt whose confirm button stays disabled for a countdown on
 * each show. show starts a java.util.Timer whose task, running on the timer's own thread, only
 * posts a message to handler. handler runs on the looper of the thread that built the dialog: it
 * counts down and updates the button text. At zero it enables the button, restores the label and
 * stops the timer. dismiss also stops the timer, and confirm dismisses first, then calls
 * listener.onConfirm.
 */
package com.cn.zennetro.zennetro.mine.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.DialogClearAccountBinding
import com.cn.zennetro.zennetro.interfaces.DialogClickListener

import java.util.Timer
import java.util.TimerTask

/**
 * 账户注销提示
 */
class ClearAccountDialog(context: Context) : Dialog(context) {

    lateinit var binding: DialogClearAccountBinding

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Starts at 11 because the first tick fires at once and decrements before displaying. The
     * button therefore shows 10S through 1S, then its normal label at the eleventh tick.
     */
    private var secondCount = 11

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = getWindow()
        window!!.setGravity(Gravity.CENTER)
    }

    var listener: DialogClickListener? = null

    override fun dismiss() {
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to come before setContentView, which is why it precedes the inflation
        // below.
        getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)

        // 使用ViewBinding绑定布局
        binding = DialogClearAccountBinding.inflate(LayoutInflater.from(getContext()))
        // 设置根视图为Dialog的内容视图
        this.setContentView(binding.root)

        getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setupListeners()
    }

    private fun setupListeners() {
        binding.cancel.setOnClickListener(View.OnClickListener { view: View? ->
            this.onDismissClicked(
                view
            )
        })
        binding.sure.setOnClickListener(View.OnClickListener { view: View? ->
            onConfirmClicked(
                view
            )
        })
    }

    private fun onDismissClicked(view: View?) {
        dismiss()
    }

    private fun onConfirmClicked(view: View?) {
        dismiss()
        if (null != listener) {
            listener!!.onConfirm(false, "")
        }
    }

    override fun show() {
        // super.show() must run first: on the first show it triggers onCreate, which assigns the
        // lateinit binding, and touching binding earlier would throw.
        super.show()
        // Each show counts the full 10 seconds with confirm disabled, even after an earlier show.
        secondCount = 11
        binding.sure.isEnabled = false

        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Timer tasks run off the handler's thread, so no view is touched here; the empty
                // message carries each tick to handler.
                handler.sendEmptyMessage(0)
            }
        }
        // 計時器10秒
        timer!!.schedule(timerTask, 0, 1000)
    }

    /**
     * 計時器
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    secondCount--
                    binding.sure.text = secondCount.toString() + "S"

                    if (secondCount == 0) {
                        binding.sure.isEnabled = true
                        binding.sure.text = context.getResources().getText(R.string.que_ding)
                        if (timer != null) {
                            timer!!.cancel()
                            timer = null
                        }
                        if (timerTask != null) {
                            timerTask!!.cancel()
                            timerTask = null
                        }

                        // Resets the count to the same start value that show sets before each
                        // countdown.
                        secondCount = 11
                    }
                }
            }
        }
    }
}
