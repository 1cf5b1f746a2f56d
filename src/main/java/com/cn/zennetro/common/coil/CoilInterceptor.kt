/*
 * Adds headers to Coil image requests before loading. URLs containing "common/v1" also get token,
 * project, timestamp and signature headers, the signature built from sorted query parameters, a
 * secret and the timestamp. Other URLs get only user-agent and version headers, and the rebuilt
 * request goes on down the chain.
 */
package com.cn.zennetro.common.coil

import android.content.Context
import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import java.security.MessageDigest

class CoilInterceptor(private val context: Context) : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        lateinit var newRequest: ImageRequest
        val url = request.data.toString()
        // This is a substring test on the whole data string, so a match in the path or in the
        // query both count.
        if (url.contains("common/v1")) {
            val builder = request.newBuilder()
            //获取时间 + sign等字符串
            val time = System.currentTimeMillis().toString()
            //解析url中的参数 (no query signs no parameters; a parameter without a value signs as "name=")
            val urls = url.split("?")
            // Only the part after the first "?" is read; for "x?b=2&a" the list becomes "b=2" and
            // "a=".
            val params: MutableList<String> = (urls.getOrNull(1)?.split("&") ?: emptyList()).map {
                it.split("=")[0] + "=" + it.split("=").getOrElse(1) { "" }
            }.toMutableList()
            // The same time string feeds the ts header and the signature, so the two always agree.
            val sign = computeSign(params, time)
            //添加请求头
            builder.addHeader("User-Agent","Android-Lexicon-IT-App")
                .addHeader("Version", AppUtil.getVersionName() ?: "")
                .addHeader("TOKEN", DataStoreUtil.getData("userToken", ""))
                .addHeader("PROID","YOUR_PRO_ID")
                .addHeader("ts",time )
                .addHeader("sign",sign )
            LogUtil.logDebug("请求 ts = $time")
            LogUtil.logDebug("请求 sign = $sign")
            //生成新请求
            newRequest = builder.build()
        }
        else {
            newRequest = request.newBuilder()
                .addHeader("User-Agent", "Android-Lexicon-IT-App")
                .addHeader("Version", AppUtil.getVersionName() ?: "")
                .build()
        }
        return chain.proceed(newRequest)
    }

    /**
     * token签名算法
     */
    private fun computeSign(
        params: MutableList<String>,
        timestamp: String
    ): String {
        //token key
        val secret: String =  "YOUR_SIGN_SECRET"
        var signText: String = ""

        //对参数进行排序重组
        params.sort()
        // The secret goes between neighbouring pairs but not after the last; sorted "a=", "b=2"
        // gives "a=" + secret + "b=2".
        params.let{
            for ((index,value) in it.withIndex()){
                if(index == it.size - 1){
                    signText +=   value
                }else{
                    signText +=   value+ secret
                }
            }
        }
        // With no parameters, the signed text is just the secret followed by the timestamp.
        signText = signText+ secret+ timestamp
        // The lowercase hex of the first MD5 is hashed again, giving 32 lowercase hex characters.
        return MessageDigest.getInstance("MD5")
            .digest(signText.toByteArray())
            .joinToString("") { String.format("%02x",it) }
            .let{MessageDigest.getInstance("MD5")
                .digest(it.toByteArray())
                .joinToString("") { String.format("%02x",it) }
            }
    }

}
