/*
 * Holds one observable Boolean that starts unset, so observers get nothing until a value is set.
 */
package com.cn.zennetro.zennetro.global.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether the status bar of the activity uses light icons.
 */
class StatusBarViewModel : ViewModel() {
    val statusBarState = MutableLiveData<Boolean>()
}
