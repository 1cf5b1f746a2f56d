/*
 * Collects device and locale details from android.os.Build and java.util.Locale, and keeps a
 * generated identifier for the installation. The identifier is read through DataStoreUtil and
 * created only when the stored value is empty, so getDeviceId and getOrCreateDeviceId return the
 * same stored string. The remaining getters return single Build or Locale fields, and
 * getDeviceInfo joins many of them into one readable report.
 */
package com.cn.zennetro.common.utils

import android.os.Build
import android.text.TextUtils
import java.util.Locale
import java.util.UUID

/**
 * 获取设备信息
 */
object DeviceUtil {

    /**
     * 获取唯一 ID
     */
    fun getDeviceId(): String? {
        // Delegates to getOrCreateDeviceId, so despite the nullable return type the result is
        // never null.
        return getOrCreateDeviceId()
    }

    fun getOrCreateDeviceId(): String {
        // An empty string is the default when nothing is stored yet, and that empty result is what
        // triggers creation below.
        var deviceId = DataStoreUtil.getData("deviceId", "", "admin")

        if (TextUtils.isEmpty(deviceId)) {
            // The id is the current time in milliseconds, the literal text " + ", then a random
            // UUID; for example, millis 123 gives "123 + " followed by the 36-character UUID.
            deviceId = "${System.currentTimeMillis()} + ${UUID.randomUUID()}"
            // Stored under the same key and arguments it was read with, so the next read can
            // return this value instead of making a new one.
            DataStoreUtil.putData("deviceId", deviceId, "admin")
        }
        return deviceId
    }

    fun getDeviceInfo(): String? {
        // Each entry starts with a newline, so the report begins with an empty line. The last
        // entry lists every locale from getAvailableLocales, which can make it long.
        return "\n 》系统默认语言: ${getLanguage()}" +
                "\n 》硬件序列号(设备名): ${Build.SERIAL}" +
                "\n 》手机型号: ${Build.MODEL}" +
                "\n 》生产厂商: ${Build.MANUFACTURER}" +
                "\n 》手机Fingerprint标识: ${Build.FINGERPRINT}" +
                "\n 》Android 版本: ${Build.VERSION.RELEASE}" +
                "\n 》Android SDK版本: ${Build.VERSION.SDK_INT}" +
                "\n 》安全patch 时间: ${Build.VERSION.SECURITY_PATCH}" +
                "\n 》版本类型: ${Build.TYPE}" +
                "\n 》用户名: ${Build.USER}" +
                "\n 》产品名: ${Build.PRODUCT}" +
                "\n 》ID: ${Build.ID}" +
                "\n 》显示ID: ${Build.DISPLAY}" +
                "\n 》硬件名: ${Build.HARDWARE}" +
                "\n 》设备代号: ${Build.DEVICE}" +
                "\n 》Bootloader: ${Build.BOOTLOADER}" +
                "\n 》主板名: ${Build.BOARD}" +
                "\n 》CodeName: ${Build.VERSION.CODENAME}" +
                "\n 》语言支持: ${getAvailableLocales()}"
    }

    fun getVersionRelease(): String? {
        return Build.VERSION.RELEASE
    }

    fun getBoard(): String? {
        return Build.BOARD
    }

    fun getBrand(): String? {
        return Build.BRAND
    }

    fun getLanguage(): String {
        // Gives only the language code without the country, for example "zh" for a Chinese locale
        // in China.
        return Locale.getDefault().language
    }

    fun getDevice(): String? {
        return Build.DEVICE
    }

    fun getDisplay(): String? {
        return Build.DISPLAY
    }

    fun getFingerprint(): String? {
        return Build.FINGERPRINT
    }

    fun getHardware(): String? {
        return Build.HARDWARE
    }

    fun getHost(): String? {
        return Build.HOST
    }

    fun getId(): String? {
        return Build.ID
    }

    fun getManufacturer(): String? {
        return Build.MANUFACTURER
    }

    fun getModel(): String? {
        return Build.MODEL
    }

    fun getProduct(): String? {
        return Build.PRODUCT
    }

    fun getSdkInt(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getAvailableLocales(): String {
        // contentToString gives a bracketed, comma-separated list such as "[en, en_US]".
        return Locale.getAvailableLocales().contentToString()
    }

    fun getUser(): String? {
        return Build.USER
    }
}
