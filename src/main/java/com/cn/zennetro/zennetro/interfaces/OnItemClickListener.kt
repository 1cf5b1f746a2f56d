/*
 * Single callback that reports a clicked item by its Int position.
 */
package com.cn.zennetro.zennetro.interfaces

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
