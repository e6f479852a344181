/*
 * Converts an old-style push intent into the new small-video route URI, which the bridge activity
 * then opens in place of the intent.
 */
package com.heytap.yoli.small.detail.ui

import android.content.Intent
import android.net.Uri

import com.heytap.yoli.push.MCSNotificationBridgeActivity

class SmallVideoDetailActivity : MCSNotificationBridgeActivity() {
    override fun convertToNewPushURL(intent: Intent): Uri {
        // Only videoUrl is URI-encoded; id and source are appended exactly as read from the
        // extras.
        return Uri.parse(
            "yoli://yoli.com+/yoli/small_video" +
                    "?id=" + intent.getStringExtra("id") +
                    "&source=" + intent.getStringExtra("source") +
                    "&openFrom=" + "oldpush" +
                    "&videoUrl=" + Uri.encode(intent.getStringExtra("videoUrl"))
        )
    }
}
