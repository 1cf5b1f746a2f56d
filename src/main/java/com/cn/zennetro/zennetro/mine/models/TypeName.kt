package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

/**
 * Property names mirror the uppercase JSON keys exactly.
 */
data class TypeName(
    @SerializedName("IT") val IT: String,
    @SerializedName("CN") val CN: String,
    @SerializedName("EN") val EN: String
)
