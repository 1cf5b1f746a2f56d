/*
 * Sits between a Preferences flow and a Double collector. Each Preferences snapshot is reduced to
 * the double stored under key and forwarded downstream, one emit per snapshot.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/*
 * 转换数据类型为double
 * */
class DoubleDataMapCollector(
    private val collector: FlowCollector<Double>,
    private val key: String,
    private val defaultValue: Double
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits defaultValue; for example, an empty store with default 0.5 emits
        // 0.5.
        collector.emit(
            value[doublePreferencesKey(key)] ?: defaultValue
        )
    }
}
