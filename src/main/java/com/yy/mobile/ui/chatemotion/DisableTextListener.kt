/*
 * Callbacks for text-muting changes, each given a Context plus topSid, subSid and uid, with a flag
 * saying whether muting is on.
 */
package com.yy.mobile.ui.chatemotion

import android.content.Context

interface DisableTextListener {
    fun onDisableText(context: Context, topSid: Long, subSid: Long, uid: Long, disableText: Boolean)
    fun onDisableAllText(context: Context, topSid: Long, subSid: Long, uid: Long, disableAllText: Boolean)
    /**
     * The broadcast form also passes a type and the admin value.
     */
    fun onDisableTextBroadcast(context: Context, topSid: Long, subSid: Long, uid: Long, type: Int, admin: Long, disableText: Boolean)
}
