/**
 * The Application is created on first use, so that Device.start can first give the host what a
 * device gives the app at start (the bound GlobalService). Text and pictures are drawn with the
 * real graphics stack, as on a device.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.cn.zennetro.zennetro;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
