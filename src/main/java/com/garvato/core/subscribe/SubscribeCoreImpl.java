/*
 * Implements the subscribe API: it builds SubscribeProtocol requests to subscribe, unsubscribe and
 * query anchor and friend lists and counts, and sends them through the ent core either
 * fire-and-forget or as RxJava Single and Completable chains. Fire-and-forget replies reach
 * onReceive or onReceiveWithContext, which pick a branch by max and min protocol type, decode the
 * payload and post result events on EventBus, some also calling SubscribeClient; send failures
 * reach onError. Shared state is the subscribeResults LRU cache of anchor uid to subscribed flag,
 * which replies and Rx chains fill, queryBookAnchorBatchReq reads and logout resets. The bus
 * handlers are bound through onEventBind.
 */
package com.garvato.core.subscribe;

import android.util.LruCache;

import androidx.annotation.NonNull;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelPreviewCountEvent;
import com.yy.mobile.plugin.main.events.EntContextEvent;
import com.yy.mobile.plugin.main.events.EntSubscribeResult;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ObjectRetResult;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.SubscribeListPage;
import com.yy.mobile.plugin.main.events.SubscribeListPage2;
import com.yy.mobile.plugin.main.events.SubscribeNumEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.UidCountPair;
import com.yy.mobile.plugin.main.events.UidCountValue;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.EntRequest;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = SubscribeApi.class)
public class SubscribeCoreImpl extends AbstractBaseCore implements EventCompat, SubscribeApi {
    private static final String TAG = "SubscribeCoreImpl";
    /**
     * Created on the first onEventBind and reused on every later bind and unbind.
     */
    private EventBinder eventBinder;
    /**
     * Last known subscribed flag per anchor uid, capped at 30 entries. It is filled by subscribe
     * and unsubscribe replies, batch queries and updateSubscribeResultHashMap, and clear()
     * replaces it with an empty cache. Once more than 30 anchors are stored, the least recently
     * used entry is evicted, so a later lookup for it misses and queryBookAnchorBatchReq goes to
     * the network.
     */
    @NonNull
    protected LruCache<Long, Boolean> subscribeResults = new LruCache<>(30);
    /**
     * Kept only in memory. It is set and read by the living-tips pair below and is not touched by
     * clear() or logout.
     */
    private boolean livingTipsShowState = false;

    /**
     * Adds this core as a CoreManager client and registers the subscribe protocol classes at
     * construction, before any request from this class is sent.
     */
    public SubscribeCoreImpl() {
        CoreManager.addClient(this);
        SubscribeProtocol.registerProtocols();
    }

    /**
     * Requests one page of the user's subscribed anchors. pageIndex starts at 1 and becomes an
     * offset: pageIndex 3 with pageSize 20 gives offset 40 and size 20. Out-of-range input returns
     * without sending or posting anything.
     */
    @Override
    public void requestSubscribeList(long uid, int pageIndex, int pageSize) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, requestSubscribeList: uid = " + uid + ", pageNo = " + pageIndex + ", pageSize = " + pageSize);
        }
        if (uid <= 0 || pageIndex < 1 || pageSize <= 0) {
            return;
        }
        SubscribeProtocol.BookAnchorListInfoReq req = new SubscribeProtocol.BookAnchorListInfoReq();
        req.uid = new Uint32(uid);
        req.offset = new Uint32((pageIndex - 1) * pageSize);
        req.size = new Uint32(pageSize);
        // Sent with a TimeoutRetryPolicy through send, unlike most requests here, which go through
        // sendEntRequest.
        CoreManager.getEntCore().send(req, new TimeoutRetryPolicy());
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, requestSubscribeList: req = " + req.toString());
        }
    }

    /**
     * Action VALUE_2 marks an unsubscribe, whose reply is handled by the VALUE_2 case of the
     * BookAnchorRsp branch in onReceive, which updates the cache and posts SubscribeState. A
     * non-positive uid is ignored silently.
     */
    @Override
    public void unSubscribe(final long anchorUid) {
        if (anchorUid <= 0) {
            return;
        }
        MLog.info(TAG, "huiping, unSubscribe: anchorUid = " + anchorUid);
        SubscribeProtocol.BookAnchorReq req = new SubscribeProtocol.BookAnchorReq();
        req.action = SubscribeProtocol.BookAnchorReq.VALUE_2;
        req.anchorId = new Uint32(anchorUid);
        sendEntRequest(req);
    }

    /**
     * Rx form of unSubscribe. Without a logged-in positive uid, or with a non-positive anchor uid,
     * it returns an already-failed Completable and sends nothing. These early errors skip the
     * doOnError below, because that is attached only to the network chain.
     */
    @Override
    public Completable unSubscribeObservable(final long anchorUid) {
        long uid = LoginUtil.isLogined() ? LoginUtil.getUid() : 0;

        if (uid <= 0) {
            return Completable.error(new RuntimeException("需要先登陆才能关注"));
        }
        if (anchorUid <= 0) {
            return Completable.error(new RuntimeException("取消关注的uid " + anchorUid + "不合法"));
        }
        SubscribeProtocol.BookAnchorReq bookAnchorReq = new SubscribeProtocol.BookAnchorReq();
        bookAnchorReq.action = SubscribeProtocol.BookAnchorReq.VALUE_2;
        bookAnchorReq.anchorId = new Uint32(anchorUid);
        return CoreManagerBase.getEntCore().<SubscribeProtocol.BookAnchorRsp>sendAsSingle(SubscribeProtocol.BookAnchorRsp.class, bookAnchorReq)
                .flatMapCompletable(new Function<SubscribeProtocol.BookAnchorRsp, CompletableSource>() {
                    @Override
                    public CompletableSource apply(SubscribeProtocol.BookAnchorRsp rsp) throws Exception {
                        // A non-zero result becomes an error, which also passes through doOnError
                        // and posts SubscribeState(anchorUid, false). On zero, the cache records
                        // the anchor as not subscribed and SubscribeState carries true.
                        if (rsp.result.intValue() != 0) {
                            return Completable.error(new RuntimeException("取消关注失败"));
                        } else {
                            subscribeResults.put(anchorUid, false);
                            EventBus.getDefault().post(new SubscribeState(anchorUid, true));
                            return Completable.complete();
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new SubscribeState(anchorUid, false));
                    }
                });
    }

    /**
     * Acts only when the current channel's topASid equals 1931. It submits an HTTP request
     * carrying the web token and the given uid with no listeners, so its outcome is neither
     * checked nor reported.
     */
    @Override
    public void subscribe1931Channel(long uid) {
        if (1931L == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topASid) {
            String url = "https://subscribe.example/dream/subscribe/bindFansByTicket.action?urlTicket="
                    + LoginProcessor.LoginProcessorFactory.get().getWebToken() + "&girlId=" + uid;
            StringRequest request = new StringRequest<>(
                    HttpManager.instance().getCache(),
                    url,
                    null,
                    null
            );
            HttpManager.instance().submitRequest(request);
        }
    }

    /**
     * Sends a subscribe (action VALUE_1) and returns the string sendEntRequest gives back, or an
     * empty string for a non-positive anchor uid. Replies with action VALUE_1 are handled both in
     * onReceiveWithContext, which posts EntSubscribeResult with the originating request, and in
     * onReceive, which posts SubscribeResult.
     */
    @Override
    public String subscribeWithContext(final long anchorUid) {
        if (anchorUid <= 0) {
            return "";
        }
        MLog.info(TAG, "huiping, subscribe: anchorUid = " + anchorUid);
        SubscribeProtocol.BookAnchorReq req = new SubscribeProtocol.BookAnchorReq();
        req.action = SubscribeProtocol.BookAnchorReq.VALUE_1;
        req.anchorId = new Uint32(anchorUid);
        return sendEntRequest(req);
    }

    /**
     * Rx form of subscribe, with the same login and uid checks as unSubscribeObservable. Those
     * early errors return before the chain and report nothing to SubscribeClient or the bus.
     */
    @Override
    public Completable subscribeObservable(final long anchorUid) {
        long uid = LoginUtil.isLogined() ? LoginUtil.getUid() : 0;

        if (uid <= 0) {
            return Completable.error(new RuntimeException("需要先登陆才能关注"));
        }
        if (anchorUid <= 0) {
            return Completable.error(new RuntimeException("关注的uid " + anchorUid + "不合法"));
        }
        SubscribeProtocol.BookAnchorReq bookAnchorReq = new SubscribeProtocol.BookAnchorReq();
        bookAnchorReq.action = SubscribeProtocol.BookAnchorReq.VALUE_1;
        bookAnchorReq.anchorId = new Uint32(anchorUid);
        return CoreManagerBase.getEntCore().<SubscribeProtocol.BookAnchorRsp>sendAsSingle(SubscribeProtocol.BookAnchorRsp.class, bookAnchorReq)
                .flatMapCompletable(new Function<SubscribeProtocol.BookAnchorRsp, CompletableSource>() {
                    @Override
                    public CompletableSource apply(SubscribeProtocol.BookAnchorRsp rsp) throws Exception {
                        // The ATMSG text is read before the result check, so it serves both as the
                        // failure message and as the message reported on success. It stays empty
                        // when extendInfo is null or lacks the key.
                        String errorMsg = "";
                        if (rsp.extendInfo != null && rsp.extendInfo.containsKey("ATMSG")) {
                            errorMsg = rsp.extendInfo.get("ATMSG");
                        }
                        // On success the cache, SubscribeClient, the bus and
                        // SubscribeNotifyPermissionManager are updated, in that order.
                        if (rsp.result.intValue() != 0) {
                            return Completable.error(new RuntimeException(errorMsg));
                        } else {
                            subscribeResults.put(anchorUid, true);
                            SubscribeClient.onSubscribeResult(anchorUid, true, errorMsg);
                            EventBus.getDefault().post(new SubscribeResult(anchorUid, true, errorMsg));
                            SubscribeNotifyPermissionManager.addSubscibeToList();
                            return Completable.complete();
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Reports failures from the network call and from a non-zero result alike.
                        // For a non-zero result the message is the ATMSG text, which may be empty.
                        SubscribeClient.onSubscribeResult(anchorUid, false, throwable.getMessage());
                        EventBus.getDefault().post(new SubscribeResult(anchorUid, false, throwable.getMessage()));
                    }
                });
    }

    /**
     * Requires a positive anchor uid and a logged-in positive uid; otherwise it returns without
     * any event. It delegates to queryBookAnchorBatchReq with a one-element list, so a cached
     * entry for the anchor is answered at once with an AnchorFriendList post and no request.
     */
    @Override
    public void querySubscribe(long anchorUid) {
        if (anchorUid <= 0) {
            return;
        }
        if (!LoginUtil.isLogined()) {
            return;
        }
        if (LoginUtil.getUid() <= 0) {
            MLog.warn(TAG, "uid is not correct");
            return;
        }
        ArrayList<Long> anchorUidSet = new ArrayList<>();
        anchorUidSet.add(anchorUid);
        queryBookAnchorBatchReq(LoginUtil.getUid(), anchorUidSet);
    }

    /**
     * Same as subscribeWithContext, with the returned string discarded.
     */
    @Override
    public void subscribe(final long anchorUid) {
        subscribeWithContext(anchorUid);
    }

    /**
     * No uid validation. Like requestSubscribeList, this uses send with a TimeoutRetryPolicy.
     */
    @Override
    public void querySubscribeNum(long uid) {
        SubscribeProtocol.AttentionAnchorReq req = new SubscribeProtocol.AttentionAnchorReq();
        req.uid = new Uint32(uid);
        CoreManager.getEntCore().send(req, new TimeoutRetryPolicy());
    }

    /**
     * No uid validation; the request goes out through sendEntRequest.
     */
    @Override
    public void queryBookAnchorLivingNumReq(long targetUid) {
        SubscribeProtocol.FriendReq req = new SubscribeProtocol.FriendReq();
        req.uid = new Uint32(targetUid);
        MLog.info(TAG, " queryBookAnchorLivingNumReq:" + targetUid);
        sendEntRequest(req);
    }

    /**
     * Same shape as queryBookAnchorLivingNumReq but with a FriendStatusReq; neither checks the
     * uid.
     */
    @Override
    public void queryBookLivingNumReq(long targetUid) {
        SubscribeProtocol.FriendStatusReq req = new SubscribeProtocol.FriendStatusReq();
        req.uid = new Uint32(targetUid);
        MLog.info(TAG, " queryBookrLivingNumReq:" + targetUid);
        sendEntRequest(req);
    }

    /**
     * The flag only round-trips through these two methods and sends nothing.
     */
    @Override
    public void updateBookAnchorLivingTipsShowState(boolean tipsShow) {
        livingTipsShowState = tipsShow;
    }

    @Override
    public boolean queryBookAnchorLivingTipsShowState() {
        return livingTipsShowState;
    }

    /**
     * Handles replies that arrive together with their originating EntRequest and ignores any other
     * max type. Only subscribe-action BookAnchorRsp replies are handled in the first branch. The
     * three user-list min types are passed, with the request's protocol, to helpers that check
     * both classes before posting.
     */
    @BusEvent
    public void onReceiveWithContext(EntContextEvent event) {
        TypeRangeProvider tr = event.getEntProtocol();
        EntRequest entRequest = event.getEntContext();
        if (tr.getMaxType().equals(SubscribeProtocol.SubscribeMaxTypes.MAX_TYPE)) {
            Uint32 minType = tr.getMinType();
            if (minType.equals(SubscribeProtocol.BookAnchorRsp.MIN_TYPE)) {
                SubscribeProtocol.BookAnchorRsp rsp = (SubscribeProtocol.BookAnchorRsp) tr;
                MLog.info(TAG, "huiping, onReceive: BookAnchorRsp rsp = " + rsp.toString());
                // Unsubscribe replies (VALUE_2) are not handled in this path.
                if (rsp.action.equals(SubscribeProtocol.BookAnchorReq.VALUE_1)) {
                    // Writes the outcome as the cached flag, so a failed subscribe stores false
                    // even if the anchor was cached as subscribed.
                    subscribeResults.put(rsp.anchorId.longValue(), rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0));
                    final EntSubscribeResult result = new EntSubscribeResult(rsp.anchorId.longValue(), rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0), entRequest);
                    EventBus.getDefault().post(result);
                }
            } else if (SubscribeProtocol.SubscribeMinTypes.USER_INFO_LIST_RSP.equals(minType)) {
                // entRequest.getEntProtocol() is the sent request, which lets the helpers read the
                // uid from it.
                onReceiveNoBookUserList(entRequest.getEntProtocol(), tr);
            } else if (SubscribeProtocol.SubscribeMinTypes.USER_RESULT_RSP.equals(minType)) {
                onBatchAttentionUsers(entRequest.getEntProtocol(), tr);
            } else if (SubscribeProtocol.SubscribeMinTypes.USER_EXTEND_RSP.equals(minType)) {
                onQueryTwoWayBookNoFriend(entRequest.getEntProtocol(), tr);
            }
        }
    }

    /**
     * Handles plain protocol replies without request context. Each branch casts to the response
     * class tied to its min type, decodes it and posts an event; some branches also call
     * SubscribeClient or update the cache.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper wrap) {
        TypeRangeProvider tr = wrap.getProtocol();
        if (tr.getMaxType().equals(SubscribeProtocol.SubscribeMaxTypes.MAX_TYPE)) {
            Uint32 minType = tr.getMinType();
            //查询订阅主播列表
            if (minType.equals(SubscribeProtocol.BookAnchorListInfoRsp.MIN_TYPE)) {
                SubscribeProtocol.BookAnchorListInfoRsp rsp = (SubscribeProtocol.BookAnchorListInfoRsp) tr;
                MLog.info(TAG, "huiping, onReceive: BookAnchorListInfoRsp rsp = " + rsp.toString());
                // The user list is parsed twice, so the event and the SubscribeClient callback get
                // separate list instances (or both null). endFlag equal to VALUE_1 becomes the
                // boolean flag in both.
                EventBus.getDefault().post(new SubscribeListPage2(rsp.uid.longValue(), parseAnchorListItem(rsp.userList), rsp.endFlag.equals(SubscribeProtocol.BookAnchorListInfoRsp.VALUE_1)));
                SubscribeClient.onGetSubscribeList(rsp.uid.longValue(), parseAnchorListItem(rsp.userList), rsp.endFlag.equals(SubscribeProtocol.BookAnchorListInfoRsp.VALUE_1));
            }
            //订阅主播/取消订阅结果
            else if (minType.equals(SubscribeProtocol.BookAnchorRsp.MIN_TYPE)) {
                SubscribeProtocol.BookAnchorRsp rsp = (SubscribeProtocol.BookAnchorRsp) tr;
                MLog.info(TAG, "huiping, onReceive: BookAnchorRsp rsp = " + rsp.toString());
                // Subscribe reply: a VALUE_0 result is cached as true and anything else as false.
                if (rsp.action.equals(SubscribeProtocol.BookAnchorReq.VALUE_1)) {
                    subscribeResults.put(rsp.anchorId.longValue(), rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0));
                    String atmsg = "";
                    if (rsp.extendInfo != null && rsp.extendInfo.containsKey("ATMSG")) {
                        atmsg = rsp.extendInfo.get("ATMSG");
                    }
                    EventBus.getDefault().post(new SubscribeResult(rsp.anchorId.longValue(), rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0), atmsg));
                    SubscribeClient.onSubscribeResult(rsp.anchorId.longValue(), rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0), atmsg);
                    SubscribeNotifyPermissionManager.addSubscibeToList();
                } else if (rsp.action.equals(SubscribeProtocol.BookAnchorReq.VALUE_2)) {
                    // Unsubscribe reply: success caches false, while a failure caches true. For
                    // example, result VALUE_0 for anchor 42 stores 42 -> false and posts
                    // SubscribeState(42, true).
                    subscribeResults.put(rsp.anchorId.longValue(), !rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0));
                    EventBus.getDefault().post(new SubscribeState(rsp.anchorId.longValue(), rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0)));
                    SubscribeClient.onUnSubscribeResult(rsp.anchorId.longValue(), rsp.result.equals(SubscribeProtocol.BookAnchorRsp.VALUE_0));
                }
            }
            //查询主播订阅数
            else if (minType.equals(SubscribeProtocol.AnchorCountRsp.MIN_TYPE)) {
                SubscribeProtocol.AnchorCountRsp rsp = (SubscribeProtocol.AnchorCountRsp) tr;
                MLog.info(TAG, "onQuerySubscribeNumResult, uid: %d, count: %d",
                        rsp.uid.longValue(), rsp.count.longValue());
                EventBus.getDefault().post(new SubscribeNumEvent(rsp.uid.longValue(), rsp.count.longValue()));
                SubscribeClient.onQuerySubscribeNumResult(rsp.uid.longValue(), rsp.count.longValue());
            }
            //查询在线主播数
            else if (minType.equals(SubscribeProtocol.FriendRsp.MIN_TYPE)) {
                SubscribeProtocol.FriendRsp rsp = (SubscribeProtocol.FriendRsp) tr;
                EventBus.getDefault().post(new UidCountValue(rsp.uid.longValue(), rsp.count.longValue()));
                MLog.info(TAG, "onQueryBookAnchorLivingNumResult= " + rsp.count.longValue());
            }
            //查询在线好友
            else if (minType.equals(SubscribeProtocol.FriendStatusRsp.MIN_TYPE)) {
                // This reply is only logged at debug level; no event is posted.
                SubscribeProtocol.FriendStatusRsp rsp = (SubscribeProtocol.FriendStatusRsp) tr;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onQueryBookLivingNumResult= " + rsp.count.longValue());
                }
            }
            //查询主播好友关系下的好友数
            else if (minType.equals(SubscribeProtocol.AttentionFriendRsp.MIN_TYPE)) {
                SubscribeProtocol.AttentionFriendRsp rsp = (SubscribeProtocol.AttentionFriendRsp) tr;
                MLog.info(TAG, "onQueryAttentionFriendNumResult, uid: %d, count: %d",
                        rsp.uid.longValue(), rsp.count.longValue());
                EventBus.getDefault().post(new UidCountPair(rsp.uid.longValue(), rsp.count.longValue()));
            }
            //批量查询主播好友关系下的好友
            else if (minType.equals(SubscribeProtocol.AttentionFriendListRsp.MIN_TYPE)) {
                SubscribeProtocol.AttentionFriendListRsp rsp = (SubscribeProtocol.AttentionFriendListRsp) tr;
                MLog.info(TAG, " onReceive: rsp = " + rsp.toString());
                // offset and size are taken from the reply, not from the request, and endFlag
                // VALUE_1 becomes the boolean.
                EventBus.getDefault().post(new SubscribeListPage(rsp.uid.longValue(), parseFriendListItem(rsp.friendList), rsp.offset.intValue(), rsp.size.intValue(), rsp.endFlag.equals(SubscribeProtocol.AttentionFriendListRsp.VALUE_1)));
            }
            //批量查询是否是主播好友
            else if (minType.equals(SubscribeProtocol.AttentionFriendBatchRsp.MIN_TYPE)) {
                SubscribeProtocol.AttentionFriendBatchRsp rsp = (SubscribeProtocol.AttentionFriendBatchRsp) tr;
                MLog.info(TAG, " onReceive: rsp = " + rsp.toString());
                // Values equal to 1 become true. The map is posted first and then merged into the
                // cache, which skips null keys or values.
                Map<Long, Boolean> map = convertSubscribeMap(rsp.userList);
                EventBus.getDefault().post(new AnchorFriendList(rsp.uid.longValue(), map));
                putSubscribeResults(map);
            } else if (minType.equals(SubscribeProtocol.BookAnchorSingleRsp.MIN_TYPE)) {
                SubscribeProtocol.BookAnchorSingleRsp rsp = (SubscribeProtocol.BookAnchorSingleRsp) tr;
                // Guarded by the debug-level check, although the call logs at info level.
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.info(TAG, "onQueryBookAnchorSingleResult, uid: %d, objectId: %d, result: %d",
                            rsp.uid.longValue(), rsp.objectId.longValue(), rsp.result.longValue());
                }
                // The raw integer result is forwarded unchanged.
                EventBus.getDefault().post(new ObjectRetResult(rsp.uid.longValue(), rsp.objectId.longValue(),
                        rsp.result.intValue()));
            }
        }
    }

    /**
     * Turns send errors into failure events for three request kinds and ignores other min types.
     * The protocol is cast to the request class matching its min type, so each branch relies on
     * that pairing. None of these branches touch the cache or call SubscribeClient.
     */
    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent protocolErrorEvent) {
        TypeRangeProvider protocol = protocolErrorEvent.getProtocol();
        EntError error = protocolErrorEvent.getError();

        if (!SubscribeProtocol.SubscribeMaxTypes.MAX_TYPE.equals(protocol.getMaxType())) {
            return;
        }

        Uint32 minType = protocol.getMinType();

        if (SubscribeProtocol.SubscribeMinTypes.USER_LIST_REQ.equals(minType)) {
            com.garvato.core.subscribe.model.BatchAttentionResult batchAttentionResult =
                    new com.garvato.core.subscribe.model.BatchAttentionResult(
                            false, ((SubscribeProtocol.UserListReq) protocol).uid);
            EventBus.getDefault().post(batchAttentionResult);
        } else if (SubscribeProtocol.SubscribeMinTypes.USER_INFO_REQ.equals(minType)) {
            com.garvato.core.subscribe.model.SubscribeListResult subscribeListResult =
                    new com.garvato.core.subscribe.model.SubscribeListResult(
                            false, ((SubscribeProtocol.UserInfoReq) protocol).uid, null);
            EventBus.getDefault().post(subscribeListResult);
        } else if (SubscribeProtocol.SubscribeMinTypes.BOOK_ANCHOR_RSP_REQ.equals(minType)) {
            MLog.info(TAG, "the subscribe error value is " + error.getMessage());
            // Posted for any BookAnchorReq failure whatever its action, so a failed unsubscribe
            // also yields SubscribeResult with false and the fixed message.
            SubscribeResult res = new SubscribeResult(((SubscribeProtocol.BookAnchorReq) protocol).anchorId.longValue(),
                    false, "关注失败");
            EventBus.getDefault().post(res);
        }
    }

    /**
     * A non-zero result posts a failure with a null user map. Mismatched request or response
     * types are ignored and no event is posted.
     */
    private void onReceiveNoBookUserList(TypeRangeProvider protocolReq, TypeRangeProvider protocolRes) {
        if (protocolReq != null && protocolRes != null
                && protocolReq instanceof SubscribeProtocol.UserInfoReq
                && protocolRes instanceof SubscribeProtocol.UserInfoListRsp) {
            // On success rsp.userInfoMaps is handed over as is.
            SubscribeProtocol.UserInfoListRsp rsp = (SubscribeProtocol.UserInfoListRsp) protocolRes;
            boolean result = rsp.result == 0;
            MLog.info(TAG, "onReceiveNoBookUserList->result:" + result);
            if (result) {
                com.garvato.core.subscribe.model.SubscribeListResult subscribeListResult =
                        new com.garvato.core.subscribe.model.SubscribeListResult(
                                true, ((SubscribeProtocol.UserInfoReq) protocolReq).uid,
                                rsp.userInfoMaps);
                EventBus.getDefault().post(subscribeListResult);
            } else {
                com.garvato.core.subscribe.model.SubscribeListResult subscribeListResult =
                        new com.garvato.core.subscribe.model.SubscribeListResult(
                                false, ((SubscribeProtocol.UserInfoReq) protocolReq).uid,
                                null);
                EventBus.getDefault().post(subscribeListResult);
            }
        }
    }

    /**
     * Posts BatchAttentionResult with success when the result code is 0, taking the uid from the
     * request, not the reply. Mismatched classes post nothing.
     */
    private void onBatchAttentionUsers(TypeRangeProvider protocolReq, TypeRangeProvider protocolRes) {
        if (protocolReq != null && protocolRes != null
                && protocolReq instanceof SubscribeProtocol.UserListReq
                && protocolRes instanceof SubscribeProtocol.UserResultRsp) {
            SubscribeProtocol.UserResultRsp rsp = (SubscribeProtocol.UserResultRsp) protocolRes;
            boolean success = rsp.result == 0;
            MLog.info(TAG, "onBatchAttentionUsers->success:" + success);
            com.garvato.core.subscribe.model.BatchAttentionResult batchAttentionResult =
                    new com.garvato.core.subscribe.model.BatchAttentionResult(
                            success, ((SubscribeProtocol.UserListReq) protocolReq).uid);
            EventBus.getDefault().post(batchAttentionResult);
        }
    }

    /**
     * Unlike the other two helpers, this forwards the raw result code and size without turning
     * them into a success flag.
     */
    private void onQueryTwoWayBookNoFriend(TypeRangeProvider protocolReq, TypeRangeProvider protocolRes) {
        if (protocolReq != null && protocolRes != null
                && protocolReq instanceof SubscribeProtocol.UserExtendInfoReq
                && protocolRes instanceof SubscribeProtocol.UserExtendInfoRsp) {
            SubscribeProtocol.UserExtendInfoRsp rsp = (SubscribeProtocol.UserExtendInfoRsp) protocolRes;
            int result = rsp.result;
            int size = rsp.size;
            MLog.info(TAG, "onQueryTwoWayBookNoFriend->result:" + result + ",size:" + size);
            com.garvato.core.subscribe.model.SubscribeBatchResult subscribeBatchResult =
                    new com.garvato.core.subscribe.model.SubscribeBatchResult(result,
                            ((SubscribeProtocol.UserExtendInfoReq) protocolReq).uid,
                            size);
            EventBus.getDefault().post(subscribeBatchResult);
        }
    }

    /**
     * Lets callers seed or overwrite a cached flag, which then decides whether
     * queryBookAnchorBatchReq can answer from the cache.
     */
    @Override
    public void updateSubscribeResultHashMap(long anchorId, boolean result) {
        subscribeResults.put(anchorId, result);
    }

    /**
     * Merges a decoded map into the cache; null or empty input does nothing.
     */
    protected void putSubscribeResults(Map<Long, Boolean> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
            Long key = entry.getKey();
            Boolean value = entry.getValue();
            // LruCache.put throws on a null key or value, so such entries are skipped rather than
            // stored.
            if (key == null || value == null) {
                continue;
            }
            subscribeResults.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Turns a Uint32 flag map into anchor uid -> boolean, where only value 1 is true: {1001:1,
     * 1002:0} gives {1001:true, 1002:false}. Null input gives an immutable empty map.
     */
    protected Map<Long, Boolean> convertSubscribeMap(Map<Uint32, Uint32> userList) {
        if (userList == null) {
            return Collections.emptyMap();
        }
        Map<Long, Boolean> map = new HashMap<>();
        Iterator<Uint32> it = userList.keySet().iterator();
        // Any error, such as a null value, is logged and ends the loop. The entries converted so
        // far are still returned, and which ones they are depends on the source map's iteration
        // order.
        try {
            while (it.hasNext()) {
                Uint32 key = it.next();
                int value = userList.get(key).intValue();
                map.put(key.longValue(), value == 1);
            }
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }
        return map;
    }

    /**
     * Builds SubscribeItem rows from key/value maps. A null list returns null, while an empty list
     * returns an empty list. Missing or non-numeric numeric fields become 0 through parseInt and
     * parseLong.
     */
    private List<SubscribeItem> parseFriendListItem(List<Map<Uint32, String>> list) {
        if (list == null) {
            return null;
        }
        List<SubscribeItem> friendInfoList = new ArrayList<SubscribeItem>();
        for (Map<Uint32, String> map : list) {
            SubscribeItem info = new SubscribeItem();
            info.uid = parseLong(map.get(SubscribeProtocol.ActionType.VALUE_1));
            info.name = map.get(SubscribeProtocol.ActionType.VALUE_2);
            info.portraitUrl = map.get(SubscribeProtocol.ActionType.VALUE_4);
            info.portraitIndex = parseInt(map.get(SubscribeProtocol.ActionType.VALUE_3));
            // isLiving is true only when the ITEM_8 value parses to the same int as ITEM_1; a
            // missing value parses to 0.
            info.isLiving = (parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_8)) == SubscribeProtocol.SubscribeItemIds.ITEM_1.intValue());
            info.topCid = parseLong(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_9));
            info.subCid = parseLong(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_10));
            friendInfoList.add(info);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseFriendListItem: " + friendInfoList.toString());
        }
        return friendInfoList;
    }

    /**
     * Same scheme as parseFriendListItem, producing SubscribeInfo rows with anchor fields read
     * under SubscribeItemIds keys; null input returns null.
     */
    private List<SubscribeInfo> parseAnchorListItem(List<Map<Uint32, String>> list) {
        if (list == null) {
            return null;
        }
        List<SubscribeInfo> subscribeInfoList = new ArrayList<SubscribeInfo>();
        for (Map<Uint32, String> map : list) {
            SubscribeInfo info = new SubscribeInfo();
            info.uid = parseLong(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_3));
            info.shenjia = parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_4));
            info.anchorLevel = parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_5));
            info.fanRank = parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_6));
            info.intimacyLevel = parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_7));
            info.isLiving = (parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_8)) == SubscribeProtocol.SubscribeItemIds.ITEM_1.intValue());
            info.topCid = parseLong(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_9));
            info.subCid = parseLong(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_10));
            info.fansCount = parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_11));
            info.name = map.get(SubscribeProtocol.SubscribeItemIds.ITEM_12);
            info.portraitIndex = parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_13));
            info.portraitUrl = map.get(SubscribeProtocol.SubscribeItemIds.ITEM_14);
            info.anchorAuthV = parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_15));
            // isLove is true only when the ITEM_33 text parses to exactly 1.
            info.isLove = (parseInt(map.get(SubscribeProtocol.SubscribeItemIds.ITEM_33)) == 1);
            info.token = map.get(SubscribeProtocol.SubscribeItemIds.ITEM_25);
            subscribeInfoList.add(info);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "huiping, parseAnchorListItem: " + subscribeInfoList.toString());
        }
        return subscribeInfoList;
    }

    /**
     * Returns 0 for null or empty text without logging, and 0 with an error log for text
     * Integer.parseInt rejects. For example, "12" gives 12, while "abc" or "3000000000" (beyond
     * int range) give 0. A result of 0 therefore cannot be told apart from a missing field.
     */
    private int parseInt(String str) {
        int num = 0;
        if (str != null && str.length() != 0) {
            try {
                num = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                MLog.error(TAG, "huiping, parseInt error! str = " + str + ", error = " + e.toString());
            }
        }
        return num;
    }

    /**
     * Long version of parseInt with the same fallbacks: "987654321012" gives 987654321012, while
     * null, empty or "12x" give 0.
     */
    private long parseLong(String str) {
        long longValue = 0;
        if (str != null && str.length() != 0) {
            try {
                longValue = Long.parseLong(str);
            } catch (NumberFormatException e) {
                MLog.error(TAG, "huiping, parseLong error! str = " + str + ", error = " + e.toString());
            }
        }
        return longValue;
    }

    /**
     * Returns false both for an anchor cached as not subscribed and for one not cached at all;
     * isQuerySubscribeResultHashMap tells the two apart. The get also refreshes the entry's place
     * in the LRU order.
     */
    @Deprecated
    @Override
    public boolean getQuerySubscribeResultHashMap(long anchorId) {
        Boolean value = subscribeResults.get(anchorId);
        return value == null ? false : value;
    }

    /**
     * True whenever the anchor has any cached flag, true or false.
     */
    @Deprecated
    @Override
    public boolean isQuerySubscribeResultHashMap(long anchorId) {
        Boolean bSubscribe = subscribeResults.get(anchorId);
        return bSubscribe == null ? false : true;
    }

    /**
     * Swaps in a new empty cache of the same capacity rather than emptying the existing one. The
     * Rx callbacks read the field when they run, so their later writes go to the new cache.
     */
    @Deprecated
    @Override
    public void clear() {
        subscribeResults = new LruCache<>(30);
    }

    /**
     * No uid validation; the request goes out through sendEntRequest.
     */
    @Override
    public void queryAttentionFriendNum(long anchorUid) {
        MLog.info(TAG, "query attention friend num: %d", anchorUid);
        SubscribeProtocol.AttentionFriendReq req = new SubscribeProtocol.AttentionFriendReq();
        req.uid = new Uint32(anchorUid);
        sendEntRequest(req);
    }

    /**
     * Same paging as requestSubscribeList, sent through sendEntRequest: pageNo 1 with pageSize 10
     * gives offset 0 and size 10. Out-of-range input returns silently.
     */
    @Override
    public void queryAttentionFriendListInfoReq(long uid, int pageNo, int pageSize) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, " queryAttentionFriendListInfo: uid = " + uid + ", pageNo = " + pageNo + ", pageSize = " + pageSize);
        }
        if (uid <= 0 || pageNo < 1 || pageSize <= 0) {
            return;
        }
        SubscribeProtocol.AttentionFriendListReq req = new SubscribeProtocol.AttentionFriendListReq();
        req.uid = new Uint32(uid);
        req.offset = new Uint32((pageNo - 1) * pageSize);
        req.size = new Uint32(pageSize);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryAttentionFriendListInfoReq: req = " + req.toString());
        }
    }

    /**
     * Answers from the cache only when every uid in uidSet is cached; otherwise it sends one
     * request for the whole list. uidSet must not be null. A non-positive uid or an empty list
     * returns without posting anything.
     */
    @Override
    public void queryBookAnchorBatchReq(long uid, List<Long> uidSet) {
        if (uid <= 0 || uidSet.size() <= 0) {
            return;
        }
        boolean cached = false;
        Map<Long, Boolean> map = new HashMap<>();
        // With an empty cache the loop is skipped and the request is sent.
        if (subscribeResults.size() > 0) {
            for (int i = 0; i < uidSet.size(); i++) {
                Long uidTemp = uidSet.get(i);
                // One miss anywhere discards the partial map and stops the scan. For [5, 6] with
                // only 5 cached, the map is cleared and both 5 and 6 are requested.
                if (subscribeResults.get(uidTemp) != null) {
                    map.put(uidTemp, subscribeResults.get(uidTemp));
                    // cached becomes true only when the last element is found, which the loop
                    // reaches only if every earlier lookup hit.
                    if (i == uidSet.size() - 1) {
                        cached = true;
                    }
                } else {
                    map.clear();
                    cached = false;
                    break;
                }
            }
        } else {
            cached = false;
        }

        if (cached) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "queryBookAnchorBatchReq: return driction ");
            }
            // A cache hit is posted as an AnchorFriendList, the same event type onReceive posts
            // for an AttentionFriendBatchRsp reply, so listeners see one event type either way.
            EventBus.getDefault().post(new AnchorFriendList(uid, map));
        } else {
            // All uids are sent, including those already cached.
            SubscribeProtocol.QueryBookAnchorBatchReq req = new SubscribeProtocol.QueryBookAnchorBatchReq();
            req.uid = new Uint32(uid);
            for (int i = 0; i < uidSet.size(); i++) {
                req.anchorUidSet.add(new Uint32(uidSet.get(i)));
            }
            sendEntRequest(req);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "queryBookAnchorBatchReq: req = " + req.toString());
            }
        }
    }

    /**
     * Single-anchor form of querySubscribeAllObservable. When logged out, the map holds false for
     * the anchor, so this yields false without a request. A reply map without the anchor becomes
     * an error.
     */
    @Override
    public Single<Boolean> querySubscribeObservable(final long anchorUid) {
        List<Long> list = Collections.singletonList(anchorUid);
        return querySubscribeAllObservable(list).map(new Function<Map<Long, Boolean>, Boolean>() {
            @Override
            public Boolean apply(Map<Long, Boolean> map) throws Exception {
                MLog.info(TAG, "querySubscribeObservable# " + map);
                if (!map.containsKey(anchorUid))
                    throw new RuntimeException("操作失败，请稍后再试！");
                MLog.info(TAG, "querySubscribeObservable# " + map.get(anchorUid));
                return map.get(anchorUid);
            }
        });
    }

    /**
     * When not logged in, no request is sent: every uid maps to false in a LinkedHashMap that
     * keeps the list order, and an empty list gives an empty map. Otherwise one batch request is
     * sent, its reply is decoded by convertSubscribeMap and, on success, merged into the cache.
     * The logged-out seed map is created once when the Single is built, so every subscriber to
     * that Single reuses the same instance.
     */
    @Override
    public Single<Map<Long, Boolean>> querySubscribeAllObservable(List<Long> list) {
        long uid = LoginUtil.isLogined() ? LoginUtil.getUid() : 0;
        if (uid <= 0) {
            return Observable.fromIterable(list)
                    .reduce(new LinkedHashMap<Long, Boolean>(), new BiFunction<Map<Long, Boolean>, Long, Map<Long, Boolean>>() {
                        @Override
                        public Map<Long, Boolean> apply(Map<Long, Boolean> map, Long aLong) {
                            map.put(aLong, false);
                            return map;
                        }
                    });
        }
        SubscribeProtocol.QueryBookAnchorBatchReq queryBookAnchorBatchReq = new SubscribeProtocol.QueryBookAnchorBatchReq();
        queryBookAnchorBatchReq.uid = new Uint32(uid);
        for (long anchorUid : list) {
            queryBookAnchorBatchReq.anchorUidSet.add(new Uint32(anchorUid));
        }
        return CoreManagerBase.getEntCore().<SubscribeProtocol.AttentionFriendBatchRsp>sendAsSingle(SubscribeProtocol.AttentionFriendBatchRsp.class, queryBookAnchorBatchReq)
                .map(new Function<SubscribeProtocol.AttentionFriendBatchRsp, Map<Long, Boolean>>() {
                    @Override
                    public Map<Long, Boolean> apply(SubscribeProtocol.AttentionFriendBatchRsp rsp) throws Exception {
                        return convertSubscribeMap(rsp.userList);
                    }
                })
                .doOnSuccess(new Consumer<Map<Long, Boolean>>() {
                    @Override
                    public void accept(Map<Long, Boolean> longBooleanMap) {
                        putSubscribeResults(longBooleanMap);
                    }
                });
    }

    /**
     * Skips the cache lookup of queryBookAnchorBatchReq and always sends, except that uid 0 posts
     * an empty AnchorFriendList at once. Only 0 is short-circuited, so a negative uid is still
     * sent.
     */
    @Override
    public void queryBookAnchorBatchReqNoCache(long uid, List<Long> uidSet) {
        if (uid == 0) {
            MLog.info(TAG, "queryBookAnchorBatchReqNoCache: uid = " + uid + " uidSet = " + uidSet);
            HashMap<Long, Boolean> map = new HashMap<>();
            EventBus.getDefault().post(new AnchorFriendList(uid, map));
            return;
        }
        SubscribeProtocol.QueryBookAnchorBatchReq req = new SubscribeProtocol.QueryBookAnchorBatchReq();
        req.uid = new Uint32(uid);
        for (int i = 0; i < uidSet.size(); i++) {
            req.anchorUidSet.add(new Uint32(uidSet.get(i)));
        }
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryBookAnchorBatchReqNoCache: req = " + req.toString());
        }
    }

    /**
     * Empties the cache on logout, so flags from the previous user are no longer answered from
     * cache by queryBookAnchorBatchReq.
     */
    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        clear();
    }

    void postChannelPreviewCount() {
        EventBus.getDefault().post(new ChannelPreviewCountEvent(-1));
    }

    /**
     * No validation of either uid; the request goes out through sendEntRequest.
     */
    @Override
    public void queryBookAnchorSingleReq(long uid, long anchorUid) {
        SubscribeProtocol.BookAnchorSingleReq req = new SubscribeProtocol.BookAnchorSingleReq();
        req.uid = new Uint32(uid);
        req.objectId = new Uint32(anchorUid);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "queryBookAnchorSingleReq: req = " + req.toString());
        }
    }


    /**
     * The reply is handled by onReceiveWithContext's USER_INFO_LIST_RSP branch, which posts
     * SubscribeListResult, and a send failure posts a failed SubscribeListResult from onError.
     * Here uid is set as a plain long, not a Uint32.
     */
    @Override
    public void queryNoBookFriednsList(long uid) {
        SubscribeProtocol.UserInfoReq req = new SubscribeProtocol.UserInfoReq();
        req.uid = uid;
        sendEntRequest(req);
    }

    /**
     * Results are posted as BatchAttentionResult, by onBatchAttentionUsers on reply or with false
     * by onError on failure. The list is stored as given.
     */
    @Override
    public void batchAttentionUsers(long uid, List<Uint32> userList) {
        SubscribeProtocol.UserListReq req = new SubscribeProtocol.UserListReq();
        req.uid = uid;
        req.userList = userList;
        sendEntRequest(req);
    }

    /**
     * The reply is posted as SubscribeBatchResult by onQueryTwoWayBookNoFriend, which checks that
     * the request was a UserExtendInfoReq.
     */
    @Override
    public void queryTwoWayBookNoFriend(long uid) {
        SubscribeProtocol.UserExtendInfoReq req = new SubscribeProtocol.UserExtendInfoReq();
        req.uid = uid;
        sendEntRequest(req);
    }

    /**
     * Binds this core's bus handlers. The binder is created once, and bindEvent registers the
     * subscriptions only while it is unbound, so repeated calls do not double-register. Without
     * this call the binder delivers nothing to onReceive, onReceiveWithContext, onError or
     * onLogout.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new SubscribeCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Unbinds only if a binder was ever created; the instance is kept so a later onEventBind
     * reuses it.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
