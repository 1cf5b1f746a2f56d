/*
 * One-shot read of the double under key from the user data store, built on the Copy flow and
 * collector. It returns defaultValue when the key is absent.
 */
package com.cn.zennetro.common.utils

import kotlinx.coroutines.flow.first

internal class DoubleDataReaderCopy(private val key: String, private val defaultValue: Double) {
    suspend fun read(): Double {
        val flow = DataStoreUtil.userDataStore.data
        // Reads the user store once; first() stops after the current snapshot.
        return DoubleDataMapFlowCopy(flow, key, defaultValue).first()
    }
}
