/*
 * Checks the dictionary side of the app end to end under Robolectric. It covers the first-start
 * import, search as the user types in each tab, the entry page, favourites toggled from the page
 * and from the list, the copy menu, and leaving screens mid-load. Each test starts from
 * Device.start() and waits for the import before building MainActivity. It then drives screens
 * through taps, the nav controller and the page's JavaScript interfaces, running database and
 * page-bridge calls on worker threads.
 */
package com.cn.zennetro.zennetro

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cn.zennetro.common.db.collection.CollectionWordContent
import com.cn.zennetro.common.db.collection.MyCollectionDatabase
import com.cn.zennetro.common.db.content.MyDatabase
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.views.MyWebView
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.search.fragments.DetailFragment
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DictionaryTest {
    private lateinit var app: MyApplication
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        app = Device.start()
        // The import runs on worker threads from MyApplication.onCreate; the splash gives it time.
        Device.runUntil(20) { DataStoreUtil.getData("dbFinish", false) && app.dayWords.isNotEmpty() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The extra 300 ms lets the first screen settle before a test taps it.
        Device.runFor(300)
    }

    private fun signIn() {
        // No server call is made: a token and user id "7" are set locally, and favourites stored
        // afterwards are keyed by that id.
        app.myInformation.token = "a-token"
        MyApplication.userIdStr = "7"
    }

    private val nav get() = activity.findNavController(R.id.nav_host_main)
    private fun screen() = Device.screen(activity)
    private fun click(id: Int) = Device.tap(screen(), id)
    private fun list(id: Int) = screen().requireView().findViewById<RecyclerView>(id)

    private fun search(text: String, tab: Int = 0): List<String> {
        // Opens the search screen from home only when it isn't already showing, so repeated
        // searches reuse the same screen.
        if (nav.currentDestination!!.id != R.id.searchFragment) click(R.id.cvSearch)
        val box = screen().requireView().findViewById<EditText>(R.id.etSearchContent)
        // The box is emptied before the tab changes and refilled after, so the text is searched
        // under the chosen tab.
        box.setText("")
        screen().requireView().findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(tab)) }
        box.setText(text)
        val results = list(R.id.rc)
        // Waits for either a non-empty list or the noContent view, so a search with no match
        // returns an empty list instead of timing out.
        Device.runUntil { results.adapter!!.itemCount > 0 || screen().requireView().findViewById<View>(R.id.noContent).isShown }
        return (0 until results.adapter!!.itemCount).map { Device.row(results, it).findViewById<TextView>(R.id.word).text.toString() }
    }

    private fun openDetail(headword: String): DetailFragment {
        signIn()
        // If the headword is not among the results, indexOf gives -1 and Device.row fails the
        // test.
        val results = search(headword)
        Device.row(list(R.id.rc), results.indexOf(headword)).performClick()
        // 500 ms covers the navigation to the detail screen before it is cast to DetailFragment.
        Device.runFor(500)
        return screen() as DetailFragment
    }

    private fun page(detail: DetailFragment) =
        detail.requireView().findViewById<ViewGroup>(R.id.detailWebContainer).getChildAt(0) as MyWebView

    @Test
    fun firstStartImportsTheDictionaryOnce() {
        val dao = MyDatabase.getDatabase(app).getDao()
        // The asset is made from the readable sample by tools/EncodeDictionary.java.
        val entries = JSONArray(File("tools/dictionary/zh_it.json").readText()).length()
        assertEquals(entries, Device.worker { dao.getAllWords().size })
        assertEquals(entries.toLong(), Device.worker { dao.countHtmlEntries() })
        // dbFinish is stored, so the next start keeps the imported database.
        val file = app.getDatabasePath("zh_it.db")
        // A second check must leave the same word count, so entries are not imported twice.
        app.checkDatabase()
        assertTrue(file.exists())
        assertEquals(entries, Device.worker { dao.getAllWords().size })
    }

    @Test
    fun searchAsYouTypeInEachTab() {
        // The list is compared in order: the exact word comes first and 大学, which does not start
        // with the text, comes last.
        assertEquals(listOf("学", "学生", "学习", "学校", "大学"), search("学"))
        // Leading and trailing spaces do not change the results.
        assertEquals(search("学"), search("  学 "))
        assertEquals(listOf("学校"), search("scuola", tab = 1))
        // Only the set is compared for this tab, so its order is not fixed here.
        assertEquals(setOf("大学", "老师"), search("Pechino", tab = 2).toSet())
        // A search with no match gives no rows and shows the noContent view.
        assertEquals(emptyList<String>(), search("zzzz"))
        assertTrue(screen().requireView().findViewById<View>(R.id.noContent).isShown)
    }

    @Test
    fun detailNeedsASignInThenShowsTheEntryPage() {
        search("学校")
        // Tapping a result while signed out keeps the search screen and shows the loginAlert
        // dialog.
        Device.row(list(R.id.rc), 0).performClick()
        Device.runFor(300)
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)
        assertNotNull(screen().childFragmentManager.findFragmentByTag("loginAlert"))

        val detail = openDetail("学校")
        assertEquals(R.id.detailFragment, nav.currentDestination!!.id)
        // The page is loaded asynchronously, so the test waits for loadDataWithBaseURL before
        // reading its HTML.
        Device.runUntil { shadowOf(page(detail)).lastLoadDataWithBaseURL != null }
        val html = shadowOf(page(detail)).lastLoadDataWithBaseURL.data
        // The page must embed entry zh-006's stored HTML unchanged.
        val entry = Device.worker { MyDatabase.getDatabase(app).getDao().getHtmlById("zh-006")!!.htmlValue!! }
        assertTrue(html.contains(entry))
        // Each style and script reference is relative to the page's base; without its ../ prefix
        // it must name a file in the app's assets.
        listOf("../css/yihanhanyi.css", "../js/jquery-3.7.1.min.js", "../js/yihanhanyi.js").forEach {
            assertTrue(html.contains(it))
            assertNotNull(app.assets.open(it.removePrefix("../")))
        }
        // A web resource is fetched with the page's own request headers.
        val resource = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(Backend.server.baseUrl() + "files/app-release.apk")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf("Accept" to "*/*")
        }
        // shouldInterceptRequest is called off the main thread, as WebView calls it, and must
        // return a response for the server's file.
        assertNotNull(Device.worker { shadowOf(page(detail)).webViewClient.shouldInterceptRequest(page(detail), resource) })
    }

    @Test
    fun starOnThePageTogglesTheFavourite() {
        val detail = openDetail("学校")
        val web = page(detail)
        // The page reaches the app through the interface registered as mobile.
        val bridge = shadowOf(web).getJavascriptInterface("mobile") as DetailFragment.Js2Android
        val dao = MyCollectionDatabase.getDatabase(app).getCollectionDao()
        Device.worker { bridge.toSetUpWord() }
        // Each bridge call runs on a worker, then the main looper runs 100 ms before the last
        // evaluated script is read.
        Device.runFor(100)
        assertEquals("javascript:setupWordProp('{\"collected\":0}')", shadowOf(web).lastEvaluatedJavascript)
        // showCollection toggles the star: this first call stores the entry under user 7, and the
        // page is told it is collected.
        Device.worker { bridge.showCollection("zh-006") }
        Device.runFor(100)
        assertEquals("学校", Device.worker { dao.getCollectionByEntry("7", "zh-006") }.single().entryTextValue)
        assertEquals("javascript:collected('{\"isCollected\":1}')", shadowOf(web).lastEvaluatedJavascript)
        // Another account on the same device keeps its own star on the same entry.
        MyApplication.userIdStr = "8"
        Device.worker { bridge.showCollection("zh-006") }
        Device.runFor(100)
        assertEquals("javascript:collected('{\"isCollected\":1}')", shadowOf(web).lastEvaluatedJavascript)
        MyApplication.userIdStr = "7"
        // Back as user 7, this third call removes only user 7's row; user 8's row stays.
        Device.worker { bridge.showCollection("zh-006") }
        Device.runFor(100)
        assertTrue(Device.worker { dao.getCollectionByEntry("7", "zh-006") }.isEmpty())
        assertEquals("javascript:collected('{\"isCollected\":0}')", shadowOf(web).lastEvaluatedJavascript)
        assertEquals("学校", Device.worker { dao.getCollectionByEntry("8", "zh-006") }.single().entryTextValue)
    }

    @Test
    fun favouriteOfAnEntryTheDictionaryNoLongerHasOpensAnEmptyPage() {
        signIn()
        // A favourite of user 7 whose entry id the dictionary lacks is stored directly.
        Device.worker {
            MyCollectionDatabase.getDatabase(app).getCollectionDao()
                .insertCollection(CollectionWordContent("zh-999", "旧词", null, null, null, null, null, 1, true, "7", 1L))
        }
        click(R.id.collectionAll)
        val favourites = list(R.id.rcCollections)
        Device.runUntil { favourites.adapter!!.itemCount == 1 }
        Device.row(favourites, 0).performClick()
        Device.runFor(500)
        val detail = screen() as DetailFragment
        // With no entry HTML the page still loads, with an empty body after the head.
        Device.runUntil { shadowOf(page(detail)).lastLoadDataWithBaseURL?.data?.contains("</head><body>") == true }
        assertTrue(shadowOf(page(detail)).lastLoadDataWithBaseURL.data.contains("<body>\n"))
    }

    /** On a device whose language is the app's (the menu is built in the device language). */
    @Test
    @Config(qualifiers = "it")
    fun copyFromTheMenuAndSearchAgainFromTheTopBar() {
        val detail = openDetail("学校")
        val web = page(detail)
        // The menu label is read under the it qualifier. It is passed both when asking the page
        // for the selection and in the page's answer.
        val copy = web.resources.getString(R.string.fu_zhi)
        // The menu item asks the page for the selection; the page answers through the interface
        // (page calls arrive on a background thread).
        web.evaluateSelectedText(copy)
        // The answer comes through the interface named web.interfaceName, carrying the selected
        // text and the menu label. The app then puts the text on the clipboard.
        Device.worker { (shadowOf(web).getJavascriptInterface(web.interfaceName) as MyWebView.ActionSelectInterface).callback("学校", copy) }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("学校", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Tapping the search box in the detail screen's top bar returns to the search screen.
        click(R.id.etSearchContent)
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)
    }

    @Test
    fun favouritesListNewestFirstWithStarAndDetail() {
        signIn()
        val dao = MyCollectionDatabase.getDatabase(app).getCollectionDao()
        for (id in listOf("zh-006", "zh-019", "it-002")) {
            // Each entry is opened by its headword, read from the dictionary by id.
            val page = openDetail(Device.worker { MyDatabase.getDatabase(app).getDao().getWordById(id)!!.entryText!! })
            val bridge = shadowOf(page(page)).getJavascriptInterface("mobile") as DetailFragment.Js2Android
            Device.worker { bridge.showCollection(id) }
            // The short sleep keeps the three stars apart in time so their order is fixed.
            Thread.sleep(5)
            // Returns to home, whose favourites preview is checked after the loop.
            nav.popBackStack(R.id.homeFragment, false)
            Device.runFor(300)
        }
        // Home shows the two newest.
        Device.runUntil { screen().requireView().findViewById<TextView>(R.id.collectionWord1).text.isNotEmpty() }
        // The last one starred, it-002, comes first and zh-019's 书 second; zh-006 is left out of
        // the two-word preview.
        assertEquals("ciao", screen().requireView().findViewById<TextView>(R.id.collectionWord1).text.toString())
        assertEquals("书", screen().requireView().findViewById<TextView>(R.id.collectionWord2).text.toString())

        click(R.id.collectionAll)
        assertEquals(R.id.collectionFragment, nav.currentDestination!!.id)
        val favourites = list(R.id.rcCollections)
        Device.runUntil { favourites.adapter!!.itemCount == 3 }
        // The full list is newest first: it-002, zh-019, zh-006.
        assertEquals(listOf("ciao", "书", "学校"), (0..2).map { Device.row(favourites, it).findViewById<TextView>(R.id.word).text.toString() })
        Device.row(favourites, 1).findViewById<View>(R.id.collectionBt).performClick()
        // Unstarring from the list removes the database row but keeps the list row, now with the
        // unstarred icon.
        Device.runUntil { Device.worker { dao.getCollectionByEntry("7", "zh-019") }.isEmpty() }
        Device.runUntil { shadowOf(Device.row(favourites, 1).findViewById<ImageView>(R.id.collectionBt).drawable).createdFromResId == R.drawable.icon_uncollection }
        // Two quick taps add it back and take it away again, in that order.
        repeat(2) { Device.row(favourites, 1).findViewById<View>(R.id.collectionBt).performClick() }
        // The real sleep gives the two worker-thread database writes time to finish before the
        // looper runs.
        Thread.sleep(500)
        Device.runFor(300)
        assertTrue(Device.worker { dao.getCollectionByEntry("7", "zh-019") }.isEmpty())
        Device.row(favourites, 0).performClick()
        Device.runFor(500)
        assertEquals(R.id.detailFragment, nav.currentDestination!!.id)
        // Tapping a favourites row opens the detail screen with that entry's id as the entryId
        // argument.
        assertEquals("it-002", (screen() as DetailFragment).requireArguments().getString("entryId"))
    }

    @Test
    fun leavingHomeOrFavouritesWhileTheyLoad() {
        signIn()
        // host is the nav host's child manager, where the navigation transactions run.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_main)!!.childFragmentManager
        // Each screen starts its load and is left before the load answers.
        nav.navigate(R.id.action_main_to_collection_fragment)
        // executePendingTransactions applies each navigation immediately, without running the
        // looper in between.
        host.executePendingTransactions()
        nav.popBackStack()
        host.executePendingTransactions()
        nav.navigate(R.id.action_main_to_collection_fragment)
        host.executePendingTransactions()
        // The screen shown last must still reach its empty state, since user 7 has no favourites
        // in this test.
        Device.runUntil { screen().requireView().findViewById<View>(R.id.noContent).isShown }
        assertEquals(R.id.collectionFragment, nav.currentDestination!!.id)
    }
}
