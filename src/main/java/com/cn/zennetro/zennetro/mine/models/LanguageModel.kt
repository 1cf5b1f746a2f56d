/*
 * Language entry with a name and short name; isChecked, mapped to the JSON key checked, is
 * mutable.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class LanguageModel(
    @SerializedName("name") val name: String,
    @SerializedName("shortName") val shortName: String,
    @SerializedName("checked") var isChecked: Boolean
)
