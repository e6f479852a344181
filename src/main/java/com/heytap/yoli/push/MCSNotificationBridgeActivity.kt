/*
 * Turns an old-format push intent into a URI through the subclass's convertToNewPushURL and hands
 * it to MCSBridgeActivity with the "oldpush" flag, so old pushes share its routing and statistics.
 * The activity finishes after onCreate even without an intent.
 */
package com.heytap.yoli.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.MiscUtils

private const val TAG = "Push-MCSNotiBridge"

abstract class MCSNotificationBridgeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            handlePush(MiscUtils.filterIntent(intent))
        }
        finish()
    }

    private fun handlePush(pushIntent: Intent) {
        val oldPushUri = convertToNewPushURL(pushIntent)
        CommonLog.i(TAG, "old push processed.uri:$oldPushUri")
        val intent = Intent(this, MCSBridgeActivity::class.java).apply {
            data = oldPushUri
            putExtra("oldpush", true)
        }
        startActivity(intent)
    }

    protected abstract fun convertToNewPushURL(intent: Intent): Uri
}
