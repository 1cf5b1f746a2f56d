/*
 * Two outcomes: success carrying a token string, or close with no data.
 */
package com.cn.zennetro.zennetro.interfaces

interface VerifyCodeListener {
    fun success(token: String)
    fun close()
}
