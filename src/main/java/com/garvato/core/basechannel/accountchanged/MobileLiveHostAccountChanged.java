package com.garvato.core.basechannel.accountchanged;

import com.yy.mobile.util.log.Logger3;

public class MobileLiveHostAccountChanged implements AccountChangedListener {

    /**
     * Only logs; the host never rejoins after an account change.
     */
    private final String TAG = "ChannelLinkMobileLiveHostAccountChanged";

    @Override
    public void onAccountChanged(long oldUid, long newUid) {
        Logger3.info(TAG, "onChannelLinkAccountChanged, oldUid:" + oldUid + ", newUid" + newUid);
    }
}
