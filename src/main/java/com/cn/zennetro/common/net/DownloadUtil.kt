/*
 * Downloads a URL to a file path inside a flow that runs on the IO dispatcher. The flow emits a
 * progress result after each chunk is written, then one final success or failure result. The
 * collector routes each result to onError, onProgress or onSuccess. Those callbacks run in the
 * caller's coroutine context, not in the IO context that flowOn applies upstream.
 */
package com.cn.zennetro.common.net

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object DownloadUtil {
    @JvmOverloads
    suspend fun download(
        url: String,
        path: String,
        onError: suspend (Throwable) -> Unit = {},
        onProgress: suspend (Long, Long, Float) -> Unit = { _, _, _ -> },
        onSuccess: suspend (File) -> Unit = {}
    ) {
        flow<DownloadResult<File>> {
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            var bis: BufferedInputStream? = null
            try {
                // 以最后一个 "/" 拆分出 baseUrl 和文件名
                val baseUrl = url.substring(0, url.lastIndexOf("/") + 1)
                // For a url "x/y/f.bin", the base is "x/y/" and the requested file name is
                // "f.bin".
                val fileName = url.substring(url.lastIndexOf("/") + 1, url.length)
                val length: Long
                val service = DownloadKit.createService(DownloadKit.createRetrofit(baseUrl))
                val bodyResponse = service.downloadFile(fileName)
                // contentLength is -1 when the server sends no length, and the reported process
                // fraction is then negative.
                length = bodyResponse.contentLength()
                inputStream = bodyResponse.byteStream()
                val file = File(path)
                fos = FileOutputStream(file)
                // This two MiB size is used for both the buffer and the BufferedInputStream, so
                // each read copies at most that many bytes.
                val bufferSize = 1024 * 1024 * 2
                val buffer = ByteArray(bufferSize)
                bis = BufferedInputStream(inputStream, bufferSize)
                var len: Int = -1
                var currentLength: Int = 0
                while (bis.read(buffer, 0, bufferSize).also { i -> len = i } != -1) {
                    fos.write(buffer, 0, len)
                    currentLength += len
                    // process is the fraction written so far: 1,048,576 of 4,194,304 bytes gives
                    // 0.25.
                    emit(
                        DownloadResult.progress(
                            currentLength.toLong(),
                            length,
                            (currentLength / length.toFloat())
                        )
                    )
                }
                // The streams are closed before success is emitted, so the file is fully written
                // when onSuccess receives it.
                bis.close()
                fos.close()
                inputStream.close()
                emit(DownloadResult.success(file))
            } catch (e: Exception) {
                // Errors become a Failure result rather than ending the flow with an exception. The
                // streams opened so far are closed first.
                bis?.close()
                fos?.close()
                inputStream?.close()
                emit(DownloadResult.failure(e))
            }
        }.flowOn(Dispatchers.IO)
            .collect { result ->
                if(result.isFailure) result.exception?.let { onError(it) }
                else if(result.isLoading){
                    // The Progress value is unwrapped into the three onProgress arguments.
                    val progress = result.value as DownloadResult.Progress
                    onProgress(progress.currentLength, progress.length, progress.process)
                } else onSuccess(result.value as File)
            }
    }
}
