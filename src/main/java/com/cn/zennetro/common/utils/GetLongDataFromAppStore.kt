/*
 * Suspends until appDataStore emits its first snapshot, returning the Long under key, or default
 * when unset.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun getLongDataFromAppStore(key: String, default: Long): Long = DataStoreUtil.appDataStore.data
    .map { it[longPreferencesKey(key)] ?: default }
    .first()
