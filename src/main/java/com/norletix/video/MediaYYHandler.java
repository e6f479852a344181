/*
 * Receives numbered events on the given Looper and forwards each one unchanged to the matching
 * method of MediaVideoImp. Each handler method is bound to one message id through its
 * MessageHandler annotation, so the number, not the method name, decides which event arrives
 * there. It holds no state of its own beyond the client it forwards to.
 */
package com.norletix.video;

import android.os.Looper;

import com.yy.mobile.YYHandler;
import com.bratevik.message.EventIdMapper;
import com.bratevik.message.EventMessageMap;

public class MediaYYHandler extends YYHandler {
    /**
     * The client must be non-null, because every handler dereferences it without a check.
     */
    public MediaYYHandler(Looper looper, MediaVideoImp client) {
        super(looper);
        mMediaVideo = client;
    }

    /**
     * Changing the number in an annotation changes which event reaches the handler.
     */
    @MessageHandler(message = 110016)
    public void onServiceType(EventIdMapper.ClientTypeMessage  result) {
        mMediaVideo.onServiceType(result);
    }

    @MessageHandler(message = 110015)
    public void onLoginWanIpInfo(EventIdMapper.NetworkInfoMessage result) {
        mMediaVideo.onLoginWanIpInfo(result);
    }

    @MessageHandler(message = 10020)
    public void onTransmitData(EventIdMapper.SecureBytesMessage result) {
        mMediaVideo.onTransmitData(result);
    }

    @MessageHandler(message = 110004)
    public void onLoginNGRes(EventIdMapper.RequestMessage result) {
        mMediaVideo.onLoginNGRes(result);
    }

    @MessageHandler(message = 110005)
    public void onPingSdkRes(EventIdMapper.ChannelQueryMessage result) {
        mMediaVideo.onPingSdkRes(result);
    }

    @MessageHandler(message = 20001)
    public void onJoinChannelRes(EventMessageMap.JoinRes result) {
        mMediaVideo.onJoinChannelRes(result);
    }

    @MessageHandler(message = 20039)
    public void onChangeFolderRes(EventMessageMap.FolderChangeRes result) {
        mMediaVideo.onChangeFolderRes(result);
    }

    @MessageHandler(message = 20014)
    public void onTuoRen(EventMessageMap.PidRes result) {
        mMediaVideo.onTuoRen(result);
    }

    @MessageHandler(message = 20068)
    public void onGetRawProtoInfo(EventMessageMap.BytesRes result) {
        mMediaVideo.onGetRawProtoInfo(result);
    }

    @MessageHandler(message = 20016)
    public void onSessKickOffInfo(EventMessageMap.KickRes result) {
        mMediaVideo.onSessKickOffInfo(result);
    }

    @MessageHandler(message = 20012)
    public void onSessUInfo(EventMessageMap.ListRes result) {
        mMediaVideo.onSessUInfo(result);
    }

    @MessageHandler(message = 20045)
    public void onChannelRolers(EventMessageMap.RolerListRes result) {
        mMediaVideo.onChannelRolers(result);
    }

    /**
     * This initializer runs right after super(looper) and before the constructor body, so the
     * client assigned in the constructor is kept.
     */
    private MediaVideoImp mMediaVideo = null;
}
