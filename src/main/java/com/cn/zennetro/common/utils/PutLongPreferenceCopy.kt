/*
 * Wraps the key name in a Long-typed key and sets value on the MutablePreferences it receives, so
 * callers pass only a plain string.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal fun putLongPreferenceCopy(
    preferences: MutablePreferences,
    key: String,
    value: Long
) {
    val dataKey = longPreferencesKey(key)  // 创建 Long 类型的 preferencesKey
    // Same as putLongPreference: it replaces the key's value, and the caller persists the change.
    preferences[dataKey] = value // 存储 Long 类型的值
}
