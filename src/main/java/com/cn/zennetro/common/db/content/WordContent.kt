/*
 * Describes one dictionary-style entry that Gson can read from JSON and Room can store in the
 * "entry" table without conversion, because each @SerializedName key matches its column name.
 * entryId is the non-null primary key, and every other column may be null. Properties without
 * @ColumnInfo (phonetic, pron, nature, language) take their property name as the column name.
 */
package com.cn.zennetro.common.db.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "entry",
    indices = [
        Index(value = ["language"], name = "l_idx", orders= [Index.Order.ASC], unique = false),
        Index(value = ["language"], name = "index_language", orders= [Index.Order.ASC], unique = false),
        Index(value = ["pron"], name = "index_pron", orders= [Index.Order.ASC], unique = false),
        Index(value = ["phonetic"], name = "index_phonetic", orders= [Index.Order.ASC], unique = false),
        Index(value = ["nature"], name = "index_nature", orders= [Index.Order.ASC], unique = false),
        Index(value = ["fulltext_ex"], name = "index_fulltext_ex", orders= [Index.Order.ASC], unique = false),
        Index(value = ["fulltext_def"], name = "index_fulltext_def", orders= [Index.Order.ASC], unique = false),
        Index(value = ["entry_text"], name = "index_entry_text", orders= [Index.Order.ASC], unique = false),
        Index(value = ["entry_text_ele"], name = "index_entry_text_ele", orders= [Index.Order.ASC], unique = false),
    ]
)
/**
 * Only entryId is a var, so the key can be reassigned after parsing while the content fields stay
 * fixed.
 */
data class WordContent(

    @SerializedName("entry_id")
    @PrimaryKey @ColumnInfo(name = "entry_id") var entryId: String,

    @SerializedName("entry_text")
    @ColumnInfo(name = "entry_text") val entryText: String?,

    @SerializedName("entry_text_ele")
    @ColumnInfo(name = "entry_text_ele") val entryTextEle: String?,

    @SerializedName("phonetic")
    val phonetic: String?,

    @SerializedName("pron")
    val pron: String?,

    @SerializedName("nature")
    val nature: String?,

    @SerializedName("fulltext_def")
    @ColumnInfo(name = "fulltext_def") val fulltextDef: String?,

    @SerializedName("fulltext_ex")
    @ColumnInfo(name = "fulltext_ex") val fulltextEx: String?,

    @SerializedName("language")
    val language: Int?
)
