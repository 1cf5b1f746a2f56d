/*
 * Carries a verification code plus a nullable, reassignable email and phone for Gson
 * serialization.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class VerifyAccountRequest(
    @SerializedName("email") var email: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("verifyCode") val verifyCode: String
)
