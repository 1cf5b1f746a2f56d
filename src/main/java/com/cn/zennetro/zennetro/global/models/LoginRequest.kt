/*
 * Login body serialized by Gson with email, password and phone keys; email and phone can be
 * reassigned, while password is fixed at construction.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") var email: String,
    @SerializedName("password") private val password: String,
    @SerializedName("phone") var phone: String
){
    fun getEmailValue(): String{
        return email
    }

    fun getPasswordValue(): String{
        return password
    }

    fun getPhoneValue(): String{
        return phone
    }

    fun setEmailValue(value: String){
        email = value
    }

    fun setPhoneValue(value: String){
        phone = value
    }
}
