/*
 * Password-change body: the old password under oldPw and the new one under password.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class ChangePwdRequest(
    @SerializedName("oldPw")
    val oldPw: String,
    @SerializedName("password")
    val password: String
)
