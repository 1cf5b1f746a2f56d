package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 读取浮点数据
 */
internal suspend fun floatDataFromAppStore(key: String, defaultValue: Float): Float {
    // Reads appDataStore, so a value saved under the same key in userDataStore is not seen here.
    return DataStoreUtil.appDataStore.data
        .map { preferences ->
            preferences[floatPreferencesKey(key)] ?: defaultValue
        }.first()

}
