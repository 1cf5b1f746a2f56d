/*
 * Wraps a download outcome as one untyped value: a Failure, a Progress, or anything else, which
 * counts as success. The companion factories build each kind, and fold sends the value to one of
 * three callbacks based on its kind.
 */
package com.cn.zennetro.common.net

class DownloadResult<out T> internal constructor(
    val value: Any?
) {
    /**
     * Success is defined by exclusion, so any value that is not a Failure or Progress counts,
     * including null.
     */
    val isSuccess:Boolean
            get() = value !is Failure && value !is Progress

    val isFailure:Boolean
            get() = value is Failure

    val isLoading:Boolean
            get() = value is Progress

    val exception:Throwable?
            get() = if(value is Failure) value.exception else null


    data class Failure(val exception: Throwable)

    data class Progress(val currentLength:Long,val length:Long,val process:Float)

    companion object {
        fun<T> success(value: T):DownloadResult<T> = DownloadResult(value)

        fun<T> progress(currentLength:Long,length:Long,process:Float):DownloadResult<T> =
            DownloadResult(progressOf(currentLength, length, process))

        fun<T> failure(exception: Throwable):DownloadResult<T> =
            DownloadResult(failureOf(exception))
    }
}

private fun failureOf(e: Throwable): DownloadResult.Failure = DownloadResult.Failure(e)

private fun progressOf(currentLength: Long, length: Long, process: Float) = DownloadResult.Progress(currentLength, length, process)

/**
 * 根据结果类型分别执行对应的回调：成功、进度、失败
 * @receiver DownloadResult<T> 下载结果
 * @param onSuccess Function1<T, R> 成功回调
 * @param onLoading Function1<DownloadResult.Progress, R> 进度回调
 * @param onFailure Function1<Throwable?, R> 结果为error时的回调
 * @return R
 */
@Suppress("UNCHECKED_CAST")
inline fun <R, T> DownloadResult<T>.fold(
        onSuccess: (T) -> R,
        onLoading: (DownloadResult.Progress) -> R,
        onFailure: (Throwable?) -> R
): R {
    // Failure is checked before loading, and the success branch casts value to T with no runtime
    // check because T is erased.
    when {
        this.isFailure -> {
            return onFailure(exception)
        }
        this.isLoading -> {
            return onLoading(value as DownloadResult.Progress)
        }
        else -> {
            return onSuccess(value as T)
        }
    }
}
