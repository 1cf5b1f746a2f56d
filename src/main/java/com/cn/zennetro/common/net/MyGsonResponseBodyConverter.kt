/*
 * Reads the whole response body as text, decrypts its msg and data fields, and rebuilds a flat
 * JSON object with code, msg and data. The Gson adapter then turns that object into the target
 * type. The routine used for data depends on whether the base URL equals one fixed shared-service
 * URL.
 */
package com.cn.zennetro.common.net

import android.text.TextUtils
import com.cn.zennetro.common.utils.ContentStringUtil
import com.cn.zennetro.common.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.util.LinkedHashMap

/**
 * Convert ResponseBody to T
 */
class MyGsonResponseBodyConverter<T> internal constructor(private val gson: Gson, private val adapter: TypeAdapter<T>, private var baseUrl: HttpUrl) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        var sourceData: String
        val source = value.source()
        try {
            // readUtf8 consumes the source, so the body is read only once. A read error is
            // rethrown, which fails the Retrofit call.
            sourceData = source.readUtf8()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        var decryptJsonBody: String
        LogUtil.logVerboseWithThrowable("MSG", "访问url :$baseUrl")
        LogUtil.logVerboseWithThrowable("MSG", "原始Body:$sourceData")
        // Only bodies that begin as a JSON object with a quoted key are rebuilt. Anything else
        // becomes an empty string; a body that failed to read throws its read error above.
        if (sourceData.startsWith("{\"")) {
            val jsonObject = JsonParser.parseString(sourceData).asJsonObject
            val msg = jsonObject["msg"]?.asString ?: ""
            val jsonMsg = if (TextUtils.isEmpty(msg)) msg else ContentStringUtil.decryptAppData(msg)
            // A missing field and a JSON null both stringify to "null" and leave data null. Any
            // other value is read with asString, so it must be a primitive.
            var data = if (jsonObject["data"].toString() != "null") jsonObject["data"]?.asString ?: "" else null

            // 公共接口与应用接口的数据解密方式不同
            var decryptData: String? = if (baseUrl.toString() == "https://shared-service.example/") {
                if (TextUtils.isEmpty(data)) data else ContentStringUtil.decryptCommonData(data)
            } else {
                if (TextUtils.isEmpty(data)) data else ContentStringUtil.decryptAppData(data)
            }
            LogUtil.logDebug("data = $decryptData")
            val builder = StringBuilder()
            val map: MutableMap<String, Any?> = LinkedHashMap()
            // code must be present and numeric, because asInt is called on the field directly.
            map["code"] = jsonObject["code"].asInt
            // Map values are appended as raw JSON text, so string values receive their surrounding
            // quotes here and below.
            map["msg"] = "\"$jsonMsg\""
            map["data"] = decryptData
            if (decryptData == "") {
                map["data"] = "\"$decryptData\""
            }
            // 非数组、非对象的数据按字符串处理
            if (decryptData?.startsWith("[") == false && decryptData?.startsWith("{") == false) {
                if (decryptData?.length!! > 0) {
                    map["data"] = "\"$decryptData\""
                }
            }
            builder.append("{")
            for (key in map.keys) {
                builder.append("\"")
                builder.append(key)
                builder.append("\"")
                builder.append(":")
                builder.append(map[key])
                builder.append(",")
            }
            // Drops the trailing comma. The map always holds three keys, so the brace is never
            // removed.
            builder.deleteCharAt(builder.length - 1).append("}")
            decryptJsonBody = builder.toString()
        } else {
            decryptJsonBody = ""
        }
        return adapter.fromJson(decryptJsonBody)
    }
}
