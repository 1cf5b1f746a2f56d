package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

/**
 * With no default values, Gson builds this without calling the constructor, so a missing key
 * leaves a String field null.
 */
data class SearchItem(
    @SerializedName("entry") var entry: String,
    @SerializedName("entryId") val entryId: String,
    @SerializedName("firstYixiang") val firstYixiang: String,
    @SerializedName("pinyin") val pinyin: String,
    @SerializedName("pinyinNum") val pinyinNum: String,
    @SerializedName("proId") val proId: String,
    @SerializedName("language") val language: Int?
)
