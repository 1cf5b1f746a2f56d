/*
 * Wraps a Preferences flow as a cold Flow<Double>. Every collect subscribes to the upstream anew
 * and routes its snapshots through a DoubleDataMapCollector.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * 转换数据类型为double
 * */
class DoubleDataMapFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Double
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // Emits one Double per upstream snapshot and stays live until the caller stops collecting.
        flow.collect(DoubleDataMapCollector(collector, key, defaultValue))
    }
}
