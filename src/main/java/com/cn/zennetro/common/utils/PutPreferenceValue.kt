/*
 * Saves a value by checking its runtime type and handing it, with key and name, to the matching
 * DataStoreUtil writer, returning that writer's Preferences.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.Preferences

/**
 * Types outside Int, Long, String, Boolean, Float and Double throw IllegalArgumentException before
 * anything is written.
 */
suspend fun putPreferenceValue(
    value: Any,
    key: String,
    name: String
): Preferences = when (value) {
    is Int -> DataStoreUtil.putIntData(key, value, name)
    is Long -> DataStoreUtil.putLongData(key, value, name)
    is String -> DataStoreUtil.putStringData(key, value, name)
    is Boolean -> DataStoreUtil.putBooleanData(key, value, name)
    is Float -> DataStoreUtil.putFloatData(key, value, name)
    is Double -> DataStoreUtil.putDoubleData(key, value, name)
    else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
}
