/*
 * Handles an account change for mobile live host templates by logging the old and new uid only;
 * unlike BasicAccountChanged, it never leaves or rejoins.
 */
package com.garvato.core.basechannel.account;

import com.yy.mobile.util.log.MLog;

public class MobileLiveHostAccountChanged implements AccountChangedListener {

    private final String TAG = "ChannelLinkMobileLiveHostAccountChanged";

    @Override
    public void channelLinkAccountChanged(long oldUid, long newUid) {
        MLog.info(TAG, "onChannelLinkAccountChanged, oldUid:" + oldUid + ", newUid" + newUid);
    }
}
