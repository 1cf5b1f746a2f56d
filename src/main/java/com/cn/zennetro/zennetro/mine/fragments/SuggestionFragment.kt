/*
 * Collects a feedback type, a text and pictures, then sends them in two steps. chooseType fetches
 * the types and shows a dialog to pick one, and setChoice stores the type that commit requires.
 * addPicture gets permission to read images and opens ChoosePicActivity; its JSON result refills
 * photoList, the same list the grid adapter draws. commit checks the inputs and calls upPic, which
 * uploads the compressed pictures first and sends the suggestion only when picture ids came back
 * or there were no pictures.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.pic.models.PhotoBean
import com.cn.zennetro.common.utils.BitmapUtil
import com.cn.zennetro.common.utils.FileUtil
import com.cn.zennetro.common.utils.StorePathUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.FragmentSuggestionBinding
import com.cn.zennetro.zennetro.global.activities.ChoosePicActivity
import com.cn.zennetro.zennetro.global.dialogs.PermissionDialogFragment
import com.cn.zennetro.zennetro.global.dialogs.PermissionTipDialogFragment
import com.cn.zennetro.zennetro.mine.adapters.GridImageAdapter
import com.cn.zennetro.zennetro.mine.dialogs.ChooseSuggestionTypeDialogFragment
import com.cn.zennetro.zennetro.mine.models.SuggestionStatusResult
import com.cn.zennetro.zennetro.mine.models.UpSuggestionRequest
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 意见反馈: a feedback type, a text and up to three pictures, sent as one suggestion.
 */
class SuggestionFragment : Fragment() {
    lateinit var binding: FragmentSuggestionBinding

    /** Ids of the uploaded pictures, as the server returns them. */
    var imageUrl: String = ""
    /**
     * GridImageAdapter holds this same list, so a picker result is copied into it in place and the
     * adapter is then notified.
     */
    val photoList: MutableList<PhotoBean> = ArrayList()
    private var choice: SuggestionStatusResult? = null
    private var permissionTip: PermissionTipDialogFragment? = null

    /**
     * From API 33 on, READ_EXTERNAL_STORAGE no longer grants access to images, so
     * READ_MEDIA_IMAGES is requested there instead.
     */
    private val readImages = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val choosePic = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // ChoosePicActivity answers with result code 2 and the chosen pictures as JSON in "result".
        if (it.resultCode == 2) {
            // The Type from ChoosePicLauncherTypeToken tells Gson to build a List of PhotoBean.
            // The list is then refilled: two pictures shown and a three-picture result leave
            // three.
            val chosen: List<PhotoBean> = Gson().fromJson(it.data?.getStringExtra("result"), ChoosePicLauncherTypeToken().type)
            photoList.clear()
            photoList.addAll(chosen)
            binding.rvScreenShoot.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The tip dialog is dismissed on either answer. dismissAllowingStateLoss avoids a state-loss
     * exception if the answer arrives after the fragment has saved its state. A denial shows the
     * permission alert instead of the picker.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        permissionTip?.dismissAllowingStateLoss()
        if (granted) {
            openPicker()
        } else {
            PermissionDialogFragment.newInstance(getString(R.string.permission_photo), "")
                .show(childFragmentManager, "permissionAlert")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSuggestionBinding.inflate(inflater, container, false)
        binding.statusBar.layoutParams.height = Config.statusBarHeight
        binding.rvScreenShoot.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvScreenShoot.adapter = GridImageAdapter(requireContext(), object : GridImageAdapter.OnAddPicClickListener {
            override fun onAddPicClick() {
                addPicture()
            }
        }, photoList).apply { maxCount = 3 }
        binding.backMenu.setOnClickListener { it.findNavController().popBackStack() }
        binding.chooseBt.setOnClickListener { chooseType() }
        binding.commitBt.setOnClickListener { commit() }
        return binding.root
    }

    fun setChoice(choice: SuggestionStatusResult) {
        this.choice = choice
    }

    /**
     * Loads the types with an empty query each time the button is tapped. The dialog gets lastId,
     * which is the current choice's id or -1 when nothing has been chosen yet, and a null data
     * list becomes an empty one. Any code other than 200 is shown as an API error instead.
     */
    private fun chooseType() {
        NetService.launch({
            val result = NetService.getSuggestionStatus(mutableMapOf())
            if (result.code == 200) {
                val dialog = ChooseSuggestionTypeDialogFragment()
                dialog.arguments = Bundle().apply { putInt("lastId", choice?.id ?: -1) }
                dialog.setSuggestionTypes(result.data?.toMutableList() ?: ArrayList())
                dialog.listener = SuggestionCategoryListener(this@SuggestionFragment)
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                dialog.show(childFragmentManager, "suggestionTypeAlert")
            } else {
                ApiCodeUtil.showApiError(result.code, result.msg)
            }
        }, { ExceptionUtil.handleException(it) })
    }

    private fun addPicture() {
        if (ContextCompat.checkSelfPermission(requireContext(), readImages) == PackageManager.PERMISSION_GRANTED) {
            openPicker()
        } else {
            // The tip dialog stays up while the system permission prompt runs. It is kept in
            // permissionTip so the result callback can dismiss it.
            permissionTip = PermissionTipDialogFragment.newInstance(
                getString(R.string.permission_photo_title), getString(R.string.permission_photo_content)
            ).also { it.show(childFragmentManager, "permissionTip") }
            requestPermission.launch(readImages)
        }
    }

    private fun openPicker() {
        val intent = Intent(requireActivity(), ChoosePicActivity::class.java)
        // The current selection travels as JSON under lastLists; only PhotoBean's stored fields
        // are written, not uri.
        intent.putExtra("lastLists", Gson().toJson(photoList))
        choosePic.launch(intent)
    }

    /**
     * The type is checked before the text, so when both are missing only the type toast shows. The
     * text is trimmed first, so three spaces count as empty.
     */
    private fun commit() {
        if (choice == null) {
            ToastUtil.showToast(getString(R.string.xuan_ze_lei_xing))
            return
        }
        if (TextUtils.isEmpty(binding.etSuggestion.text.trim())) {
            ToastUtil.showToast(getString(R.string.suggestion_hint))
            return
        }
        upPic()
    }

    /**
     * Uploads the pictures (each compressed into the cache folder under its file name), then sends
     * the suggestion with their ids.
     */
    fun upPic() {
        binding.progress.visibility = View.VISIBLE
        NetService.launch({
            // Reset on every attempt so ids from an earlier upload are never sent again.
            imageUrl = ""
            if (photoList.isNotEmpty()) {
                // Each picture is decoded from its uri, compressed, and written into the cache
                // folder, then wrapped as a form part named files with type image/jpeg. The
                // substring keeps the leading slash, so /sdcard/DCIM/a.png becomes the cache path,
                // a double slash and a.png, which the file system reads as a single separator.
                val parts = photoList.map { photoBean ->
                    val picPath = StorePathUtil.getCacheDirPath(requireActivity()) + "/" +
                            photoBean.path.substring(photoBean.path.lastIndexOf("/"))
                    FileUtil.writeStreamToFile(picPath, BitmapUtil.compressToStream(
                        BitmapUtil.getBitmapFromUri(requireActivity(), photoBean.uri)!!)!!)
                    val file = File(picPath)
                    MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/jpeg".toMediaType()))
                }
                uploadSuggestionPics(parts)
                // When pictures were sent but imageUrl is still empty, the suggestion itself is
                // not sent.
                if (imageUrl.isEmpty()) return@launch
            }
            // commit returns early when choice is null, so choice is set by the time commit
            // reaches this point.
            val chosen = choice!!
            // The text is sent trimmed, matching the emptiness check in commit; with no pictures,
            // imageUrl goes out empty.
            val result = NetService.upSuggestion(UpSuggestionRequest(
                "YOUR_PROJECT_ID", MyApplication.myApplication.myInformation.userId, 1, chosen.id,
                binding.chooseBt.text.toString(), binding.etSuggestion.text.trim().toString(), imageUrl, "Android"
            ))
            // The progress bar is hidden only after the server answers. On the error path, the
            // second lambda hides it before ExceptionUtil handles the error.
            binding.progress.visibility = View.GONE
            if (result.code == 200) {
                ToastUtil.showToast(getString(R.string.ti_jiao_cheng_gong))
                binding.backMenu.findNavController().popBackStack()
            } else {
                ApiCodeUtil.showApiError(result.code, result.msg)
            }
        }, {
            binding.progress.visibility = View.GONE
            ExceptionUtil.handleException(it)
        })
    }
}
