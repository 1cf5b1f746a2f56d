/*
 * Callback that receives a selection as a title and value pair.
 */
package com.cn.zennetro.common.views

interface ActionSelectListener {
    fun onSelected(title: String, value: String)
}
