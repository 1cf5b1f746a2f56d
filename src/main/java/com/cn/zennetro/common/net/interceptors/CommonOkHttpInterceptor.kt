/*
 * Signs and stamps each outgoing request. It takes one millisecond timestamp and builds name=value
 * pairs from the form fields, the JSON body fields or the query parameters. generateSign sorts and
 * joins these pairs with the timestamp and hashes them with MD5 twice into a sign header. Version,
 * token, ts and fixed headers are added before the request goes on. The same timestamp string
 * feeds both the sign and the ts header.
 */
package com.cn.zennetro.common.net.interceptors

import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.zennetro.MyApplication
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset

class CommonOkHttpInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // 设置 ts 和 sign
        val timestamp = System.currentTimeMillis().toString()
        // Only POST, PUT and GET are signed; any other method, and a POST or PUT with no body, is
        // sent with ts but no sign header.
        when (request.method) {
            "POST", "PUT" -> {
                val body = request.body
                // Non-form bodies are read as a JSON object: a nested object or array is signed as
                // its JSON text, and a body that is no JSON object is signed over no parameters.
                // The picture-upload endpoint is left unsigned.
                when (body) {
                    is FormBody -> {
                        val paramsList = mutableListOf<String>()

                        for (i in 0 until body.size) {
                            LogUtil.logDebug("post FormBody请求 参数 ${body.name(i)} : ${body.value(i)}")
                            // name(i) and value(i) return the decoded field text, so the pair is
                            // signed as the caller set it, not in its URL-encoded form.
                            paramsList.add("${body.name(i)}=${body.value(i)}")
                        }

                        val sign = generateSign(paramsList, timestamp)
                        builder.addHeader("sign", sign)

                        LogUtil.logDebug("请求 ts = $timestamp")
                        LogUtil.logDebug("请求 sign = $sign")
                    }

                    null -> {}

                    else -> {
                        // photo upload
                        if (!request.url.toString().contains("common/v1/feedback/uploadPic")) {
                            val paramsList = mutableListOf<String>()

                            // readRequestBody returns an empty string for a missing body or a read
                            // failure, and then the sign covers only the secret and the timestamp.
                            val json = readRequestBody(request)
                            if (json.isNotEmpty()) {
                                LogUtil.logDebug("json### $json")
                                val maps = try {
                                    Gson().fromJson<Map<String, JsonElement>>(
                                        json,
                                        object : TypeToken<Map<String, JsonElement>>() {}.type
                                    )
                                } catch (e: JsonParseException) {
                                    null
                                }
                                maps?.forEach {
                                    // asString drops the JSON quotes, so {"name":"x","n":2} yields
                                    // name=x and n=2.
                                    val value = if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()
                                    LogUtil.logDebug("post RequestBody请求 参数 ${it.key}=$value")
                                    paramsList.add("${it.key}=$value")
                                }
                            }

                            val sign = generateSign(paramsList, timestamp)
                            builder.addHeader("sign", sign)

                            LogUtil.logDebug("请求 ts = $timestamp")
                            LogUtil.logDebug("请求 sign = $sign")
                        }
                    }
                }
            }
            "GET" -> {
                // queryParameterNames is a set, and queryParameter gives the first value, so
                // ?a=1&a=2 signs only a=1; a name without a value signs as a=null.
                val queryNames = request.url.queryParameterNames
                val paramsList = mutableListOf<String>()

                queryNames.forEach {
                    paramsList.add("$it=${request.url.queryParameter(it)}")
                }

                val sign = generateSign(paramsList, timestamp)
                builder.addHeader("sign", sign)

                LogUtil.logDebug("请求 ts = $timestamp")
                LogUtil.logDebug("请求 sign = $sign")
            }
            else -> {}
        }

        // header replaces any existing User-Agent, but addHeader appends, so a request that
        // already carries TOKEN or ts ends up with two of each.
        val newRequest = builder
            .header("User-Agent", "Android-Client-App")
            .addHeader("Version", AppUtil.getVersionName() ?: "")
            .addHeader("TOKEN", DataStoreUtil.getData("userToken", ""))
            .addHeader("PROID", "YOUR_PRODUCT_ID")
            .addHeader("ts", timestamp)
            .addHeader("Wyzd", MyApplication.myApplication.headerJson)
            .build()

        val t1 = System.currentTimeMillis()
        val response = chain.proceed(newRequest)
        val t2 = System.currentTimeMillis()
        val builderLog = StringBuilder()
        builderLog.append("Method:").append(request.method).append("\n")
        builderLog.append("URL:").append(request.url).append("\n")
        builderLog.append("Header:").apply {
            val headerSet = response.headers
            for (i in 0 until headerSet.size) {
                append(headerSet.name(i) + ":" + headerSet.value(i) + "\n")
            }
        }
        builderLog.append("耗时:").append(t2 - t1).append("ms")

        return response
    }

    private fun extractCharsetName(charset: Charset): String {
        val charsetString = charset.toString()
        // Takes the text after the first '[' up to, but excluding, the last character, so
        // "x[UTF-8]" gives "UTF-8"; without a '[' the whole string is used.
        val start = charsetString.indexOf("[")

        if (start == -1) {
            return charsetString // 如果没有找到"["字符，直接返回整个字符串
        }

        return charsetString.substring(start + 1, charsetString.length - 1)
    }

    private fun generateSign(paramsList: MutableList<String>, timestamp: String?): String {
        // Sorting in place also reorders the caller's list, and plain string order puts "A=1"
        // before "a=1" and "a=1" before "b=1".
        paramsList.sort()
        val builder = StringBuilder()
        // The secret string separates the pairs, and one more secret plus the timestamp closes the
        // text, so [b=2, a=1] with timestamp T becomes a=1, secret, b=2, secret, T; an empty list
        // gives only secret and T.
        paramsList.forEachIndexed { i, s ->
            if (i == paramsList.size - 1) {
                builder.append(s)
            } else {
                builder.append(s).append("YOUR_SIGN_SECRET")
            }
        }
        builder.append("YOUR_SIGN_SECRET").append(timestamp)
        // The first MD5 becomes 32 lowercase hex characters, and that text is hashed and
        // hex-encoded again, so every sign is 32 lowercase hex characters.
        val firstDigestHex = Hex.encodeHex(DigestUtils.md5(builder.toString()))
        return String(Hex.encodeHex(DigestUtils.md5(String(firstDigestHex))))
    }

    private fun containsPercentEncoding(value: String): Boolean {
        var i = 0
        // For example, "a%zz%41" returns false, because the first '%' checked is followed by zz; a
        // '%' in the last two characters is passed over.
        while (i < value.length) {
            // only the first '%' followed by two characters is examined
            if (value[i] == '%' && i + 2 < value.length) {
                val c1 = value[i + 1]
                val c2 = value[i + 2]
                return isHexDigit(c1) && isHexDigit(c2)
            }
            i++
        }
        return false
    }

    private fun isHexDigit(c: Char): Boolean {
        return (c in '0'..'9') || (c in 'a'..'f') || (c in 'A'..'F')
    }

    private fun readRequestBody(request: Request): String {
        try {
            val copy = request.newBuilder().build()
            val requestBody = copy.body ?: return ""
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            var charset = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()
            if (contentType != null) {
                // charset(charset) falls back to the UTF-8 argument when the content type names no
                // charset or an unknown one.
                charset = contentType.charset(charset)!!
            }
            var body = buffer.readString(charset)
            // 判断是否需要解码
            if (containsPercentEncoding(body)) {
                // URLDecoder also turns '+' into a space. A '%' elsewhere that starts no escape
                // leaves the text undecoded.
                body = try { URLDecoder.decode(body, extractCharsetName(charset)) } catch (e: IllegalArgumentException) { body }
            }
            return body
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }
}
