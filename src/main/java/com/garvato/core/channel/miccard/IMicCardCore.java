/*
 * Declares a service that queries a channel's mic card for an anchor and keeps the chosen card
 * URL.
 */
package com.garvato.core.channel.miccard;

import com.garvato.core.CoreService;

import io.reactivex.Flowable;

public interface IMicCardCore extends CoreService {

    /**
     * 查询麦卡
     */
    Flowable<MicCardProtocols.QueryMicCardRsp> reqQueryMicCard(long topCid, long subCid, long anchorId);

    String getMicCardUrl();

    void clear();
}
