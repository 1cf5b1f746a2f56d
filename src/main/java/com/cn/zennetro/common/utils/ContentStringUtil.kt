/*
 * Decrypts Base64 text with AESUtil, using one of four keys obtained from JNIUtil. Raw bytes are
 * decrypted with DES in ECB mode under a key built from JNIUtil.getCommonPOW() followed by a
 * caller string. Every method catches all Throwables and returns an empty string instead of
 * failing, so an empty result covers both failure and empty plaintext.
 */
package com.cn.zennetro.common.utils

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

public object ContentStringUtil{
    fun decryptAppData(text:String?):String {
        var cleartext:String = ""
        try {
            // The four decrypt methods above decryptDes differ only in which JNIUtil getter
            // supplies the first argument to AESUtil.decryptFromBase64.
            var cleartext_tmp:String = AESUtil.decryptFromBase64(JNIUtil.getAppPOW(), text)

            cleartext = cleartext_tmp
        }
        catch (ex:java.lang.Exception) {
            ex.printStackTrace()
        }
        catch (localable:Throwable) {
        }
        return cleartext
    }

    fun decryptZoneData(text:String?):String {
        var cleartext:String = ""
        try {
            var cleartext_tmp:String = AESUtil.decryptFromBase64(JNIUtil.getZonePOW(), text)

            cleartext = cleartext_tmp
        }
        catch (ex:java.lang.Exception) {
            ex.printStackTrace()
        }
        catch (localable:Throwable) {
        }
        return cleartext
    }

    fun decryptDataPow(text:String?):String {
        var cleartext:String = ""
        try {
            var cleartext_tmp:String = AESUtil.decryptFromBase64(JNIUtil.getDataPOW(), text)

            cleartext = cleartext_tmp
        }
        catch (ex:java.lang.Exception) {
            ex.printStackTrace()
        }
        catch (localable:Throwable) {
        }
        return cleartext
    }

    fun decryptCommonData(text:String?):String {
        var cleartext:String = ""
        try {
            var cleartext_tmp:String = AESUtil.decryptFromBase64(JNIUtil.getCommonPOW(), text)

            cleartext = cleartext_tmp
        }
        catch (ex:java.lang.Exception) {
            ex.printStackTrace()
        }
        catch (localable:Throwable) {
        }
        return cleartext
    }

     fun decryptDes(psw:String, content:ByteArray?):String? {
        var cleartext:String = ""
        try {
            var psw_tmp:String = JNIUtil.getCommonPOW()+psw
            // DESKeySpec uses only the first 8 bytes of the UTF-8 array. psw therefore shapes the
            // key only where the JNIUtil prefix is shorter than 8 bytes. Fewer than 8 bytes in
            // total throws InvalidKeyException, which is caught below.
            val desKeySpec:DESKeySpec = DESKeySpec(psw_tmp.toByteArray())
            val factory:SecretKeyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey:SecretKey = factory.generateSecret(desKeySpec) // This is the Secret Key

            val cipher:Cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)

            // doFinal strips PKCS5 padding and throws on a wrong key or corrupt data, which ends
            // in the empty-string return. The decrypted bytes are read as UTF-8.
            val textDe:ByteArray = cipher.doFinal(content)
            return String(textDe)
        }
        catch (ex:java.lang.Exception) {
            LogUtil.logDebug(ex.toString())
            ex.printStackTrace()
        }
        catch (localable:Throwable) {
        }
        return cleartext
    }
}
