/*
 * Plain record of one logged operation; every field is required except userID, which may be null.
 */
package com.cn.zennetro.common.model

data class LogData(
    val appName: String,
    val versionName: String,
    val channel: String,
    val deviceID: String,
    val userID: String?,
    val opTime: String,
    val opType: Int,
    val subOpType: Int,
    val op: String,
    val remark: String
)
