/*
 * Drives the home screen: a word of the day with its cover image, a language toggle, and a preview
 * of up to two recently collected words. On each resume with a login token, refreshCollection
 * shows a progress bar and loads the recent collections on a worker thread. loadCollectionWords
 * fills collectionWords and sends message 0 to a main-looper handler, which hides the progress bar
 * and fills one or two preview rows or shows the empty state. Clicks navigate through
 * MainActivity's nav_host_main controller to the mine, search, collection or detail screens. The
 * binding exists only between onCreateView and onDestroyView, so the handler and the posted
 * runnable check it for null first.
 */
package com.cn.zennetro.zennetro.main.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.db.collection.CollectionWordContent
import com.cn.zennetro.common.db.collection.MyCollectionDatabase
import com.cn.zennetro.common.utils.ContentTransUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.TimeUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseFragment
import com.cn.zennetro.zennetro.databinding.FragmentMainBinding
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.search.fragments.DetailFragmentArgs
import com.cn.zennetro.zennetro.search.fragments.SearchFragmentArgs

class MainFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FragmentMainBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Filled by loadCollectionWords on a worker thread and read by the handler and the click
     * cases; entries 0 and 1 feed the two preview rows.
     */
    val collectionWords: MutableList<CollectionWordContent> = ArrayList()

    /**
     * Bound to the main looper, so the UI updates that follow the background load run on the UI
     * thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The load may finish after the view is gone.
            if (_binding == null) return
            when (msg.what) {
                0 -> {
                    binding.progressBar.visibility = View.GONE
                    if (collectionWords.isEmpty()) {
                        binding.collection.visibility = View.GONE
                        binding.noCollection.visibility = View.VISIBLE
                    } else {
                        binding.collection.visibility = View.VISIBLE
                        binding.noCollection.visibility = View.GONE
                        // With exactly one word, the second row's views are hidden and only row 1
                        // is filled.
                        if (collectionWords.size == 1) {
                            binding.collectionIcon2.visibility = View.GONE
                            binding.collectionWord2.visibility = View.GONE
                            binding.collectionExplain2.visibility = View.GONE
                            binding.collectionArrow2.visibility = View.GONE
                            binding.collection2.visibility = View.GONE
                            binding.divider.visibility = View.GONE
                            // A languageValue of 1 gets the cn icon; any other value gets the it
                            // icon.
                            when (collectionWords[0].languageValue) {
                                1 -> {
                                    binding.collectionIcon1.setImageResource(R.drawable.icon_cn)
                                }

                                else -> {
                                    binding.collectionIcon1.setImageResource(R.drawable.icon_it)
                                }
                            }
                            binding.collectionWord1.text = collectionWords[0].entryTextValue
                            // The definition may be null, in which case it becomes an empty
                            // string; "<br/>" tags become spaces so the text reads as one line.
                            ContentTransUtil.setEnText(
                                (collectionWords[0].fulltextDefValue ?: "").replace("<br/>", " "),
                                binding.collectionExplain1
                            )
                        } else {
                            // With two or more words, only the first two are shown. The second row
                            // is made visible again because an earlier one-word result may have
                            // hidden it.
                            binding.collectionIcon2.visibility = View.VISIBLE
                            binding.collectionWord2.visibility = View.VISIBLE
                            binding.collectionExplain2.visibility = View.VISIBLE
                            binding.collectionArrow2.visibility = View.VISIBLE
                            binding.collection2.visibility = View.VISIBLE
                            binding.divider.visibility = View.GONE
                            when (collectionWords[0].languageValue) {
                                1 -> {
                                    binding.collectionIcon1.setImageResource(R.drawable.icon_cn)
                                }

                                else -> {
                                    binding.collectionIcon1.setImageResource(R.drawable.icon_it)
                                }
                            }
                            when (collectionWords[1].languageValue) {
                                1 -> {
                                    binding.collectionIcon2.setImageResource(R.drawable.icon_cn)
                                }

                                else -> {
                                    binding.collectionIcon2.setImageResource(R.drawable.icon_it)
                                }
                            }
                            binding.collectionWord1.text = collectionWords[0].entryTextValue
                            binding.collectionWord2.text = collectionWords[1].entryTextValue
                            ContentTransUtil.setEnText(
                                (collectionWords[0].fulltextDefValue ?: "").replace("<br/>", " "),
                                binding.collectionExplain1
                            )
                            ContentTransUtil.setEnText(
                                (collectionWords[1].fulltextDefValue ?: "").replace("<br/>", " "),
                                binding.collectionExplain2
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * All six views registered in setClickListener share this handler and are told apart by id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mine -> {
                val mainActivity =
                    requireActivity() as MainActivity
                val navController =
                    mainActivity.findNavController(R.id.nav_host_main)
                navController.navigate(R.id.action_main_to_mine_fragment)
            }

            R.id.globalLanguage -> {
                // Flips the stored mode: "ZH" becomes "IT", and anything else, including the
                // default "IT", becomes "ZH". The icon set here is the one for the new mode, which
                // matches what setHomeData shows for that mode.
                val language = DataStoreUtil.getData("languageMode", "IT")
                LogUtil.logDebug("languageMode == $language")
                val languageMode: String = when (language) {
                    "ZH" -> {
                        binding.globalLanguage.setImageResource(R.drawable.icon_global_language_ita)
                        "IT"
                    }

                    else -> {
                        binding.globalLanguage.setImageResource(R.drawable.icon_global_language_cn)
                        "ZH"
                    }
                }
                val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(languageMode)
                // AppCompatDelegate applies the language tag to the whole app; the mode is then
                // saved so setHomeData shows the matching icon next time.
                AppCompatDelegate.setApplicationLocales(appLocale)
                DataStoreUtil.putData("languageMode", languageMode)
            }

            R.id.cvSearch -> {
                // Opens search with an empty initial argument.
                val bundle = SearchFragmentArgs("").toBundle()
                val mainActivity =
                    requireActivity() as MainActivity
                val navController =
                    mainActivity.findNavController(R.id.nav_host_main)
                navController.navigate(R.id.action_main_to_search_fragment, bundle)
            }

            R.id.collectionAll -> {
                // Without a token, the login dialog is shown instead of navigating.
                if (TextUtils.isEmpty(MyApplication.myApplication.myInformation.token)) {
                    MyApplication.myApplication.findLoginDialog(childFragmentManager)
                } else {
                    val mainActivity =
                        requireActivity() as MainActivity
                    val navController =
                        mainActivity.findNavController(R.id.nav_host_main)
                    navController.navigate(R.id.action_main_to_collection_fragment)
                }
            }

            R.id.collection1 -> {
                // The size checks cover a click that comes before the load has finished or when
                // fewer words exist. The second argument, 2, is passed to DetailFragmentArgs as it
                // is.
                if (collectionWords.isNotEmpty()) {
                    val bundle = DetailFragmentArgs(collectionWords[0].entryIdValue, 2)
                        .toBundle()
                    val mainActivity =
                        requireActivity() as MainActivity
                    val navController =
                        mainActivity.findNavController(R.id.nav_host_main)
                    navController.navigate(R.id.action_main_to_detail_fragment, bundle)
                }
            }

            R.id.collection2 -> {
                if (collectionWords.size > 1) {
                    val bundle = DetailFragmentArgs(collectionWords[1].entryIdValue, 2)
                        .toBundle()
                    val mainActivity =
                        requireActivity() as MainActivity
                    val navController =
                        mainActivity.findNavController(R.id.nav_host_main)
                    navController.navigate(R.id.action_main_to_detail_fragment, bundle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logDebug("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        val view = binding.root

        setHomeData()
        setClickListener()
        return view
    }

    private fun setHomeData() {
        // Sizes the placeholder status bar view to the height kept in Config.
        binding.statusBar.layoutParams.height = Config.statusBarHeight

        val language = DataStoreUtil.getData("languageMode", "IT")
        when(language) {
            "ZH"->{
                binding.globalLanguage.setImageResource(R.drawable.icon_global_language_cn)
            }
            else->{
                binding.globalLanguage.setImageResource(R.drawable.icon_global_language_ita)
            }
        }

        // Today's date string is compared with the last saved date, so the daily indexes advance
        // at most once per calendar day.
        val currentTime = TimeUtil.formatDate(System.currentTimeMillis())

        val time = DataStoreUtil.getData("dayWordTime", "1897-01-01")
        // On the first run the stored index is -1 and the default date differs from today, so the
        // index becomes 0. With 5 day words and a stored 4, a new day gives 5, which wraps to 0.
        // On the same day the stored index is reused unchanged.
        var dayWordPosition = DataStoreUtil.getData("dayWordPosition", -1)
        if (currentTime != time) {
            dayWordPosition += 1
        }

        if (dayWordPosition == MyApplication.myApplication.dayWords.size) {
            dayWordPosition = 0
        }
        val myDayWord = MyApplication.myApplication.dayWords[dayWordPosition]

        binding.pinYin.text = "[ ${myDayWord.pronunciation} ]"
        binding.word.text = myDayWord.word
        binding.trans.text = myDayWord.sentence

        DataStoreUtil.putData("dayWordPosition", dayWordPosition)

        // The cover index advances and wraps the same way but separately from the word index, so
        // image and word lists of different sizes cycle on their own.
        var dayWordPicPosition = DataStoreUtil.getData("dayWordPicPosition", -1)
        if (currentTime != time) {
            dayWordPicPosition += 1
        }
        if (dayWordPicPosition == MyApplication.myApplication.getDayWordImages().size) {
            dayWordPicPosition = 0
        }

        binding.dayWordCover.setImageResource(MyApplication.myApplication.getDayWordImages()[dayWordPicPosition])

        DataStoreUtil.putData("dayWordPicPosition", dayWordPicPosition)


        // Saved last, so both index checks above compare against the previous date.
        DataStoreUtil.putData("dayWordTime", currentTime)
    }

    private fun setClickListener() {
        binding.mine.setOnClickListener(this)
        binding.globalLanguage.setOnClickListener(this)
        binding.cvSearch.setOnClickListener(this)
        binding.collectionAll.setOnClickListener(this)
        binding.collection1.setOnClickListener(this)
        binding.collection2.setOnClickListener(this)
    }


    /**
     * Called on the worker thread started by refreshCollection, it reads the recent collections
     * for the current user id. A null result keeps the previous list. Message 0 is sent in either
     * case, so the progress bar is always hidden.
     */
    fun loadCollectionWords() {
        val data = MyCollectionDatabase.getDatabase(MyApplication.myApplication)
            .getCollectionDao().getRecentCollections(MyApplication.userIdStr)
        if (data != null) {
            collectionWords.clear()
            collectionWords.addAll(data)
        }
        handler.sendEmptyMessage(0)
    }

    /**
     * Touches the progress bar directly, so it must be called only while the binding exists.
     */
    fun refreshCollection() {
        binding.progressBar.visibility = View.VISIBLE
        Thread { loadCollectionWords() }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding lets the handler and the posted runnable detect that the view is
        // gone.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Posted so that the root is attached and window insets are available. The result is
        // stored in Config.navigationBarVisible, and the bottom padding equals the navigation bar
        // height only while that bar is visible.
        binding.root.post {
            if (_binding == null) return@post
            val insets = ViewCompat.getRootWindowInsets(binding.root)
            val isNavBarVisible = ScreenUtil.isNavigationBarVisible(insets)
            Config.navigationBarVisible = isNavBarVisible
            val navigationBarHeight = ScreenUtil.getNavigationBarHeight(requireActivity())
            if (isNavBarVisible) {
                binding.root.setPadding(0, 0, 0, navigationBarHeight)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }
        // Without a login token the empty state is shown and no database read happens.
        if (!TextUtils.isEmpty(MyApplication.myApplication.myInformation.token)) {
            refreshCollection()
        } else {
            binding.collection.visibility = View.GONE
            binding.noCollection.visibility = View.VISIBLE
        }
    }
}
