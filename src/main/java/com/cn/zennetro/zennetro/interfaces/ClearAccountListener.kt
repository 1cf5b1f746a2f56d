/*
 * Single callback with no arguments, fired through onClearSuccess.
 */
package com.cn.zennetro.zennetro.interfaces

interface ClearAccountListener {
    fun onClearSuccess()
}
