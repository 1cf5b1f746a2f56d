/*
 * Read-only result that Gson fills from a JSON response; no setters exist, so the values stay as
 * parsed.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

/**
 * When a key is missing from the JSON, Gson leaves id at 0 and a String field null despite its
 * non-null type.
 */
data class GetDownloadUrlResult(
    @SerializedName("id") private val id: Int,
    @SerializedName("proId") private val proId: String,
    @SerializedName("platform") private val platform: String,
    @SerializedName("onLineName") private val onLineName: String,
    @SerializedName("onLinePath") private val onLinePath: String
){
    fun getIdValue(): Int{
        return id
    }

    fun getOnLineNameValue(): String{
        return onLineName
    }

    fun getOnLinePathValue(): String{
        return onLinePath
    }

    fun getPlatformValue(): String{
        return platform
    }

    fun getProIdValue(): String{
        return proId
    }
}
