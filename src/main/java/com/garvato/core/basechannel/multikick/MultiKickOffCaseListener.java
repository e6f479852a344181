/*
 * Callback that receives the case info for a multi kick-off.
 */
package com.garvato.core.basechannel.multikick;

public interface MultiKickOffCaseListener {
    void onMultiKickOff(ChannelLinkMultiKickOffCaseInfo channelLinkMultiKickOffCaseInfo);
}
