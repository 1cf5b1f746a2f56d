/*
 * Shows a list of suggestion types and hands the one the user picks to listener. The caller fills
 * the list with setSuggestionTypes and passes the previous choice's id through newInstance, which
 * onCreate reads back from the arguments. onCreateView then drops the id 213 entry and marks the
 * entry with the previous id as checked. It gives the list to ChoicesAdapter with an index derived
 * from the stored "languageMode". Choosing a row calls listener.onChoose and dismisses; bottom
 * padding tracks the navigation bar as in the language dialog.
 */
package com.cn.zennetro.zennetro.mine.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentChooseSuggestionTypeDialogBinding
import com.cn.zennetro.zennetro.interfaces.OnChooseListener
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener
import com.cn.zennetro.zennetro.mine.adapters.ChoicesAdapter
import com.cn.zennetro.zennetro.mine.models.SuggestionStatusResult

/**
 * 反馈类型选择弹窗
 */
class ChooseSuggestionTypeDialogFragment : BaseDialogFragment() {

    private var binding: FragmentChooseSuggestionTypeDialogBinding? = null

    private lateinit var adapter: ChoicesAdapter
    /**
     * The same list object is handed to ChoicesAdapter, so a clicked position indexes exactly
     * these entries, after the removal in setupList.
     */
    private val suggestionTypes: MutableList<SuggestionStatusResult> = ArrayList()

    /**
     * Stays -1 when no arguments were set, in which case only an entry whose id is -1 would be
     * checked.
     */
    private var selectedId = -1

    private var bottomInset = -10

    var listener: OnChooseListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseSuggestionTypeDialogBinding.inflate(inflater, container, false)
        setupList()
        setupListeners()
        return binding!!.root
    }

    private fun setupList() {
        binding!!.statusBar.getLayoutParams().height = Config.statusBarHeight

        // 隐藏 id 为 213 的反馈类型
        this.suggestionTypes.removeIf { e: SuggestionStatusResult ->
            e.id == 213
        }

        // isChecked is set on the very objects the caller passed to setSuggestionTypes, because
        // addAll stores references to them.
        for (i in suggestionTypes.indices) {
            if (suggestionTypes[i].id == selectedId) {
                suggestionTypes[i].isChecked = true
            }
        }

        binding!!.rcTypes.layoutManager = LinearLayoutManager(requireContext())
        val lang = DataStoreUtil.getData("languageMode", "IT")

        // Example: "ZH" gives 0, "IT" gives 1, and "EN" or any other stored value gives 2.
        val index = when (lang) {
            "ZH" -> 0
            "IT" -> 1
            else -> 2
        }

        adapter = ChoicesAdapter(index, requireContext(), suggestionTypes)

        binding!!.rcTypes.setAdapter(adapter)
    }

    private fun setupListeners() {
        binding!!.backMenu.setOnClickListener { this.onCloseClicked(it) }
        adapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (listener != null) {
                    // The listener receives the item before dismiss runs. The dialog closes
                    // whether or not a listener is set.
                    listener!!.onChoose(suggestionTypes[position])
                }
                dismiss()
            }
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        applyBottomInset()
    }

    private fun applyBottomInset() {
        bottomInset = if (Config.navigationBarVisible) ScreenUtil.getNavigationBarHeight(
            requireActivity()
        ) else 0
        binding!!.root.setPadding(0, 0, 0, bottomInset)
    }

    /**
     * Call this before the view is created, since setupList filters and marks the list only once,
     * in onCreateView. The method replaces the contents rather than appending, so calling it twice
     * keeps only the second list.
     */
    fun setSuggestionTypes(suggestionTypes: MutableList<SuggestionStatusResult>) {
        this.suggestionTypes.clear()
        this.suggestionTypes.addAll(suggestionTypes)
    }

    override fun changeNavBar(isShow: Boolean) {
        super.changeNavBar(isShow)
        if (isAdded() && getActivity() != null && binding != null) {
            if (isShow) {
                binding!!.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
            } else {
                binding!!.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            // With arguments present but no "lastId" key, getInt yields 0 rather than keeping -1.
            selectedId = requireArguments().getInt("lastId")
        }
    }

    companion object {
        /**
         * Creates a new instance of this dialog.
         *
         * @param lastId Id of the previously chosen type, shown as checked.
         * @param param2 Not used.
         * @return A new instance of ChooseSuggestionTypeDialogFragment.
         */
        @JvmStatic
        fun newInstance(lastId: Int, param2: String): ChooseSuggestionTypeDialogFragment {
            // The id travels in the arguments Bundle so onCreate can read it back; fragment
            // arguments survive the system recreating the fragment.
            val dialog = ChooseSuggestionTypeDialogFragment()
            val args = Bundle()
            args.putInt("lastId", lastId)
            dialog.arguments = args
            return dialog
        }
    }
}
