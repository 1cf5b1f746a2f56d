/*
 * Holds the three arguments of the detail screen and converts them to and from a Bundle or a
 * SavedStateHandle, using the same keys both ways. Reading mirrors writing. If entryId or
 * sourceType is missing, an IllegalArgumentException is thrown, while a missing searchContent
 * falls back to the empty default. For every field, a key that is present but holds null is
 * rejected.
 */
package com.cn.zennetro.zennetro.search.fragments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DetailFragmentArgs(
    val entryId: String,
    val sourceType: Int,
    val searchContent: String = ""
) : NavArgs {
    /**
     * Writes every field, including a default searchContent, so calling fromBundle on the result
     * rebuilds an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putInt("sourceType", this.sourceType)
        result.putString("searchContent", this.searchContent)
        return result
    }

    /**
     * Stores sourceType as a boxed Int, which fromSavedStateHandle reads back as Int? and checks
     * for null.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        result.set("sourceType", this.sourceType)
        result.set("searchContent", this.searchContent)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailFragmentArgs {
            // Set before any read so that unparcelling the Bundle uses this class's loader.
            bundle.setClassLoader(DetailFragmentArgs::class.java.classLoader)
            val entryId: String?
            if (bundle.containsKey("entryId")) {
                // A null stored under entryId throws rather than being accepted, since the
                // property is non-null.
                entryId = bundle.getString("entryId")
                if (entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val sourceType: Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // hide the absence.
            if (bundle.containsKey("sourceType")) {
                sourceType = bundle.getInt("sourceType")
            } else {
                throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
            }
            val searchContent: String?
            if (bundle.containsKey("searchContent")) {
                searchContent = bundle.getString("searchContent")
                if (searchContent == null) {
                    throw IllegalArgumentException("Argument \"searchContent\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Matches the constructor default, so an absent key and an explicit empty string
                // give equal objects.
                searchContent = ""
            }
            return DetailFragmentArgs(entryId, sourceType, searchContent)
        }

        /**
         * Follows the same rules as fromBundle, except that sourceType is read as a nullable Int
         * and a stored null is rejected.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailFragmentArgs {
            val entryId: String?
            if (savedStateHandle.contains("entryId")) {
                entryId = savedStateHandle["entryId"]
                if (entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val sourceType: Int?
            if (savedStateHandle.contains("sourceType")) {
                sourceType = savedStateHandle["sourceType"]
                if (sourceType == null) {
                    throw IllegalArgumentException("Argument \"sourceType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
            }
            val searchContent: String?
            if (savedStateHandle.contains("searchContent")) {
                searchContent = savedStateHandle["searchContent"]
                if (searchContent == null) {
                    throw IllegalArgumentException("Argument \"searchContent\" is marked as non-null but was passed a null value")
                }
            } else {
                searchContent = ""
            }
            return DetailFragmentArgs(entryId, sourceType, searchContent)
        }
    }
}
