/*
 * Builds the navigation action from search to detail. The companion factory wraps the entry id,
 * source type and optional search text in a NavDirections, whose action id comes from R and whose
 * argument Bundle carries all three.
 */
package com.cn.zennetro.zennetro.search.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cn.zennetro.zennetro.R

class SearchFragmentDirections private constructor() {
  data class ActionSearchToDetailFragment(
    val entryId: String,
    val sourceType: Int,
    val searchContent: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_search_to_detail_fragment

    /**
     * Rebuilt on every read. An omitted searchContent is stored as the empty string.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putInt("sourceType", this.sourceType)
        result.putString("searchContent", this.searchContent)
        return result
      }
  }

  companion object {
    fun actionSearchToDetailFragment(
      entryId: String,
      sourceType: Int,
      searchContent: String = ""
    ): NavDirections = ActionSearchToDetailFragment(entryId, sourceType, searchContent)
  }
}
