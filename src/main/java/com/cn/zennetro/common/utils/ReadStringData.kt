package com.cn.zennetro.common.utils

import kotlinx.coroutines.flow.first

/**
 * Returns only the first emitted value and stops collecting, so later changes to the key are not
 * seen.
 */
suspend fun readStringData(key: String, name: String) = stringDataFlow(
    DataStoreUtil.getAppDataStore3().data,
    key,
    name
).first()
