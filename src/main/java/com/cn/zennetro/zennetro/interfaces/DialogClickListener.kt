/*
 * Two callbacks: cancel with no data, or onConfirm with a flag and a url.
 */
package com.cn.zennetro.zennetro.interfaces

interface DialogClickListener {
    fun cancel()
    fun onConfirm(checked: Boolean, url: String)
}
