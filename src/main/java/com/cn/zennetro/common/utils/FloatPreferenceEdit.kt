/*
 * Returns a suspend lambda that writes value under a Float key built from key when invoked.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

fun floatPreferenceEdit(key: String, value: Float): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[floatPreferencesKey(key)] = value
    }
