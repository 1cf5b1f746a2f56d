/*
 * Gson request body naming a third-party login type and its account identifier.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class WeChatLoginRequest(
    @SerializedName("thirdType")
    val thirdType: String,
    @SerializedName("thirdAccount")
    val thirdAccount: String
)
