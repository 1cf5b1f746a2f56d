package com.cn.zennetro.common.db.collection

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Room table of collected entries. entry_id is the primary key, so each entry appears at most
 * once. Shared fields use the same Gson names as JsonContent.
 */
@Entity(tableName = "entry_collected")
data class CollectionWordContent (
    @PrimaryKey
    @SerializedName("entry_id") var entry_id: String,
    @SerializedName("entry_text") val entry_text : String?,
    @SerializedName("phonetic") val phonetic : String?,
    @SerializedName("pron") val pron : String?,
    @SerializedName("nature") val nature : String?,
    @SerializedName("fulltext_def") val fulltext_def : String?,
    @SerializedName("fulltext_ex") val fulltext_ex : String?,
    @SerializedName("language") val language : Int?,
    @SerializedName("collected") var collected : Boolean,
    @SerializedName("collected") val userId : String,
    @SerializedName("updateTime") val updateTime : Long,)
