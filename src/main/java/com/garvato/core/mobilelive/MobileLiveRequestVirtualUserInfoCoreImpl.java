/*
 * Fills a live room's virtual audience list in batches. addUserList caches incoming uids and takes
 * up to 50 from the cache, building one AudienceInfo per uid from cached profiles. It asks
 * UserInfoCore for any missing profiles. While a batch sits in onlineVirtualUserMap, later calls
 * only grow the cache. The batch is published to IMicBaseBehavior by
 * updateVirtualUserToOnlineList, triggered by a matching UserInfoBatchResult, a 20-second timeout,
 * or at once when nothing needed querying; it then calls addUserList(null, 0, 0) to start the next
 * batch. leaveCurrentChannel resets all state.
 */
package com.garvato.core.mobilelive;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.mic.uicore.IMicBaseBehavior;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求虚拟用户资料
 */
@DartsRegister(dependent = MobileLiveUserListCore.class)
public class MobileLiveRequestVirtualUserInfoCoreImpl extends AbstractBaseCore implements EventCompat, MobileLiveUserListCore {
    private static final String TAG = "MobileLiveRequestVirtualUserInfoCoreImpl";
    /**
     * Every uid put into a batch since the last channel leave, used to skip duplicates; cleared
     * only in leaveCurrentChannel.
     */
    private Map<Long, AudienceInfo> audienceMap = new HashMap<>();
    /**
     * The current batch awaiting profile data; non-empty means a batch is in progress and new
     * batches are held back.
     */
    private Map<Long, AudienceInfo> onlineVirtualUserMap = new HashMap<>();

    public final static int MAX_AUDIENCE_COUNT = 800;
    private EventBinder eventBinder;

    //未查询默认状态
    private List<Long> onlineUserCache = new ArrayList<>();
    /**
     * Size of the outstanding profile request; a response is accepted only if its uid list has
     * exactly this size, and 0 after publishing makes late responses fail the check.
     */
    private int pendingQueryCount = 0;
    /**
     * Contexts returned by requestBasicUserInfo, used to tell this core's responses apart from
     * other UserInfoBatchResult events.
     */
    private List<String> queryContexts = new ArrayList<>();
    //查询个数
    private static final int QUERY_BATCH_SIZE = 50;
    /**
     * 20 * 1000 = 20000 ms to wait for a profile response before publishing the batch with
     * whatever names it has.
     */
    private static final long QUERY_TIMEOUT_MS = 20 * 1000L;

    private SafeDispatchHandler mSafeDispatchHandler = new SafeDispatchHandler();
    /**
     * Publishes the pending batch even if no response arrives, so the queue keeps draining.
     */
    private Runnable queryTimeoutTask = new Runnable() {
        @Override
        public void run() {
            MLog.info("queryUidTaskTimeout", "queryUidTaskTimeout");
            updateVirtualUserToOnlineList();
        }
    };

    public MobileLiveRequestVirtualUserInfoCoreImpl() {
        CoreManagerBase.addClient(this);
    }

    @Override
    public void addUserList(List<Long> userIds, long increaseCount, long totalCount) {
        // The total is forwarded before the cap check, so it is still updated once no more users
        // are accepted.
        CoreManagerBase.getCore(IMicBaseBehavior.class).setVirtualAudienceTotalCount(totalCount);
        // When IMicBaseBehavior already holds 800 or more audience entries, waiting uids are
        // discarded and nothing more is queried.
        if (CoreManagerBase.getCore(IMicBaseBehavior.class).getAudienceInfoListCount() >= MAX_AUDIENCE_COUNT) {
            MLog.info("MobileLiveRequestVirtualUserInfoCoreImpl", "query user more than " + MAX_AUDIENCE_COUNT);
            onlineUserCache.clear();
            return;
        }
        if (!StringUtils2.empty(userIds)) {
            // Each call appends at most 800 uids, e.g. 1000 incoming keeps the first 800; across
            // calls the cache itself can exceed 800.
            if (userIds.size() <= MAX_AUDIENCE_COUNT) {
                onlineUserCache.addAll(userIds);
            } else {
                onlineUserCache.addAll(userIds.subList(0, MAX_AUDIENCE_COUNT));
            }
        }
        MLog.info("MobileLiveRequestVirtualUserInfoCoreImpl", "addUserList size=" + (userIds == null ? "null" : userIds.size()) + ",mOnlineUserCache=" + onlineUserCache.size() + ",increaseCount=" + increaseCount + ",totalCount=" + totalCount);
        // A batch is still awaiting profiles; the uids just added stay cached until
        // updateVirtualUserToOnlineList calls back in.
        if (onlineVirtualUserMap.size() != 0) {
            return;
        }
        if (onlineUserCache.size() == 0) {
            return;
        }
        List<Long> queryUids = new ArrayList<>();
        List<Long> tempUids = new ArrayList<>();
        // Takes the first 50, e.g. a cache of 120 leaves 70; removeAll also drops any later copies
        // of those uids from the cache.
        if (onlineUserCache.size() > QUERY_BATCH_SIZE) {
            tempUids.addAll(onlineUserCache.subList(0, QUERY_BATCH_SIZE));
            onlineUserCache.removeAll(tempUids);
        } else {
            tempUids.addAll(onlineUserCache);
            onlineUserCache.clear();
        }
        for (long uid : tempUids) {
            AudienceInfo audienceInfo = new AudienceInfo();
            audienceInfo.uid = uid;
            // Placeholder nickname, kept if no profile is found or returned.
            audienceInfo.name = "手机YY新人";

            UserInfo userInfo = CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(uid);
            if (userInfo == null) {
                // Anonymous uids are never queried and keep the placeholder.
                if (!CoreManagerBase.getLoginCore().isAnonymousUser(uid)) {
                    queryUids.add(uid);
                }
            } else {
                audienceInfo.uid = userInfo.userId;
                audienceInfo.name = userInfo.nickName;
                audienceInfo.iconUrl = userInfo.iconUrl;
            }
            // A uid already in audienceMap is not added to the batch again.
            if (!audienceMap.containsKey(uid)) {
                onlineVirtualUserMap.put(uid, audienceInfo);
                audienceMap.put(uid, audienceInfo);
            }
        }
        if (!StringUtils2.empty(queryUids)) {
            // Recorded so onRequestBasicUserInfo can match the response by uid count.
            pendingQueryCount = queryUids.size();
            String queryContext = CoreManagerBase.getCore(UserInfoCore.class).requestBasicUserInfo(queryUids, false);
            queryContexts.add(queryContext);
            if (mSafeDispatchHandler != null) {
                // Removing first restarts one 20-second timer for this batch instead of stacking
                // timeouts.
                mSafeDispatchHandler.removeCallbacks(queryTimeoutTask);
                mSafeDispatchHandler.postDelayed(queryTimeoutTask, QUERY_TIMEOUT_MS);
            }
        } else {
            MLog.info("MobileLiveRequestVirtualUserInfoCoreImpl", "addUserList do not need query! mOnlineVirtualUserMap.size=" + onlineVirtualUserMap.size());
            // Everything came from cache, so the batch is published right away, which may in turn
            // start the next batch; if every uid was a duplicate the published list is empty.
            updateVirtualUserToOnlineList();
        }
    }

    /**
     * Hands the batch to IMicBaseBehavior, clears it and resets pendingQueryCount, then calls
     * addUserList again if uids remain; the two methods alternate until the cache is drained 50 at
     * a time.
     */
    private void updateVirtualUserToOnlineList() {
        ArrayList<AudienceInfo> list = new ArrayList<>();
        list.addAll(onlineVirtualUserMap.values());
        // The list is built from the map's values before the map is cleared, so the handed-over
        // list keeps its entries.
        CoreManagerBase.getCore(IMicBaseBehavior.class).setVirtualaudience(list);
        onlineVirtualUserMap.clear();
        pendingQueryCount = 0;
        //此时是否有未查询的人员
        if (!StringUtils2.empty(onlineUserCache)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("MobileLiveCoreImpl", "MobileLiveCoreImpl MobileLiveRequestVirtualUserInfoCoreImpl increaseCount = 0  totalCount = 0");
            }
            addUserList(null, 0, 0);
        }
    }

    @BusEvent
    public void onRequestBasicUserInfo(UserInfoBatchResult event) {
        List<Long> userIdList = event.getUserIdList();
        List<UserInfo> userInfoList = event.getUserInfoList();
        event.getIsLocalData();
        CoreError error = event.getError();
        String ctx = event.getCtx();
        // Responses to requests made elsewhere carry a different ctx and are ignored.
        if (!queryContexts.contains(ctx)) {
            return;
        }
        // Rejects responses that come after the batch was already published (map empty) or whose
        // size differs from the request.
        if (StringUtils2.empty(onlineVirtualUserMap) || pendingQueryCount != userIdList.size()) {
            MLog.info("MobileLiveRequestVirtualUserInfoCoreImpl", "onRequestBasicUserInfo is not a virtual user!");
            return;
        }
        if (mSafeDispatchHandler != null) {
            // The response arrived, so the pending timeout must not publish the batch a second
            // time.
            mSafeDispatchHandler.removeCallbacks(queryTimeoutTask);
        }
        // Returned profiles overwrite placeholder names and icons for uids in the batch; both
        // branches publish, so on error or empty data the batch goes out with placeholders.
        if (error == null && !StringUtils2.empty(userInfoList) && !StringUtils2.empty(userIdList)) {
            for (UserInfo userInfo : userInfoList) {
                AudienceInfo audienceInfo = onlineVirtualUserMap.get(userInfo.userId);
                if (audienceInfo != null) {
                    audienceInfo.name = userInfo.nickName;
                    audienceInfo.iconUrl = userInfo.iconUrl;
                }
            }
            MLog.info("MobileLiveRequestVirtualUserInfoCoreImpl", "onRequestBasicUserInfo userInfoList.size=" + userInfoList.size() + ",mOnlineVirtualUserMap.size=" + onlineVirtualUserMap.size());
            updateVirtualUserToOnlineList();
        } else {
            MLog.info("onRequestBasicUserInfo", "data is null");
            updateVirtualUserToOnlineList();
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused, so rebinding after an unbind uses the same binder.
        if (eventBinder == null) {
            eventBinder = new MobileLiveRequestVirtualUserInfoCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        onlineVirtualUserMap.clear();
        onlineUserCache.clear();
        pendingQueryCount = 0;
        audienceMap.clear();
        queryContexts.clear();
    }
}
