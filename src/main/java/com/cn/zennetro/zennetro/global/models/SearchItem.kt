/*
 * Holds one search result mapped to JSON by Gson, where most Kotlin property names differ from
 * their SerializedName keys; only entryValue is mutable and only languageValue is nullable.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class SearchItem(
    @SerializedName("entry") var entryValue: String,
    @SerializedName("entryId") val entryIdValue: String,
    @SerializedName("firstYixiang") val firstYixiangValue: String,
    @SerializedName("pinyin") val pinyinValue: String,
    @SerializedName("pinyinNum") val pinyinNum: String,
    @SerializedName("proId") val proId: String,
    @SerializedName("language") val languageValue: Int?
)
