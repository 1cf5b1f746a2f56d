/*
 * Takes a plain key name, builds its String-typed key and sets value on the MutablePreferences
 * passed in, exactly as putStringPreference does.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun putStringPreferenceCopy(
    preferences: MutablePreferences,
    key: String,
    value: String
) {
    val dataKey = stringPreferencesKey(key)  // 创建 String 类型的 preferencesKey
    // Same as putStringPreference. An empty string is stored as a value, not treated as a removal.
    preferences[dataKey] = value // 存储 String 类型的值
}
