/*
 * Two position callbacks: one for the item, one for its toggle.
 */
package com.cn.zennetro.zennetro.interfaces

interface OnCollectionItemClickListener {
    fun onItemClick(position: Int)
    fun onToggleClick(position: Int)
}
