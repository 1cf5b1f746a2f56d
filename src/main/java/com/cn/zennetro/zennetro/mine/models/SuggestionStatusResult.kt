/*
 * Suggestion record read from JSON, with ids, a description, a manyLanguage string, a numeric
 * status and createTime held as a Long; only isChecked, mapped from the key checked, is mutable.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class SuggestionStatusResult(
    @SerializedName("id") val id: Int,
    @SerializedName("typeId") val typeId: Int,
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("itemDescribe") val itemDescribe: String,
    @SerializedName("manyLanguage") val manyLanguage: String,
    @SerializedName("status") val status: Int,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("checked") var isChecked: Boolean
)
