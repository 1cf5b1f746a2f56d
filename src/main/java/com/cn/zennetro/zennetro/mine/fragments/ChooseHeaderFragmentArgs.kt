/*
 * Holds the single required string argument, userInformation, for the avatar screen, and converts
 * it to and from a Bundle or a SavedStateHandle under that one key. Both readers throw
 * IllegalArgumentException when the key is absent or its value is null, so any instance they
 * return holds a non-null string.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChooseHeaderFragmentArgs(
  val userInformation: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userInformation", this.userInformation)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userInformation", this.userInformation)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseHeaderFragmentArgs {
      // The class loader is set on the bundle before reading, so that its contents can be
      // unparcelled with this class's loader.
      bundle.setClassLoader(ChooseHeaderFragmentArgs::class.java.classLoader)
      val __userInformation : String?
      if (bundle.containsKey("userInformation")) {
        __userInformation = bundle.getString("userInformation")
        if (__userInformation == null) {
          throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
      }
      return ChooseHeaderFragmentArgs(__userInformation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseHeaderFragmentArgs {
      // This applies the same rules as fromBundle, but reads from a SavedStateHandle, where
      // containing the key does not guarantee a non-null value.
      val __userInformation : String?
      if (savedStateHandle.contains("userInformation")) {
        __userInformation = savedStateHandle["userInformation"]
        if (__userInformation == null) {
          throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
      }
      return ChooseHeaderFragmentArgs(__userInformation)
    }
  }
}
