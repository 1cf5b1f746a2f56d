package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

/**
 * Property names mirror the uppercase JSON keys exactly.
 */
data class TypeName(
    @SerializedName("IT") val itName: String,
    @SerializedName("CN") val cnName: String,
    @SerializedName("EN") val enName: String
)
