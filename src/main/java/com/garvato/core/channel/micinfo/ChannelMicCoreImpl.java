/*
 * Keeps the current channel's ordered mic queue as a list of MicInfo entries backed by a uid-keyed
 * cache, and posts MicTopInfoListEvent with that list when its content changes. Queue updates
 * arrive as TopUidChangeEvent and pass through a buffered PublishSubject, and only the newest list
 * of each batch is rebuilt on the main thread. A new first-in-queue uid triggers delayed mic card,
 * profile, subscribe and fan queries. Names come from the channel user cache and from user-info
 * events. Noble, badge, VIP and avatar data are fetched lazily by getMicQueueListInfo, with at
 * most one request pending, and clear resets the state and drops pending delayed and noble work.
 */
package com.garvato.core.channel.micinfo;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelUserInfoEvent;
import com.yy.mobile.plugin.main.events.UserInfoListEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.MicTopInfoListEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.audience.AudienceProtocol;
import com.garvato.core.channel.miccard.IMicCardCore;
import com.garvato.core.media.MicSpeakerCore;
import com.garvato.core.mic.uicore.IMicBaseBehavior;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.subscribe.SubscribeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@DartsRegister(dependent = ChannelMicCore.class)
public class ChannelMicCoreImpl extends AbstractBaseCore implements EventCompat, ChannelMicCore {

    private static final String TAG = "ChannelMicCoreImpl";

    /**
     * Channel ids copied from the current channel info on each rebuild and used for the mic card
     * query and the noble request; clear sets both to 0.
     */
    private long topCid;
    private long subCid;
    //麦序候选列表信息
    private List<MicInfo> micQueueListInfo;
    //麦序信息缓存
    private HashMap<Long, MicInfo> micInfoCache;
    //如果doUpdateCurrentChannelMicQueue过程中，队列信息改变
    private PublishSubject<List<Long>> micQueueSubject;

    /**
     * Source of the per-uid speaking state read during each rebuild.
     */
    private MicSpeakerCore mediaCore;
    /**
     * Non-null while a noble info request is pending; updateMicInfo returns early in that case,
     * and the success, failure and clear paths reset it to null.
     */
    private Disposable nobleInfoDisposable = null;

    /**
     * Runs the delayed first-mic queries on the main looper; clear removes every callback posted
     * to it.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());


    /**
     * Either the head of the last non-empty rebuilt list or a placeholder with an empty name; the
     * delayed queries and onRequestProfile read it.
     */
    private MicInfo firstMicTopInfo;

    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private EventBinder eventBinder;

    @SuppressLint("UseSparseArrays")
    public ChannelMicCoreImpl() {

        // Registration and protocol setup come first, then the placeholder and the subject are
        // created before the list and the cache.
        CoreManager.addClient(this);
        MicProtocols.registerProtocols();
        initFirstMicTopInfo();
        initMicQueueUpdatedSubject();
        micQueueListInfo = new ArrayList<>();
        micInfoCache = new HashMap<>();
        mediaCore = CoreManager.getCore(MicSpeakerCore.class);
    }

    /**
     * 视图状态，业务使用时不能null
     */
    private void initFirstMicTopInfo() {
        // A new object is assigned rather than the old one being reset, so an earlier head entry
        // that is still held in the cache keeps its data; the empty name keeps callers from seeing
        // null.
        firstMicTopInfo = new MicInfoEntry();
        firstMicTopInfo.name = "";
    }

    private void initMicQueueUpdatedSubject() {

        micQueueSubject = PublishSubject.create();
        // Emits a batch every 200 ms, or as soon as 6 lists have arrived. Each event carries the
        // whole queue, so only the last list matters. For example, if three updates arrive within
        // one window, only the third is rebuilt. Empty windows give a size of 0 and are skipped,
        // and errors are logged through the error consumer.
        micQueueSubject.buffer(200, TimeUnit.MILLISECONDS, 6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<List<Long>>>() {
                               @Override
                               public void accept(List<List<Long>> lists)
                               throws Exception {
                                   int size = lists.size();
                                   if (size > 0) doUpdateCurrentChannelMicQueue(lists.get(size - 1));
                               }
                           },
                        RxUtils.errorConsumer(TAG));


    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {

        // The old and new top uids and changeTop are only logged; the rebuild depends on the mic
        // list alone.
        List<Long> micList = event.getMicList();
        long oldTopUid = event.getOldTopUid();
        long newTopUid = event.getNewTopUid();
        boolean changeTop = event.getChangeTop();

        MLog.info(TAG, "updateCurrentChannelMicQueue: " +
                "micList = %s, oldTopUid = %d, newTopUid = %d, changeTop = %b", micList, oldTopUid, newTopUid, changeTop);

        // The handler runs synchronously on the bus, so it only queues the list; the rebuild
        // happens later on the main thread after buffering.
        micQueueSubject.onNext(micList);

    }

    private void doUpdateCurrentChannelMicQueue(List<Long> micList) {

        MicInfo entry;
        // The list instance is reused and is the same object passed in every MicTopInfoListEvent,
        // so it is emptied and refilled in place.
        micQueueListInfo.clear();

        // A value of 1 marks a uid as speaking; uids missing from the map default to 0 and count
        // as silent.
        LongSparseArray<Integer> speakerMap = mediaCore.getChannelSpeakListSpeaker();

        for (Long uid : micList) {
            // Reusing the cached entry keeps its name, noble data and nobleUpdated flag across
            // rebuilds. A new uid gets an entry named from the channel user cache, or an empty
            // name, and is added to the cache, which only shrinks when clear runs.
            MicInfo mapMic = getMapChannelMicDetailedInfoToAudienceInfo(uid);
            if (mapMic != null) {
                entry = mapMic;
            } else {
                entry = new MicInfoEntry();
                entry.uid = uid;
                ChannelUserInfo userInfo = CoreManager.getChannelLinkCore().getCurrentCacheChannelUserInfo(uid);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {
                    entry.name = userInfo.name;
                    entry.nameCached = true;
                } else {
                    entry.name = "";
                }
                micInfoCache.put(uid, entry);
            }

            boolean speak = speakerMap.get(uid, 0) == 1;

            entry.speaking = speak;
            micQueueListInfo.add(entry);
        }

        // The ids are refreshed on every rebuild, so the queries below use the channel that is
        // current at rebuild time.
        topCid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
        subCid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;

        if (micQueueListInfo.size() > 0) {
            long oldTopUid = firstMicTopInfo != null ? firstMicTopInfo.uid : 0;
            firstMicTopInfo = micQueueListInfo.get(0);

            // Only a change of the head uid clears the mic cards and schedules the queries. The
            // delay is nextInt(4) × 1000, giving 0, 1, 2 or 3 seconds. The runnable reads
            // firstMicTopInfo when it runs, so it queries whichever entry is the head at that
            // moment, and it skips any uid that is not above 0.
            if (oldTopUid != firstMicTopInfo.uid) {
                CoreManager.getCore(IMicCardCore.class).clear();
                Random random = new Random();
                int i = random.nextInt(4);
                safeDispatchHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (firstMicTopInfo != null && firstMicTopInfo.uid > 0) {
                            CoreManager.getCore(IMicCardCore.class).reqQueryMicCard(topCid, subCid, firstMicTopInfo.uid)
                                    .subscribe(Functions.emptyConsumer(), RxUtils.errorConsumer(TAG));
                            CoreManager.getCore(ProfileCore.class).requestProfile(firstMicTopInfo.uid);
                            CoreManager.getCore(SubscribeApi.class).querySubscribe(firstMicTopInfo.uid);
                            CoreManager.getCore(ProfileCore.class).queryFansNum(firstMicTopInfo.uid);
                        }
                    }
                }, i * 1000);
            }

            // Listeners get the rebuilt list even when the head is unchanged, for example when
            // only the speaking flags changed.
            EventBus.getDefault().post(new MicTopInfoListEvent(micQueueListInfo));
        } else {

            //没有麦位上的人.
            initFirstMicTopInfo();
            // With nobody on the mic, the cards are cleared and the query is sent with the
            // placeholder's uid, and an event with the empty list is still posted.
            CoreManager.getCore(IMicCardCore.class).clear();
            CoreManager.getCore(IMicCardCore.class).reqQueryMicCard(topCid, subCid, firstMicTopInfo.uid)
                    .subscribe(Functions.emptyConsumer(), RxUtils.errorConsumer(TAG));


            EventBus.getDefault().post(new MicTopInfoListEvent(micQueueListInfo));
        }
    }

    /**
     * synchronized, together with the pending-request check below, allows at most one noble
     * request in flight.
     */
    private synchronized void updateMicInfo() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "updateNobleInfo");
        }

        if (nobleInfoDisposable != null) {
            MLog.info(TAG, "Update noble info pending, ignored");
            return;
        }

        List<MicInfo> needUpdateInfos = new ArrayList<MicInfo>();
        MicProtocols.MicInfoRequest request = null;
        StringBuilder builder = null;
        // Entries already marked nobleUpdated are skipped. The request is built only when the
        // first entry that needs an update is found, so an all-updated queue sends nothing.
        for (MicInfo info : micQueueListInfo) {
            if ((info instanceof MicInfoEntry) && ((MicInfoEntry) info).nobleUpdated) {
                continue;
            }
            if (request == null) {
                request = new MicProtocols.MicInfoRequest();
                request.topSid = Uint32.toUInt(topCid);
                request.subSid = Uint32.toUInt(subCid);
                // The limit is set to the largest int value, passed as an unsigned 32-bit value.
                request.limit = Uint32.toUInt(Integer.MAX_VALUE);
                builder = new StringBuilder();//获得uids
            }
            needUpdateInfos.add(info);
            builder.append(String.valueOf(info.uid));
            builder.append(',');
        }
        if (request != null && builder != null && builder.length() > 0) {

            MLog.info(TAG, "updateMicInfo needUpdateInfos = " + needUpdateInfos.size());

            // Drops the trailing comma; for example, pending uids 11 and 22 give "11,22".
            builder.deleteCharAt(builder.length() - 1);
            request.extendInfo.put("maixu_uids", builder.toString());


            // Updates the captured entry objects, which are the same instances held in the cache,
            // so they still apply if the queue was rebuilt in the meantime. The event is posted
            // and the pending marker cleared even when the response or its map is null.
            final Consumer<MicProtocols.MicInfoResponse> success = new Consumer<MicProtocols.MicInfoResponse>() {
                @Override
                public void accept(MicProtocols.MicInfoResponse micInfoResponse) throws Exception {
                    MLog.info(TAG, "updateNobleInfo success");
                    if (micInfoResponse != null && micInfoResponse.nobleDetailMap != null) {
                        // 更新贵族等级
                        for (MicInfo info : needUpdateInfos) {
                            String uid = String.valueOf(info.uid);
                            // A uid missing from the response gives a null detail, so
                            // updateNobleInfo leaves that entry unmarked and the next call asks
                            // for it again.
                            MicProtocols.MicNobleDetail detail = micInfoResponse.nobleDetailMap.get(uid);
                            updateNobleInfo(info, detail);
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "updateNobleInfo success MicTopInfo = " + info);
                            }
                            // The channel cache name overrides the name taken from the response;
                            // when the cache has no name, a user-info request is sent and its
                            // reply comes back through the UserInfoListEvent handler.
                            ChannelUserInfo userInfo = CoreManager.getChannelLinkCore().getCurrentCacheChannelUserInfo(info.uid);
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {
                                info.name = userInfo.name;
                                info.nameCached = true;

                                if (MLog.isLogLevelAboveDebug()) {
                                    MLog.debug(TAG, "updateNobleInfo success ChannelUserInfo = " + userInfo);
                                }

                            } else {
                                MLog.info(TAG, "requestChannelUserInfos updateMicInfo");
                                CoreManager.getChannelLinkCore().requestChannelUserInfos(info.uid);
                            }
                        }
                    }

                    EventBus.getDefault().post(new MicTopInfoListEvent(micQueueListInfo));
                    safeDispose(nobleInfoDisposable);
                    nobleInfoDisposable = null;

                }
            };
            // Clearing the marker on failure lets the next getMicQueueListInfo call send a new
            // request.
            Consumer<Throwable> fail = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MLog.error(TAG, "updateNobleInfo error", throwable);
                    safeDispose(nobleInfoDisposable);
                    nobleInfoDisposable = null;
                }
            };
            // Both callbacks run on the main thread, the same thread that rebuilds the queue.
            nobleInfoDisposable = sendEntRequest(MicProtocols.MicInfoResponse.class, request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success, fail);


        }
    }

    private void updateNobleInfo(MicInfo info, MicProtocols.MicNobleDetail detail) {
        if (info != null && detail != null && detail.detailFields != null) {
            // The name is taken from the detail map as it is and may be null there; the success
            // path can then replace it.
            info.name = detail.detailFields.get(AudienceProtocol.UserFieldKeys.nameKey);
            // The backup key is used when the primary noble level is missing, unparsable or not
            // above 0. For example, a primary of "0" and a backup of "3" give 3.
            int nobleLevel = parseInt(detail.detailFields.get(AudienceProtocol.UserFieldKeys.nobleLevelKey));
            if (nobleLevel <= 0) {
                nobleLevel = parseInt(detail.detailFields.get(AudienceProtocol.UserFieldKeys.backupNobleLevelKey));
            }
            info.nobleLevel = nobleLevel;
            info.badgeLevel = parseInt(detail.detailFields.get(AudienceProtocol.UserFieldKeys.key5));
            info.vipLevel = parseInt(detail.detailFields.get(AudienceProtocol.UserFieldKeys.key6));
            info.avatarUrl = detail.detailFields.get(AudienceProtocol.UserFieldKeys.key7);

            // isAnchor stores the parsed integer of its field, and onRequestProfile later
            // overwrites it with the profile's userType for the first-mic entry.
            info.isAnchor = parseInt(detail.detailFields.get(AudienceProtocol.UserFieldKeys.key8));

            // Marking the entry keeps later calls from asking for its details again until clear
            // drops it from the cache.
            if (info instanceof MicInfoEntry) {
                ((MicInfoEntry) info).nobleUpdated = true;
            }
        }
    }

    @Override
    public List<MicInfo> getMicQueueListInfo() {

        // Returns the live list, not a copy, and starts a noble fetch as a side effect; the
        // fetched data arrives later through MicTopInfoListEvent.
        List<MicInfo> result = null;
        if (micQueueListInfo != null) {
            updateMicInfo();
            result = micQueueListInfo;
        } else {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * 当收到协议  更新某一人.
     */
    private void changeMicQueueListInfo(MicInfo topInfo) {
        // Updates one user's name in the cache and in the queue. In the cache the name changes
        // only when both names are non-null and the new one is non-empty, yet nameCached is set
        // whenever both are non-null.
        if (topInfo == null) {
            return;
        }

        MicInfo cacheTopInfo = micInfoCache.get(topInfo.uid);
        if (!(cacheTopInfo == null || cacheTopInfo.name == null || topInfo.name == null)) {
            if ((!cacheTopInfo.name.equals(topInfo.name)) && (!TextUtils.isEmpty(topInfo.name))) {
                cacheTopInfo.name = topInfo.name;
            }
            cacheTopInfo.nameCached = true;
            micInfoCache.put(cacheTopInfo.uid, cacheTopInfo);

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "changeMicQueueListInfo: hashMapLinkedLis cacheTopInfo.uid = " + cacheTopInfo.uid + " cacheTopInfo.name = " + cacheTopInfo.name);
            }
        }

        if (micQueueListInfo == null || micQueueListInfo.size() <= 0) {
            MLog.info(TAG, "mMicQueueListInfo is null or size is 0");
            return;
        }
        // contains and indexOf go through MicInfo equality, because the argument is a new object
        // built by the caller rather than the stored entry. An event is posted only when the name
        // is non-empty.
        if (micQueueListInfo.contains(topInfo)) {
            boolean needUpdate = false;
            if (topInfo.name != null) {
                micQueueListInfo.get(micQueueListInfo.indexOf(topInfo)).nameCached = true;
                needUpdate = !TextUtils.isEmpty(topInfo.name);
                if (needUpdate) {
                    micQueueListInfo.get(micQueueListInfo.indexOf(topInfo)).name = topInfo.name;

                    EventBus.getDefault().post(new MicTopInfoListEvent(micQueueListInfo));
                }
            }
        }
    }

    /**
     * Batch form of the single-entry update. Here the cache takes any non-null differing name,
     * even an empty one, and at most one event is posted, only if some queue entry received a
     * non-empty name.
     */
    private void changeMicQueueListInfo(List<MicInfo> topInfos) {
        MicInfo topInfo = null;
        MicInfo cacheTopInfo = null;
        boolean changed = false;
        if (topInfos == null || topInfos.size() <= 0) {
            MLog.info(TAG, " mMicQueueListInfo is null or size is 0");
            return;
        }
        for (int i = 0; i < topInfos.size(); i++) {
            topInfo = topInfos.get(i);
            if (topInfo == null) {
                continue;
            }

            cacheTopInfo = micInfoCache.get(topInfo.uid);
            if (!(cacheTopInfo == null || cacheTopInfo.name == null || topInfo.name == null)) {
                if (!cacheTopInfo.name.equals(topInfo.name)) {
                    cacheTopInfo.name = topInfo.name;
                }
                cacheTopInfo.nameCached = true;
                micInfoCache.put(cacheTopInfo.uid, cacheTopInfo);

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "changeMicQueueListInfo: hashMapLinkedList cacheTopInfo.uid = " + cacheTopInfo.uid + " cacheTopInfo.name = " + cacheTopInfo.name);
                }
            }

            if (micQueueListInfo != null && micQueueListInfo.size() > 0 && micQueueListInfo.contains(topInfo)) {
                boolean needUpdate = false;
                if (topInfo.name != null) {
                    micQueueListInfo.get(micQueueListInfo.indexOf(topInfo)).nameCached = true;
                    needUpdate = !TextUtils.isEmpty(topInfo.name);
                    if (needUpdate) {
                        micQueueListInfo.get(micQueueListInfo.indexOf(topInfo)).name = topInfo.name;//设置昵称
                        changed = true;
                    }
                }
            }
        }

        if (changed) {

            EventBus.getDefault().post(new MicTopInfoListEvent(micQueueListInfo));
        }
    }

    @Override
    public void clear() {
        MLog.info(TAG, "clear");
        // Removes delayed first-mic queries still waiting on the handler, so they cannot run
        // against a reset state.
        safeDispatchHandler.removeCallbacksAndMessages(null);
        initFirstMicTopInfo();
        micQueueListInfo.clear();
        micInfoCache.clear();
        topCid = 0;
        subCid = 0;
        // Also clears the mic behavior core.
        CoreManager.getCore(IMicBaseBehavior.class).clear();

        // A disposed request never runs its callbacks, so the pending marker has to be reset here
        // or no later fetch would start.
        safeDispose(nobleInfoDisposable);
        nobleInfoDisposable = null;
    }

    public void safeDispose(Disposable disposable) {
        // Null and already-disposed handles are ignored, so repeated calls are harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * @param uid 获取麦序在映射表中的信息
     */
    @Override
    public MicInfo getMapChannelMicDetailedInfoToAudienceInfo(Long uid) {
        // Returns null for a null uid, an empty cache or an unknown uid; otherwise it returns the
        // cached entry itself, which callers change in place.
        if (uid != null && micInfoCache != null && micInfoCache.size() > 0 && micInfoCache.containsKey(uid)) {
            return micInfoCache.get(uid);
        }
        return null;
    }


    /**
     * Returns 0 for null, empty or unparsable input and logs the parse error; for example "12"
     * gives 12 and "abc" gives 0.
     */
    private int parseInt(String value) {
        if (value == null || value.length() == 0) {
            return 0;
        }
        int nobleLevel = 0;
        try {
            nobleLevel = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            MLog.error(TAG, "parseInt error! str = " + value + ", error = " + e.toString());
        }
        return nobleLevel;
    }

    @BusEvent
    public void onChangeCurrentChannelUserInfo(ChannelUserInfoEvent channelUserInfoEvent) {
        ChannelUserInfo info = channelUserInfoEvent.getChannelUserInfo();
        // Only users with a positive id and a non-empty name are applied, and only while the queue
        // has entries; the temporary entry carries just the uid and the name.
        if (micQueueListInfo != null && micQueueListInfo.size() > 0 && info != null && info.userId > 0 && !TextUtils.isEmpty(info.name)) {
            MicInfo mTopInfo = new MicInfoEntry();
            mTopInfo.name = info.name;
            mTopInfo.uid = info.userId;
            changeMicQueueListInfo(mTopInfo);
        }
    }

    @BusEvent
    public void onQueryCurrentChannelUserInfo(UserInfoListEvent userInfoListEvent) {
        List<ChannelUserInfo> infos = userInfoListEvent.getChannelUserInfoList();
        MicInfo mTopInfo = null;
        ChannelUserInfo info = null;
        // Users with empty names are skipped. If every name is empty, the batch update receives an
        // empty list and returns after logging.
        if (StringUtils2.empty(infos)) {
            return;
        }
        if (micQueueListInfo != null && micQueueListInfo.size() > 0) {
            List<MicInfo> mTopInfos = new ArrayList<MicInfo>();
            for (int i = 0; i < infos.size(); i++) {
                info = infos.get(i);
                if (!TextUtils.isEmpty(info.name)) {
                    mTopInfo = new MicInfoEntry();
                    mTopInfo.name = info.name;
                    mTopInfo.uid = info.userId;
                    mTopInfos.add(mTopInfo);
                }
            }
            changeMicQueueListInfo(mTopInfos);
        }
    }

    @Override
    public void updateChannelMicDetailedInfoSpeakState(long uid, int speak) {
        // The temporary entry only carries the uid used for the cache lookup and the equality
        // check. A speak value of 1 means speaking and any other value means silent, and an event
        // is posted only when the uid is in the queue.
        MicInfo info = new MicInfoEntry();
        info.uid = uid;
        if (micInfoCache.containsKey(info.uid)) {
            micInfoCache.get(info.uid).speaking = (speak == 1);
        }
        if (micQueueListInfo.size() > 0 && micQueueListInfo.contains(info)) {
            micQueueListInfo.get(micQueueListInfo.indexOf(info)).speaking = (speak == 1);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "updateChannelMicDetailedInfoSpeakState uid = " + uid + " speak = " + speak);
            }
            EventBus.getDefault().post(new MicTopInfoListEvent(micQueueListInfo));
        }
    }

    /**
     * candidate 麦队 / 首麦 / 即视图状态
     */
    @Override
    public MicInfo getTopMicInfo() {
        // Starts from the queue head, or the placeholder when the queue is empty, then checks it
        // against the link core's current queue. If that queue's head differs, a new entry is
        // returned with that uid and the name copied from the list when present. For example, a
        // head uid of 5 against a link head of 7 gives uid 7. An empty link queue gives a blank
        // entry, and a null name is set to "" on the returned object, which may be the live head.
        MicInfo result;
        if (micQueueListInfo != null && micQueueListInfo.size() > 0) {
            result = micQueueListInfo.get(0);
        } else {
            result = firstMicTopInfo;
        }

        List<Long> currentMicQueue = CoreManager.getChannelLinkCore().getCurrentMicQueue();

        if (currentMicQueue != null && currentMicQueue.size() > 0) {
            long top = currentMicQueue.get(0);
            if (result == null || result.uid != top) {
                MicInfo info = new MicInfoEntry();
                info.uid = top;
                if (micQueueListInfo != null && micQueueListInfo.contains(info)) {
                    info.name = micQueueListInfo.get(micQueueListInfo.indexOf(info)).name;
                }
                result = info;
            }
        } else {
            result = new MicInfoEntry();
        }

        if (result.name == null) {
            result.name = "";
        }

        return result;
    }

    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent requestProfileEvent) {
        EntUserInfo info = requestProfileEvent.getInfo();
        // Only the profile of the current first-mic user is applied; its userType is copied into
        // isAnchor and all other profiles are ignored.
        if (firstMicTopInfo != null && firstMicTopInfo.uid == info.uid) {
            firstMicTopInfo.isAnchor = info.userType;

            MLog.info(TAG, "onRequestProfile  firstMicTopInfo uid = "
                    + firstMicTopInfo.uid + " firstMicTopInfo.isAnchor = " + firstMicTopInfo.isAnchor);

        }
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its own flag makes repeated bindEvent calls
        // register nothing more.
        if (eventBinder == null) {
            eventBinder = new ChannelMicCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped when onEventBind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


    /**
     * Every entry this class creates is of this type; nobleUpdated marks entries whose noble
     * details have already been applied, so updateMicInfo leaves them out.
     */
    private static class MicInfoEntry extends MicInfo {
        boolean nobleUpdated = false;
    }
}
