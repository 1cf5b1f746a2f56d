/*
 * Account-setting body with mutable, nullable email and phone fields plus a required, non-null
 * verifyCode.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class SetAccountRequest(
    @SerializedName("email") var email: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("verifyCode") val verifyCode: String
)
