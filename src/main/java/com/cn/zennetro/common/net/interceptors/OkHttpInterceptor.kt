/*
 * Adds a request signature and shared headers to each outgoing OkHttp call, then passes the call
 * on and times the exchange. For GET the query pairs, and for POST/PUT the form fields or the
 * top-level keys of a JSON body, become "name=value" strings. computeSign sorts, joins and
 * double-hashes these strings. readRequestBody supplies the body text, with hasEncodedChars,
 * isHexDigit and extractCharsetName deciding whether and how to URL-decode it. The one ts string
 * feeds both the signature and the ts header, so both carry the same clock reading.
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
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class OkHttpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val newBuilder: Request.Builder = request.newBuilder()
        val ts = System.currentTimeMillis().toString()
        val method = request.method
        // Only POST, PUT and GET get a sign header; other methods, a POST/PUT without a body and
        // the feedback picture upload carry the shared headers only.
        when (method) {
            "POST", "PUT" -> {
                val body = request.body
                // Form fields enter the signature in their encoded form, exactly as encodedName
                // and encodedValue return them, not decoded.
                if (body is FormBody) {
                    val list: MutableList<String> = mutableListOf()
                    for (i in 0 until body.size) {
                        LogUtil.logDebug("post FormBody请求 参数 " + body.encodedName(i) + " : " + body.encodedValue(i))
                        list.add(body.encodedName(i) + "=" + body.encodedValue(i))
                    }
                    val sign = computeSign(list, ts)
                    newBuilder.addHeader("sign", sign)
                    LogUtil.logDebug("请求 ts = $ts")
                    LogUtil.logDebug("请求 sign = $sign")
                } else if (body != null) {
                    if (!request.url.toString().contains("common/v1/feedback/uploadPic")) {
                        val list: MutableList<String> = mutableListOf()
                        // readRequestBody returns an empty string on an IOException, so the
                        // signature then covers no parameters.
                        val json = readRequestBody(request)
                        if (json.isNotEmpty()) {
                            LogUtil.logDebug("json### $json")
                            // A JSON parse failure yields null, which orEmpty below treats as a
                            // body with no keys.
                            val infoMap: Map<String, JsonElement>? = try {
                                Gson().fromJson(
                                    json,
                                    object : TypeToken<Map<String, JsonElement>>() {}.type
                                )
                            } catch (e: JsonParseException) {
                                null
                            }
                            // A nested object or array is signed as its JSON text; a body that is
                            // no JSON object is signed over no parameters.
                            for ((key, element) in infoMap.orEmpty()) {
                                val value = if (element.isJsonPrimitive) element.asString else element.toString()
                                LogUtil.logDebug("post RequestBody请求 参数 $key=$value")
                                list.add("$key=$value")
                            }
                        }
                        val sign = computeSign(list, ts)
                        newBuilder.addHeader("sign", sign)
                        LogUtil.logDebug("请求 ts = $ts")
                        LogUtil.logDebug("请求 sign = $sign")
                    }
                }
            }
            "GET" -> {
                // Names come from a set, so each appears once; queryParameter gives only the first
                // value of a repeated name and null for a name without a value, which the
                // concatenation writes as "name=null".
                val queryParameterNames = request.url.queryParameterNames
                val queryParameter: MutableList<String> = mutableListOf()
                for (name in queryParameterNames) {
                    queryParameter.add(name + "=" + request.url.queryParameter(name))
                }
                val sign = computeSign(queryParameter, ts)
                newBuilder.addHeader("sign", sign)
                LogUtil.logDebug("请求 ts = $ts")
                LogUtil.logDebug("请求 sign = $sign")
            }
        }
        // header replaces any User-Agent the caller set, while addHeader appends, so a request
        // that already has one of these names ends up with two values for it.
        request = newBuilder
            .header("User-Agent", "Android-Example-IT-App")
            .addHeader("Version", AppUtil.getVersionName())
            .addHeader("TOKEN", DataStoreUtil.getData("userToken", ""))
            .addHeader("PROID", "YOUR_APP_ID")
            .addHeader("APPFLAG", "YOUR_APP_ID")
            .addHeader("ts", ts)
            .addHeader("Wyzd", MyApplication.myApplication.headerJson)
            .build()
        // st and et bracket only chain.proceed, so the time covers the rest of the chain up to the
        // response headers, not reading the body.
        val st = System.currentTimeMillis()
        val localResponse = chain.proceed(request)
        val et = System.currentTimeMillis()
        val interceptLog = StringBuilder()
        interceptLog.append("Method:").append(request.method)
        interceptLog.append("URL:").append(request.url)
        val headerBuilder = StringBuilder()
        for (i in 0 until localResponse.headers.size) headerBuilder.append(localResponse.headers.name(i) + ":" + localResponse.headers.value(i) + "\n")
        interceptLog.append("Header:").append(headerBuilder)
        interceptLog.append("耗时:").append(et - st).append("ms")
        return localResponse
    }

    /**
     * 计算 sign
     * 1. 排序：按ASCII码表的正序
     * 2. 拼接由参数名和值组成的字符串，中间使用签名密钥连接，最后追加签名密钥和时间戳
     * 3. md5小写
     * 4. 最终的值md5再做一次
     */
    private fun computeSign(list: MutableList<String>, ts: String): String {
        //排序
        list.sort()
        // Worked example with K as the sign key and ts "1000": ["b=2","a=1"] sorts to a=1, b=2 and
        // builds "a=1Kb=2K1000"; an empty list builds "K1000". The sort is by UTF-16 code, so
        // "B=1" comes before "a=1".
        val sb = StringBuilder()
        for ((index, value) in list.withIndex()) {
            if (index == list.size - 1) {
                sb.append(value)
            } else {
                sb.append(value).append("YOUR_SIGN_KEY")
            }
        }
        sb.append("YOUR_SIGN_KEY").append(ts)
        // Hex.encodeHex gives lowercase hex, so the inner digest's 32-character text is hashed
        // again and the result is 32 lowercase hex characters.
        return String(Hex.encodeHex(DigestUtils.md5(String(Hex.encodeHex(DigestUtils.md5(sb.toString()))))))
    }


    private fun readRequestBody(request: Request): String {
        return try {
            // The body is written into an in-memory Buffer to get its text; a null body gives an
            // empty string.
            val body = request.newBuilder().build().body ?: return ""
            val buffer = Buffer()
            body.writeTo(buffer)
            var charset = Charset.forName("UTF-8")
            val contentType = body.contentType()
            if (contentType != null) {
                // A charset in the content type, such as "application/json; charset=ISO-8859-1",
                // overrides the UTF-8 default.
                charset = contentType.charset(charset) ?: charset
            }
            var bodyText = buffer.readString(charset)
            // URL-decoding only runs when percent escapes are found; it also turns '+' into a
            // space. A '%' elsewhere that starts no escape leaves the text undecoded.
            if (hasEncodedChars(bodyText)) {
                // 需要解码
                bodyText = try { URLDecoder.decode(bodyText, extractCharsetName(charset)) } catch (e: IllegalArgumentException) { bodyText }
            }
            bodyText
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * ':' follows '9', 'g' follows 'f' and 'G' follows 'F', so these exclusive bounds accept
     * exactly 0-9, a-f and A-F.
     */
    private fun isHexDigit(c: Char): Boolean {
        return c >= '0' && c < ':' || c >= 'a' && c < 'g' || c >= 'A' && c < 'G'
    }

    /**
     * 判断要解析的字符是否含有百分号转义的字符，比如 %5B %5D %20 空格等等
     */
    private fun hasEncodedChars(text: String): Boolean {
        // Only the first '%' with at least two characters after it decides: "a%2Fb" gives true,
        // "%zz%20" gives false, and a '%' among the last two characters is passed over.
        var i = 0
        while (i < text.length) {
            val isPercent = text[i] == '%'
            val hasTwoMore = i + 2 < text.length
            if (isPercent and hasTwoMore) { //以 % 起头且长度大于2，则认为需要解码
                val u = text[i + 1]
                val l = text[i + 2]
                return isHexDigit(u) && isHexDigit(l)
            }
            i++
        }
        return false
    }

    /**
     * 根据Charset提取Charset name
     */
    private fun extractCharsetName(charset: Charset): String {
        // If the text holds '[', the name is cut between it and the final character, so "X[UTF-8]"
        // gives "UTF-8"; otherwise the whole text is the name.
        val str = charset.toString()
        val start = str.indexOf("[")
        if (start == -1) {
            return str
        }
        return str.substring(start + 1, str.length - 1)
    }

}
