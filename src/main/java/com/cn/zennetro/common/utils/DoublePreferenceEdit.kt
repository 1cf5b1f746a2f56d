/*
 * Returns a suspend edit lambda that, when invoked on MutablePreferences, sets the Double under
 * key to value.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

fun doublePreferenceEdit(key: String, value: Double): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[doublePreferencesKey(key)] = value
    }
