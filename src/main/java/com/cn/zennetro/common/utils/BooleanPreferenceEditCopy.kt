/*
 * Builds a deferred DataStore edit; nothing is stored until it runs, then value replaces any
 * Boolean under key.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun booleanPreferenceEditCopy(key: String, value: Boolean): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[booleanPreferencesKey(key)] = value
    }
