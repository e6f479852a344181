/*
 * Applies the base preparation unchanged, but logs any Throwable under its own tag instead of
 * letting it reach the caller.
 */
package com.garvato.core.basechannel.prepare;

import com.yy.mobile.util.log.MLog;

public class MobileLivePrepare extends BasePrepare {
    private static final String TAG = "ChannelLinkMobileLivePrepare";
    public MobileLivePrepare(){
    }

    @Override
    public void channelLinkPrepare(ChannelPrepareInfo page) {
        try{
            super.channelLinkPrepare(page);
        }catch(Throwable ex){
            MLog.error(TAG, ex);
        }
    }
}
