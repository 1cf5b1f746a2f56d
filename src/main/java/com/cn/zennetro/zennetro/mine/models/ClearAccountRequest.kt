/*
 * Request body whose only field is the verification code sent under verifyCode.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class ClearAccountRequest(
    @SerializedName("verifyCode") val verifyCode: String
)
