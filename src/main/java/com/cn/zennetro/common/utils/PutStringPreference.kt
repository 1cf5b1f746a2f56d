/*
 * Sets one String entry in the given MutablePreferences, wrapping the plain key name in a
 * String-typed key before the assignment. Nothing is returned.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

// 保存字符串数据的方法
internal fun putStringPreference(
    preferences: MutablePreferences,
    key: String,
    value: String
) {
    // Overwrites any existing value for this key. The caller is responsible for persisting the
    // preferences.
    val dataKey = stringPreferencesKey(key)  // 创建 String 类型的 preferencesKey
    preferences[dataKey] = value // 存储 String 类型的值
}
