/*
 * Holds one suggestion record that Gson fills from JSON, with each property bound by
 * @SerializedName to the key of the same name.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class UpSuggestionResult(
    @SerializedName("id") val id: Int,
    @SerializedName("userId") val userId: Int,
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String,
    @SerializedName("picIds") val picIds: String,
    @SerializedName("createTime") val createTime: Long
)
