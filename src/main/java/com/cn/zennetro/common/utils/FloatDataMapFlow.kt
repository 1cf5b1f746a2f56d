/*
 * Cold Float flow that, on each collect, maps every snapshot of the wrapped Preferences flow
 * through FloatDataMapCollector.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * 转换数据类型为float
 * */
class FloatDataMapFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Float
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // Suspends until the source ends or the caller cancels.
        flow.collect(FloatDataMapCollector(collector, key, defaultValue))
    }
}
