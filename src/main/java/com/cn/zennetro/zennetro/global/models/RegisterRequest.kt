package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

/**
 *  注册接口需要的类
 *
 */
data class RegisterRequest(
    @SerializedName("email")        var email:String,
    @SerializedName("password")   var password:String,
    @SerializedName("phone")        var phone:String,
    @SerializedName("verifyCode")   var verifyCode:String
)
