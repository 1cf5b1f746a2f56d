package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads appDataStore once; an unset key yields default rather than null.
 */
internal suspend fun getStringDataFromAppStore(key: String, default: String): String =
    DataStoreUtil.appDataStore.data
        .map { it[stringPreferencesKey(key)] ?: default }
        .first()
