/*
 * Builds the same kind of singleton stack as the common client, but for Config.apiBaseUrl and with
 * OkHttpInterceptor on every request. Each lazy is created once under a lock. The OkHttp client is
 * private, so callers reach the network only through apiService.
 */
package com.cn.zennetro.common.net.clients

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiService
import com.cn.zennetro.common.net.MyGsonConverterFactory
import com.cn.zennetro.common.net.interceptors.OkHttpInterceptor
import com.cn.zennetro.zennetro.MyApplication
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RetrofitClient private constructor() {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { newInstance() }
        private val okHttpClientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createOkHttpClient() }
        private val apiServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createApiService() }

        val instance get() = instanceLazy.value

        /**
         * Read only by createApiService, so the client is created on the first apiService access.
         */
        private val okHttpClient get() = okHttpClientLazy.value

        val apiService get() = apiServiceLazy.value

        private fun newInstance() = RetrofitClient()

        private fun createOkHttpClient(): OkHttpClient {
            val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
                )
                .build()

            // The 15 s limit applies to connecting, reading and writing separately, while
            // callTimeout bounds the full call, including retries on connection failure.
            return OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionPool(ConnectionPool(8, 10, TimeUnit.SECONDS))
                .cache(MyApplication.myApplication.cacheDir?.let { Cache(it, CACHE_SIZE.toLong()) })
                .addInterceptor(OkHttpInterceptor())
                .build()
        }

        private fun createApiService() = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Config.apiBaseUrl)
            .addConverterFactory(MyGsonConverterFactory.createDefault())
            .build()
            .create(ApiService::class.java)

        private const val timeoutSeconds = 15L

        private const val CACHE_SIZE = 1024 * 1024 * 50 // 50M
    }
}
