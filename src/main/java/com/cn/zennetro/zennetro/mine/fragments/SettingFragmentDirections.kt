/*
 * Builds the navigation directions for leaving the settings screen. Each companion factory returns
 * a NavDirections that pairs a fixed action id with a Bundle of arguments. The four data classes
 * build a new Bundle on every read of arguments, so later reads never share one instance. The
 * change-password route carries no arguments, so it is wrapped in ActionOnlyNavDirections instead
 * of a custom class.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cn.zennetro.zennetro.R

class SettingFragmentDirections {
  companion object {
    fun actionSettingToBindAccountFragment(accountType: Int): NavDirections =
        ActionSettingToBindAccountFragment(accountType)

    fun actionSettingToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setting_to_change_password_fragment)

    fun actionSettingToChooseHeaderFragment(userInformation: String): NavDirections =
        ActionSettingToChooseHeaderFragment(userInformation)

    fun actionSettingToSetAccountFragment(userInformation: String, accountType: Int):
        NavDirections = ActionSettingToSetAccountFragment(userInformation, accountType)

    fun actionSettingToSetNameFragment(userInformation: String): NavDirections =
        ActionSettingToSetNameFragment(userInformation)
  }

  data class ActionSettingToSetNameFragment(
    val userInformation: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_setting_to_set_name_fragment

    /**
     * Getter, not a stored Bundle, so each navigation call gets its own copy built from the
     * current constructor values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key string must equal the argument name the destination reads, or that screen finds
        // no value under it.
        result.putString("userInformation", this.userInformation)
        return result
      }
  }

  data class ActionSettingToSetAccountFragment(
    val userInformation: String,
    val accountType: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_setting_to_set_account_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userInformation", this.userInformation)
        // The account screen needs both values, so both keys go into one Bundle; a missing key
        // would leave that argument unset.
        result.putInt("accountType", this.accountType)
        return result
      }
  }

  data class ActionSettingToChooseHeaderFragment(
    val userInformation: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_setting_to_choose_header_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userInformation", this.userInformation)
        return result
      }
  }

  data class ActionSettingToBindAccountFragment(
    val accountType: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_setting_to_bind_account_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Only the account type is passed here; no user information string travels with this
        // route.
        result.putInt("accountType", this.accountType)
        return result
      }
  }
}
