/*
 * Reads one int from userDataStore a single time, giving defaultValue when the key is absent.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 读取整型数据
 */
internal suspend fun intDataFromUserStore(key: String, defaultValue: Int): Int {
    // Values written to appDataStore are not seen here.
    return DataStoreUtil.userDataStore.data
        .map { preferences ->
            preferences[intPreferencesKey(key)] ?: defaultValue
        }.first()
}
