/*
 * Builds a Retrofit instance for a base URL and creates the download API service from it.
 */
package com.cn.zennetro.common.net

import retrofit2.Retrofit

object DownloadKit {
    fun createService(retrofit: Retrofit): DownloadApiService {
        return retrofit.create(DownloadApiService::class.java)
    }

    /**
     * Eager validation checks the service interface when create is called, not on first use.
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .validateEagerly(true)
            .build()
    }
}
