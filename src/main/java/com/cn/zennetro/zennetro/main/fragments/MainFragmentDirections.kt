/*
 * Builds the navigation directions the main screen uses to leave for other destinations. The
 * collection and mine actions carry only an action id, wrapped in ActionOnlyNavDirections. The
 * search and detail actions are data classes whose arguments getter copies their fields into a
 * Bundle under fixed string keys. The companion functions construct these objects, since the
 * private constructor keeps the outer class from being created.
 */
package com.cn.zennetro.zennetro.main.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cn.zennetro.zennetro.R

class MainFragmentDirections private constructor() {
  data class ActionMainToSearchFragment(
    val searchContent: String?,
    val sourceType: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_main_to_search_fragment

    /**
     * A new Bundle is built on every read; a null searchContent is stored as a null string value
     * under its key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchContent", this.searchContent)
        result.putInt("sourceType", this.sourceType)
        return result
      }
  }

  data class ActionMainToDetailFragment(
    val entryId: String,
    val sourceType: Int,
    val searchContent: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_main_to_detail_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putInt("sourceType", this.sourceType)
        // Because searchContent defaults to an empty string, the detail Bundle always holds a
        // non-null value for this key.
        result.putString("searchContent", this.searchContent)
        return result
      }
  }

  companion object {
    public fun actionToCollectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_collection_fragment)

    public fun actionToMineFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_mine_fragment)

    public fun actionToSearchFragment(searchContent: String?, sourceType: Int = 0): NavDirections
        = ActionMainToSearchFragment(searchContent, sourceType)

    public fun actionToDetailFragment(
      entryId: String,
      sourceType: Int,
      searchContent: String = ""
    ): NavDirections = ActionMainToDetailFragment(entryId, sourceType, searchContent)
  }
}
