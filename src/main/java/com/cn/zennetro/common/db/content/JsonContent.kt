/*
 * Gson-only model of an entry; it has no Room annotations, so no table is stored for it.
 */
package com.cn.zennetro.common.db.content

import com.google.gson.annotations.SerializedName

/**
 * Uses the same Gson names as CollectionWordContent from entry_id to language and adds
 * entry_text_ele and detl; entryIdValue is the only non-null field and the only var.
 */
data class JsonContent (
    @SerializedName("entry_id") var entryIdValue: String,
    @SerializedName("entry_text") val entryTextValue : String?,
    @SerializedName("entry_text_ele") val entryTextEleValue : String?,
    @SerializedName("phonetic") val phoneticValue : String?,
    @SerializedName("pron") val pronValue : String?,
    @SerializedName("nature") val natureValue : String?,
    @SerializedName("fulltext_def") val fulltextDefValue : String?,
    @SerializedName("fulltext_ex") val fulltextExValue : String?,
    @SerializedName("language") val languageValue : Int?,
    @SerializedName("detl") val detlValue : String?)
