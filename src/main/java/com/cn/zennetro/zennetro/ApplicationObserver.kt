/*
 * Listens to a lifecycle and, on pause, broadcasts an intent with action "back" to this app's own
 * package. Create and resume events reach handlers with empty bodies.
 */
package com.cn.zennetro.zennetro

import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ApplicationObserver: LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
       when(event) {
           Lifecycle.Event.ON_CREATE ->{
               handleCreate()
           }
           Lifecycle.Event.ON_RESUME ->{
                handleResume()
           }
           Lifecycle.Event.ON_PAUSE ->{
               sendBackBroadcast()
           }
           else ->{}
       }
    }

    fun handleCreate() {

    }

    /**
     * 发送返回键广播
     */
   fun sendBackBroadcast() {
        val intent = Intent("back")
        // Limiting the intent to the app's package keeps receivers in other apps from getting it.
        intent.setPackage(MyApplication.getAppContext().packageName)
        MyApplication.getAppContext().sendBroadcast(intent)
    }

    fun handleResume() {

    }

}
