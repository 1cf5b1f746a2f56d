/*
 * Sets one Long entry in the given MutablePreferences, turning the plain key name into a
 * Long-typed key first. Nothing is returned or read back.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

// 保存长整型数据的方法
internal fun putLongPreference(
    preferences: MutablePreferences,
    key: String,
    value: Long
) {
    // Overwrites any existing value under this key name. Persisting the preferences is left to the
    // caller.
    val dataKey = longPreferencesKey(key)  // 创建 Long 类型的 preferencesKey
    preferences[dataKey] = value // 存储 Long 类型的值
}
