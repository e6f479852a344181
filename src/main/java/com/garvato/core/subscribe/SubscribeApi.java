/*
 * Contract for following and unfollowing anchors and for querying follow state, counts and friend
 * or attention lists. Void methods return nothing directly, while the Completable and Single
 * variants return RxJava types instead.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface SubscribeApi {
    void updateSubscribeResultHashMap(long uid, boolean subscribe);

    @Deprecated
    boolean isQuerySubscribeResultHashMap(long uid);

    @Deprecated
    boolean getQuerySubscribeResultHashMap(long uid);

    @Deprecated
    void clear();

    String subscribeWithContext(long anchorUid);

    void subscribe1931Channel(long anchorUid);

    void requestSubscribeList(long uid, int page, int pageSize);

    void subscribe(long anchorUid);

    /**
     * Completable counterpart of subscribe, which signals completion or an error rather than
     * returning a value.
     */
    Completable subscribeObservable(long anchorUid);

    void unSubscribe(long anchorUid);

    Completable unSubscribeObservable(long anchorUid);

    @Deprecated
    void querySubscribe(long anchorUid);

    /**
     * Emits one Boolean for one anchor, whereas querySubscribeAllObservable emits a map from Long
     * ids to Boolean for a list of anchors.
     */
    Single<Boolean> querySubscribeObservable(long anchorUid);

    Single<Map<Long, Boolean>> querySubscribeAllObservable(List<Long> anchorUids);

    void querySubscribeNum(long uid);

    void queryBookAnchorLivingNumReq(long uid);

    /**
     * Takes the target uids as the protocol library's Uint32 type rather than as long.
     */
    void batchAttentionUsers(long uid, List<Uint32> uids);

    void queryBookLivingNumReq(long uid);

    void queryTwoWayBookNoFriend(long uid);

    void queryNoBookFriednsList(long uid);

    void queryAttentionFriendListInfoReq(long uid, int page, int pageSize);

    void queryAttentionFriendNum(long uid);

    void queryBookAnchorBatchReq(long uid, List<Long> anchorUids);

    void queryBookAnchorBatchReqNoCache(long uid, List<Long> anchorUids);

    void queryBookAnchorSingleReq(long uid, long anchorUid);

    void updateBookAnchorLivingTipsShowState(boolean show);

    boolean queryBookAnchorLivingTipsShowState();
}
