/*
 * Serializable envelope with a message, a code defaulting to -1, and nullable typed data.
 */
package com.cn.zennetro.common.net

import java.io.Serializable

class BaseResponse<T> : Serializable{
    var msg:String = ""
    var code:Int = -1
    var data: T? = null

    override fun toString(): String {
        return "BaseResponse(msg=$msg, code=$code, data=$data)"
    }
}
