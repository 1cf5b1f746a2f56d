/*
 * Carries the search screen's navigation arguments, a nullable search text and an integer source
 * type, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "searchContent" and "sourceType". The to-methods always write both keys. The from-methods
 * require the search text key and fall back to 0 for a missing source type, so a round trip gives
 * back the same values.
 */
package com.cn.zennetro.zennetro.search.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
  val searchContent: String?,
  val sourceType: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("searchContent", this.searchContent)
    result.putInt("sourceType", this.sourceType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("searchContent", this.searchContent)
    result.set("sourceType", this.sourceType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // Sets the loader before any value is read, so the bundle unpacks its contents with this
      // class's loader.
      bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
      // The key must be present, but the value stored under it may be null; only a missing key
      // throws.
      val __searchContent : String?
      if (bundle.containsKey("searchContent")) {
        __searchContent = bundle.getString("searchContent")
      } else {
        throw IllegalArgumentException("Required argument \"searchContent\" is missing and does not have an android:defaultValue")
      }
      val __sourceType : Int
      // Example: a bundle holding only searchContent = "abc" yields SearchFragmentArgs("abc", 0).
      if (bundle.containsKey("sourceType")) {
        __sourceType = bundle.getInt("sourceType")
      } else {
        __sourceType = 0
      }
      return SearchFragmentArgs(__searchContent, __sourceType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __searchContent : String?
      if (savedStateHandle.contains("searchContent")) {
        __searchContent = savedStateHandle.get<String?>("searchContent")
      } else {
        throw IllegalArgumentException("Required argument \"searchContent\" is missing and does not have an android:defaultValue")
      }
      val __sourceType : Int?
      if (savedStateHandle.contains("sourceType")) {
        __sourceType = savedStateHandle.get<Int?>("sourceType")
        // Unlike the Bundle path, a key that is present but holds null is rejected here, because
        // sourceType is a non-null Int.
        if (__sourceType == null) {
          throw IllegalArgumentException("Argument \"sourceType\" of type integer does not support null values")
        }
      } else {
        __sourceType = 0
      }
      return SearchFragmentArgs(__searchContent, __sourceType)
    }
  }
}
