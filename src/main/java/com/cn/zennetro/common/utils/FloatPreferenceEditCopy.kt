/*
 * Builds a deferred edit that, once applied to MutablePreferences, stores the Float value under
 * key.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

fun floatPreferenceEditCopy(key: String, value: Float): suspend (MutablePreferences) -> Unit =
    { preferences ->
        preferences[floatPreferencesKey(key)] = value
    }
