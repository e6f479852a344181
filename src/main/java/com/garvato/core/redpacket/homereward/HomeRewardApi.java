/*
 * Reactive home-reward queries: each returns a Flowable of a RewardProtocols response, keyed by
 * packet id, by top and sub channel ids, or by nothing for the white channel list.
 */
package com.garvato.core.redpacket.homereward;

import com.garvato.core.redpacket.homereward.protos.RewardProtocols;

import io.reactivex.Flowable;

import java.util.Map;

public interface HomeRewardApi {
    Flowable<RewardProtocols.GetPacketInfoRes> getPacketInfo(long id, Map<String, String> extendInfo);

    Flowable<RewardProtocols.GetLivePacketRes> getLivePacket(long topSid, long subSid, Map<String, String> extendInfo);

    Flowable<RewardProtocols.WhiteChannelListRes> queryWhiteRewardChannelList();

}
