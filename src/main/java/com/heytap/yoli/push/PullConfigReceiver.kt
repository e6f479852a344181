/*
 * Triggers an immediate server configuration pull on every broadcast, regardless of the intent's
 * contents.
 */
package com.heytap.yoli.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.heytap.mid_kit.common.config.ServerConfigManager

class PullConfigReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        ServerConfigManager.getInstance(context).pullNow()
    }
}
