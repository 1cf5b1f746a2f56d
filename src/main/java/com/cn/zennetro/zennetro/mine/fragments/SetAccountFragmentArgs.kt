/*
 * Holds the two arguments of the account screen, the userInformation string and the accountType
 * int. It converts them to and from a Bundle or a SavedStateHandle under the keys
 * "userInformation" and "accountType". Each writer pairs with a reader, so the key strings must
 * stay identical here and in SetAccountFragmentDirections. Both readers require both keys and
 * throw IllegalArgumentException when a key is absent or its value is null.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SetAccountFragmentArgs(
    val userInformation: String,
    val accountType: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userInformation", this.userInformation)
        result.putInt("accountType", this.accountType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userInformation", this.userInformation)
        result.set("accountType", this.accountType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetAccountFragmentArgs {
            // Sets the class loader before any read, so values in the bundle resolve with this
            // class's loader.
            bundle.classLoader = SetAccountFragmentArgs::class.java.classLoader
            val __userInformation : String?
            if (bundle.containsKey("userInformation")) {
                // A key that is present but holds null is rejected, the same as a missing key.
                __userInformation = bundle.getString("userInformation")
                if (__userInformation == null) {
                    throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
            }
            val __accountType : Int
            if (bundle.containsKey("accountType")) {
                // The containsKey check comes first because getInt returns 0 for an absent key,
                // which would hide a missing argument.
                __accountType = bundle.getInt("accountType")
            } else {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            return SetAccountFragmentArgs(__userInformation, __accountType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetAccountFragmentArgs {
            val __userInformation : String?
            if (savedStateHandle.contains("userInformation")) {
                __userInformation = savedStateHandle["userInformation"]
                if (__userInformation == null) {
                    throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because reading the handle returns null for a stored null, whereas
            // a Bundle would give 0. The check below turns that null into an exception.
            val __accountType : Int?
            if (savedStateHandle.contains("accountType")) {
                __accountType = savedStateHandle["accountType"]
                if (__accountType == null) {
                    throw IllegalArgumentException("Argument \"accountType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            return SetAccountFragmentArgs(__userInformation, __accountType)
        }
    }
}
