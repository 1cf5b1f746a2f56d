/*
 * Wraps the one required string argument, "userInformation", for a navigation destination and
 * converts it to and from a Bundle or a SavedStateHandle. The two factory methods read the key and
 * check it. The two writer methods store the same key, so a value written by one side is read back
 * unchanged by the other. A missing key or a null value makes the factories throw
 * IllegalArgumentException, but an empty string is accepted.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SetUserNameFragmentArgs(val userInformation: String) : NavArgs {
        public companion object {
            @JvmStatic
            public fun fromBundle(bundle: Bundle): SetUserNameFragmentArgs {
                // The class loader is set on the Bundle before any value is read from it.
                bundle.classLoader = SetUserNameFragmentArgs::class.java.getClassLoader()
                val __userInformation : String?
                if (bundle.containsKey("userInformation")) {
                    __userInformation = bundle.getString("userInformation")
                    if (__userInformation == null) {
                        throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
                }
                return SetUserNameFragmentArgs(__userInformation)
            }

            @JvmStatic
            @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
            public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetUserNameFragmentArgs
                    {
                val __userInformation : String?
                if (savedStateHandle.contains("userInformation")) {
                    // The indexed get is typed by the declared String? variable. The null check
                    // below is what allows a non-null String to reach the constructor.
                    __userInformation = savedStateHandle["userInformation"]
                    if (__userInformation == null) {
                        throw IllegalArgumentException("Argument \"userInformation\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"userInformation\" is missing and does not have an android:defaultValue")
                }
                return SetUserNameFragmentArgs(__userInformation)
            }
        }

        public fun toBundle(): Bundle {
            val result = Bundle()
            // This key must match the one that fromBundle reads, or the round trip would throw
            // "Required argument" errors.
            result.putString("userInformation", this.userInformation)
            return result
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public fun toSavedStateHandle(): SavedStateHandle {
            val result = SavedStateHandle()
            result["userInformation"] = this.userInformation
            return result
        }
    }
