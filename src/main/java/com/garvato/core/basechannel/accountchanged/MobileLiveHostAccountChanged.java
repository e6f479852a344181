/*
 * Account-change handler for the mobile live host type that only logs both uids; unlike
 * BaseAccountChanged it never leaves or rejoins a channel.
 */
package com.garvato.core.basechannel.accountchanged;

import com.yy.mobile.util.log.MLog;

public class MobileLiveHostAccountChanged implements AccountChangedListener {

    private final String TAG = "ChannelLinkMobileLiveHostAccountChanged";

    @Override
    public void onAccountChanged(long oldUid, long newUid) {
        MLog.info(TAG, "onChannelLinkAccountChanged, oldUid:" + oldUid + ", newUid" + newUid);
    }
}
