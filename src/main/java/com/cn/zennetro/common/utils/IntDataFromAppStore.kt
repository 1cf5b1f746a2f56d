package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 读取整型数据
 */
internal suspend fun intDataFromAppStore(key: String, defaultValue: Int): Int {
    // Reads appDataStore only. A key that was never written returns defaultValue on this single
    // read.
    return DataStoreUtil.appDataStore.data
        .map { preferences ->
            preferences[intPreferencesKey(key)] ?: defaultValue
        }.first()
}
