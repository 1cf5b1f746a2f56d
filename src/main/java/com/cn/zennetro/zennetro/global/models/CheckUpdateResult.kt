/*
 * Holds a version-update record that Gson reads from JSON, each property matched to its serialized
 * key.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

/**
 * forceUpdate is kept as an Int rather than a Boolean, so it holds the raw number from the JSON.
 */
data class CheckUpdateResult(
        @SerializedName("createTime")
        val createTime: Long, @SerializedName("effectTime")
        val effectTime: Long, @SerializedName("forceUpdate")
        val forceUpdate: Int, @SerializedName("id")
        val id: Int, @SerializedName("link")
        val link: String, @SerializedName("platform")
        val platform: String, @SerializedName("remark")
        val remark: String, @SerializedName("versionStr")
        val versionStr: String)
