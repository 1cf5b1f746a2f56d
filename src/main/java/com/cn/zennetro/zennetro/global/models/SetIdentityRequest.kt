/*
 * Request body serialized by Gson with a nullable nickname and avatar.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class SetIdentityRequest(
    @SerializedName("nickName") var nickName: String?,
    @SerializedName("avatar") var avatar: String?
)
