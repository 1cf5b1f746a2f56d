/*
 * Gson payload pairing a uuid with a data string, both non-null.
 */
package com.cn.zennetro.common.model

import com.google.gson.annotations.SerializedName

data class RemoteLogUpLoadData(
    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("data")
    val data: String
)
