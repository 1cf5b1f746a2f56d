/*
 * Suggestion submission body: proId, userId, module, content and picIds are required, while
 * typeId, type and origin may be null; picIds is one String, not a list.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class UpSuggestionRequest(
    @SerializedName("proId") val proId: String,
    @SerializedName("userId") val userId: Int,
    @SerializedName("module") val module: Int,
    @SerializedName("typeId") val typeId: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: String,
    @SerializedName("picIds") val picIds: String,
    @SerializedName("origin") val origin: String?
)
