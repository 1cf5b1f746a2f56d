package com.cn.zennetro.common.db.collection

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

/**
 * Room table of collected entries. entry_id and userId form the primary key, so each entry appears
 * at most once per user. Shared fields use the same Gson names as JsonContent.
 */
@Entity(tableName = "entry_collected", primaryKeys = ["entry_id", "userId"])
data class CollectionWordContent (
    @ColumnInfo(name = "entry_id") @SerializedName("entry_id") var entryIdValue: String,
    @ColumnInfo(name = "entry_text") @SerializedName("entry_text") val entryTextValue : String?,
    @ColumnInfo(name = "phonetic") @SerializedName("phonetic") val phoneticValue : String?,
    @ColumnInfo(name = "pron") @SerializedName("pron") val pronValue : String?,
    @ColumnInfo(name = "nature") @SerializedName("nature") val natureValue : String?,
    @ColumnInfo(name = "fulltext_def") @SerializedName("fulltext_def") val fulltextDefValue : String?,
    @ColumnInfo(name = "fulltext_ex") @SerializedName("fulltext_ex") val fulltextExValue : String?,
    @ColumnInfo(name = "language") @SerializedName("language") val languageValue : Int?,
    @SerializedName("collected") var collected : Boolean,
    @ColumnInfo(name = "userId") @SerializedName("userId") val userIdValue : String,
    @ColumnInfo(name = "updateTime") @SerializedName("updateTime") val updateTimeValue : Long,)
