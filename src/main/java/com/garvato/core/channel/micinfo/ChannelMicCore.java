package com.garvato.core.channel.micinfo;

import com.garvato.core.CoreService;

import java.util.List;

/**
 * The current channel's mic queue with the names, noble levels and speaking state of its users.
 */
public interface ChannelMicCore extends CoreService {

    List<MicInfo> getMicQueueListInfo();

    void clear();

    MicInfo getMapChannelMicDetailedInfoToAudienceInfo(Long uid);

    void updateChannelMicDetailedInfoSpeakState(long uid, int speak);

    MicInfo getTopMicInfo();
}
