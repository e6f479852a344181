/*
 * Holds live-notice subscription data for the logged-in user. onLivePushList sends a list request,
 * and the response arrives through onReceive, which rebuilds liveNoticeCache and posts a
 * SubscriptionPageResult. Separately, addLiveNoticeInfo pushes notices onto the front of
 * liveNoticeQueue and may start an animation through the registered listener, while
 * getLiveNoticeInfo takes them from the front. Logout and kick-off clear the cache, the queue and
 * the red dot. The remaining members are plain flags and a time value set and read by callers.
 */
package com.garvato.core.livepush;

import android.text.TextUtils;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.RemoveNoticeRequestEvent;
import com.yy.mobile.plugin.main.events.ReinvokeNoticeRequestEvent;
import com.yy.mobile.plugin.main.events.LiveNoticeAnimationEvent;
import com.yy.mobile.plugin.main.events.LiveNoticeConfigEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.SubscriptionPageResult;
import com.yy.mobile.ui.basicfunction.livenotice.animation.AnimationStartListener;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.model.LiveNoticeData;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@DartsRegister(dependent = LivePushCore.class)
public class LivePushCoreImpl extends AbstractBaseCore implements EventCompat, LivePushCore {

    private static String TAG = "LivePushCoreImpl";
    /**
     * getListNoticeCache and the posted page results hand out this list object itself, so holders
     * see each later clear and rebuild.
     */
    private List<SubscriptionInfo> liveNoticeCache = new ArrayList<>();
    private AnimationStartListener animationStartListener = null;

    /**
     * Newest notice at the head, because adds use offerFirst and reads use poll. For example, add
     * A then B, and the first read returns B.
     */
    private LinkedList<SubscriptionInfo> liveNoticeQueue = new LinkedList<>();
    private boolean redDotShown = false;
    private boolean liveNoticeState;
    private EventBinder eventBinder;
    /**
     * Starts true until setDisplayStateFirst changes it.
     */
    private boolean displayedFirst = true;
    /**
     * Stays -1 until setTime is called.
     */
    private long time = -1;

    /**
     * Binds events in the constructor, so protocol, logout and kick-off events reach this instance
     * from creation on.
     */
    public LivePushCoreImpl() {
        // 注册事件订阅者. 用于订阅回调事件.
        onEventBind();
        LivePushResultProtocol.registerProtocols();
        liveNoticeState = false;
    }

    @Override
    public void onLivePushList(long uid, int begId, int num) {
        MLog.info(TAG, "onLivePushList.. " + begId + " size " + num);
        // num is sent as pageSize; the request has no page index field, so begId is only logged.
        // subType stays 0. "NotLimit" is always "1".
        LivePushResultProtocol.LivePushListReq request = new LivePushResultProtocol.LivePushListReq();
        // The response is not returned here. It arrives later through onReceive and replaces
        // liveNoticeCache.
        request.fromUid = new Uint32(uid);
        request.pageSize = new Uint32(num);
        request.extendInfo.put("NotLimit", "1");
        sendEntRequest(request);
    }

    @Override
    public List<SubscriptionInfo> getLivePushCache(long uid) {
        MLog.info(TAG, "getLivePushCache... " + uid);
        // Returns null for any uid other than the logged-in one, so a stale uid never sees the
        // current user's cache.
        if (LoginUtil.getUid() != uid) {
            return null;
        }
        return getListNoticeCache();
    }

    @Override
    public SubscriptionInfo getLiveNoticeInfo() {
        // Removes the notice it returns. An empty queue yields null, since LinkedList.poll returns
        // null.
        return getLiveNoticeData();
    }

    @Override
    public LinkedList<SubscriptionInfo> getLiveNoticeAnamation() {
        // Returns the queue object itself, so changes made through it affect the pending notices.
        return getMyLiveNotices();
    }

    /**
     * 获得我预约开播的状态红点红点
     */
    @Override
    public boolean getRedDotStyle() {
        return redDotShown;
    }

    @Override
    public void showRedDot(boolean show) {
        // showRedDot and closeRedDot both just store the argument. closeRedDot(false) hides the
        // dot.
        this.redDotShown = show;
    }

    @Override
    public void closeRedDot(boolean show) {
        this.redDotShown = show;
    }


    @Override
    public void clearLiveNoticeListAnimation() {
        clearLiveNoticeData();
    }

    @Override
    public void addLiveNoticeInfo(SubscriptionInfo data) {
        // Null notices are dropped.
        if (data != null) {
            addLiveNoticeData(data);
        }
    }

    @Override
    public void onLiveNoticeLintener(AnimationStartListener listener) {
        setOnLiveNoticeListener(listener);
    }

    @Override
    public void onClearLiveNoticeListener() {
        // Once cleared, later added notices are still queued but start no animation.
        if (animationStartListener != null) {
            animationStartListener = null;
        }
    }

    @Override
    public void onLiveNoticeListState(boolean no) {
        // Stored only for getLiveNoticeState to read back.
        this.liveNoticeState =  no;
    }

    @Override
    public boolean getLiveNoticeState() {
        return liveNoticeState;
    }


    private void setOnLiveNoticeListener(AnimationStartListener listener) {
        animationStartListener = listener;
    }


    public synchronized List<SubscriptionInfo> getListNoticeCache() {
        if (liveNoticeCache == null || liveNoticeCache.size() < 0) {
            return null;
        }
        return liveNoticeCache;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper result) {
        TypeRangeProvider protocol = result.getProtocol();
        // Only LivePushListRes under the live-push max type is handled. Every other message is
        // ignored.
        if (protocol.getMaxType().equals(LivePushResultProtocol.LivePushMaxType.MAX_TYPE)) {
            if (protocol.getMinType().equals(LivePushResultProtocol.LivePushListRes.MIN_TYPE)) {
                MLog.info(TAG, "LivePushResultProtocol: LivePushListRsp");
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("LivePushCoreImpl ", "onReceive ");
                }
                LivePushResultProtocol.LivePushListRes rsp = (LivePushResultProtocol.LivePushListRes) protocol;
                buildLivePushData(rsp);
            }
        }
    }

    /**
     * A non-empty list saves the old cache into previousNoticeCache, clears the cache and builds
     * one SubscriptionInfo per entry. A null or empty list just clears the cache. Both paths post
     * a SubscriptionPageResult carrying the response counters and the cache.
     */
    private void buildLivePushData(LivePushResultProtocol.LivePushListRes rsp) {
        if (rsp.livePushList != null && rsp.livePushList.size() > 0) {
            if (liveNoticeCache != null && liveNoticeCache.size() > 0) {
                // The snapshot is taken only when the old cache had entries, so an empty cache
                // keeps the earlier snapshot.
                previousNoticeCache.clear();
                previousNoticeCache.addAll(liveNoticeCache);
                liveNoticeCache.clear();
            }
            for (LivePushResultProtocol.LivePushListInfo livePushInfo : rsp.livePushList) {
                SubscriptionInfo subscriptionInfo = new SubscriptionInfo();
                // Numeric fields arrive as strings. A null or non-numeric value throws
                // NumberFormatException, which leaves the cache partly rebuilt and posts no page
                // result.
                subscriptionInfo.liveId = Long.parseLong(livePushInfo.anchorId);
                subscriptionInfo.sid = Long.parseLong(livePushInfo.topCid);
                subscriptionInfo.ssid = Long.parseLong(livePushInfo.subCid);
                if (livePushInfo.livecover != null) {
                    subscriptionInfo.thumb = livePushInfo.livecover;
                } else {
                    subscriptionInfo.thumb = "";
                }
                if (livePushInfo.anchorName != null) {
                    subscriptionInfo.liveName = livePushInfo.anchorName;
                } else {
                    subscriptionInfo.liveName = "";
                }
                subscriptionInfo.liveTime = Integer.parseInt(livePushInfo.livetime);
                subscriptionInfo.start = Long.parseLong(livePushInfo.liveBegTime);
                subscriptionInfo.users = Integer.parseInt(livePushInfo.livingUsers);
                subscriptionInfo.liveSource = Integer.parseInt(livePushInfo.livetype);
                // isLove is true only for "1". A null value leaves the default.
                if (livePushInfo.zhenai != null) {
                    subscriptionInfo.isLove = Integer.parseInt(livePushInfo.zhenai) == 1;
                }
                // The tag takes priority and the title is the fallback. If both are empty,
                // liveDesc keeps its default.
                if (!TextUtils.isEmpty(livePushInfo.tag)) {
                    subscriptionInfo.liveDesc = livePushInfo.tag;
                } else if (!TextUtils.isEmpty(livePushInfo.title)) {
                    subscriptionInfo.liveDesc = livePushInfo.title;
                }

                if (livePushInfo.anchorStName != null) {
                    subscriptionInfo.stageName = livePushInfo.anchorStName;
                }
                subscriptionInfo.templateId = livePushInfo.templateid;
                subscriptionInfo.anchorAuthV = livePushInfo.anchorAuthV;
                // The same token from the response's extendInfo is stamped on every entry.
                subscriptionInfo.token = rsp.extendInfo.get("token");
                liveNoticeCache.add(subscriptionInfo);

            }
            SubscriptionPageResult pageResult = new SubscriptionPageResult(
                    rsp.result.intValue(),
                    rsp.resultCount.intValue(),
                    rsp.pageIndex.intValue(),
                    rsp.subType.intValue(),
                    liveNoticeCache,
                    rsp.uid.longValue());
            EventBus.getDefault().post(pageResult);
        } else {
            // An empty response still clears the cache, so listeners receive an empty list rather
            // than stale entries.
            if (liveNoticeCache != null && liveNoticeCache.size() >= 0) {
                liveNoticeCache.clear();
            }
            SubscriptionPageResult pageResult = new SubscriptionPageResult(
                    rsp.result.intValue(),
                    rsp.resultCount.intValue(),
                    rsp.pageIndex.intValue(),
                    rsp.subType.intValue(),
                    liveNoticeCache,
                    rsp.uid.longValue());
            EventBus.getDefault().post(pageResult);
        }
    }

    /**
     * New notices go to the front. If a listener is set, the event is posted and the animation
     * starts on the caller's thread while the lock is held.
     */
    private synchronized void addLiveNoticeData(SubscriptionInfo data) {
        if (data != null) {
            liveNoticeQueue.offerFirst(data);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("LivePushCoreImpl ", "addLiveNoticeData ILiveNoticeingAnimationListener is " + getString());
            }
            if (animationStartListener != null) {
                EventBus.getDefault().post(new LiveNoticeAnimationEvent());
                animationStartListener.onStartAnimation();
            }

        }
    }

    /**
     * Text used only in the debug log of addLiveNoticeData.
     */
    public String getString() {
        if (animationStartListener != null) {
            return "ILiveNoticeingAnimationListener not is null";
        }
        return "ILiveNoticeingAnimationListener listener is null";
    }

    /**
     * Copy of the cache from before the latest non-empty rebuild.
     */
    private List<SubscriptionInfo> previousNoticeCache = new ArrayList<>();

    private synchronized SubscriptionInfo getLiveNoticeData() {
        if (liveNoticeQueue == null || liveNoticeQueue.size() < 0) {
            return new SubscriptionInfo();
        }
        return liveNoticeQueue.poll();
    }


    /**
     * Clearing the queue also hides the red dot.
     */
    private synchronized void clearLiveNoticeData() {
        if (liveNoticeQueue != null) {
            liveNoticeQueue.clear();
            redDotShown = false;
        }
    }

    public synchronized LinkedList<SubscriptionInfo> getMyLiveNotices() {
        return liveNoticeQueue;
    }


    @BusEvent(sync = true)
    public void onLogout(LogoutEvent logoutEvent) {
        // Nothing is cleared when the cache is already empty, so queued notices and the red dot
        // survive a logout in that case.
        if (liveNoticeCache != null && liveNoticeCache.size() > 0) {
            liveNoticeCache.clear();
            clearLiveNoticeData();
            redDotShown = false;
        }
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo kickOffInfo) {
        kickOffInfo.getStrReason();
        kickOffInfo.getUReason();

        // Same reset as logout, under the same non-empty-cache condition.
        if (liveNoticeCache != null && liveNoticeCache.size() > 0) {
            liveNoticeCache.clear();
            clearLiveNoticeData();
            redDotShown = false;
        }
    }

    @Override
    public void setDisplayStateFirst(boolean isDisplayedFirst) {
        this.displayedFirst = isDisplayedFirst;
    }

    @Override
    public boolean isDisplayedFirst() {
        return displayedFirst;
    }

    @Override
    public void reinvokeNoticeReq() {
        MLog.info(TAG, "reinvokeNoticeReq");
        // Only posts request events. Any follow-up is left to their bus subscribers.
        EventBus.getDefault().post(new ReinvokeNoticeRequestEvent());
    }

    @Override
    public void removeNoticeReq() {
        EventBus.getDefault().post(new RemoveNoticeRequestEvent());
        MLog.info(TAG, "removeNoticeReq");
    }

    @Override
    public void getTimeConfig() {
        // Each call subscribes anew, so two calls post two LiveNoticeConfigEvents per update. The
        // received config is only logged.
        Publess.of(LiveNoticeData.class)
                .concern()
                .subscribe(new Consumer<LiveNoticeData>() {
                    @Override
                    public void accept(LiveNoticeData liveNoticeData) throws Exception {
                        MLog.info(TAG, "onUpdate: " +  liveNoticeData);
                        EventBus.getDefault().post(new LiveNoticeConfigEvent());
                    }
                });
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once. Repeat binds are ignored by bindEvent while already bound.
        if(eventBinder == null){
            eventBinder = new LivePushCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Does nothing if no binder was ever created.
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }
}
