package com.heytap.yoli.detail.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager

/**
 * Ad download state on the playback detail page: an app installed from an ad is marked installed,
 * so the ad's download button shows it.
 */
class AdDownloadBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_PACKAGE_ADDED != intent.action) return
        val pkgName = intent.data?.schemeSpecificPart ?: return
        MarketDownloadManager.addFakeInstalledState(pkgName)
    }

    companion object {
        fun registerReceiver(context: Context, receiver: AdDownloadBroadcastReceiver) {
            val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            filter.addDataScheme("package")
            context.registerReceiver(receiver, filter)
        }
    }
}
