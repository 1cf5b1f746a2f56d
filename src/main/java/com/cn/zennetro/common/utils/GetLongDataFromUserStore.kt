/*
 * Reads userDataStore once and returns the Long stored under key, or default when that key is
 * unset.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun getLongDataFromUserStore(key: String, default: Long): Long =
    DataStoreUtil.userDataStore.data
        .map { it[longPreferencesKey(key)] ?: default }
        .first()
