/*
 * Gson record whose JSON keys equal the property names, including capitalised Uid; ts, code and
 * ysym are required, the rest nullable.
 */
package com.cn.zennetro.common.model

import com.google.gson.annotations.SerializedName

data class RemoteLogData(
    @SerializedName("ts")
    val ts: Long,
    @SerializedName("Uid")
    val Uid: String?,
    @SerializedName("code")
    val code: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("ysym")
    val ysym: Int,
    @SerializedName("area")
    val area: String?
)
