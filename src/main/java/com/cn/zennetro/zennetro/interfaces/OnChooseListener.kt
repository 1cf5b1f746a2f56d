/*
 * Single callback that hands over the chosen SuggestionStatusResult.
 */
package com.cn.zennetro.zennetro.interfaces

import com.cn.zennetro.zennetro.mine.models.SuggestionStatusResult

interface OnChooseListener {
    fun onChoose(choice: SuggestionStatusResult)
}
