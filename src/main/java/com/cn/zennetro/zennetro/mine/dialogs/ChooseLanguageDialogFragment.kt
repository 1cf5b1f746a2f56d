/*
 * Lets the user pick one of three fixed languages and applies it. onCreate reads the stored code
 * under "languageMode" before onCreateView builds the list, so the matching entry can be marked
 * checked. A tapped row saves its short name under that same key, sets it as the application
 * locale through AppCompatDelegate, and closes the dialog. The root's bottom padding follows the
 * navigation bar: it is set on each resume and again whenever changeNavBar reports a change.
 */
package com.cn.zennetro.zennetro.mine.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentChooseLanguageDialogBinding
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener
import com.cn.zennetro.zennetro.mine.adapters.LanguageChoicesAdapter
import com.cn.zennetro.zennetro.mine.models.LanguageModel

/**
 * 语言选择弹窗
 */
class ChooseLanguageDialogFragment : BaseDialogFragment() {
    private var binding: FragmentChooseLanguageDialogBinding? = null

    private lateinit var adapter: LanguageChoicesAdapter
    private val languages: MutableList<LanguageModel> = ArrayList()
    /**
     * Empty until onCreate fills it. The match in initList uses String.equals, so it is exact and
     * case-sensitive: a stored "en" would mark no row.
     */
    private var languageCode: String = ""

    private var bottomInset = -10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseLanguageDialogBinding.inflate(inflater, container, false)
        initList()
        setupListeners()
        return binding!!.root
    }

    private fun initList() {
        binding!!.statusBar.getLayoutParams().height = Config.statusBarHeight
        languages.add(LanguageModel("中文", "ZH", false))
        languages.add(LanguageModel("English", "EN", false))
        languages.add(LanguageModel("Italiano", "IT", false))
        // Example: a stored "EN" checks only English, while a value such as "FR" leaves every row
        // unchecked.
        for (i in languages.indices) {
            if (languages[i].shortName.equals(languageCode)) {
                languages[i].isChecked = true
            }
        }

        binding!!.rcTypes.setLayoutManager(LinearLayoutManager(requireContext()))
        adapter = LanguageChoicesAdapter(requireContext(), languages)
        binding!!.rcTypes.setAdapter(adapter)
    }

    private fun setupListeners() {
        binding!!.backMenu.setOnClickListener { view -> this.onCloseClicked(view) }
        adapter.itemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The short name is stored first, so the next opening of this dialog sees the new
                // value. ChooseSuggestionTypeDialogFragment reads the same "languageMode" key to
                // pick its index.
                DataStoreUtil.putData("languageMode", languages[position].shortName)
                val appLocale: LocaleListCompat =
                    LocaleListCompat.forLanguageTags(languages[position].shortName)
                AppCompatDelegate.setApplicationLocales(appLocale)
                this@ChooseLanguageDialogFragment.dismiss()
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        applyBottomInset()
    }

    private fun applyBottomInset() {
        // The padding equals the navigation bar height only while it is shown, otherwise 0. It is
        // reapplied on every resume.
        bottomInset = if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(
            requireActivity()
        ) else 0
        binding!!.root.setPadding(0, 0, 0, bottomInset)
    }

    override fun changeNavBar(isShow: Boolean) {
        super.changeNavBar(isShow)
        // The guard skips the padding change while the fragment is not attached or before
        // onCreateView has set binding, so the binding!! below is never reached with a null
        // binding.
        if (isAdded() && getActivity() != null && binding != null) {
            if (isShow) {
                // Same padding rule as applyBottomInset, but driven by isShow instead of
                // Config.navigationBarVisible.
                binding!!.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
            } else {
                binding!!.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView in the fragment lifecycle, so initList sees the stored
        // code; "IT" is used when nothing is stored.
        languageCode = DataStoreUtil.getData("languageMode", "IT")
    }

    companion object {
        /**
         * Creates a new instance of this dialog; the parameters are not used.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String): ChooseLanguageDialogFragment {
            return ChooseLanguageDialogFragment()
        }
    }
}
