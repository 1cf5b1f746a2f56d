/*
 * Reads one float from userDataStore a single time, giving defaultValue when the key is absent.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 读取浮点数据
 */
internal suspend fun floatDataFromUserStore(key: String, defaultValue: Float): Float {
    // first() takes the current snapshot, then stops collecting.
    return DataStoreUtil.userDataStore.data
        .map { preferences ->
            preferences[floatPreferencesKey(key)] ?: defaultValue
        }.first()

}
