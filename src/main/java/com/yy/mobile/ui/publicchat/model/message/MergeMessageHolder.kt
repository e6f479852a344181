/*
 * Holds one merged channel message in a read-only property.
 */
package com.yy.mobile.ui.publicchat.model.message

import com.yy.mobile.ui.publicchat.MergeChannelMessage

class MergeMessageHolder(val mergeChannelMessage: MergeChannelMessage) {
}
