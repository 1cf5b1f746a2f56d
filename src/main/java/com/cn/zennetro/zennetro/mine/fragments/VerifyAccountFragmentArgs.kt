/*
 * Holds the two navigation arguments of the verify-account screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys userInformation and accountType. The from* factories
 * check each key: a missing key, or a null where a value is required, throws
 * IllegalArgumentException rather than falling back to a default, so callers must supply both
 * values. The to* methods write the same keys the matching from* factories read.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VerifyAccountFragmentArgs(
    val userInformation: String,
    val accountType: Int
) : NavArgs {
    /**
     * Writes both values under the keys fromBundle reads, so fromBundle(toBundle()) gives an equal
     * object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userInformation", this.userInformation)
        result.putInt("accountType", this.accountType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["userInformation"] = this.userInformation
        result["accountType"] = this.accountType
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyAccountFragmentArgs {
            // Sets the class loader on the bundle before any of its values are read.
            bundle.setClassLoader(VerifyAccountFragmentArgs::class.java.getClassLoader())
            val __userInformation : String?
            if (bundle.containsKey("userInformation")) {
                __userInformation = bundle.getString("userInformation")
                if (__userInformation == null) {
                    throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
            }
            val __accountType : Int
            if (bundle.containsKey("accountType")) {
                // containsKey is checked first because getInt returns 0 for an absent key, which
                // would look the same as an explicit 0.
                __accountType = bundle.getInt("accountType")
            } else {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            return VerifyAccountFragmentArgs(__userInformation, __accountType)
        }


        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyAccountFragmentArgs {
            val __userInformation : String?
            if (savedStateHandle.contains("userInformation")) {
                __userInformation = savedStateHandle["userInformation"]
                if (__userInformation == null) {
                    throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
            }
            // Read as a nullable Int because a SavedStateHandle can hold null under an existing
            // key; such a null is rejected since accountType is a plain Int.
            val __accountType : Int?
            if (savedStateHandle.contains("accountType")) {
                __accountType = savedStateHandle["accountType"]
                if (__accountType == null) {
                    throw IllegalArgumentException("Argument \"accountType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            return VerifyAccountFragmentArgs(__userInformation, __accountType)
        }
    }
}
