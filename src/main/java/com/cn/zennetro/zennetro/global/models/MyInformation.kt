/*
 * Holds a user's profile as a Gson-mapped data class: each property reads and writes the JSON key
 * named in its SerializedName annotation, and every property is a var, so callers can update a
 * loaded profile in place.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; with it, a
 * key missing from the JSON leaves userId, points and pointsLevel at 0, pwNull false, and every
 * other field null.
 */
data class MyInformation(
    @SerializedName("userId") var userId: Int = 0,
    @SerializedName("nickName") var nickName: String? = null,
    @SerializedName("avatar")  var avatar: String? = null,
    @SerializedName("sex")     var sex: String? = null,
    @SerializedName("sexCode") var sexCode: String? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("area")     var area: String? = null,
    @SerializedName("ysym")     var ysym: Int? = null,
    @SerializedName("identity") var identity: String? = null,
    @SerializedName("createTime") var createTime: Date? = null,
    @SerializedName("phone")       var phone: String? = null,
    @SerializedName("email")       var email: String? = null,
    @SerializedName("proId")       var proId: String? = null,
    @SerializedName("token")       var token: String? = null,
    @SerializedName("account")     var account: String? = null,
    @SerializedName("type")        var type: String? = null,
    @SerializedName("pwNull")      var pwNull: Boolean = false,
    @SerializedName("inviteCode")  var inviteCode: String? = null,
    @SerializedName("parentInviteCode") var parentInviteCode: String? = null,
    @SerializedName("points")      var points: Int = 0,
    @SerializedName("pointsLevel") var pointsLevel: Int = 0
)
