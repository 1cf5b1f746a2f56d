/*
 * Holds one entry record that Gson maps to and from JSON through the SerializedName keys, reading
 * and writing the private fields by reflection. Only entry and collected can change after
 * construction, through the two setters.
 */
package com.cn.zennetro.zennetro.global.models

import com.google.gson.annotations.SerializedName

data class CollectionItem(
    @SerializedName("entry") private var entry: String,
    @SerializedName("entryId") private val entryId: String,
    @SerializedName("firstYixiang") private val firstYixiang: String,
    @SerializedName("pinyin") private val pinyin: String,
    @SerializedName("pinyinNum") private val pinyinNum: String,
    @SerializedName("collected") private var collected: Boolean
){
    fun getEntryValue(): String{
        return entry
    }

    fun getEntryIdValue(): String{
        return entryId
    }

    fun getFirstYixiangValue(): String{
        return firstYixiang
    }

    fun getPinyinValue(): String{
        return pinyin
    }

    fun getPinyinNumValue(): String{
        return pinyinNum
    }

    fun isCollected(): Boolean{
        return collected
    }

    /**
     * Because collected is a constructor property of a data class, toggling it changes equals and
     * hashCode.
     */
    fun setCollected(value: Boolean){
        collected = value
    }

    fun setEntryValue(value: String){
        entry = value
    }
}
