/*
 * Shows the signed-in user's collected dictionary entries in a list and lets each one be opened or
 * un-collected and re-collected. Database reads and writes run on plain threads, and results come
 * back to the main thread through a Handler. Message 0 refreshes the whole list after a load, and
 * message 1 redraws one row after a toggle. The items and wordContents lists stay index-aligned,
 * so a row position picks both the shown entry and the record written to the database.
 */
package com.cn.zennetro.zennetro.collection.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.db.collection.CollectionWordContent
import com.cn.zennetro.common.db.collection.MyCollectionDatabase
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.collection.adapters.CollectionAdapter
import com.cn.zennetro.zennetro.databinding.FragmentCollectionsBinding
import com.cn.zennetro.zennetro.global.models.CollectionItem
import com.cn.zennetro.zennetro.interfaces.OnCollectionItemClickListener
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.search.fragments.DetailFragmentArgs

class CollectionsFragment :
    Fragment(),
    View.OnClickListener {
    /**
     * Rows shown by the adapter; index i always matches wordContents[i].
     */
    private val items = mutableListOf<CollectionItem>()
    /**
     * A full record for each row, built with its collected flag set to true, passed to insert or
     * delete when that row is toggled.
     */
    private val wordContents = mutableListOf<CollectionWordContent>()
    private lateinit var collectionAdapter: CollectionAdapter

    private var _binding: FragmentCollectionsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Bound to the main looper, so every view change runs on the UI thread whichever worker thread
     * sends the message.
     */
    private val handler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // A load or toggle may finish after the view is gone.
                if (_binding == null) return
                if (msg.what == 0) {
                    binding.progressBar.visibility = View.GONE
                    // An empty result shows the no-content view instead of a blank list.
                    if (items.size == 0) {
                        binding.noContent.visibility = View.VISIBLE
                    } else {
                        binding.noContent.visibility = View.GONE
                    }
                    collectionAdapter.notifyDataSetChanged()
                } else if (msg.what == 1) {
                    binding.progressBar.visibility = View.GONE
                    // The toggled row's position arrives as a boxed Int in obj.
                    val index = msg.obj as Int
                    collectionAdapter.notifyItemChanged(index)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCollectionsBinding.inflate(inflater, container, false)
        // Order matters: setupListeners and loadCollections both use collectionAdapter, which is
        // assigned only here.
        setupRecyclerView()
        setupListeners()
        loadCollections()
        return binding.root
    }

    private fun loadCollections() {
        binding.progressBar.visibility = View.VISIBLE
        // The DAO call blocks, so it runs off the main thread.
        Thread { queryCollections() }.start()
    }

    private fun queryCollections() {
        val dao = MyCollectionDatabase.getDatabase(MyApplication.myApplication).getCollectionDao()
        val result = dao.getCollections(MyApplication.userIdStr)
        // The lists are rebuilt on the main thread, where the adapter reads them.
        handler.post {
            items.clear()
            wordContents.clear()
            // Each stored entry yields one record and one row at the same index; null text fields
            // become empty strings only in the row, while the record keeps the nulls.
            for (i in result.indices) {
                LogUtil.logDebug("查询结果 $i 为 ${result[i]}")
                // Every loaded entry is marked collected for this user and stamped with the load
                // time.
                wordContents.add(
                    CollectionWordContent(
                        result[i].entryIdValue,
                        result[i].entryTextValue,
                        result[i].phoneticValue,
                        result[i].pronValue,
                        result[i].natureValue,
                        result[i].fulltextDefValue,
                        result[i].fulltextExValue,
                        result[i].languageValue,
                        true,
                        MyApplication.userIdStr,
                        System.currentTimeMillis(),
                    ),
                )
                val item =
                    CollectionItem(
                        result[i].entryTextValue ?: "",
                        result[i].entryIdValue,
                        result[i].fulltextDefValue ?: "",
                        result[i].phoneticValue ?: "",
                        result[i].pronValue ?: "",
                        true
                    )
                items.add(item)
            }
            // Sent after both lists are complete, so the adapter redraws from consistent data.
            handler.sendEmptyMessage(0)
        }
    }

    private fun setupRecyclerView() {
        // Sizes the spacer view to the status bar height held in Config.
        binding.statusBar.layoutParams.height = Config.statusBarHeight
        collectionAdapter = CollectionAdapter(requireActivity(), items)
        binding.rcCollections.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcCollections.adapter = collectionAdapter
    }

    override fun onResume() {
        super.onResume()
        // Deferred until the view is attached, when root window insets can be read; the binding
        // check covers a view destroyed before the post runs.
        binding.root.post {
            if (_binding != null) applyWindowInsets()
        }
    }

    private fun applyWindowInsets() {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(binding.root)

        val isNavBarVisible = ScreenUtil.isNavigationBarVisible(rootWindowInsets)
        val navigationBarHeight = ScreenUtil.getNavigationBarHeight(requireActivity())
        // Stored in Config so other screens can read the current navigation bar state.
        Config.navigationBarVisible = isNavBarVisible
        // Bottom padding keeps the list above a visible navigation bar: a 48 px bar gives 48 px of
        // padding, and a hidden bar resets it to 0.
        if (isNavBarVisible) {
            binding.root.setPadding(
                0,
                0,
                0,
                navigationBarHeight,
            )
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }

    private fun setupListeners() {
        binding.backMenu.setOnClickListener(this)
        collectionAdapter.setItemClickListener(
            object : OnCollectionItemClickListener {
                override fun onItemClick(position: Int) {
                    // Opens the detail screen for the tapped entry's id through the main
                    // navigation host.
                    val args =
                        DetailFragmentArgs(
                            items[position].getEntryIdValue(),
                            1,
                        )
                    (requireActivity() as MainActivity).findNavController(R.id.nav_host_main)
                        .navigate(
                            R.id.action_collection_to_detail_fragment,
                            args.toBundle(),
                        )
                }

                override fun onToggleClick(position: Int) {
                    toggleCollection(position)
                }
            },
        )
    }

    fun toggleCollection(position: Int) {
        Thread {
            val dao = MyCollectionDatabase.getDatabase(MyApplication.myApplication).getCollectionDao()
            // Toggles run one at a time, and the flag flips only after the database write has
            // finished, so the next toggle picks delete or insert from the stored state.
            synchronized(items) {
                // Example: a row loaded as collected is deleted on the first tap and becomes
                // uncollected; a second tap inserts the same record again.
                if (items[position].isCollected()) {
                    dao.deleteCollection(wordContents[position])
                } else {
                    dao.insertCollection(wordContents[position])
                }
                items[position].setCollected(!items[position].isCollected())
            }
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            val message = Message.obtain()
            message.what = 1
            message.obj = position
            handler.sendMessage(message)
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held; the handler and the posted inset
        // callback check for null before touching it.
        _binding = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backMenu -> {
                // Back pops this screen off the navigation back stack.
                Navigation.findNavController(binding.backMenu).popBackStack()
            }
        }
    }
}
