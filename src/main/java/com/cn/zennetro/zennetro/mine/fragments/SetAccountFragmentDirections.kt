/*
 * Builds the navigation action from the account screen to the verify-account screen. It packs
 * userInformation and accountType under the same keys that SetAccountFragmentArgs.fromBundle
 * reads.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cn.zennetro.zennetro.R

class SetAccountFragmentDirections private constructor() {
    companion object {
        fun actionSetToVerifyAccountFragment(userInformation: String, accountType: Int): NavDirections =
                ActionSetToVerifyAccountFragment(userInformation, accountType)
    }

    data class ActionSetToVerifyAccountFragment(
        val userInformation: String,
        val accountType: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_set_to_verify_account_fragment

        /**
         * Builds a new Bundle on each read, so the data class's two properties are the only state.
         */
        override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putString("userInformation", this.userInformation)
            result.putInt("accountType", this.accountType)
            return result
          }
    }
}
