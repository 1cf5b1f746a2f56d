package com.cn.zennetro.common.db.content

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Rendered HTML per entry, keyed by entry_id. html may be null.
 */
@Entity(tableName = "entry_html")
data class HtmlContent(
    @PrimaryKey @SerializedName("entry_id") var entry_id: String,
    @SerializedName("html") val html: String?
)
