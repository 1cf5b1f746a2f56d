/*
 * Supplies argument-free NavDirections for the two actions leaving this screen, to settings and to
 * suggestion, wrapping their action ids.
 */
package com.cn.zennetro.zennetro.mine.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cn.zennetro.zennetro.R

class MineFragmentDirections {
    companion object {
        fun toSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mine_to_setting_fragment)
        fun toSuggestionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mine_to_suggestion_fragment)
    }
}
