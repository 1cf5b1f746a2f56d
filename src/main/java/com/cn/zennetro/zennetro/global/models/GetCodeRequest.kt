/*
 * Describes a verification-code request in which email, phone and token may be null while
 * verifyCodeType must be set, and Gson maps each field to its SerializedName key.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class GetCodeRequest(
    @SerializedName("email") var email: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("verifyCodeType") var verifyCodeType: String,
    @SerializedName("token") private var token: String?
){
    fun getEmailValue(): String?{
        return email
    }

    fun getPhoneValue(): String?{
        return phone
    }

    fun getTokenValue(): String?{
        return token
    }

    fun getVerifyCodeTypeValue(): String{
        return verifyCodeType
    }

    fun setEmailValue(value: String?){
        email = value
    }

    fun setPhoneValue(value: String?){
        phone = value
    }

    fun setTokenValue(value: String?){
        token = value
    }

    fun setVerifyCodeTypeValue(value: String){
        verifyCodeType = value
    }
}
