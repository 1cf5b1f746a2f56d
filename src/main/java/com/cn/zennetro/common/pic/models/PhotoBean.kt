/*
 * Plain holder whose fields default to empty or zero. uri has no backing field, so it is rebuilt
 * from id on each read and Gson leaves it out of the JSON.
 */
package com.cn.zennetro.common.pic.models

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/**
 * One image of the device's MediaStore, as the picture pickers list it and pass it on as JSON.
 */
class PhotoBean {
    var path: String = ""
    var size: Long = 0
    var dateAdded: String = ""
    var id: Int = 0
    var mimeType: String = ""
    var isSelected: Boolean = false
    var mediaType: Int = 0

    val uri: Uri
        get() = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
}
