package com.cn.zennetro.zennetro.interfaces

interface ClearCountListener {
    fun onClearSuccess()
}
