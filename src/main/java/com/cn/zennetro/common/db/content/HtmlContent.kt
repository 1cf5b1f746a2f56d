/*
 * Room table entry_html holding at most one HTML string per entry_id; the Gson names match the
 * column names.
 */
package com.cn.zennetro.common.db.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "entry_html")
data class HtmlContent(
    @PrimaryKey @ColumnInfo(name = "entry_id") @SerializedName("entry_id") var entryIdValue: String,
    @ColumnInfo(name = "html") @SerializedName("html") val htmlValue: String?
)
