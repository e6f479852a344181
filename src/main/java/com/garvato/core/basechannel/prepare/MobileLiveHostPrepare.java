/*
 * Runs the base preparation and then overrides one media key, logging any Throwable.
 */
package com.garvato.core.basechannel.prepare;

import com.yy.mobile.util.log.MLog;

public class MobileLiveHostPrepare extends BasePrepare {
    private static final String TAG = "ChannelLinkMobileLiveHostPrepare";
    public MobileLiveHostPrepare(){
    }

    @Override
    public void channelLinkPrepare(ChannelPrepareInfo page) {
        try{
            super.channelLinkPrepare(page);
            // This must come after super, which assigns mediaCore and first writes 0 to this key.
            mediaCore.setMediaConfig(335, 1);
        }catch(Throwable ex){
            MLog.error(TAG, ex);
        }
    }
}
