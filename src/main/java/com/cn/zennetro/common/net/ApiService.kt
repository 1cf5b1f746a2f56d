/*
 * Declares the app's HTTP endpoints for Retrofit as suspend functions. Each path is an ApiAddress
 * constant, and each reply is converted into a BaseResponse of the stated data type. A Retrofit
 * instance turns the interface into real calls, and the calling coroutine suspends until the reply
 * arrives. @Body objects are serialized by that instance's converter, and @QueryMap maps become
 * URL query parameters.
 */
package com.cn.zennetro.common.net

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
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * The backend's calls. RetrofitClient serves the zennetro/ paths, CommonRetrofitClient the
 * common/v1/ paths.
 */
interface ApiService {
    /**
     * These functions return the parsed body directly. With Retrofit, a non-2xx HTTP status comes
     * back as an exception rather than as a BaseResponse, so callers read code only on replies the
     * server sent with a 2xx status.
     */
    @POST(ApiAddress.LOGIN_BY_PASSWORD)
    suspend fun login(@Body loginRequest: LoginRequest): BaseResponse<UserResult>

    @POST(ApiAddress.LOGIN_BY_VERIFY_CODE)
    suspend fun codeLogin(@Body codeLoginRequest: CodeLoginRequest): BaseResponse<UserResult>

    @POST(ApiAddress.LOGIN_BY_THIRD)
    suspend fun weChatLogin(@Body weChatLoginRequest: WeChatLoginRequest): BaseResponse<UserResult>

    @POST(ApiAddress.SEND_VERIFY_CODE)
    suspend fun getCode(@Body getCodeRequest: GetCodeRequest): BaseResponse<Boolean>

    @POST(ApiAddress.REGISTER)
    suspend fun register(@Body registerRequest: RegisterRequest): BaseResponse<UserResult>

    @POST(ApiAddress.FORGET_PASSWORD)
    suspend fun editPwd(@Body editPwdRequest: EditPwdRequest): BaseResponse<Boolean>

    @GET(ApiAddress.VALID_TOKEN)
    suspend fun checkSession(): BaseResponse<Boolean>

    @POST(ApiAddress.EDIT_BASE_JSON)
    suspend fun setIdentity(@Body setIdentityRequest: SetIdentityRequest): BaseResponse<Boolean>

    /**
     * Sends an EmptyRequest so the POST still carries a serialized body. BaseResponse<Any> leaves
     * the data untyped.
     */
    @POST(ApiAddress.THIRD_LOG_OFF)
    suspend fun thirdLogOff(@Body emptyRequest: EmptyRequest): BaseResponse<Any>

    @POST(ApiAddress.FEEDBACK_ADD)
    suspend fun upSuggestion(@Body upSuggestionRequest: UpSuggestionRequest): BaseResponse<UpSuggestionResult>

    /**
     * Each map entry becomes one query parameter; an empty map, as SuggestionFragment passes, adds
     * none.
     */
    @GET(ApiAddress.ITEM_LANGUAGE_LIST)
    suspend fun getSuggestionStatus(@QueryMap optionsQueries: MutableMap<String, String>): BaseResponse<List<SuggestionStatusResult>>

    @GET(ApiAddress.QUERY_USER)
    suspend fun getUserInfo(): BaseResponse<UserResult>

    @POST(ApiAddress.EDIT_EMAIL)
    suspend fun editEmail(@Body setAccountRequest: SetAccountRequest): BaseResponse<Boolean>

    @POST(ApiAddress.EDIT_PHONE)
    suspend fun editPhone(@Body setAccountRequest: SetAccountRequest): BaseResponse<Boolean>

    @POST(ApiAddress.VERIFY_CURRENT_ACCOUNT)
    suspend fun verifyAccount(@Body verifyAccountRequest: VerifyAccountRequest): BaseResponse<Boolean>

    @POST(ApiAddress.LOG_OFF)
    suspend fun clearAccount(@Body clearAccountRequest: ClearAccountRequest): BaseResponse<Any>

    @POST(ApiAddress.EDIT_PASSWORD)
    suspend fun changePwd(@Body changePwdRequest: ChangePwdRequest): BaseResponse<Boolean>

    /**
     * The same QueryMap rule applies: entries are appended to the URL. Retrofit rejects null keys
     * or values, and the non-null String types already rule those out.
     */
    @GET(ApiAddress.VERSION_LAST)
    suspend fun checkUpdate(@QueryMap optionsQueries: Map<String, String>): BaseResponse<CheckUpdateResult>

    @GET(ApiAddress.VERSION_DOWNLOAD_ADDRESS)
    suspend fun getDownloadUrl(@QueryMap optionsQueries: Map<String, String>): BaseResponse<GetDownloadUrlResult>

    @GET(ApiAddress.LOG_OUT)
    suspend fun logout(): BaseResponse<Any>

    /**
     * A multipart POST. queryParam goes into the URL, and each MultipartBody.Part in files becomes
     * one body part exactly as the caller built it, with its own name and content type.
     */
    @Multipart
    @POST(ApiAddress.UPLOAD_FEEDBACK_PIC)
    suspend fun uploadFiles(
        @QueryMap queryParam: MutableMap<String, String>,
        @Part files: List<MultipartBody.Part>
    ): BaseResponse<String>
}
