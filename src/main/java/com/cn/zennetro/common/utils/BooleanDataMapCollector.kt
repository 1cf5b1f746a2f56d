/*
 * Adapts a Boolean collector to accept Preferences snapshots, forwarding one Boolean per snapshot.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/*
 * 转换数据类型为boolean
 * */
class BooleanDataMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Absent keys yield defaultValue, so the downstream collector never receives null.
        collector.emit(
            value[booleanPreferencesKey(key)] ?: defaultValue
        )
    }
}
