/*
 * Fetches any full URL as a streamed body, which the caller must read and close.
 */
package com.cn.zennetro.common.net

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApiService {
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileName: String): ResponseBody
}
