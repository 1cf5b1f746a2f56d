/*
 * Body with one nullable data field, which default Gson settings leave out when null.
 */
package com.cn.zennetro.zennetro.mine.models

import com.google.gson.annotations.SerializedName

data class EmptyRequest(
    @SerializedName("data") val data: String?
)
