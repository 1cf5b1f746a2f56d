package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Takes one snapshot with first(), so later writes aren't observed; an unset key yields default.
 */
internal suspend fun getLongDataFromUserStore(key: String, default: Long): Long =
    DataStoreUtil.getUserDataStore().data
        .map { it[PreferencesKeys.longKey(key)] ?: default }
        .first()
