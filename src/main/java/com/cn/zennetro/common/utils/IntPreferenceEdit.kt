/*
 * Returns a suspend lambda that sets the Int preference named key to value when invoked.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

fun intPreferenceEdit(key: String, value: Int): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[intPreferencesKey(key)] = value
    }
