/*
 * Launches a market details link for the running package. FLAG_ACTIVITY_NEW_TASK lets a context
 * that is not an Activity start it.
 */
package com.cn.zennetro.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in the app market of the distribution channel; without that market on
 * the device, any market that handles the link opens it.
 */
object AppMarketUtil {
    private val channelMarkets = mapOf(
        "HuaWei" to "com.huawei.appmarket",
        "XiaoMi" to "com.xiaomi.market",
        "SanXing" to "com.sec.android.app.samsungapps",
        "SanXingO" to "com.sec.android.app.samsungapps"
    )

    fun openMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // SanXing and SanXingO map to the same package. A channel missing from the map gives null,
        // and the intent is then not tied to any market app.
        val market = channelMarkets[AppUtil.getDistributeChannel()]
        if (market != null && AppUtil.isPackageInstalled(context, market)) {
            intent.setPackage(market)
        }
        context.startActivity(intent)
    }
}
