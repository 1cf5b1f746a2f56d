/*
 * Single callback without arguments; implementers react in onPasswordSet.
 */
package com.cn.zennetro.zennetro.interfaces

interface OnPasswordSetListener {
    fun onPasswordSet()
}
