/*
 * Single callback that passes an Int, loginModel, through onRegistered.
 */
package com.cn.zennetro.zennetro.interfaces

interface RegisterListener {
    fun onRegistered(loginModel: Int)
}
