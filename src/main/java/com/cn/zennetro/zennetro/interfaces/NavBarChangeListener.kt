/*
 * Single callback that passes a Boolean visible flag to onNavBarChange.
 */
package com.cn.zennetro.zennetro.interfaces

interface NavBarChangeListener {
    fun onNavBarChange(visible: Boolean)
}
