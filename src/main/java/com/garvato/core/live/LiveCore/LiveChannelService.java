/*
 * Declares live-channel operations: requesting anchor info, reporting lists of live uids and play
 * records, and reading or updating prediction states. The two prediction calls return RxJava
 * Flowables of their response types, while the other three return nothing.
 */
package com.garvato.core.live.LiveCore;

import com.yy.mobile.yyprotocol.core.Uint32;

import io.reactivex.Flowable;

import java.util.List;

public interface LiveChannelService {

    void requestChannelAnchorInfo(final long userId, final String source);
    void sendLiveUids(List<Long> list, String src, int liveType, String selectMetaId);
    void sendPlayRecord(long recUid, String tid);


    /**
     * 请求预约状态
     */
    Flowable<LiveProtocols.BatchUpdatePredictionStateRsp> requestPredictionStateRx(List<Integer> types);

    /**
     * 更新预约状态
     */
    Flowable<LiveProtocols.UpdatePredictionStateRsp> updatePredictionStateRx(int type, Uint32 stage);
}
