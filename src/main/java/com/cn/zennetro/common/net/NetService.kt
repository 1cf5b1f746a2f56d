/*
 * Exposes each backend endpoint as a suspend function in a companion object, forwarding to one of
 * two Retrofit clients. RetrofitClient handles account and session calls. CommonRetrofitClient
 * handles suggestions, update checks, download links and file upload. Callers run these inside
 * launch, which starts a main-thread coroutine in GlobalScope and stores its Job in the shared
 * currentJob field. cancelRequests cancels only that most recent job. uploadFiles is the only call
 * that builds extra query parameters: a timestamp and a double-MD5 signature.
 */
package com.cn.zennetro.common.net

import com.cn.zennetro.common.net.clients.CommonRetrofitClient
import com.cn.zennetro.common.net.clients.RetrofitClient
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.zennetro.global.models.CheckUpdateResult
import com.cn.zennetro.zennetro.global.models.CodeLoginRequest
import com.cn.zennetro.zennetro.global.models.EditPwdRequest
import com.cn.zennetro.zennetro.global.models.GetCodeRequest
import com.cn.zennetro.zennetro.global.models.GetDownloadUrlResult
import com.cn.zennetro.zennetro.global.models.LoginRequest
import com.cn.zennetro.zennetro.global.models.RegisterRequest
import com.cn.zennetro.zennetro.global.models.SetIdentityRequest
import com.cn.zennetro.zennetro.global.models.UserResult
import com.cn.zennetro.zennetro.global.models.WeChatLoginRequest
import com.cn.zennetro.zennetro.mine.models.ChangePwdRequest
import com.cn.zennetro.zennetro.mine.models.ClearAccountRequest
import com.cn.zennetro.zennetro.mine.models.EmptyRequest
import com.cn.zennetro.zennetro.mine.models.SetAccountRequest
import com.cn.zennetro.zennetro.mine.models.SuggestionStatusResult
import com.cn.zennetro.zennetro.mine.models.UpSuggestionRequest
import com.cn.zennetro.zennetro.mine.models.UpSuggestionResult
import com.cn.zennetro.zennetro.mine.models.VerifyAccountRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class NetService {

    companion object {

        suspend fun login(loginRequest: LoginRequest): BaseResponse<UserResult> {
            return RetrofitClient.apiService.login(loginRequest)
        }

        suspend fun loginWithCode(codeLoginRequest: CodeLoginRequest): BaseResponse<UserResult> {
            return RetrofitClient.apiService.codeLogin(codeLoginRequest)
        }

        suspend fun loginWithWeChat(weChatLoginRequest: WeChatLoginRequest): BaseResponse<UserResult> {
            return RetrofitClient.apiService.weChatLogin(weChatLoginRequest)
        }

        suspend fun getVerifyCode(getCodeRequest: GetCodeRequest): BaseResponse<Boolean> {
            return RetrofitClient.apiService.getCode(getCodeRequest)
        }

        suspend fun register(registerRequest: RegisterRequest): BaseResponse<UserResult> {
            return RetrofitClient.apiService.register(registerRequest)
        }

        suspend fun editPassword(editPwdRequest: EditPwdRequest): BaseResponse<Boolean> {
            return RetrofitClient.apiService.editPwd(editPwdRequest)
        }

        suspend fun checkSession(): BaseResponse<Boolean> {
            return RetrofitClient.apiService.checkSession()
        }

        suspend fun setIdentity(setIdentityRequest: SetIdentityRequest): BaseResponse<Boolean> {
            return RetrofitClient.apiService.setIdentity(setIdentityRequest)
        }

        suspend fun thirdLogOff(emptyRequest: EmptyRequest): BaseResponse<Any> {
            return RetrofitClient.apiService.thirdLogOff(emptyRequest)
        }

        suspend fun upSuggestion(upSuggestionRequest: UpSuggestionRequest): BaseResponse<UpSuggestionResult> {
            return CommonRetrofitClient.apiService.upSuggestion(upSuggestionRequest)
        }

        suspend fun getSuggestionStatus(optionsQueries: MutableMap<String, String>): BaseResponse<List<SuggestionStatusResult>> {
            return CommonRetrofitClient.apiService.getSuggestionStatus(optionsQueries)
        }

        suspend fun getUserInfo(): BaseResponse<UserResult> {
            return RetrofitClient.apiService.getUserInfo()
        }

        suspend fun editEmail(setAccountRequest: SetAccountRequest): BaseResponse<Boolean> {
            return RetrofitClient.apiService.editEmail(setAccountRequest)
        }

        suspend fun editPhone(setAccountRequest: SetAccountRequest): BaseResponse<Boolean> {
            return RetrofitClient.apiService.editPhone(setAccountRequest)
        }

        suspend fun verifyAccount(verifyAccountRequest: VerifyAccountRequest): BaseResponse<Boolean> {
            return RetrofitClient.apiService.verifyAccount(verifyAccountRequest)
        }

        suspend fun clearAccount(clearAccountRequest: ClearAccountRequest): BaseResponse<Any> {
            return RetrofitClient.apiService.clearAccount(clearAccountRequest)
        }

        suspend fun changePassword(changePwdRequest: ChangePwdRequest): BaseResponse<Boolean> {
            return RetrofitClient.apiService.changePwd(changePwdRequest)
        }

        suspend fun checkUpdate(optionsQueries: Map<String, String>): BaseResponse<CheckUpdateResult> {
            return CommonRetrofitClient.apiService.checkUpdate(optionsQueries)
        }

        suspend fun getDownloadUrl(optionsQueries: Map<String, String>): BaseResponse<GetDownloadUrlResult> {
            return CommonRetrofitClient.apiService.getDownloadUrl(optionsQueries)
        }

        suspend fun logout(): BaseResponse<Any> {
            return RetrofitClient.apiService.logout()
        }

        suspend fun uploadFiles(
            files: List<MultipartBody.Part>
        ): BaseResponse<String> {
            //签名：key 与时间戳拼接后经两次 md5 生成
            val queryParam: MutableMap<String, String> = LinkedHashMap()
            var sign = StringBuilder()
            // The timestamp is read once and used both inside the signature and as the ts
            // parameter, so the two always match.
            val timeStamp = java.lang.String.valueOf(System.currentTimeMillis())
            sign.append("YOUR_SIGN_KEY").append(timeStamp)
            // First pass: the MD5 of the fixed key followed by the timestamp, rendered by
            // encodeHex as 32 lowercase hex characters.
            val md5Sign = org.apache.commons.codec.binary.Hex.encodeHex(
                org.apache.commons.codec.digest.DigestUtils.md5(
                    sign.toString()
                )
            )
            // The second pass hashes that hex text rather than the raw digest bytes, giving
            // another 32-character lowercase hex string, which becomes sign.
            val md5Hex =
                org.apache.commons.codec.binary.Hex.encodeHex(org.apache.commons.codec.digest.DigestUtils.md5(String(md5Sign)))
            sign = StringBuilder()
            sign.append(String(md5Hex))
            // TOKEN is read from DataStoreUtil under the userToken key. PROID and APPFLAG carry
            // the same fixed value.
            queryParam["TOKEN"] = DataStoreUtil.getData("userToken", "")
            queryParam["PROID"] = "YOUR_PROJECT_ID"
            queryParam["APPFLAG"] = "YOUR_PROJECT_ID"
            queryParam["ts"] = timeStamp
            queryParam["sign"] = sign.toString()
            return CommonRetrofitClient.apiService.uploadFiles(queryParam, files)
        }

        /**
         * Runs block on the main dispatcher in GlobalScope, so the job is not tied to any screen
         * lifecycle and callers may touch views; the Retrofit calls suspend off the main thread.
         * onError and onComplete also run on the main thread.
         */
        fun launch(
            block: suspend CoroutineScope.() -> Unit,
            onError: (Throwable) -> Unit = { _ -> },
            onComplete: () -> Unit = {}
        ) {
            // Every call overwrites currentJob, so after two overlapping launches only the second
            // one can be cancelled through cancelRequests.
            currentJob = GlobalScope.launch(Dispatchers.Main) {
                try {
                    block()
                } catch (e: Exception) {
                    // Only Exception subclasses reach onError. CancellationException is one, so a
                    // job cancelled while suspended also calls onError, on the main thread.
                    onError(e)
                } finally {
                    // onComplete runs after success, error and cancellation alike. When both
                    // callbacks run, it always comes after onError.
                    onComplete()
                }
            }
        }

        //协程取消方法
        fun cancelRequests() {
            // Before the first launch currentJob is null, and this call does nothing. Cancelling a
            // job that has already finished has no effect.
            currentJob?.apply {
                cancel()
            }
        }

        /**
         * Because it lives in the companion object, this single slot is shared by all callers.
         * Only launch writes it.
         */
        private var currentJob: Job? = null

    }
}
