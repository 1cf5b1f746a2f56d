/*
 * Carries a phone, an optional email, a password and a verification code as a JSON body via Gson's
 * SerializedName keys, and every field can be replaced through its setter.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so two instances compare equal only when they are the same object.
 */
class EditPwdRequest(
    @SerializedName("phone") var phone: String,
    @SerializedName("email") var email: String?,
    @SerializedName("password") private var password: String,
    @SerializedName("verifyCode") private var verifyCode: String
){
    fun getEmailValue(): String?{
        return email
    }

    fun getPasswordValue(): String{
        return password
    }

    fun getPhoneValue(): String{
        return phone
    }

    fun getVerifyCodeValue(): String{
        return verifyCode
    }

    fun setEmailValue(value: String?){
        email = value
    }

    fun setPasswordValue(value: String){
        password = value
    }

    fun setPhoneValue(value: String){
        phone = value
    }

    fun setVerifyCodeValue(value: String){
        verifyCode = value
    }
}
