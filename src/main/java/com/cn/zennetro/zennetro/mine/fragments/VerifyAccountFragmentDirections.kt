/*
 * Describes navigation away from the verify-account screen: the companion factory returns an
 * action whose actionId targets the bind-account destination and whose arguments carry
 * accountType.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cn.zennetro.zennetro.R

class VerifyAccountFragmentDirections {
    data class ActionSetToBindAccountFragment(val accountType: Int) : NavDirections {
        override val actionId: Int = R.id.action_set_to_bind_account_fragment

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, so no instance is shared between
                // navigations.
                val result = Bundle()
                result.putInt("accountType", this.accountType)
                return result
            }
    }

    companion object {
        fun actionSetToBindAccountFragment(accountType: Int): NavDirections =
            ActionSetToBindAccountFragment(accountType)
    }
}
