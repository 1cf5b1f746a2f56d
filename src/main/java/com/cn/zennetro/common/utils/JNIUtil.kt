/*
 * Declares seven native functions that each return a String. The native library that implements
 * them must be loaded before the first call, or the call throws UnsatisfiedLinkError.
 */
package com.cn.zennetro.common.utils

/**
 * Keys held in the native library native-lib (src/main/cpp), loaded by MyApplication.
 */
object JNIUtil {
    external fun getAppPOW(): String
    external fun getCommonPOW(): String
    external fun getZonePOW(): String
    external fun getDataPOW(): String
    external fun getContentDB(): String
    external fun getCollectionDB(): String
    external fun getVerifyPOW(): String
}
