/*
 * Lets the user pick images from the device's media store in a four-column grid and hands the
 * choice back as JSON. newInstance stores the earlier selection and the mode as arguments, and
 * onCreate reads them. In single mode the limit is 1; otherwise it is 9. onCreateView builds the
 * grid and starts a background query, and the handler moves the query's results into photos. Item
 * clicks keep each photo's isSelected flag, the selected list and the done button label in step.
 * The done button sends selected to listener and then closes the dialog.
 */
package com.cn.zennetro.common.pic.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.pic.adapters.PictureAdapter
import com.cn.zennetro.common.pic.models.PhotoBean
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseDialogFragment
import com.cn.zennetro.zennetro.databinding.FragmentChoosePicDialogBinding
import com.cn.zennetro.zennetro.interfaces.ImageSelectListener
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChoosePicDialogFragment: BaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView. The methods that use it with !! must run only after inflation.
     */
    private var binding: FragmentChoosePicDialogBinding? = null
    var listener: ImageSelectListener? = null
    private var adapter: PictureAdapter? = null

    private var singleMode: Boolean = false
    private var selectedJson: String = ""
    private var bottomPadding: Int = -10

    /**
     * Caps how many photos can be chosen. The click handler and the done label both read it, and
     * onCreate lowers it to 1 in single mode.
     */
    private var maxCount = 9

    /**
     * The adapter keeps this same list instance, so the handler refills it in place rather than
     * replacing it.
     */
    private val photos = ArrayList<PhotoBean>()

    /**
     * Entries are matched to grid items by id, not by identity, because beans restored from JSON
     * are separate objects from the ones the query builds.
     */
    private var selected: MutableList<PhotoBean> = ArrayList()

    // 加载图片
    private fun loadPhotos(){
        // The media query runs off the main thread into its own list. The handler puts it into
        // photos, which the grid reads, on the main thread.
        Thread {
            queryPhotos()
        }.start()
    }

    private fun queryPhotos() {

        val found = ArrayList<PhotoBean>()

        // Rows come back newest first, and the columns below are read by their position in this
        // projection.
        val cursor = requireActivity().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE
            ),
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC",
            null
        )

        while (cursor!!.moveToNext()) {
            //获取图片的路径
            val path = cursor.getString(0)

            val photoModel = PhotoBean()
            photoModel.path = path
            photoModel.size = cursor.getLong(1)
            photoModel.dateAdded = cursor.getString(2)
            photoModel.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            photoModel.mimeType = cursor.getString(4)

            // Photos already chosen earlier start out selected
            selected.forEach {
                if(it.id == photoModel.id) {
                    photoModel.isSelected = true
                }
            }

            photoModel.mediaType = 2
            found.add(photoModel)
        }
        cursor.close()
        // Message 0 carries the finished list to the handler on the handler's looper.
        handler.obtainMessage(0, found).sendToTarget()
    }

    /**
     * The field is initialised when the fragment is constructed, so it binds to the constructing
     * thread's looper. The !! throws if that thread has no looper.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                0 -> {
                    // Clearing first means a second load replaces the rows instead of appending
                    // duplicates.
                    photos.clear()
                    @Suppress("UNCHECKED_CAST")
                    photos.addAll(msg.obj as ArrayList<PhotoBean>)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initViews() {
        binding!!.statusBar.layoutParams.height = Config.statusBarHeight
        adapter = PictureAdapter(requireContext(), photos)
        binding!!.rcPictures.layoutManager = GridLayoutManager(context, 4)
        binding!!.rcPictures.adapter = adapter
        // Shows the restored count at once. For example, 2 earlier picks with the default limit
        // give the done string followed by "(2/9)".
        if(selected.size>0) {
            binding!!.done.text = resources.getString(R.string.wan_cheng)+
                    "("+selected.size.toString()+"/"+maxCount.toString()+")"
        }
    }

    private fun setListeners() {
        binding!!.backMenu.setOnClickListener(this)

        binding!!.done.setOnClickListener(this)

        adapter?.itemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                //处理选中的逻辑
                var selectedCount = 0
                photos.forEach {
                    if (it.isSelected) {
                        selectedCount+=1
                    }
                }
                // At the limit, tapping a chosen photo unchoses it and redraws the whole grid.
                // Tapping an unchosen one only shows a toast. For example, with a limit of 9 and 9
                // chosen, a tap on a chosen photo leaves 8.
                if (selectedCount == maxCount) {
                    if (photos[position].isSelected) {
                        photos[position].isSelected = !photos[position].isSelected
                        adapter?.selectable = false
                        selected.removeAll{
                            it.id == photos[position].id
                        }
                        adapter?.notifyDataSetChanged()
                    }else{
                        ToastUtil.showToast(requireContext()
                            .getString(R.string.zui_duo_xuan_ze)
                        )
                    }

                }else if(!photos[position].isSelected && selectedCount==(maxCount-1)){
                    photos[position].isSelected = !photos[position].isSelected
                    adapter?.selectable = true
                    selected.add(photos[position])
                    adapter?.notifyDataSetChanged()
                }else{
                    // selected is updated before the flag flips, so this test sees the state
                    // before the tap. Only the tapped cell is redrawn.
                    if(!photos[position].isSelected) {
                        selected.add(photos[position])
                    }else{
                        selected.removeAll{
                            it.id == photos[position].id
                        }
                    }
                    photos[position].isSelected = !photos[position].isSelected
                    adapter?.notifyItemChanged(position)
                }
                // Recounts after the change, so done is enabled only while at least one photo is
                // flagged.
                selectedCount = 0
                photos.forEach {
                    if (it.isSelected) {
                        selectedCount+=1
                    }
                }

                binding!!.done.isEnabled = selectedCount > 0

                // The label uses selected.size, while the enabled state above uses the flag count.
                binding!!.done.text = resources.getString(R.string.wan_cheng)+
                        "("+selected.size.toString()+"/"+maxCount.toString()+")"
            }

        }
    }

    // 是否现实导航栏
    override fun changeNavBar(showNavBar:Boolean){
        super.changeNavBar(showNavBar)
        // The method may be called before the view exists or after the fragment is detached.
        // Padding is changed only when the binding and the activity are both present.
        if(isAdded && activity!=null && binding!=null) {
            if (showNavBar) {
                binding!!.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
            }else{
                binding!!.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtil.logDebug("dismissAllowingStateLoss")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        updateBottomPadding()
    }

    fun updateBottomPadding() {
        // Bottom padding equals the navigation bar height only while the bar shows. onResume
        // reapplies it.
        bottomPadding = if (Config.navigationBarVisible) {
            ScreenUtil.getNavigationBarHeight(requireActivity())
        } else {
            0
        }
        binding?.root?.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Back closes the dialog without calling the listener. Done calls it only when something is
     * chosen, and closes the dialog in both cases.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if(id == R.id.backMenu){
            this.dismiss()
        }else if(id == R.id.done){
            if(selected.size>0) {
                listener?.onImageSelected(Gson().toJson(selected))
            }
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys match the ones newInstance writes. A missing "content" falls back to the
            // empty default.
            selectedJson = it.getString("content")?: ""
            singleMode = it.getBoolean("type")
        }
        // An empty selectedJson, the default, parses to null: nothing is chosen yet.
        selected.addAll(Gson().fromJson<ArrayList<PhotoBean>>(selectedJson,object : TypeToken<ArrayList<PhotoBean>>() {}.type) ?: arrayListOf())
        if(singleMode){
            maxCount = 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters. initViews creates the adapter before setListeners attaches the click
        // listener to it. loadPhotos comes last, so its results land in an adapter that already
        // exists.
        binding = FragmentChoosePicDialogBinding.inflate(inflater, container, false)
        initViews()
        setListeners()
        loadPhotos()

        return binding!!.root
    }

    companion object {
        @JvmStatic
        fun newInstance(selectedPhotosJson : String, singleChoice : Boolean) = ChoosePicDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("content", selectedPhotosJson)
                    putBoolean("type", singleChoice)
                }
            }
    }

}
