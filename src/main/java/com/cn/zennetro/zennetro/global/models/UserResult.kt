/*
 * Holds one user account record that Gson maps from JSON through the SerializedName keys, and that
 * implements Parcelable so it can travel in an Intent or Bundle. Only createType and createTime
 * are read-only; every other field can be reassigned after parsing. Gson fills fields
 * reflectively, so a key missing from the JSON can leave a field null or zero despite its non-null
 * Kotlin type.
 */
package com.cn.zennetro.zennetro.global.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties, and the
 * SuppressLint keeps lint from demanding a hand-written CREATOR.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UserResult(
    @SerializedName("userId") var userId: Int,
    @SerializedName("nickName") var nickName: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("sex") var sex: String,
    @SerializedName("birthday") var birthday: String,
    @SerializedName("area") var area: String,
    @SerializedName("identity") var identity: String,
    @SerializedName("inviteCode") var inviteCode: String,
    @SerializedName("parentInviteCode") var parentInviteCode: String,
    @SerializedName("orangeSeed") var orangeSeed: Int,
    @SerializedName("points") var points: Int,
    @SerializedName("pointsLevel") var pointsLevel: Int,
    @SerializedName("status") var status: String,
    @SerializedName("delFlag") var delFlag: String,
    @SerializedName("type") var type: String,
    @SerializedName("createType") val createType: String,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("phone") var phone: String,
    @SerializedName("email") var email: String,
    @SerializedName("proId") var proId: String,
    @SerializedName("token") var token: String,
    @SerializedName("userName") var userName: String,
    @SerializedName("pwNull") var pwNull: Boolean
) : Parcelable
