/*
 * Builds the navigation action from the detail screen back to search, packing searchContent and
 * sourceType into a Bundle under the action's id.
 */
package com.cn.zennetro.zennetro.search.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cn.zennetro.zennetro.R

@Suppress("CanBeVal", "LocalVariableName")
class DetailFragmentDirections private constructor() {
  data class ActionDetailToSearchFragment(
    val searchContent: String?,
    val sourceType: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_detail_to_search_fragment

    /**
     * A new Bundle is built on each read. A null searchContent is stored as null, and sourceType
     * defaults to 0.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchContent", this.searchContent)
        result.putInt("sourceType", this.sourceType)
        return result
      }
  }

  companion object {
    fun actionDetailToSearchFragment(searchContent: String?, sourceType: Int = 0): NavDirections =
        ActionDetailToSearchFragment(searchContent, sourceType)
  }
}
