/*
 * Runs the shared base preparation unchanged, and catches any Throwable so a failure is logged
 * rather than thrown to the caller.
 */
package com.garvato.core.basechannel.prepare;

import com.yy.mobile.util.log.MLog;

public class BaseLivePrepare extends BasePrepare {
    private static final String TAG = "ChannelLinkBaseLivePrepare";
    public BaseLivePrepare(){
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
