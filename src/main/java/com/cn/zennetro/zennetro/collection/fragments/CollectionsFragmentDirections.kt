/*
 * Builds the navigation action from the collection screen to the detail screen. It packs the entry
 * id, the source type and the search content into a Bundle under fixed string keys for the
 * destination to read.
 */
package com.cn.zennetro.zennetro.collection.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cn.zennetro.zennetro.R

class CollectionsFragmentDirections private constructor() {
  private data class ActionCollectionToDetailFragment(
    public val entryId: String,
    public val sourceType: Int,
    public val searchContent: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_collection_to_detail_fragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each read, so the arguments always carry all three keys.
        val result = Bundle()
        result.putString("entryId", this.entryId)
        result.putInt("sourceType", this.sourceType)
        result.putString("searchContent", this.searchContent)
        return result
      }
  }

  public companion object {
    /**
     * The only way to create the action, since both the outer constructor and the data class are
     * private.
     */
    public fun actionToDetail(
      entryId: String,
      sourceType: Int,
      searchContent: String = ""
    ): NavDirections = ActionCollectionToDetailFragment(entryId, sourceType, searchContent)
  }
}
