/*
 * Bundles eight String values under capitalized JSON keys for Gson, and exposes each one only
 * through a read-only getter.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class HeaderJsonStr(
    @SerializedName("Cid") private val Cid: String,
    @SerializedName("Pid") private val Pid: String,
    @SerializedName("Ver") private val Ver: String,
    @SerializedName("Channel") private val Channel: String,
    @SerializedName("Ctype") private val Ctype: String,
    @SerializedName("Os") private val Os: String,
    @SerializedName("Brand") private val Brand: String,
    @SerializedName("Uid") private val Uid: String
){
    fun getBrandValue(): String{
        return Brand
    }

    fun getChannelValue(): String{
        return Channel
    }

    fun getCidValue(): String{
        return Cid
    }

    fun getCtypeValue(): String{
        return Ctype
    }

    fun getOsValue(): String{
        return Os
    }

    fun getPidValue(): String{
        return Pid
    }

    fun getUidValue(): String{
        return Uid
    }

    fun getVerValue(): String{
        return Ver
    }
}
