/*
 * Gson model that maps the JSON keys entry, pron and it onto word, pronunciation and sentence.
 */
package com.cn.zennetro.zennetro.main.models

import com.google.gson.annotations.SerializedName

data class DayWord(
    @SerializedName("entry")
    val word: String,
    @SerializedName("pron")
    val pronunciation: String,
    @SerializedName("it")
    val sentence: String
)
