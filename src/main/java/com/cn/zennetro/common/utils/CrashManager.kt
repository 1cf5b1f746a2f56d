/*
 * Records crashes for the whole process. init stores the app's crash folder, remembers the current
 * default handler and installs this single instance in its place. On a crash it writes one text
 * file, named with the epoch milliseconds, holding the formatted time, the thread name, the
 * DeviceUtil text and the stack trace, then hands the crash to the remembered handler.
 */
package com.cn.zennetro.common.utils

import android.content.Context
import java.io.File

/**
 * Records every uncaught crash in filesDir/crash/, then hands the crash to the handler that was
 * installed before.
 */
class CrashManager private constructor() : Thread.UncaughtExceptionHandler {
    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var crashDir: File

    companion object {
        private val instance = CrashManager()

        fun getInstance(): CrashManager = instance
    }

    fun init(context: Context) {
        crashDir = File(context.filesDir, "crash")
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val now = System.currentTimeMillis()
            crashDir.mkdirs()
            File(crashDir, "crash-$now.txt").writeText(
                TimeUtil.formatFullDateTime(now) + " " + thread.name + "\n" +
                        DeviceUtil.getDeviceInfo() + "\n" + throwable.stackTraceToString()
            )
        } catch (e: Exception) {
            // A failure while writing is only printed, so the crash still reaches the previous
            // handler below.
            e.printStackTrace()
        }
        previousHandler?.uncaughtException(thread, throwable)
    }
}
