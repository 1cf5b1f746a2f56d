package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

/**
 * Each property reads its language's uppercase JSON key (IT, CN or EN) through @SerializedName.
 */
data class TypeName(
    @SerializedName("IT") val itName: String,
    @SerializedName("CN") val cnName: String,
    @SerializedName("EN") val enName: String
)
