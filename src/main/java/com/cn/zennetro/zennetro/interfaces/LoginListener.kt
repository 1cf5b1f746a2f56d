/*
 * onLoginSuccess must be implemented; onLoginCancel does nothing by default.
 */
package com.cn.zennetro.zennetro.interfaces

interface LoginListener {
    fun onLoginSuccess()
    fun onLoginCancel() {}
}
