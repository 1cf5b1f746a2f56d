/*
 * Returns a suspend lambda that, once run on MutablePreferences, stores value under the Boolean
 * key named key.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun booleanPreferenceEdit(key: String, value: Boolean): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[booleanPreferencesKey(key)] = value
    }
