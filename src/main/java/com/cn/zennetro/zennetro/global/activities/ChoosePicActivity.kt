/*
 * Lets the user pick images from MediaStore in a four-column grid, at most three or one when
 * take_qr_pic is set, and returns the picks as JSON. onCreate first parses the earlier picks from
 * "lastLists", then builds the adapter over photos and wires listeners. It then starts a
 * background thread that queries images, marks those whose id matches an earlier pick, and posts
 * the list through handler to replace photos on the UI thread. Each tap toggles isSelected on a
 * photos entry and adds or removes the same entry in selectedPhotos by id. Confirm serializes
 * selectedPhotos into the "result" extra with result code 2.
 */
package com.cn.zennetro.zennetro.global.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.pic.adapters.PictureAdapter
import com.cn.zennetro.common.pic.models.PhotoBean
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseActivity
import com.cn.zennetro.zennetro.databinding.ActivityChoosePicBinding
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChoosePicActivity : BaseActivity() {

    private lateinit var binding: ActivityChoosePicBinding
    private lateinit var context: Context
    private var adapter: PictureAdapter? = null
    private var takeQrPic = false
    /**
     * Selection cap used by the tap logic and the "(n/max)" label; onCreate lowers it to 1 for QR
     * picking before the label is first built.
     */
    private var maxCount = 3

    /**
     * This handler is created on the main looper because onCreate runs there. The loader thread
     * sends message 0 with the loaded list so the list swap and adapter refresh happen on the UI
     * thread.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                photos.clear()
                photos.addAll(msg.obj as List<PhotoBean>)
                adapter?.notifyDataSetChanged()
            }
        }
    }
    /**
     * Backing list shared with PictureAdapter; in this activity it is only changed on the main
     * thread, by handler and by taps.
     */
    private val photos = ArrayList<PhotoBean>()
    /**
     * Matched to photos by id, not by identity, because earlier picks come from JSON as separate
     * objects.
     */
    private val   selectedPhotos: MutableList<PhotoBean> = mutableListOf()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChoosePicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        binding.statusBar.layoutParams.height = Config.statusBarHeight
        val   insetsController = WindowCompat.getInsetsController(window, window.decorView)
        ScreenUtil.setLightStatusBar(insetsController,true)
        //设置不跟随系统主题自动切换
        insetsController.isAppearanceLightNavigationBars = true//导航条字体颜色，false为白色，true为黑色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.WHITE
        val lastLists: String? = intent.getStringExtra("lastLists")
        val gson= Gson()
        // The caller must pass lastLists as a JSON array of PhotoBean; if the extra is missing,
        // fromJson returns null and addAll throws.
        selectedPhotos.addAll(gson.fromJson(lastLists, object : TypeToken<ArrayList<PhotoBean>>() {}.type)) //解析列表
        takeQrPic = intent.getBooleanExtra("take_qr_pic", false)
        if(takeQrPic){//如果是扫描二维码的选择图片，则只能选择一张
            maxCount = 1
        }
        setupRecyclerView()
        setupListeners()

        loadPhotosAsync()

    }

    override fun onResume() {
        super.onResume()
        // Deferred by 100 ms so the root view is attached and has insets when they are read;
        // before that getRootWindowInsets can return null.
        binding.root.postDelayed({ updateNavigationPadding() }, 100)
    }
    private fun updateNavigationPadding() {
        val insets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(binding.root)
        val   hasNavigationBar: Boolean = ScreenUtil.isNavigationBarVisible(insets)
        LogUtil.logDebug("MainActivity onResume and it has navigationBar = $hasNavigationBar")
        Config.navigationBarVisible = hasNavigationBar
        val navigationBarHeight = ScreenUtil.getNavigationBarHeight(this)
        // Pads the root's bottom by the bar height so the grid and buttons stay clear of the
        // navigation bar; the visibility is also stored in the shared Config.
        if (hasNavigationBar) {
            binding.root.setPadding(0, 0, 0, navigationBarHeight)
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun loadPhotosAsync() {
        // Runs off the main thread because the query and the thumbnail probing below block.
        Thread {
            loadPhotos()
        }.start()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun loadPhotos() {
        // The adapter holds photos, so the loader fills its own list and hands it over in message 0
        // sent after the cursor is closed.
        val loaded = ArrayList<PhotoBean>()
        // Columns are later read by position in this projection order, so reordering the array
        // changes which field each getter reads. Rows come newest first by DATE_TAKEN.
        val cursor = contentResolver.query(
            if (Build.VERSION.SDK_INT >= 29) MediaStore.Images.Media.getContentUri("external")
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE
            ),
            null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )
        while (cursor!!.moveToNext()) {
            val photoBean= PhotoBean()
            photoBean.path = cursor.getString(0)
            photoBean.size = cursor.getLong(1)
            photoBean.dateAdded = cursor.getString(2)
            photoBean.id =
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            photoBean.mimeType = cursor.getString(4)
            // Marks a row as picked if any earlier selection has the same id, so reopening the
            // screen restores checkmarks.
            for (bean in selectedPhotos) {
                if (bean.id == photoBean.id) {
                    photoBean.isSelected = true
                }
            }
            photoBean.mediaType = 2
            // The thumbnail is generated only as a check and then discarded; a row that throws
            // here is left out of the grid.
            try {
                // 只有能生成缩略图的图片才加入列表
                if (Build.VERSION.SDK_INT >= 29) {
                    val cancellationSignal = CancellationSignal()
                    MyApplication.myApplication.contentResolver.loadThumbnail(
                        photoBean.uri,
                        Size(400, 400),
                        cancellationSignal
                    )
                } else {
                    MediaStore.Images.Thumbnails.getThumbnail(
                        MyApplication.myApplication.contentResolver,
                        photoBean.id.toLong(),
                        MediaStore.Images.Thumbnails.MINI_KIND,
                        null
                    )
                }
                loaded.add(photoBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor.close()
        // Posted after close so the cursor is released before the UI thread takes over the list.
        handler.obtainMessage(0, loaded).sendToTarget()
    }
    private fun onBackClick(view: View) {
        finish()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun onConfirmClick(view: View) {
        val intent = Intent()
        val   gson= Gson()
        intent.putExtra("result", gson.toJson(selectedPhotos))
        setResult(2, intent)
        finish()
    }
    fun setupRecyclerView() {
        // The adapter gets the same photos instance that handler later refills, so
        // notifyDataSetChanged shows the loaded rows.
        adapter = PictureAdapter(context, photos)
        binding.rcPictures.layoutManager = GridLayoutManager(context, 4)
        binding.rcPictures.adapter = adapter
        // Restores the confirm state for earlier picks: for example, 2 picks with a cap of 3 gives
        // the wan_cheng text followed by "(2/3)".
        if (selectedPhotos.isNotEmpty()) {
            binding.tvHistory.isEnabled = true
            var str = resources.getString(R.string.wan_cheng)
            str += "(" + selectedPhotos.size + "/" + maxCount + ")"
            binding.tvHistory.text = str
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setupListeners() {
        binding.backMenu.setOnClickListener{ onBackClick(it)}
        binding.tvHistory.setOnClickListener{ onConfirmClick(it)}

        // Counts marked items in photos before the change. At the cap, tapping a marked item
        // unmarks it and tapping an unmarked one shows a toast. Tapping an unmarked item at cap
        // minus one makes the selection full. Both of these branches flip adapter.selectable and
        // refresh the whole grid. Every other tap toggles one item and refreshes only that cell.
        adapter?.itemClickListener =object :OnItemClickListener {
            override fun onItemClick(i: Int) {
                //未达到maxCount张，自由选择
                //如果达到maxCount 张，但点击已经选择的图片，可以正常取消
                //如果达到maxCount 张，并且要点击的是未选择的图片，提示无法多选
                var isSelectedCount = 0
                for (bean in photos) {
                    if (bean.isSelected) isSelectedCount++
                }
                if (isSelectedCount == maxCount) {
                    if (photos[i].isSelected) {
                        photos[i].isSelected = !photos[i].isSelected
                        adapter?.selectable = false
                        val iterator = selectedPhotos.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.id == photos[i].id) {
                                iterator.remove()
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    } else {
                        ToastUtil.showToast(context.getString(R.string.zui_duo_xuan_ze))
                    }
                } else if (!photos[i].isSelected && isSelectedCount == maxCount - 1) {//这里的isSelectCount是以前的状态，所以这里要减一
                    photos[i].isSelected = !photos[i].isSelected
                    adapter?.selectable = true
                    selectedPhotos.add(photos[i])
                    adapter?.notifyDataSetChanged()
                } else {
                    if (!photos[i].isSelected) {
                        selectedPhotos.add(photos[i])
                    } else {
                        val iterator = selectedPhotos.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.id == photos[i].id) {
                                iterator.remove()
                            }
                        }
                    }
                    photos[i].isSelected = !photos[i].isSelected
                    adapter?.notifyItemChanged(i)
                }

                var selectedNow = 0
                for (bean in photos) {
                    if (bean.isSelected) selectedNow++
                }
                // Confirm is enabled from the marked count in photos, while the label shows
                // selectedPhotos.size. The two differ when an earlier pick was not loaded into
                // photos, for example because its thumbnail failed.
                binding.tvHistory.isEnabled = selectedNow > 0
                var str = resources.getString(R.string.wan_cheng)
                str += "(" + selectedPhotos.size + "/" + maxCount + ")"
                binding.tvHistory.text = str
            }
        }
    }
}
