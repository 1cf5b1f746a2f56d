/*
 * Reads userDataStore once, returning the String under key, or default when that key has no value.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun getStringDataFromUserStore(key: String, default: String): String=
    DataStoreUtil.userDataStore.data
        .map { it[stringPreferencesKey(key)] ?: default }
        .first()
