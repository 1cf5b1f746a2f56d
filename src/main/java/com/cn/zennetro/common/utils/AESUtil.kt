/*
 * Encrypts and decrypts files, byte arrays and strings with AES, and provides hex helpers.
 * String-keyed methods first pass the key through padKey, which fills short keys up to 16
 * characters, and then encode it as UTF-8. The file methods stream data through a 1024-byte buffer
 * using a cipher from getCipher. That cipher uses CBC with PKCS5 padding and an all-zero IV, and
 * it turns setup errors into IOException so the file methods return null. The string methods
 * encrypt UTF-8 text and return uppercase hex or Android Base64. Their decrypt counterparts use
 * the default "AES" transformation.
 */
package com.cn.zennetro.common.utils

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds no mutable state, and every call builds its own Cipher, so calls never share cipher state.
 */
object AESUtil {

    private const val PAD_CHAR = "0"
    /**
     * Counts characters, not bytes: 16 ASCII characters make a 16-byte key, but non-ASCII
     * characters encode to more bytes.
     */
    private const val KEY_LENGTH = 16
    /**
     * Lookup table indexed by a 4-bit value, which makes all hex output uppercase.
     */
    private const val HEX_DIGITS = "0123456789ABCDEF"


    /**
     * 文件加密
     *
     * @param f       需要加密的源文件
     * @param fName   加密之后存储的文件名
     * @param path    加密文件存储的目录
     * @param encKey  加密的密钥
     * @return 加密之后的文件，失败时为null
     */
    fun encryptFile(f: File?, fName: String, path: String, encKey: String): File? {
        var inputStream: InputStream? = null
        var encFile: File? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(f)
            // Path and name are joined with no separator, so path must end with one. The output
            // file is created before the key is checked, so a bad key leaves this file on disk and
            // the method returns null.
            encFile = File(path + fName)
            outputStream = FileOutputStream(encFile)
            // 加密的算法
            val cipher = getCipher(encKey, Cipher.ENCRYPT_MODE)
            // Encryption happens on read: each read returns ciphertext, and the padded final block
            // comes out just before -1.
            val cipherInputStream = CipherInputStream(inputStream, cipher)
            var bytesRead: Int
            val buffer = ByteArray(1024)
            while (cipherInputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                outputStream.flush()
            }
            cipherInputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            // Catches both stream errors and the IOException that getCipher wraps around key or
            // algorithm problems.
            encFile = null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return encFile
    }

    /**
     * 文件解密
     *
     * @param encryptedFile 需要的加密文件
     * @param fileName      解密之后存储的文件名
     * @param targetFileDir 解密文件存储的目录
     * @param decKey        解密的密钥
     * @return 解密之后的文件，失败时为null
     */
    fun decryptFile(
        encryptedFile: File?,
        fileName: String,
        targetFileDir: String,
        decKey: String
    ): File? {
        var decFile: File? = null
        var outStream: FileOutputStream? = null
        var inStream: FileInputStream? = null
        try {
            // Uses the same joining rule as encryptFile, so targetFileDir needs a trailing
            // separator.
            decFile = File(targetFileDir + fileName)
            // Built before any stream opens, so a bad key returns null without creating the output
            // file.
            val cipher = getCipher(decKey, Cipher.DECRYPT_MODE)
            inStream = FileInputStream(encryptedFile)
            outStream = FileOutputStream(decFile)
            // Decryption happens on write. The cipher holds back the last block until close,
            // because padding can only be stripped once the input has ended.
            val cipherOutputStream = CipherOutputStream(outStream, cipher)
            var bytesRead: Int
            val buffer = ByteArray(1024)
            while (inStream.read(buffer).also { bytesRead = it } >= 0) {
                cipherOutputStream.write(buffer, 0, bytesRead)
            }
            // Must run before returning: close finishes the cipher, writes the final unpadded
            // bytes and closes outStream.
            cipherOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            decFile = null
        } finally {
            try {
                inStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                outStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return decFile
    }

    /**
     * 秘钥处理，不够补0
     *
     * @param encKey AES采用16字节密钥
     * @param strLen 密钥长度
     * @param symbol 补位字符
     * @return 处理之后的密钥
     */
    private fun padKey(encKey: String, strLen: Int, symbol: String): String {
        var encKey = encKey
        // Keys at or above strLen are returned unchanged. For example, "abc" gains thirteen "0"
        // characters and becomes 16 long. A 20-character ASCII key stays 20 bytes, which cipher
        // init then rejects.
        if (encKey.length < strLen) {
            while (encKey.length < strLen) {
                encKey = StringBuffer().append(encKey).append(symbol).toString()
            }
        }
        return encKey
    }

    /**
     * 获取加密/解密算法
     *
     * @param encKey 秘钥
     * @param mode   加密还是解密 Cipher.ENCRYPT_MODE(加密)，Cipher.DECRYPT_MODE(解密)
     * @throws IOException 密钥或算法不可用时
     */
    private fun getCipher(encKey: String, mode: Int): Cipher? {
        var cipher: Cipher? = null

        //处理之后密钥
        val enKeyBytes: ByteArray
        try {
            enKeyBytes = padKey(encKey, KEY_LENGTH, PAD_CHAR).toByteArray(Charsets.UTF_8)
            val skeySpec = SecretKeySpec(enKeyBytes, "AES")
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding") // 加密的算法
            // 向量
            val initIv = IvParameterSpec(ByteArray(cipher.blockSize))
            cipher.init(mode, skeySpec, initIv)
        } catch (e: NoSuchAlgorithmException) {
            // Rethrown as IOException so the file methods' single catch turns it into a null
            // result.
            throw IOException(e)
        } catch (e: NoSuchPaddingException) {
            throw IOException(e)
        } catch (e: InvalidKeyException) {
            throw IOException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw IOException(e)
        }
        return cipher
    }

    /**
     * seed must already be 16, 24 or 32 bytes, because nothing pads it here. Key errors reach the
     * caller unwrapped. "AES" alone uses the provider's default mode and padding, with no IV.
     */
    fun encryptBytes(seed: ByteArray, data: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(seed, "AES")
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        return cipher.doFinal(data)
    }

    fun decryptBytes(seed: ByteArray, data: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(seed, "AES")
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        return cipher.doFinal(data)
    }

    /**
     * Uses the same zero-IV CBC setup as getCipher, but exceptions are not wrapped in IOException.
     */
    fun encryptCbcBytes(seed: ByteArray, data: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(seed, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding") // 加密的算法
        // 向量
        val initIv = IvParameterSpec(ByteArray(cipher.blockSize))
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, initIv)
        return cipher.doFinal(data)
    }

    /**
     * Pairs with decryptHexString. The result has two hex characters per ciphertext byte, so 16
     * bytes become 32 characters.
     */
    fun encryptHex(seed: String, data: String): String? {
        val seedBytes = padKey(seed,KEY_LENGTH, PAD_CHAR).toByteArray(Charsets.UTF_8)
        val dataBytes = data.toByteArray(charset("UTF-8"))
        val encryptedBytes = encryptBytes(seedBytes,dataBytes)
        return bytesToHex(encryptedBytes)
    }

    fun encryptBase64(seed: String, data: String): String? {
        val seedBytes = padKey(seed,KEY_LENGTH, PAD_CHAR).toByteArray(Charsets.UTF_8)
        val dataBytes = data.toByteArray(charset("UTF-8"))
        val encryptedBytes = encryptBytes(seedBytes,dataBytes)
        // Base64.DEFAULT inserts line breaks and a trailing newline, and decryptFromBase64 decodes
        // with the same flag.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    fun encryptCbcHex(seed: String, data: String): String? {
        val seedBytes = padKey(seed,KEY_LENGTH, PAD_CHAR).toByteArray(Charsets.UTF_8)
        val dataBytes = data.toByteArray(charset("UTF-8"))
        val encryptedBytes = encryptCbcBytes(seedBytes,dataBytes)
        return bytesToHex(encryptedBytes)
    }

    fun encryptCbcBase64(seed: String, data: String): String? {
        val seedBytes = padKey(seed,KEY_LENGTH, PAD_CHAR).toByteArray(Charsets.UTF_8)
        val dataBytes = data.toByteArray(charset("UTF-8"))
        val encryptedBytes = encryptCbcBytes(seedBytes,dataBytes)
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    fun decryptFromBase64(seed: String, data: String?): String {
        val seedBytes = padKey(seed,KEY_LENGTH, PAD_CHAR).toByteArray(Charsets.UTF_8)
        val dataBytes = Base64.decode(data, Base64.DEFAULT)!!
        // A wrong key or damaged data fails here with an exception, not a null result.
        val decryptedBytes = decryptBytes(seedBytes,dataBytes)
        return decryptedBytes.toString(Charsets.UTF_8)
    }

    fun decryptHexString(seed: String, data: String): String? {
        val seedBytes = padKey(seed, KEY_LENGTH, PAD_CHAR).toByteArray(Charsets.UTF_8)
        val dataBytes = hexToBytes(data)
        val decryptedBytes = decryptBytes(seedBytes,dataBytes)
        return decryptedBytes.toString(Charsets.UTF_8)
    }



    /**
     * For example, "A" becomes byte 0x41 and returns "41".
     */
    fun stringToHex(s: String):String? {
        val bs: ByteArray = s.toByteArray(Charsets.UTF_8)
        return bytesToHex(bs)
    }

    fun hexToString(hex: String): String? {
        val bytes: ByteArray = hexToBytes(hex)
        return bytes.toString(Charsets.UTF_8)
    }

    fun hexToBytes(hexString: String): ByteArray {
        // Integer division drops an odd trailing character: "0A1" yields the single byte 0x0A.
        val bytes = ByteArray(hexString.length / 2)
        for (i in bytes.indices) {
            val hexStr = hexString.substring(i * 2, i * 2 + 2)
            // toInt(16) accepts either case. "FF" gives 255, which toByte wraps to -1. A non-hex
            // pair throws NumberFormatException.
            bytes[i] = hexStr.toInt(16).toByte()
        }
        return bytes
    }

    fun bytesToHex(bytes: ByteArray?): String? {
        if (bytes == null) {
            // The return type is nullable, but the result is never null: null input gives an empty
            // string.
            return ""
        }
        val sb = StringBuffer(2 * bytes.size)
        for (b in bytes) {
            appendHexByte(sb, b)
        }
        return sb.toString()
    }

    private fun appendHexByte(result: StringBuffer, theByte: Byte) {
        // toInt sign-extends negative bytes, so the mask keeps only four bits. For byte -1, toInt
        // gives -1, shr 4 gives -1, and masking with 0x0f gives 15, which maps to 'F'.
        result.append(HEX_DIGITS[theByte.toInt() shr 4 and 0x0f])
        // For byte -1, the low nibble is also 15, so that byte prints as "FF".
        result.append(HEX_DIGITS[theByte.toInt() and 0x0f])
    }
}
