/*
 * Implements a three-tab search screen over a local database. Two events call performSearch with
 * the selected tab index and the trimmed input: edits in the text field and tab selection. The
 * query runs on an IO coroutine, its rows are mapped to SearchItem, and the mapped list is stored
 * in searchCache under "query type". Back on the main thread, the list is read from the cache
 * under the key for whatever the screen shows now, so a late result for an older query or tab is
 * not displayed. setupTabs must run before setupListeners, because it creates the adapter that
 * setupListeners uses.
 */
package com.cn.zennetro.zennetro.search.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.get
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.db.content.MyDatabase
import com.cn.zennetro.common.db.content.WordContent
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseFragment
import com.cn.zennetro.zennetro.databinding.FragmentSearchBinding
import com.cn.zennetro.zennetro.global.models.SearchItem
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.search.adapters.SearchResultAdapter
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class SearchFragment : BaseFragment(), View.OnClickListener {
    /**
     * 初始搜索词
     */
    private var initialQuery: String = ""
    /**
     * 初始搜索词类型
     */
    private var initialType:Int = 0

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window, which
     * is why async callbacks test _binding first.
     */
    private val binding get() = _binding!!
    /**
     * 最后一次的搜索词
     */
    private var lastQuery = ""
    /**
     * Created in setupTabs and reused by setupListeners and performSearch.
     */
    private lateinit var adapter: SearchResultAdapter
    /**
     * Filled in onCreate; a query is skipped only when it equals one of these entries exactly.
     */
    private val ignoredTokens: MutableList<String> = ArrayList()
    /**
     * Matched as a substring, not per character: "。，" is skipped because it occurs in this string,
     * while "，。" is searched.
     */
    private val punctuation = "．。，,、；;：:？?！!ˉˇ¨`~ 々～‖∶＂＇｀｜·… — ～ - 〃‘’“”〝〞〔〕〈〉《》「」『』〖〗【】（）［］｛｝︻︼\ufe44\ufe43^……&*$#@~`·¥%——+=()"
    /**
     * The adapter gets this same list, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    private val searchResults: MutableList<SearchItem> = ArrayList()
    /**
     * -1 means no tab chosen yet; the field outlives the view, so setupTabs can restore the tab
     * when the view is recreated.
     */
    private var selectedTab = -1
    /**
     * Written from IO threads and read on the main thread; key example "水 1" for query 水 on tab 1.
     */
    private val searchCache = ConcurrentHashMap<String, List<SearchItem>>()
    /**
     * Tab order 0, 1, 2 is the type index that performSearch maps to text, definition and example
     * queries.
     */
    private fun setupTabs() {
        binding.statusBar.layoutParams.height = Config.instance.statusBarHeight
        var mtab = binding.tabLayout.newTab()
        (mtab.view[1] as TextView).includeFontPadding = false
        mtab.text = resources.getString(R.string.ci_tiao)
        // Together with the cleared tooltip, long pressing a tab shows nothing.
        mtab.view.isLongClickable = false
        mtab.view.tooltipText = null
        binding.tabLayout.addTab(mtab)
        mtab = binding.tabLayout.newTab()
        (mtab.view[1] as TextView).includeFontPadding = false
        mtab.text = resources.getString(R.string.shi_wen)
        mtab.view.isLongClickable = false
        mtab.view.tooltipText = null
        binding.tabLayout.addTab(mtab)
        mtab = binding.tabLayout.newTab()
        (mtab.view[1] as TextView).includeFontPadding = false
        mtab.text = resources.getString(R.string.li_ju)
        mtab.view.isLongClickable = false
        mtab.view.tooltipText = null
        binding.tabLayout.addTab(mtab)
        adapter = SearchResultAdapter(requireActivity(), searchResults)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // No search runs here: the tab listener is only added later in setupListeners, so neither
        // this selection nor the automatic first-tab selection triggers one.
        if (selectedTab != -1) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTab))
        }
    }
    /**
     * Called via post from onResume so the root is attached and root insets can be read; the
     * result is also stored in Config for other screens.
     */
    private fun applyWindowInsets() {
        val insets = ViewCompat.getRootWindowInsets(binding.root)
        val hasNavBar = ScreenUtil.isNavigationBarVisible(insets)
        Config.instance.navigationBarVisible = hasNavBar
        val height = ScreenUtil.getNavigationBarHeight(requireActivity())
        if (hasNavBar) {
            binding.root.setPadding(0,0,0,height)
        } else {
            binding.root.setPadding(0,0,0,0)
        }
    }
    private fun setupListeners() {
        binding.backMenu.setOnClickListener(this)
        binding.etSearchContent.setOnClickListener(this)
        binding.etSearchContent.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // lastQuery holds the untrimmed text, so going from "a" to "a " still searches, and
            // both searches send the trimmed "a". The setText in onCreateView also arrives here
            // and starts the initial search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (lastQuery != s.toString()) {
                    performSearch(binding.tabLayout.selectedTabPosition, s.toString().trim())
                }
                lastQuery = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Remembered so the same tab is restored after the view is recreated; switching
                // tabs reruns the current text against the new type.
                selectedTab = binding.tabLayout.selectedTabPosition
                performSearch(
                    binding.tabLayout.selectedTabPosition,
                    binding.etSearchContent.text.toString().trim()
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // position indexes searchResults, which holds the de-duplicated list the adapter shows.
        adapter.itemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val controller = WindowCompat.getInsetsController(
                    requireActivity().window,
                    requireActivity().window.decorView
                )
                ScreenUtil.setImeVisible(controller, false)
                // Without a token only the login dialog is shown and no navigation happens.
                if (TextUtils.isEmpty(MyApplication.myApplication.myInformation.token)){
                    MyApplication.myApplication.findLoginDialog(childFragmentManager)
                }  else {
                    // Passes initialType from the fragment arguments, not the tab currently
                    // selected.
                    val bundle = DetailFragmentArgs(
                        searchResults[position].entryIdValue,
                        initialType,
                        binding.etSearchContent.text.toString().trim()
                    ).toBundle()
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main).navigate(
                        R.id.action_search_to_detail_fragment,
                        bundle
                    )
                }
            }
        }
    }

    override fun changeNavBar(hasNavBar: Boolean) {
        super.changeNavBar(hasNavBar)
        // The nav bar change may be reported when this fragment has no view, so padding is only
        // touched while the binding exists.
        if (isAdded && activity != null && _binding != null) {
            if (hasNavBar){
                binding.root.setPadding(0,0,0,ScreenUtil.getNavigationBarHeight(requireActivity()))
            }else{
                binding.root.setPadding(0,0,0,0)
            }
        }
    }
    override fun onClick(v: View?) {
        // Only the back button is handled; clicks on the search field do nothing here.
        when (v?.id) {
            R.id.backMenu -> {
                toggleKeyboard(false)
                binding.backMenu.findNavController().popBackStack()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once per fragment instance, not on each view creation.
        arguments?.let {
            initialQuery = SearchFragmentArgs.fromBundle(it).searchContent?:""
            initialType = SearchFragmentArgs.fromBundle(it).sourceType
        }
        ignoredTokens.add("<")
        ignoredTokens.add(">")
        ignoredTokens.add("～")
        ignoredTokens.add("/")
        ignoredTokens.add("<br/>")
        ignoredTokens.add("<NUM>")
        ignoredTokens.add("</NUM>")
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        setupTabs()
        setupListeners()
        // Runs after setupListeners so the text watcher fires and searches immediately.
        if (!TextUtils.isEmpty(initialQuery)){
            binding.etSearchContent.setText(initialQuery)
        }
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onResume() {
        super.onResume()
        // The keyboard is reopened on every resume.
        toggleKeyboard(true)
        binding.root.post{
            // The posted block can run after onDestroyView, hence the null check.
            if (_binding != null) applyWindowInsets()
        }
    }
    fun performSearch(type: Int, query: String) {
        // An empty query clears results synchronously and does not start a query.
        if (TextUtils.isEmpty(query)) {
            searchResults.clear()
            adapter.notifyDataSetChanged()
            return
        }
        // Ignored or punctuation-only queries return early and leave the previous results on
        // screen.
        if (ignoredTokens.contains(query)) {
            return
        }
        if (punctuation.contains(query)) {
            return
        }
        // Hidden only in the main-thread callback, and only if the view still exists.
        binding.progressBar.visibility = View.VISIBLE
        // Each call starts an independent job, so results can arrive out of order; the cache-key
        // check below decides what is shown.
        CoroutineScope(Dispatchers.IO).launch {
            val dao = MyDatabase.getDatabase(MyApplication.myApplication).getDao()
            val result: List<WordContent> = when (type) {
                0 -> {
                    dao.searchByText(query)
                }
                1 -> {
                    dao.searchByDefinition(query)
                }
                else -> {
                    dao.searchByExample(query)
                }
            }
            val list = ArrayList<SearchItem>()
            for (c in result.indices) {
                LogUtil.logDebug("查询结果 $c 为 ${result[c]}")
                val item = SearchItem(
                    result[c].entryTextEle?:"",
                    result[c].entryId,
                    if (type==2) {
                        result[c].fulltextEx?:""
                    }else{
                        result[c].fulltextDef?:""
                    },
                    result[c].phonetic?:"",
                    result[c].pron?:"",
                    "1",
                    result[c].language
                )
                list.add(item)
            }
            // Stored even if the user has moved on, so a later lookup for this query and tab can
            // reuse it.
            searchCache["$query $type"] = list
            withContext(Dispatchers.Main) {
                if (isAdded && activity != null && _binding != null) {
                    // Rebuilt from the current UI. Example: a search for 水 on tab 0 finishes after
                    // the user switched to tab 1. It then looks up "水 1", and if that is not
                    // cached the list stays as it was, though the spinner is still hidden.
                    val key = "${binding.etSearchContent.text.toString().trim()} ${
                        binding.tabLayout.selectedTabPosition
                    }"
                    val cached = searchCache[key]
                    if (cached != null) {
                        searchResults.clear()
                        // Cleared and notified before refilling so the adapter never sees the old
                        // items mixed with new ones.
                        adapter.notifyDataSetChanged()
                        // 按词条去重
                        val set = HashSet<String>()
                        val distinct = ArrayList<SearchItem>()
                        for (item in cached) {
                            // Keeps the first item for each entryIdValue and drops later
                            // duplicates.
                            if (set.add(item.entryIdValue)) {
                                distinct.add(item)
                            }
                        }
                        searchResults.addAll(distinct)
                    }
                    binding.progressBar.visibility = View.GONE
                    // The empty view reflects the current list, which may hold older results if no
                    // cache entry matched.
                    if (searchResults.size == 0) {
                        binding.noContent.visibility = View.VISIBLE
                    } else {
                        binding.noContent.visibility = View.GONE
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * 控制输入法开关
     */
    fun toggleKeyboard(open: Boolean) {
        // Turning off focusability when closing keeps the field from regaining focus and reopening
        // the keyboard.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            if (open) {
                binding.etSearchContent.isFocusable = true
                binding.etSearchContent.isFocusableInTouchMode = true
                binding.etSearchContent.requestFocus()
                imm.showSoftInput(binding.etSearchContent, 0)
            } else {
                binding.etSearchContent.isFocusable = false
                binding.etSearchContent.isFocusableInTouchMode = false
                imm.hideSoftInputFromWindow(binding.etSearchContent.windowToken, 0)
            }
        }
    }
}
