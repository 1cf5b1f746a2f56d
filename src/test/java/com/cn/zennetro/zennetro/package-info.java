/**
 * The Application is created on first use, so that Device.start can first give the host what a
 * device gives the app at start (the bound GlobalService).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
package com.cn.zennetro.zennetro;

import org.robolectric.annotation.experimental.LazyApplication;
