/*
 * Runs when a feedback category is picked. It recolours the choose button, shows the category's
 * name in the current app language, then hands the chosen item back to the fragment.
 */
package com.cn.zennetro.zennetro.mine.fragments

import androidx.core.content.ContextCompat
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.interfaces.OnChooseListener
import com.cn.zennetro.zennetro.mine.models.SuggestionStatusResult
import com.cn.zennetro.zennetro.mine.models.TypeName
import com.google.gson.Gson

/**
 * @des 类型选择回调监听
 */
class SuggestionCategoryListener(private val fragment: SuggestionFragment) : OnChooseListener {
    override fun onChoose(choice: SuggestionStatusResult) {
        fragment.binding.chooseBt.setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.color_5468FF
            )
        )
        // manyLanguage holds a JSON object that is parsed into TypeName to reach the per-language
        // names.
        val name = Gson().fromJson(choice.manyLanguage, TypeName::class.java)
        // With no stored language the default is IT. Any value other than ZH or IT falls through
        // to the English name.
        val lang = DataStoreUtil.getData("languageMode", "IT")
        if (lang == "ZH") {
            fragment.binding.chooseBt.text = name.cnName
        } else if (lang == "IT") {
            fragment.binding.chooseBt.text = name.itName
        } else {
            fragment.binding.chooseBt.text = name.enName
        }
        fragment.setChoice(choice)
    }

}
