/*
 * Single callback that hands its implementer one JSON string.
 */
package com.cn.zennetro.zennetro.interfaces

interface ImageSelectListener {
    fun onImageSelected(json: String)
}
