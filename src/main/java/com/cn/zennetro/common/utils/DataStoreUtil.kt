/*
 * Wraps two Preferences DataStore files, "User" and "App", declared as lazily built extension
 * properties on MyApplication and fetched once from MyApplication.myApplication when the object is
 * first used. Writes go through putData, which picks a typed suspend put method by the value's
 * runtime type. Reads go through getData or the typed getters, each blocking on the first snapshot
 * of the chosen store's data flow. A dataStoreName of "User" selects the user store and any other
 * string selects the app store. clearData empties only the user store.
 */
package com.cn.zennetro.common.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cn.zennetro.zennetro.MyApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

// 操作Preferences DataStore

object DataStoreUtil {

    // 获取Preferences DataStore
    val MyApplication.dataStore: DataStore<Preferences> by preferencesDataStore(name = "User")

    // 获取Preferences DataStore
    val MyApplication.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "App")

    // 普通数据Preferences DataStore
    internal val userDataStore = MyApplication.myApplication.dataStore

    // 系统数据Preferences DataStore
    internal val appDataStore = MyApplication.myApplication.appDataStore

    // 存入数据
    fun <T> putData(key: String, o: T, dataStoreName: String = "User") {
        // runBlocking lets plain, non-suspending code write, but it holds the calling thread until
        // the edit has been committed, so a call from the main thread keeps that thread busy for
        // the whole write.
        runBlocking {
            // The branch is chosen by the value's runtime type, so putData("age", 3) stores under
            // an Int key and putData("age", 3L) under a Long key; null or any other type, such as
            // a List, ends in IllegalArgumentException.
            when (o) {
                is Int -> putIntData(key, o, dataStoreName)
                is Long -> putLongData(key, o, dataStoreName)
                is String -> putStringData(key, o, dataStoreName)
                is Boolean -> putBooleanData(key, o, dataStoreName)
                is Float -> putFloatData(key, o, dataStoreName)
                is Double -> putDoubleData(key, o, dataStoreName)
                else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
            }
        }
    }

    // 存布尔类型数据到Preferences DataStore
    suspend fun putBooleanData(key: String, value: Boolean, dataStoreName: String= "User"): Preferences {
        // Only the exact string "User" selects the user store; every other name, including a
        // misspelling, writes into the app store. The returned Preferences is the snapshot that
        // edit yields once the change is applied.
        return when(dataStoreName) {
            "User" -> {
                userDataStore.edit {
                    it[booleanPreferencesKey(key)] = value
                }
            }
            else -> {
                appDataStore.edit {
                    it[booleanPreferencesKey(key)] = value
                }
            }
        }
    }

    // 存双精度浮点型数据到Preferences DataStore
    suspend fun putDoubleData(key: String, value: Double, dataStoreName: String = "User"): Preferences {
        return when(dataStoreName) {
            "User" -> {
                userDataStore.edit {
                    it[doublePreferencesKey(key)] = value
                }
            }
            else -> {
                appDataStore.edit {
                    it[doublePreferencesKey(key)] = value
                }
            }
        }
    }

    // 存浮点型数据到Preferences DataStore
    suspend fun putFloatData(key: String, value: Float, dataStoreName: String = "User"): Preferences {
        return when(dataStoreName) {
            "User" -> {
                userDataStore.edit {
                    it[floatPreferencesKey(key)] = value
                }
            }
            else -> {
                appDataStore.edit {
                    it[floatPreferencesKey(key)] = value
                }
            }
        }
    }

    // 存整形数据到Preferences DataStore
    suspend fun putIntData(key: String, value: Int, dataStoreName: String = "User"): Preferences {
        // Read the value back with getIntData, or with getData given an Int default such as 0.
        return when(dataStoreName) {
            "User" -> {
                userDataStore.edit {
                    it[intPreferencesKey(key)] = value
                }
            }
            else -> {
                appDataStore.edit {
                    it[intPreferencesKey(key)] = value
                }
            }
        }
    }

    // 存长整形型数据到Preferences DataStore
    suspend fun putLongData(key: String, value: Long, dataStoreName: String = "User"): Preferences {
        return when(dataStoreName) {
            "User" -> {
                userDataStore.edit {
                    it[longPreferencesKey(key)] = value
                }
            }
            else -> {
                appDataStore.edit {
                    it[longPreferencesKey(key)] = value
                }
            }
        }
    }

    // 存字符串类型数据到Preferences DataStore
    suspend fun putStringData(key: String, value: String, dataStoreName: String = "User"): Preferences {
        return when(dataStoreName) {
            "User" -> {
                userDataStore.edit {
                    it[stringPreferencesKey(key)] = value
                }
            }
            else -> {
                appDataStore.edit {
                    it[stringPreferencesKey(key)] = value
                }
            }
        }
    }

    // 清除Preferences DataStore中的全部数据
    fun clearData() = runBlocking { userDataStore.edit { it.clear() }}

    // 获取布尔类型数据
    fun getBooleanData(key: String, value: Boolean = false, dataStoreName: String = "User"): Boolean {
        // Each getter reads one snapshot: first() takes the current contents of the data flow and
        // stops collecting, and runBlocking holds the calling thread until that read is done. As
        // with the writers, any name other than "User" reads from the app store.
        return when(dataStoreName) {
            "User" -> {
                runBlocking { userDataStore.data.map {
                    // An absent key yields the caller's default, so getBooleanData("flag") on a
                    // fresh store returns false.
                    it[booleanPreferencesKey(key)]?:value
                }.first()}
            }
            else -> {
                runBlocking { appDataStore.data.map {
                    it[booleanPreferencesKey(key)]?:value
                }.first()}
            }
        }
    }

    // 获取数据
    fun <T> getData(key: String, o: T, dataStoreName: String = "User"): T{
        // The default's runtime type selects the getter and also serves as the fallback:
        // getData("count", 5) calls getIntData and returns 5 if "count" was never written. A null
        // default matches no branch and throws, so a possibly missing string cannot be read
        // through getData with null; getStringData handles that case. The result is cast back to T
        // without a check.
        return when(o) {
            is Int -> getIntData(key,o,dataStoreName)
            is Long -> getLongData(key, o,dataStoreName)
            is String -> getStringData(key, o,dataStoreName)
            is Boolean -> getBooleanData(key, o,dataStoreName)
            is Float -> getFloatData(key,o,dataStoreName)
            is Double -> getDoubleData(key,o,dataStoreName)
            else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
        } as T
    }

    // 获取双精度浮点型数据
    fun getDoubleData(key: String, value: Double = 0.0, dataStoreName: String = "User"): Double {
        // Falls back to 0.0 when the key is absent and no default is passed.
        return when(dataStoreName) {
            "User" -> {
                runBlocking { userDataStore.data.map {
                    it[doublePreferencesKey(key)]?:value
                }.first()}
            }
            else -> {
                runBlocking { appDataStore.data.map {
                    it[doublePreferencesKey(key)]?:value
                }.first()}
            }
        }
    }

    // 获取浮点型数据
    fun getFloatData(key: String, value: Float = 0f, dataStoreName: String = "User"): Float {
        return when(dataStoreName) {
            "User" -> {
                runBlocking { userDataStore.data.map {
                    it[floatPreferencesKey(key)]?:value
                }.first()}
            }
            else -> {
                runBlocking { appDataStore.data.map {
                    it[floatPreferencesKey(key)]?:value
                }.first()}
            }
        }
    }

    // 获取整形数据
    fun getIntData(key: String, value: Int = 0, dataStoreName: String = "User"): Int {
        // With the default of 0, a missing key and a stored 0 look the same to the caller; passing
        // a value such as -1 as the default tells them apart.
        return when(dataStoreName) {
            "User" -> {
                runBlocking { userDataStore.data.map {
                    it[intPreferencesKey(key)]?:value
                }.first()}
            }
            else -> {
                runBlocking { appDataStore.data.map {
                    it[intPreferencesKey(key)]?:value
                }.first()}
            }
        }
    }

    // 获取长整形型数据
    fun getLongData(key: String, value: Long = 0, dataStoreName: String = "User"): Long {
        // The default 0 is an integer literal typed as Long here, so a missing key returns 0L.
        return when(dataStoreName) {
            "User" -> {
                runBlocking { userDataStore.data.map {
                    it[longPreferencesKey(key)]?:value
                }.first()}
            }
            else -> {
                runBlocking { appDataStore.data.map {
                    it[longPreferencesKey(key)]?:value
                }.first()}
            }
        }
    }

    // 获取字符串类型数据
    fun getStringData(key: String, value: String? = null, dataStoreName: String = "User"): String? {
        // Unlike the other getters, this one defaults to null, so a missing key returns null
        // rather than an empty string.
        return when(dataStoreName) {
            "User" -> {
                runBlocking { userDataStore.data.map {
                    it[stringPreferencesKey(key)]?:value
                }.first()}
            }
            else -> {
                runBlocking { appDataStore.data.map {
                    it[stringPreferencesKey(key)]?:value
                }.first()}
            }
        }
    }
}
