/*
 * Holds an order record that Gson reads from JSON, with each property bound to the key named in
 * its @SerializedName.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

/**
 * The properties are declared non-null, but Gson fills them by reflection, so a key absent from
 * the JSON can leave a String null or a number zero. Times are Long and orangeSeed counts are Int.
 * Amounts such as orderAmount and localAmount stay String, while payAmount is an Int.
 */
data class CheckPayResult(
        @SerializedName("createTime")
        val createTime: Long, @SerializedName("currencyType")
        val currencyType: String, @SerializedName("deviceId")
        val deviceId: String, @SerializedName("discountId")
        val discountId: String, @SerializedName("id")
        val id: Int, @SerializedName("inviteCode")
        val inviteCode: String, @SerializedName("lastUpdateTime")
        val lastUpdateTime: Long, @SerializedName("localAmount")
        val localAmount: String, @SerializedName("orangeSeed")
        val orangeSeed: Int, @SerializedName("orangeSeedPrice")
        val orangeSeedPrice: Int, @SerializedName("orderAmount")
        val orderAmount: String, @SerializedName("orderSource")
        val orderSource: String, @SerializedName("orderStatus")
        val orderStatus: String, @SerializedName("orderType")
        val orderType: String, @SerializedName("outTradeNo")
        val outTradeNo: String, @SerializedName("payAmount")
        val payAmount: Int, @SerializedName("payFlowNum")
        val payFlowNum: String, @SerializedName("payTime")
        val payTime: Long, @SerializedName("payType")
        val payType: String, @SerializedName("proId")
        val proId: String, @SerializedName("remark")
        val remark: String, @SerializedName("userId")
        val userId: Int)
