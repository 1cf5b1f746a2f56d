/*
 * Gson maps its two fields to the JSON keys outTradeNo and payFlowNum.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class CheckPayRequest (
    @SerializedName("outTradeNo")
    val outTradeNo: String,
    @SerializedName("payFlowNum")
    val payFlowNum: String)
