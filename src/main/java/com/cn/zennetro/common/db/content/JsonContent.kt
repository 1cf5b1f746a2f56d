package com.cn.zennetro.common.db.content

import com.google.gson.annotations.SerializedName

/**
 * A plain Gson model, not a Room entity. It also carries entry_text_ele and detl, which the
 * collected entity lacks.
 */
data class JsonContent (
    @SerializedName("entry_id") var entry_id: String,
    @SerializedName("entry_text") val entry_text : String?,
    @SerializedName("entry_text_ele") val entry_text_ele : String?,
    @SerializedName("phonetic") val phonetic : String?,
    @SerializedName("pron") val pron : String?,
    @SerializedName("nature") val nature : String?,
    @SerializedName("fulltext_def") val fulltext_def : String?,
    @SerializedName("fulltext_ex") val fulltext_ex : String?,
    @SerializedName("language") val language : Int?,
    @SerializedName("detl") val detl : String?)
