/*
 * Implements HomeRewardApi by filling request protocol objects and sending them through
 * sendEntRequest, and each call returns a Flowable of the matching response class. Every request
 * subscribes on the io scheduler and delivers results on the Android main thread. The extendInfo
 * maps are passed through unchanged, including null.
 */
package com.garvato.core.redpacket.newuserpacket;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.redpacket.homereward.HomeRewardApi;
import com.garvato.core.redpacket.homereward.protos.RewardProtocols;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

@DartsRegister(dependent = HomeRewardApi.class)
public class RewardCoreImpl extends AbstractBaseCore implements HomeRewardApi {

    public RewardCoreImpl() {
        // Registers the reward protocols in the constructor, before any request method can send.
        RewardProtocols.registerPrototols();
    }

    @Override
    public Flowable<RewardProtocols.WhiteChannelListRes> queryWhiteRewardChannelList() {
        return sendEntRequest(RewardProtocols.WhiteChannelListRes.class, new RewardProtocols.ExtendInfoReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RewardProtocols.GetLivePacketRes> getLivePacket(
            long aid, long packetId, Map<String, String> extendInfo) {
        RewardProtocols.LivePacketReq req = new RewardProtocols.LivePacketReq();
        req.aid = aid;
        req.packetId = packetId;
        req.extendInfo = extendInfo;
        return sendEntRequest(RewardProtocols.GetLivePacketRes.class, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<RewardProtocols.GetPacketInfoRes> getPacketInfo(
            long packetId, Map<String, String> extendInfo) {
        RewardProtocols.PacketInfoReq req = new RewardProtocols.PacketInfoReq();
        req.packetId = packetId;
        req.extendInfo = extendInfo;
        return sendEntRequest(RewardProtocols.GetPacketInfoRes.class, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
