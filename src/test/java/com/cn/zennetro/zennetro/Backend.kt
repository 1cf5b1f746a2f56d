package com.cn.zennetro.zennetro

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.stubs.server.ReplacementServer

/**
 * The replacement server, started once on 127.0.0.1 for the test run; tests point the app's
 * Config at it before the app's clients are first built.
 */
object Backend {
    val settings = ReplacementServer.Settings()
    val server: ReplacementServer by lazy { ReplacementServer.start(0, settings) }

    fun use(): ReplacementServer {
        Config.apiBaseUrl = server.baseUrl()
        Config.commonApiBaseUrl = server.baseUrl()
        Config.smsSliderUrl = server.baseUrl() + "sms/slider?client=2&"
        return server
    }
}
