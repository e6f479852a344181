/*
 * Keeps a per-uid cache of VipInfo and fills it by sending batch VIP queries to the server. Three
 * sources keep it current: IM change events, a bubble-change broadcast and a polling timer. Reads
 * go through getCacheUserVip, which answers from the cache and queries only missing uids, storing
 * an empty placeholder for each one first. Responses pass through getQueryVipInfo, which builds
 * and caches VipInfo objects, stores the bubble URL table once, and updates the logged-in user's
 * VIP type and red-dot flag. onEventBind must run before events and the broadcast arrive, and
 * onEventUnBind stops them along with polling.
 */
package com.garvato.core.vip;

import android.annotation.SuppressLint;
import android.content.Context;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.im.vip.event.ImGrpUserVipInfoChangeEventArgs;
import com.yy.mobile.plugin.im.vip.event.ImUserVipInfoChangeEventArgs;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.vip.event.VipEvent;
import com.garvato.core.vip.event.VipEventMarker;
import com.garvato.core.vip.info.buddy.BuddyVipChange;
import com.garvato.core.vip.info.buddy.BuddyVipState;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@DartsRegister(dependent = VipService.class)
public class VipImpl extends AbstractBaseCore implements EventCompat, VipService {
    private static final String TAG = "VipImpl";

    /**
     * Keyed by uid. The field is volatile because pollingQueryVipInfo replaces the whole map with
     * the poll result rather than updating entries. An entry can be a placeholder that holds only
     * a uid and level 0 while its query is pending.
     */
    @SuppressLint("UseSparseArrays")
    private volatile Map<Long, VipInfo> userVipCache = new ConcurrentHashMap<>();

    /**
     * Maps a bubble id, as a decimal string, to a list whose first two entries are the left and
     * right bubble URLs. It is filled only from a response that arrives while it is empty. Once it
     * is filled, queries stop asking for bubble info.
     */
    private Map<String, List<String>> bubbleUrlsByBubbleId = new HashMap<>();

    /**
     * Holds the bubble broadcast subscription. onEventBind subscribes again only when this
     * container is empty.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the polling timer and the poll query, so clearing it cancels both.
     */
    private CompositeDisposable pollingDisposables = new CompositeDisposable();

    /**
     * Holds one of the VipInfo.VipType values. It is set from the isVip extend value of a query
     * response, or to TYPE_TWO by a red-dot broadcast.
     */
    private int mineVipTime = VipInfo.VipType.NONE; //自己的会员状态

    /**
     * Set by query responses and broadcasts and reset by clickRedDot. It is only reported while
     * the user is logged in.
     */
    private boolean showVipRedDot = false;

    private EventBinder eventBinder;

    /**
     * Registers the protocol classes, then adds this core as a client.
     */
    public VipImpl() {
        VipProtocol.registerProtocols();
        // Binding subscribes to the bubble broadcast through onEventBind.
        CoreManagerBase.addClient(this);
    }

    /**
     * clear() leaves both containers reusable. onEventBind calls initRxEvent again when
     * disposables is empty, so a later bind subscribes to the bubble broadcast again.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            // Unbinding the proxy stops the IM change events from reaching the two handlers below.
            eventBinder.unBindEvent();
        }
        disposables.clear();
        pollingDisposables.clear();
    }

    /**
     * Runs synchronously on the bus. For a cached buddy, the shared entry gets the new level and
     * icon at once. For a buddy not yet cached, getCacheUserVip stores a placeholder and queries,
     * and the new level is applied to the result when it arrives. The change goes to the store
     * either way.
     */
    @BusEvent(sync = true)
    public void onImUserVipInfoChange(ImUserVipInfoChangeEventArgs imUserVipInfoChangeEventArgs) {
        final long buddyUid = imUserVipInfoChangeEventArgs.getBuddyUid();
        final int vipLevel = (int)imUserVipInfoChangeEventArgs.getImVipInfo().vipLevel;
        getCacheUserVip(buddyUid).subscribe(new Consumer<VipInfo>() {
            @Override
            public void accept(VipInfo info) throws Exception {
                info.vipLevel = vipLevel;
                // Example: level 0 sets the icon to 0, and level 3 picks the third icon.
                info.vipResId = info.isVip() ? getVipIcon(vipLevel) : 0;
                setCacheUserVip(buddyUid, info);
            }
        });

        YYStore.INSTANCE.dispatch(new BuddyVipChange(imUserVipInfoChangeEventArgs.getBuddyUid(), imUserVipInfoChangeEventArgs.getImVipInfo()));
        MLog.info(TAG, "[onImUserVipInfoChange] imUserVipInfoChangeEventArgs = " + imUserVipInfoChangeEventArgs.toString());
    }

    /**
     * Does the same cache update as onImUserVipInfoChange, for group changes. Only the action
     * dispatched to the store differs.
     */
    @BusEvent(sync = true)
    public void onImGrpUserVipInfoChange(ImGrpUserVipInfoChangeEventArgs imGrpUserVipInfoChangeEventArgs) {
        final long buddyUid = imGrpUserVipInfoChangeEventArgs.getBuddyUid();
        final int vipLevel = (int)imGrpUserVipInfoChangeEventArgs.getImVipInfo().vipLevel;
        getCacheUserVip(buddyUid).subscribe(new Consumer<VipInfo>() {
            @Override
            public void accept(VipInfo info) {
                info.vipLevel = vipLevel;
                info.vipResId = info.isVip() ? getVipIcon(vipLevel) : 0;
                setCacheUserVip(buddyUid, info);
            }
        });

        YYStore.INSTANCE.dispatch(new BuddyVipState(imGrpUserVipInfoChangeEventArgs.getBuddyUid(), imGrpUserVipInfoChangeEventArgs.getImVipInfo()));
        MLog.info(TAG, "[onImGrpUserVipInfoChange] imGrpUserVipInfoChangeEventArgs = " + imGrpUserVipInfoChangeEventArgs.toString());
    }

    /**
     * Subscribes to the bubble-change broadcast. The first notify type updates one cached user's
     * bubble and posts a VipEvent with that VipInfo. The second sets the logged-in user to
     * TYPE_TWO, turns the red dot on and posts a VipEventMarker. Any other type is ignored.
     */
    private void initRxEvent() {
        disposables.add(CoreManagerBase.getEntCore().registerBroadcast(VipProtocol.VipBubbleChangeNotify.class)
                .subscribe(new Consumer<VipProtocol.VipBubbleChangeNotify>() {
                    @Override
                    public void accept(VipProtocol.VipBubbleChangeNotify event) throws Exception {
                        MLog.info(TAG, "[PVipBubbleChangeNotify] rsp = " + event.toString());
                        // Bubble change for one user. Ignored if the uid is not cached. Assumes
                        // priChange holds a decimal bubble id under priTypeTwo.
                        if (event.notifyType.intValue() == VipProtocol.VipBubbleChangeNotify.notifyTypeOne.intValue()) {
                            VipInfo vipInfo = userVipCache.get(event.uid.longValue());
                            if (vipInfo == null) {
                                return;
                            }
                            vipInfo.bubbleId = Integer.parseInt(event.priChange.get(VipProtocol.priTypeTwo));
                            // The URLs change only when the new id is in the table. Otherwise the
                            // entry keeps its old URLs alongside the new id.
                            if (bubbleUrlsByBubbleId.containsKey("" + vipInfo.bubbleId)) {
                                vipInfo.leftBubbleUrl = bubbleUrlsByBubbleId.get("" + vipInfo.bubbleId).get(0);
                                vipInfo.rightBubbleUrl = bubbleUrlsByBubbleId.get("" + vipInfo.bubbleId).get(1);
                            }
                            setCacheUserVip(event.uid.longValue(), vipInfo);
                            EventBus.getDefault().post(new VipEvent(vipInfo));
                        } else if (event.notifyType.intValue() == VipProtocol.VipBubbleChangeNotify.notifyTypeTwo.intValue()) { //红点
                            mineVipTime = VipInfo.VipType.TYPE_TWO;
                            showVipRedDot = true;
                            EventBus.getDefault().post(new VipEventMarker());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, "[PVipBubbleChangeNotify] throwable = ", throwable);
                    }
                }));
    }


    /**
     * Cancels earlier polling, then starts a five-minute interval. Only the first tick, value 0,
     * acts: it cancels the timer and runs one poll, and the poll restarts polling when it ends.
     * The cycle is therefore a chain of single five-minute waits rather than a repeating timer. An
     * error restarts it.
     */
    @Override
    public void startPollingQueryVipInfo() {
        endPollingQueryVipInfo();
        pollingDisposables.add(Observable.interval(5, TimeUnit.MINUTES)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (aLong == 0) {
                            endPollingQueryVipInfo();
                            pollingQueryVipInfo();
                            MLog.info(TAG, "[startPollingQueryVipInfo] aLong = " + aLong);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        startPollingQueryVipInfo();
                        MLog.error(TAG, "[startPollingQueryVipInfo] throwable = ", throwable);
                    }
                }));
    }

    /**
     * Disposes the timer and any poll in flight. The container stays usable for
     * startPollingQueryVipInfo.
     */
    @Override
    public void endPollingQueryVipInfo() {
        pollingDisposables.clear();
    }

    @Override
    public void clickToVipPage(Context context) {
        VipController.clickToVipPage(context);
    }

    /**
     * The flag is cleared before the click report is sent, so isShowVipRedDot returns false at
     * once.
     */
    @Override
    public void clickRedDot() {
        showVipRedDot = false;
        MLog.info(TAG, "[clickRedDot]");
        sendEntRequest(new VipProtocol.PriClickReq());
    }

    /**
     * A logged-out user always reads as NONE, whatever value is stored.
     */
    @Override
    public int getMineVipTime() {
        if (LoginUtil.isLogined()) {
            return mineVipTime;
        }
        return VipInfo.VipType.NONE;
    }

    @Override
    public boolean isShowVipRedDot() {
        if (LoginUtil.isLogined()) {
            return showVipRedDot;
        }
        return false;
    }

    /**
     * Re-queries every cached uid, including placeholders, with bubble info, and replaces the
     * whole cache with the response map. Uids missing from the response are therefore dropped. An
     * empty cache sends nothing, and polling stays stopped until it is started again. Success,
     * error and empty completion each restart the wait.
     */
    private void pollingQueryVipInfo() {
        final List<Long> reqList = new ArrayList<>(userVipCache.keySet());
        if (CollectionUtils.empty(reqList)) {
            MLog.info(TAG, "[pollingQueryVipInfo] reqList null");
            return;
        }
        pollingDisposables.add(queryVipInfo(reqList, true).subscribe(
                new Consumer<Map<Long, VipInfo>>() {
                    @Override
                    public void accept(Map<Long, VipInfo> vipInfos) {
                        userVipCache = new ConcurrentHashMap<>(vipInfos);
                        startPollingQueryVipInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        startPollingQueryVipInfo();
                        MLog.error(TAG, "[pollingQueryVipInfo] throwable = ", throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        startPollingQueryVipInfo();
                    }
                }));

    }

    /**
     * The single-uid form of the batch query. It emits the uid's VipInfo when the response has it,
     * and otherwise completes empty, which includes a server error.
     */
    private Maybe<VipInfo> queryVipInfo(final long uid, boolean reqBubbleInfo) {
        MLog.info(TAG, "[queryVipInfo] uid:" + uid);
        return queryVipInfo(Collections.singletonList(uid), reqBubbleInfo).flatMap(new Function<Map<Long, VipInfo>, MaybeSource<VipInfo>>() {
            @Override
            public MaybeSource<VipInfo> apply(Map<Long, VipInfo> longVipInfoMap) throws Exception {
                if (longVipInfoMap.containsKey(uid)) {
                    return Maybe.just(longVipInfoMap.get(uid));
                }
                return Maybe.empty();
            }
        });
    }

    /**
     * The Maybe is lazy: nothing is sent until it is subscribed, and each subscription sends a new
     * request. When CollectionUtils reports the list empty, it completes at once with no request.
     */
    public Maybe<Map<Long, VipInfo>> queryVipInfo(final List<Long> uids, final boolean reqBubbleInfo) {
        MLog.info(TAG, "[queryVipInfo] uid size:" + uids.size());
        if (CollectionUtils.empty(uids)) {
            return Maybe.empty();
        }
        return Maybe.create(new MaybeOnSubscribe<Map<Long, VipInfo>>() {
            @Override
            public void subscribe(MaybeEmitter<Map<Long, VipInfo>> emitter) throws Exception {
                onPQueryVipInfoCliReq(uids, reqBubbleInfo, emitter);
            }
        });
    }

    /**
     * Converts the uids to the protocol's Uint32 type and sends one request. A lone uid equal to
     * the logged-in user adds the redNotify extend flag. Result 0 emits the parsed map. Any other
     * result, or an error, completes the emitter empty, so callers get no value instead of an
     * error.
     */
    private void onPQueryVipInfoCliReq(List<Long> uids, boolean reqBubbleInfo, final MaybeEmitter<Map<Long, VipInfo>> emitter) {
        final List<Uint32> uint32Uids = new ArrayList<>();
        for (Long uid: uids) {
            uint32Uids.add(new Uint32(uid));
        }

        VipProtocol.QueryVipInfoCliReq req = new VipProtocol.QueryVipInfoCliReq();
        req.uids = uint32Uids;
        req.reqBubbleInfo = reqBubbleInfo;
        if (uids.size() == 1 && uids.get(0) == LoginUtil.getUid()) {  //本人
            req.extendInfo.put("redNotify", "1");
        }
        if (!bubbleUrlsByBubbleId.isEmpty()) {
            req.reqBubbleInfo = false;
        }

        // The request subscription has its own container, which both callbacks clear once the
        // single response or error arrives.
        final CompositeDisposable requestDisposables = new CompositeDisposable();
        requestDisposables.add(sendEntRequest(VipProtocol.QueryVipInfoCliRsp.class, req)
                .subscribe(new Consumer<VipProtocol.QueryVipInfoCliRsp>() {
                    @Override
                    public void accept(VipProtocol.QueryVipInfoCliRsp rsp) {
                        MLog.info(TAG, "[PQueryVipInfoCliRsp] accept");
                        if (rsp.result.intValue() == 0) {
                            emitter.onSuccess(getQueryVipInfo(rsp));
                        } else {
                            emitter.onComplete();
                        }
                        requestDisposables.clear();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.error(TAG, "[PQueryVipInfoCliRsp] throwable = " + throwable.getMessage());
                        emitter.onComplete();
                        requestDisposables.clear();
                    }
                }));
    }

    /**
     * Builds a VipInfo for each uid in the response and caches each one as it goes. For the shared
     * state, the bubble table comes only from a response received while it is empty. mineVipTime
     * follows isVip: 1 gives TYPE_TWO, 3 gives TYPE_ONE and any other value gives NONE. The red
     * dot follows redNotify, and each field is left as it is when its key is absent.
     */
    private Map<Long, VipInfo> getQueryVipInfo(VipProtocol.QueryVipInfoCliRsp rsp) {
        VipQueryResult result = new VipQueryResult();
        result.userExtendInfos = rsp.uidsInfo;
        result.bubbleUrls = rsp.bubbleInfo;
        result.extendInfo = rsp.extendInfo;

        // Later bubble lookups read this response's map object directly.
        if (bubbleUrlsByBubbleId.isEmpty()) {
            bubbleUrlsByBubbleId = rsp.bubbleInfo;
        }

        if (result.extendInfo.containsKey("isVip")) {
            String value = result.extendInfo.get("isVip");
            if (value.equals("1")) {
                mineVipTime = VipInfo.VipType.TYPE_TWO;
            } else if (value.equals("3")) {
                mineVipTime = VipInfo.VipType.TYPE_ONE;
            } else {
                mineVipTime = VipInfo.VipType.NONE;
            }
        }

        if (result.extendInfo.containsKey("redNotify")) {
            showVipRedDot = result.extendInfo.get("redNotify").equals("1");
        }

        Map<Long, VipInfo> vipInfoMap = new HashMap<>();
        // A missing key leaves level 0, a null score, null URLs and bubble id 0.
        for (Map.Entry<Uint32, Map<String, String>> tmp: result.userExtendInfos.entrySet()) {
            long uid = tmp.getKey().longValue();
            int vipLevel = 0;
            String vipScore = null;
            String leftBubbleUrl = null;
            String rightBubbleUrl = null;
            int bubbleId = 0;
            // A non-numeric viplevel or bubbleid skips that user's remaining keys, but the user is
            // still cached. Example: viplevel "abc" leaves level 0 and skips vipscore and
            // bubbleid.
            try {
                if(tmp.getValue().containsKey("viplevel")){
                    vipLevel = Integer.valueOf(tmp.getValue().get("viplevel"));
                }
                if (tmp.getValue().containsKey("vipscore")) {
                    vipScore = tmp.getValue().get("vipscore");
                }
                if (tmp.getValue().containsKey("bubbleid")) {
                    bubbleId = Integer.valueOf(tmp.getValue().get("bubbleid"));
                    // An unknown bubble id leaves the urls null. Assumes at least two urls per id.
                    if (bubbleUrlsByBubbleId.containsKey("" + bubbleId)) {
                        leftBubbleUrl = bubbleUrlsByBubbleId.get("" + bubbleId).get(0);
                        rightBubbleUrl = bubbleUrlsByBubbleId.get("" + bubbleId).get(1);
                    }
                }
            } catch (NumberFormatException e) {
                MLog.info(TAG, "[getQueryVipInfo] exception = " + e.getMessage());
            }
            VipInfo vipInfo = new VipInfo();
            vipInfo.userId = uid;
            vipInfo.vipLevel = vipLevel;
            vipInfo.bubbleId = bubbleId;
            vipInfo.vipScore = vipScore;
            vipInfo.leftBubbleUrl = leftBubbleUrl;
            vipInfo.rightBubbleUrl = rightBubbleUrl;
            // The icon is 0 for a non-VIP and otherwise comes from getVipIcon.
            vipInfo.vipResId = vipInfo.isVip() ? getVipIcon(vipLevel) : 0;

            vipInfoMap.put(uid, vipInfo);
            setCacheUserVip(uid, vipInfo);
        }
        return vipInfoMap;
    }

    /**
     * A null VipInfo is ignored and any existing entry is kept.
     */
    @Override
    public void setCacheUserVip(final long userId, VipInfo vipInfo) {
        if (vipInfo != null) {
            userVipCache.put(userId, vipInfo);
        }
    }

    /**
     * After this, the next lookup for any uid queries the server.
     */
    @Override
    public void clearVipCache() {
        userVipCache.clear();
    }

    /**
     * 先返回缓存，没有缓存就查询
     */
    @Override
    public Maybe<VipInfo> getCacheUserVip(final long userId) {
        VipInfo vipInfoCache = userVipCache.get(userId);
        if (vipInfoCache != null) {
            return Maybe.just(vipInfoCache);
        } else {  //缓存查询
            // The level-0 placeholder goes in before the query, so a second call for the same uid
            // before the response returns the placeholder without querying again. If the query
            // fails or the uid is absent from the response, the placeholder stays.
            userVipCache.put(userId, new VipInfo(userId));
            return queryVipInfo(userId, true);
        }
    }

    /**
     * 全部返回缓存，没有缓存就查询
     */
    @SuppressLint("UseSparseArrays")
    @Override
    public Flowable<Map<Long, VipInfo>> getCacheUserVip(List<Long> userIds, boolean reqBubbleInfo) {
        MLog.info(TAG, "[getCacheUserVip] uid size:" + userIds.size());
        if (CollectionUtils.empty(userIds)) {
            return Flowable.empty();
        }
        Map<Long, VipInfo> result = new HashMap<>();
        List<Long> reqList = new ArrayList<>();
        //检查缓存
        for (Long uid: userIds) {
            // Cached uids, placeholders included, go into the immediate result. Every other uid is
            // queued and given a placeholder.
            if (userVipCache.containsKey(uid)) {
                result.put(uid, userVipCache.get(uid));
            } else {
                reqList.add(uid);
                userVipCache.put(uid, new VipInfo(uid));
            }
        }
        //缓存满了就清空缓存
        if (userVipCache.size() >= 100) {
            // This check runs after the placeholders are added. Example: 95 cached uids plus 5 new
            // ones make 100, so the whole cache, new placeholders included, is dropped.
            userVipCache.clear();
        }
        //缓存查询
        if (CollectionUtils.empty(reqList)) {
            return Flowable.just(result);
        } else {
            // Emits up to two maps: the cached part at once, which may be empty, then the queried
            // part when its response arrives. The second map never comes if the query fails.
            return Maybe.merge(Maybe.just(result), queryVipInfo(reqList, reqBubbleInfo));
        }
    }

    /**
     * Levels 1 to 8 map to the matching icon, and a level above 8 uses the last one. Example:
     * level 10 gives the eighth icon. Zero and negative levels give 0.
     */
    @Override
    public int getVipIcon(int vipLevel) {
        if (vipLevel <= 0) {
            return 0;
        }
        return vipLevel <= vipIconResIds.length ? vipIconResIds[vipLevel - 1] : vipIconResIds[vipIconResIds.length - 1];
    }

    /**
     * Creates the proxy once and binds it, and the proxy's flag makes a repeat bind do nothing.
     * The broadcast is subscribed only while disposables is empty, so repeat binds add no
     * duplicate subscription.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new VipImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
        if (disposables.size() == 0) {
            initRxEvent();
        }
    }

    /**
     * Icon ids indexed by level minus one.
     */
    private static int[] vipIconResIds = {
            com.ixnofen.R.drawable.icon_vip1,
            com.ixnofen.R.drawable.icon_vip2,
            com.ixnofen.R.drawable.icon_vip3,
            com.ixnofen.R.drawable.icon_vip4,
            com.ixnofen.R.drawable.icon_vip5,
            com.ixnofen.R.drawable.icon_vip6,
            com.ixnofen.R.drawable.icon_vip7,
            com.ixnofen.R.drawable.icon_vip8,
    };

}
