/*
 * Runs the inherited BasePrepare preparation for the entertainment template type.
 */
package com.garvato.core.basechannel.prepare;

import com.yy.mobile.util.log.MLog;

public class EntertainmentPrepare extends BasePrepare {
    private static final String TAG = "ChannelLinkYulePrepare";

    @Override
    public void prepare(ChannelPrepareInfo channelPrepareInfo) {
        // Catches any Throwable from the base preparation and logs it under TAG instead of
        // rethrowing it.
        try {
            super.prepare(channelPrepareInfo);
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }
}
