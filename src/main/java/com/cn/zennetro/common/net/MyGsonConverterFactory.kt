/*
 * A Retrofit converter factory that, for each endpoint type, asks Gson for a TypeAdapter and wraps
 * it in the custom request or response converter. The response side also receives the Retrofit
 * base URL, which it uses to choose a decryption routine. Instances come only from the companion
 * functions, because the constructor is private.
 */
package com.cn.zennetro.common.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class MyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // baseUrl is read when each converter is built, so every Retrofit instance sharing this
        // factory gets response converters bound to its own URL.
        return MyGsonResponseBodyConverter(gson, adapter, retrofit.baseUrl())
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return MyGsonRequestBodyConverter(gson, adapter)
    }

    companion object {
        @JvmStatic
        fun createDefault(): MyGsonConverterFactory {
            return createWithGson(Gson())
        }

        @JvmStatic
        fun createWithGson(gson: Gson?): MyGsonConverterFactory {
            if (gson == null) {
                throw NullPointerException("gson == null")
            }
            return MyGsonConverterFactory(gson)
        }
    }
}
