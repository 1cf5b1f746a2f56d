/*
 * Produces a suspend lambda for a DataStore edit that overwrites or creates the Double entry for
 * key.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

fun doublePreferenceEditCopy(key: String, value: Double): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[doublePreferencesKey(key)] = value
    }
