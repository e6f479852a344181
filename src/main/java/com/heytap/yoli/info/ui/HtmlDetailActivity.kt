/*
 * Converts a legacy push intent into a new deep link by URI-encoding its "url" extra into the
 * link's url query parameter, tagged with openFrom=oldpush.
 */
package com.heytap.yoli.info.ui

import android.content.Intent
import android.net.Uri
import com.heytap.yoli.push.MCSNotificationBridgeActivity

class HtmlDetailActivity : MCSNotificationBridgeActivity() {
    override fun convertToNewPushURL(intent: Intent): Uri {
        val url = Uri.encode(intent.getStringExtra("url"))
        return Uri.parse("yoli://yoli.com+/yoli/h5?openFrom=oldpush&url=$url")
    }
}
