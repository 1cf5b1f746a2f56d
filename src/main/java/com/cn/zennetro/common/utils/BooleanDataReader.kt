/*
 * One-shot read of a Boolean setting from appDataStore, defaulting when absent.
 */
package com.cn.zennetro.common.utils

import kotlinx.coroutines.flow.first

/*
 * boolean类型数据读取，appDataStore
 * */
internal class BooleanDataReader(private val key: String, private val defaultValue: Boolean) {
    suspend fun read(): Boolean {
        val flow = DataStoreUtil.appDataStore.data
        // first() cancels after one snapshot instead of observing further changes.
        return BooleanDataMapFlow(flow, key, defaultValue).first()
    }

}
