/*
 * Logging entry points that write nothing: each method only asserts one argument with !!, so a
 * null there throws NullPointerException.
 */
package com.cn.zennetro.common.utils

/**
 * log Util
 * 各方法只校验消息非空，不输出日志
 */
object LogUtil {
    private const val DEBUG = true
    private const val TAG = "ZenneTro APP"

    fun logVerbose(msg: String?) {
        msg!!
    }

    /**
     * The WithThrowable variants check only their second argument; msg may be null.
     */
    fun logVerboseWithThrowable(msg: String?, tr: String?) {
        tr!!
    }

    fun logDebug(msg: String?) {
        msg!!
    }

    fun logDebugWithThrowable(msg: String?, tr: String?) {
        tr!!
    }

    fun logInfo(msg: String?) {
        msg!!
    }

    fun logInfoWithThrowable(msg: String?, tr: String?) {
        tr!!
    }

    fun logWarning(msg: String?) {
        msg!!
    }

    fun logWarningWithThrowable(msg: String?, tr: String?) {
        tr!!
    }
}
