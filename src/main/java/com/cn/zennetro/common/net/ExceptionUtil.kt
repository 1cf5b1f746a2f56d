/*
 * Prints the stack trace of a failed request's throwable, then picks a user message from its type
 * in a when block. Timeouts get a toast, and interrupted or refused connections go through
 * showMessage. Other types show no message here. The CODE_ constants are plain integer values.
 */
package com.cn.zennetro.common.net

import android.accounts.NetworkErrorException
import android.util.MalformedJsonException
import androidx.annotation.StringRes
import com.cn.zennetro.common.utils.ToastUtil
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 用于监听网络异常
 */
object ExceptionUtil {

    fun handleException(e: Throwable) {
        e.printStackTrace()
        when (e) {
            is HttpException -> {
            }
            is SocketTimeoutException -> {
                ToastUtil.showToast("连接超时")
            }
            is UnknownHostException, is NetworkErrorException, is MalformedJsonException -> {
            }
            is InterruptedIOException -> {
                showMessage("服务器连接失败，请稍后重试")
            }
            is ConnectException -> {
                showMessage("连接服务器失败")
            }
            else -> {
                if (e is ConnectException) {
                    showMessage("连接服务器失败")
                }
            }
        }
    }

    fun showStringRes(@StringRes resId: Int, duration: Int = -1) {
    }

    fun showMessage(message: String, duration: Int = -1) {
    }

    fun handleCode(code: Int) {}

    const val CODE_1000 = 1000
    const val CODE_1001 = 1001
    const val CODE_1002 = 1002
    const val CODE_1003 = 1003

}
