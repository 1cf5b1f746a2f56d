/*
 * Reads key once from DataStoreUtil.appDataStore, using the first snapshot and returning
 * defaultValue when key is absent.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun readStringData(key: String, defaultValue: String) = DataStoreUtil.appDataStore.data
    .map { it[stringPreferencesKey(key)] ?: defaultValue }
    .first()
