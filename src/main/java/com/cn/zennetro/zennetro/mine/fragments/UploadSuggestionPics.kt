/*
 * Handles the answer to uploading the feedback pictures. A 200 stores the returned text in
 * imageUrl and deletes the cache copy of each picked photo. Code 10006 clears the stored data and
 * gives the login dialog a listener built on this fragment. Any other code goes to ApiCodeUtil's
 * error display. It runs only after NetService.uploadFiles returns, so the progress bar stays up
 * for the whole request.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.view.View
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.StorePathUtil
import com.cn.zennetro.zennetro.MyApplication
import okhttp3.MultipartBody
import java.io.File

internal suspend fun SuggestionFragment.uploadSuggestionPics(parts: List<MultipartBody.Part>) {
    val result = NetService.uploadFiles(parts)
    // The progress bar is hidden whatever code comes back.
    binding.progress.visibility = View.GONE
    when (result.code) {
        200 -> {
            LogUtil.logDebug("上传意见反馈图片 result = $result")
            // Null data is stored as an empty string.
            imageUrl = result.data ?: ""
            photoList.forEach { photoBean ->
                // Delete the local copy of each uploaded picture, stored by file name
                val picPath = StorePathUtil.getCacheDirPath(requireActivity()) + "/" + photoBean.path.substring(
                    photoBean.path.lastIndexOf("/")
                )
                val file = File(picPath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        // For code 10006, stored data is cleared and the login dialog is shown.
        10006 -> {
            DataStoreUtil.clearData()
            // If no dialog is returned, no listener is set and the upload is not retried.
            MyApplication.myApplication.findLoginDialog(childFragmentManager)?.listener = UpPicLoginListener(this)
        }
        else -> {
            ApiCodeUtil.showApiError(result.code, result.msg)
        }
    }
}
