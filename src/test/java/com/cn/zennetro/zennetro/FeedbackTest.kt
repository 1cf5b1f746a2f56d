/*
 * Exercises the feedback screen against the replacement server: choosing a type, granting or
 * refusing the photo permission, picking device pictures, committing text with uploaded pictures,
 * and logging in again once the server session has ended. setUp registers an account, signs it in,
 * waits for home and mine to load and opens the feedback screen, so every test starts there.
 * Images come from a FakeMediaProvider filled by putImages. The picker activity is built from the
 * intent the screen started, and its result is handed back to MainActivity.
 */
package com.cn.zennetro.zennetro

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.pic.adapters.PictureAdapter
import com.cn.zennetro.common.pic.dialogs.ChoosePicDialogFragment
import com.cn.zennetro.common.pic.models.PhotoBean
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.zennetro.global.activities.ChoosePicActivity
import com.cn.zennetro.zennetro.interfaces.ImageSelectListener
import com.cn.zennetro.zennetro.main.activities.MainActivity
import com.cn.zennetro.zennetro.mine.adapters.GridImageAdapter
import com.cn.zennetro.zennetro.mine.fragments.ChoosePicLauncherTypeToken
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var app: MyApplication
    private lateinit var activity: MainActivity
    /**
     * Set only by putImages; tearDown shuts it down when a test used it.
     */
    private var media: FakeMediaProvider? = null

    @Before
    fun setUp() {
        app = Device.start()
        Device.runUntil { app.dayWords.isNotEmpty() }
        // A new phone account is registered on the server for each test and stored as the login.
        Backend.signIn(app, Backend.register())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Once home has loaded (its collection) and mine its account, as a user would wait.
        Device.runUntil { activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        activity.findViewById<View>(R.id.mine).performClick()
        // The userName view may not exist yet, hence the nullable lookup. It must show the
        // account's name before the suggestion entry is tapped.
        Device.runUntil { !activity.findViewById<TextView?>(R.id.userName)?.text.isNullOrEmpty() }
        click(R.id.tvSuggestion)
    }

    @After
    fun tearDown() {
        media?.shutdown()
    }

    private val nav get() = activity.findNavController(R.id.nav_host_main)
    private fun screen() = Device.screen(activity)
    private fun click(id: Int) = Device.tap(screen(), id)
    private fun dialog(tag: String) = screen().childFragmentManager.findFragmentByTag(tag) as DialogFragment?
    private val grid get() = screen().requireView().findViewById<RecyclerView>(R.id.rv_screen_shoot)

    /** Puts images into the device's MediaStore, as the camera would; the newest comes first in a picker. */
    private fun putImages(vararg colors: Int, picture: (Int) -> Bitmap = { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(it) } }): List<Uri> {
        // The provider is registered under MediaStore's authority so the app's queries reach it.
        media = Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        return colors.mapIndexed { i, color ->
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "shot$i.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // DATE_TAKEN grows with the index: for RED, GREEN and BLUE, shot0 to shot2 get
                // 1000 to 1002, so BLUE is newest and listed first.
                put(MediaStore.Images.Media.DATE_TAKEN, 1000L + i)
            })!!
            // The DATA column gives the file path the provider assigned. The JPEG is written there
            // at quality 90 so the picker can decode it.
            val path = app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
                .use { it.moveToFirst(); it.getString(0) }
            File(path).apply { parentFile!!.mkdirs() }.outputStream().use {
                picture(color).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            uri
        }
    }

    private fun chooseType(position: Int) {
        click(R.id.chooseBt)
        Device.runUntil { dialog("suggestionTypeAlert")?.view != null }
        // The type dialog's rows are laid out before the one at position is tapped.
        Device.row(dialog("suggestionTypeAlert")!!.requireView().findViewById(R.id.rcTypes), position).performClick()
        Device.runFor(300)
    }

    private fun tapAddPicture() {
        // The add cell is taken to be the last grid cell, after any chosen pictures.
        Device.row(grid, grid.adapter!!.itemCount - 1).findViewById<View>(R.id.fiv).performClick()
        Device.runFor(300)
    }

    private fun answerPermission(result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        // Only READ_MEDIA_IMAGES may be asked for.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        // The answer is delivered to the activity's permission callback as the system would
        // deliver it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        Device.runFor(300)
    }

    /** The picker the screen started: the given rows chosen, done, and its answer handed back. */
    private fun pickPictures(vararg rows: Int) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChoosePicActivity::class.java.name, request.intent.component!!.className)
        // The picker is built from the very intent the screen started, so it gets the same extras.
        val picker = Robolectric.buildActivity(ChoosePicActivity::class.java, request.intent).setup().get()
        val pictures = picker.findViewById<RecyclerView>(R.id.rcPictures)
        Device.runUntil { pictures.adapter!!.itemCount > 0 }
        for (r in rows) Device.row(pictures, r).performClick()
        // The done label counts chosen rows against a limit of 3; for example, two rows give
        // (2/3).
        assertEquals(picker.getString(R.string.wan_cheng) + "(${rows.size}/3)", picker.findViewById<TextView>(R.id.tv_history).text.toString())
        picker.findViewById<View>(R.id.tv_history).performClick()
        assertTrue(picker.isFinishing)
        // The picker's result code and intent are passed to MainActivity, which routes them to the
        // screen that asked.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Device.runFor(300)
    }

    @Test
    fun typeListShowsTheServersTypesInTheInterfaceLanguageAndTheChoiceShows() {
        click(R.id.chooseBt)
        Device.runUntil { dialog("suggestionTypeAlert")?.view != null }
        val types = dialog("suggestionTypeAlert")!!.requireView().findViewById<RecyclerView>(R.id.rcTypes)
        // The server's types but 213, named in the interface language (Italian by default).
        val names = (0 until types.adapter!!.itemCount).map { Device.row(types, it).findViewById<TextView>(R.id.choice).text.toString() }
        assertEquals(listOf("Errore nella definizione", "Suggerimento", "Malfunzionamento", "Altro"), names)
        Device.row(types, 1).performClick()
        Device.runFor(300)
        // Choosing a row closes the dialog and puts the type's name on the chooser button.
        assertNull(dialog("suggestionTypeAlert"))
        assertEquals("Suggerimento", screen().requireView().findViewById<TextView>(R.id.chooseBt).text.toString())
        // Opened again, the list marks the last choice.
        click(R.id.chooseBt)
        Device.runUntil { dialog("suggestionTypeAlert")?.view != null }
        val again = dialog("suggestionTypeAlert")!!.requireView().findViewById<RecyclerView>(R.id.rcTypes)
        // The tag marks only the last chosen row.
        assertEquals(View.VISIBLE, Device.row(again, 1).findViewById<View>(R.id.tag).visibility)
        assertEquals(View.GONE, Device.row(again, 0).findViewById<View>(R.id.tag).visibility)
    }

    @Test
    fun picturesOfTheDeviceChosenOnceAllowedShowInTheGrid() {
        val images = putImages(Color.RED, Color.GREEN, Color.BLUE)
        tapAddPicture()
        // While the system asks, the tip says why.
        val tip = dialog("permissionTip")!!.requireView()
        assertEquals(screen().getString(R.string.permission_photo_title), tip.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The permission is granted in the shadow before the answer, so later permission checks
        // succeed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        answerPermission(PackageManager.PERMISSION_GRANTED)
        assertNull(dialog("permissionTip"))
        pickPictures(0, 2)
        // Two pictures and the add cell; the pictures are the newest and the oldest image.
        assertEquals(3, grid.adapter!!.itemCount)
        // Row 0 is the newest image and row 2 the oldest, so the grid holds BLUE then RED.
        assertEquals(listOf(images[2], images[0]), (grid.adapter as GridImageAdapter).dataList.map { it.uri })
        // Thumbnails load asynchronously, hence the wait for the first cell's drawable.
        Device.runUntil { Device.row(grid, 0).findViewById<ImageView>(R.id.fiv).drawable != null }
    }

    @Test
    fun refusedPermissionPointsToTheAppSettings() {
        putImages(Color.RED)
        tapAddPicture()
        // A refusal closes the tip and shows permissionAlert with the permission_photo text.
        answerPermission(PackageManager.PERMISSION_DENIED)
        assertNull(dialog("permissionTip"))
        val alert = dialog("permissionAlert")!!.requireView()
        assertEquals(screen().getString(R.string.permission_photo), alert.findViewById<TextView>(R.id.message).text.toString())
        alert.findViewById<View>(R.id.confirm).performClick()
        Device.runFor(300)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent carries the app's package URI, whose scheme-specific part is the
        // package name.
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
        assertNull(dialog("permissionAlert"))
    }

    @Test
    fun commitUploadsThePicturesThenSendsTheSuggestion() {
        putImages(Color.RED, Color.GREEN)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        chooseType(1)
        tapAddPicture()
        pickPictures(0, 1)
        screen().requireView().findViewById<EditText>(R.id.etSuggestion).setText("  Manca una parola ")
        // Feedbacks already on the server are counted, so drop(sent) picks out only this commit's
        // feedback.
        val sent = Backend.server.feedbacks().size
        screen().requireView().findViewById<View>(R.id.commitBt).performClick()
        // The progress view shows at once on commit, before any network answer.
        assertEquals(View.VISIBLE, screen().requireView().findViewById<View>(R.id.progress).visibility)
        Device.runUntil { nav.currentDestination!!.id == R.id.mineFragment }
        assertEquals(activity.getString(R.string.ti_jiao_cheng_gong), Device.toast())
        val feedback = Backend.server.feedbacks().drop(sent).single()
        assertEquals(app.myInformation.userId, feedback.userId)
        assertEquals(212, feedback.typeId)
        assertEquals("Suggerimento", feedback.type)
        // The text is trimmed before it is sent.
        assertEquals("Manca una parola", feedback.content)
        // picIds is a comma-separated list of picture ids, and each must be stored on the server.
        val pictures = feedback.picIds.split(",").map { Backend.server.picture(it.toInt())!! }
        assertEquals(2, pictures.size)
        // Sent as JPEG; the compressed copies in the cache are gone.
        assertTrue(pictures.all { it[0] == 0xFF.toByte() && it[1] == 0xD8.toByte() })
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.startsWith("shot") })
    }

    @Test
    fun aLargeDetailedPhotoIsSentAtTheLowestQuality() {
        // 24 megapixels of fine detail: still above 256 KB as a JPEG of quality 0.
        val random = Random(1)
        // or Color.BLACK sets the alpha byte to FF, so every pixel is opaque. Seed 1 gives the
        // same noise in every run, and noise compresses poorly.
        putImages(Color.RED) { Bitmap.createBitmap(IntArray(6000 * 4000) { random.nextInt() or Color.BLACK }, 6000, 4000, Bitmap.Config.ARGB_8888) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        chooseType(1)
        tapAddPicture()
        pickPictures(0)
        screen().requireView().findViewById<EditText>(R.id.etSuggestion).setText("Foto grande")
        val sent = Backend.server.feedbacks().size
        screen().requireView().findViewById<View>(R.id.commitBt).performClick()
        // Encoding 6000 by 4000 pixels is slow, so the wait is raised to 60 seconds.
        Device.runUntil(60) { nav.currentDestination!!.id == R.id.mineFragment }
        val picture = Backend.server.picture(Backend.server.feedbacks().drop(sent).single().picIds.toInt())!!
        // The picture is sent even though it stays above 256 KB.
        assertTrue(picture.size > 256 * 1024)
    }

    @Test
    fun commitNeedsATypeAndAText() {
        val sent = Backend.server.feedbacks().size
        screen().requireView().findViewById<EditText>(R.id.etSuggestion).setText("Manca una parola")
        click(R.id.commitBt)
        // Without a type, the commit stops at the xuan_ze_lei_xing toast.
        assertEquals(activity.getString(R.string.xuan_ze_lei_xing), Device.toast())
        chooseType(0)
        screen().requireView().findViewById<EditText>(R.id.etSuggestion).setText("   ")
        click(R.id.commitBt)
        // Text of spaces only counts as empty.
        assertEquals(activity.getString(R.string.suggestion_hint), Device.toast())
        assertEquals(View.GONE, screen().requireView().findViewById<View>(R.id.progress).visibility)
        // Neither refused commit reached the server.
        assertEquals(sent, Backend.server.feedbacks().size)
    }

    @Test
    fun expiredTokenAsksForALoginThenTheUploadRunsAgain() {
        putImages(Color.RED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        chooseType(0)
        tapAddPicture()
        pickPictures(0)
        screen().requireView().findViewById<EditText>(R.id.etSuggestion).setText("Manca una parola")
        // The session ends on the server (signed out elsewhere).
        runBlocking { NetService.logout() }
        val sent = Backend.server.feedbacks().size
        click(R.id.commitBt)
        Device.runUntil { dialog("loginAlert")?.view != null }
        // The stored token is cleared once the server rejects the session.
        assertEquals("", DataStoreUtil.getData("userToken", ""))
        assertEquals(View.GONE, screen().requireView().findViewById<View>(R.id.progress).visibility)
        val login = dialog("loginAlert")!!.requireView()
        // Tab 1 of the login dialog takes the phone number without its +86 prefix, plus the
        // password.
        login.findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(1)) }
        login.findViewById<EditText>(R.id.account).setText(app.myInformation.phone!!.removePrefix("+86 "))
        login.findViewById<EditText>(R.id.password).setText(Backend.PASSWORD)
        login.findViewById<CheckBox>(R.id.readBt).isChecked = true
        login.findViewById<View>(R.id.loginBt).performClick()
        // After the login the upload runs again, and the screen returns to mine once the feedback
        // is sent.
        Device.runUntil { nav.currentDestination!!.id == R.id.mineFragment }
        val feedback = Backend.server.feedbacks().drop(sent).single()
        // Row 0's type is sent as 211.
        assertEquals(211, feedback.typeId)
        assertNotNull(Backend.server.picture(feedback.picIds.toInt()))
    }

    @Test
    fun choosePicDialogAnswersItsListenerWithTheChosenPictures() {
        // Nothing in the app shows this second picker; a caller that does gets its answer.
        val images = putImages(Color.RED, Color.GREEN)
        var answer = ""
        // The first picker starts from an empty JSON list and allows up to 9 pictures, as its
        // (1/9) label shows.
        val picker = ChoosePicDialogFragment.newInstance("[]", false)
        picker.listener = object : ImageSelectListener {
            override fun onImageSelected(json: String) { answer = json }
        }
        picker.show(activity.supportFragmentManager, "choosePic")
        Device.runFor(300)
        val pictures = picker.requireView().findViewById<RecyclerView>(R.id.rcPictures)
        Device.runUntil { pictures.adapter!!.itemCount == 2 }
        val listed = (pictures.adapter as PictureAdapter).photos
        assertEquals(images.toSet(), listed.map { it.uri }.toSet())
        Device.row(pictures, 1).performClick()
        assertEquals(picker.getString(R.string.wan_cheng) + "(1/9)", picker.requireView().findViewById<TextView>(R.id.done).text.toString())
        picker.requireView().findViewById<View>(R.id.done).performClick()
        Device.runFor(300)
        // The answer is the chosen PhotoBean list as JSON, parsed with
        // ChoosePicLauncherTypeToken's type.
        val chosen: List<PhotoBean> = Gson().fromJson(answer, ChoosePicLauncherTypeToken().type)
        assertEquals(listOf(listed[1].id), chosen.map { it.id })
        // After done, the dialog is being removed or is already gone.
        assertTrue(picker.isRemoving || !picker.isAdded)
        // Opened without an earlier choice (the empty default), it lists the pictures with none chosen.
        val fresh = ChoosePicDialogFragment.newInstance("", true)
        fresh.show(activity.supportFragmentManager, "choosePicAgain")
        Device.runFor(300)
        Device.runUntil { fresh.requireView().findViewById<RecyclerView>(R.id.rcPictures).adapter!!.itemCount == 2 }
        assertTrue((fresh.requireView().findViewById<RecyclerView>(R.id.rcPictures).adapter as PictureAdapter).photos.none { it.isSelected })
    }
}
