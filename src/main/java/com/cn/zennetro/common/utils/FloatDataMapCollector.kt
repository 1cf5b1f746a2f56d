/*
 * Adapts a Float collector to accept Preferences snapshots, forwarding one Float per snapshot
 * under the given key.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/*
 * 转换数据类型为float
 * */
class FloatDataMapCollector(
    private val collector: FlowCollector<Float>,
    private val key: String,
    private val defaultValue: Float
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Absent keys yield defaultValue, so the downstream collector never receives null.
        collector.emit(
            value[floatPreferencesKey(key)] ?: defaultValue
        )
    }
}
