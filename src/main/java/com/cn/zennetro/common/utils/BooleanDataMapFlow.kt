/*
 * Cold Boolean flow that, on each collect, maps every snapshot of the wrapped Preferences flow
 * through BooleanDataMapCollector.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * 转换数据类型为boolean
 * */
class BooleanDataMapFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Boolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until the source ends or the caller cancels.
        flow.collect(BooleanDataMapCollector(collector, key, defaultValue))
    }
}
