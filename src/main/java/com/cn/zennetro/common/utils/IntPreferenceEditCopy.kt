/*
 * Produces a deferred DataStore edit that writes value as the Int entry for key once it runs.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

fun intPreferenceEditCopy(key: String, value: Int): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[intPreferencesKey(key)] = value
    }
