package com.cn.zennetro.zennetro

import com.cn.zennetro.common.utils.JNIUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsFromTheManifestWithItsNativeKeys() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(MyApplication.myApplication === app)
        // AES keys must be 16, 24 or 32 bytes once padded to 16 (AESUtil.padKey).
        assertEquals(16, JNIUtil.getAppPOW().length)
        assertEquals(16, JNIUtil.getDataPOW().length)
    }
}
