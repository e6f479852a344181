/*
 * Extends BaseChannelCore for a link that may be mid-join; BasicAccountChanged casts to it during
 * Entering_Channel to read the sid pair being joined instead of the current channel info.
 */
package com.garvato.core.basechannel;

import java.util.List;

public interface JoiningChannelCore extends BaseChannelCore {

    long getJoiningTopSid();

    long getJoiningSubSid();

    void micInviteModChorusMic(long sid, long uid, long channelStatNotifyId);

    void cancelInviteModChorusMic(long topId, long uid, long botid);

    void setSubscribedSSID(long asid);

    List<Long> getSubscribedMutiChannelSSidList();

    void getUserPerm(long topSid, long subSid);
}
