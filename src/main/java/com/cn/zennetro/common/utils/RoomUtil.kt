/*
 * Both checks return a constant false. isEnabled only forwards to isRoomEnabled, so changing that
 * one function changes both.
 */
package com.cn.zennetro.common.utils

/**
 * Whether password fields are masked by a transformation method instead of a password input type,
 * for ROMs that switch to a secure keyboard on password fields. The standard input type is used.
 */
object RoomUtil {
    fun isRoomEnabled(): Boolean = false

    fun isEnabled(): Boolean = isRoomEnabled()
}
