/*
 * Same as the base preparation, wrapped so that any Throwable is logged under this class's tag
 * instead of being propagated.
 */
package com.garvato.core.basechannel.prepare;

import com.yy.mobile.util.log.MLog;

public class YulePrepare extends BasePrepare {
    private static final String TAG = "ChannelLinkYulePrepare";
    public YulePrepare(){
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
