/*
 * Gson-serialized login request carrying email, verifyCode and phone, where email and phone stay
 * reassignable var properties.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class CodeLoginRequest (@SerializedName("email")
                        var email: String,
                        @SerializedName("verifyCode")
                         val verifyCode: String,
                        @SerializedName("phone")
                        var phone: String)
