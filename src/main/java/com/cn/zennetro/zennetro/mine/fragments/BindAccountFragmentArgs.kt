/*
 * Holds the single required accountType navigation argument for BindAccountFragment and converts
 * it to and from a Bundle or a SavedStateHandle under the key "accountType". Both factory methods
 * throw IllegalArgumentException when the key is absent instead of falling back to a default.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BindAccountFragmentArgs(
    val accountType: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("accountType", this.accountType)
        return result
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["accountType"] = this.accountType
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindAccountFragmentArgs {
            // Sets the class loader before reading, so the bundle can unparcel its contents with
            // this class's loader.
            bundle.setClassLoader(BindAccountFragmentArgs::class.java.classLoader)
            val __accountType : Int
            if (bundle.containsKey("accountType")) {
                __accountType = bundle.getInt("accountType")
            } else {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            return BindAccountFragmentArgs(__accountType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BindAccountFragmentArgs {
            // Nullable because a SavedStateHandle can hold null under a key that is present; that
            // case is rejected separately from a missing key.
            val __accountType : Int?
            if (savedStateHandle.contains("accountType")) {
                __accountType = savedStateHandle["accountType"]
                if (__accountType == null) {
                    throw IllegalArgumentException("Argument \"accountType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            return BindAccountFragmentArgs(__accountType)
        }
    }
}
