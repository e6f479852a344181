/*
 * Tracks who is talking in a free-mic channel and keeps the speaker list shown on screen. Start
 * and stop states arrive as SpeakerInfo from the event bus or from own mic-state events and go
 * through speakerInfoShow, which updates a uid-to-state map and then three lists: speakers shown
 * on the mic, speakers who stopped, and speakers pushed off a full list. The add and del self
 * methods feed the same lists directly. A main-looper timer expires speakers silent for a minute
 * and refills the shown list from the pushed-off ones. Changes to the shown list are posted on the
 * event bus only when the channel is in free mode.
 */
package com.garvato.core.media;

import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelSpeakEvent;
import com.yy.mobile.plugin.main.events.MicInSpeakerEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.sdkwrapper.yylive.media.events.MicStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.SpeakerInfo;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;

/**
 * 免上麦核心业务
 */
@DartsRegister(dependent = MicSpeakerCore.class)
public class MediaMicFreeCoreImpl extends
        AbstractBaseCore implements EventCompat, MicSpeakerCore {

    public static final String TAG = "MediaMicFreeCoreImpl";
    /**
     * Default cap on shown speakers, copied into micInSpeakerListMaxSize at construction.
     */
    public static final int DEFAULT_MIC_IN_SPEAKER_LIST_MAX_SIZE = 6;
    public static final int DEFAULT_SPEAKER_COUNT = 3;
    private int micInSpeakerListMaxSize = DEFAULT_MIC_IN_SPEAKER_LIST_MAX_SIZE;      //麦上用户列表的最大数量，超出，就取最久的一个用户，依次取判断。

    /**
     * Bound to the main looper, so micRunnable and its reposts run on the main thread, the same
     * thread the SpeakerInfo subscription observes on.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Last speaker state handled by speakerInfoShow, including own mic states;
     * updateCurrentChannelInfo replays it when the channel enters free mode.
     */
    private SpeakerInfo speakerInfo;

    /**
     * Sweep of micStoppedSpeakerList: first run 1 s after a stop via startMicRunnable, then
     * reposts itself every 5 s while that list is non-empty and cancels itself once it is empty.
     */
    private Runnable micRunnable = new Runnable() {
        @Override
        public void run() {
            if (micStoppedSpeakerList.size() > 0) {
                if (handler != null) {
                    // Reposted before the sweep, so even if this pass empties the list, one more
                    // run follows 5 s later, finds it empty and stops.
                    handler.postDelayed(this, 5 * 1000);
                }
            } else {
                removeMicRunnable();
                return;
            }

            // Expired speakers are collected here and removed after the loop, because removing
            // from micStoppedSpeakerList while iterating it would throw
            // ConcurrentModificationException.
            LinkedList<MicSpeaker> deleteList = new LinkedList<MicSpeaker>();

            for (MicSpeaker speaker : micStoppedSpeakerList) {

                //停止说话超过1分钟的用户
                if (System.currentTimeMillis() - speaker.getLastMuteTime() >= 1 * 60 * 1000) {
                    // The limit is 1 * 60 * 1000 = 60,000 ms: a speaker whose last mute was 61 s
                    // ago expires now, one at 59 s waits for a later tick.
                    deleteList.add(speaker);
                    //麦上列表中没有在说话的该用户，从麦上移除
                    if (micInSpeakerList.contains(speaker) && !micInSpeakerList.get(micInSpeakerList.indexOf(speaker)).isSpeaking()) {

                        // Only an entry that is not speaking again leaves the shown list; one that
                        // restarted stays shown.
                        micInSpeakerList.remove(speaker);

                        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                            MLog.info(TAG, " onQueneMicSpeakerList = " + micInSpeakerList.size());
                            EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
                        }
                    }

                    // Expired speakers also leave the pushed-off list, so they cannot be restored
                    // by the refill below.
                    if (recentSpeakerList.contains(speaker)) {
                        recentSpeakerList.remove(speaker);
                    }
                    MLog.info(TAG, "#micInSpeakerListMaxSize = %d", micInSpeakerListMaxSize);
                    // Refill: while the shown list is below the cap, one pushed-off speaker picked
                    // by MicSpeaker.getRecentlySpeaker moves back; with cap 6 and 5 shown, one
                    // returns to make 6. At most one is restored per expired speaker.
                    if (micInSpeakerList.size() < micInSpeakerListMaxSize) {
                        MicSpeaker recentlySpeaker = MicSpeaker.getRecentlySpeaker(recentSpeakerList);
                        if (recentlySpeaker != null) {
                            //拿出最近说过的话的重播列表中的用户显示到屏幕上

                            micInSpeakerList.add(recentlySpeaker);
                            recentSpeakerList.remove(recentlySpeaker);
                            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                                MLog.debug(TAG, " recentlySpeaker  uid = " + recentlySpeaker.uid() + " nickname =" + recentlySpeaker.nickname());
                                //麦上显示用户
                                EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
                            }
                        }
                    }
                }
            }
            if (deleteList.size() > 0) {
                micStoppedSpeakerList.removeAll(deleteList);
                deleteList.clear();
            }
            // Posted on every tick in free mode, even when nothing expired.
            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                //麦上显示用户
                EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
                MLog.debug(TAG, "onQueneMicSpeakerList" + " -> " + "mMicInSpeakerLinkedList.size() = " + micInSpeakerList.size());
            }
        }
    };

    //麦上说话列表，设置说话的true和false
    private LinkedList<MicSpeaker> micInSpeakerList = new LinkedList<MicSpeaker>();

    //停止说话的列表（会删除名字）
    private LinkedList<MicSpeaker> micStoppedSpeakerList = new LinkedList<MicSpeaker>();

    //被挤出麦上列表的最近说话用户列表（会删除名字）
    private LinkedList<MicSpeaker> recentSpeakerList = new LinkedList<MicSpeaker>();

    /**
     * Maps uid to its latest start state (1); stopped uids are deleted rather than stored, and the
     * map is passed in each ChannelSpeakEvent.
     */
    private LongSparseArray<Integer> channelSpeakMap = new LongSparseArray<>();
    /**
     * Created lazily in onEventBind and reused across bind and unbind cycles.
     */
    private EventBinder eventBinder;

    /**
     * The SpeakerInfo subscription is made here, apart from the binder, so speaker states are
     * handled even before onEventBind runs.
     */
    public MediaMicFreeCoreImpl() {
        CoreManagerBase.addClient(this);
        registerMediaAudioSpeakerInfoEvent();
    }
    /**
     * Takes effect on the next add or refill; a shown list already longer than the new value is
     * not trimmed, and no range check is made.
     */
    @Override
    public void setMicInSpeakerListMaxSize(final int micInSpeakerListMaxSize) {
        this.micInSpeakerListMaxSize = micInSpeakerListMaxSize;
    }

    /**
     * Speaker states are observed on the main thread; errors from the stream or from
     * speakerInfoShow go to the RxUtils error consumer tagged with TAG.
     */
    private void registerMediaAudioSpeakerInfoEvent() {
        EventBus.getDefault().register(SpeakerInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpeakerInfo>() {
                    @Override
                    public void accept(@NonNull SpeakerInfo speakerInfo) throws Exception {
                        speakerInfoShow(speakerInfo);
                    }
                }, RxUtils.errorConsumer(TAG, "AudioSpeakerInfoEventArgs error"));
    }

    /**
     * State 2 means stopped and state 1 means started; any other state is only stored in
     * speakerInfo. In both handled cases the uid map is updated before the speaker lists.
     */
    private void speakerInfoShow(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
        MLog.verbose(TAG, "speakerInfoShow: info uid=%s, state=%d", speakerInfo.uid, speakerInfo.state);
        switch (speakerInfo.state) {
            case 2:
                delChannelSpeakList(speakerInfo.uid, speakerInfo.state);
                onVoiceStop(speakerInfo.uid, speakerInfo.state);
                break;
            case 1:
                // Ends a PerfManager timing mark when speech starts.
                PerfManager.instance().end(50036, "audio_load_timecost");
                addChannelSpeakList(speakerInfo.uid, speakerInfo.state);
                onVoiceStart(speakerInfo.uid, speakerInfo.state);
                break;
        }
    }

    /**
     * Fills in name and avatar for entries that onVoiceStart added with empty placeholders. Acts
     * only in a channel, in free mode, with non-null info, positive uid and a non-empty shown
     * list; only entries already shown are touched, and empty fields never overwrite stored ones.
     */
    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult arg) {

        long uid = arg.getUserId();
        UserInfo userInfo = arg.getInfo();
        arg.getIsLocalData();
        arg.getError();

        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode
                && userInfo != null && uid > 0 && micInSpeakerList.size() > 0) {
            MicSpeaker speaker = new MicSpeaker(userInfo.userId, userInfo.nickName, userInfo.iconUrl_100_100);
            MLog.debug(TAG, "onRequestDetailUserInfo: speaker uid=%s, nickname=%s, headUrl=%s",
                    speaker.uid(), speaker.nickname(), speaker.headUrl());

            // The freshly built speaker is only a lookup key; the cached entry keeps its own
            // speaking state.
            if (micInSpeakerList.contains(speaker)) {
                MicSpeaker cachedSpeaker = micInSpeakerList.get(micInSpeakerList.indexOf(speaker));
                if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                    cachedSpeaker.setHeadUrl(userInfo.iconUrl_100_100);
                }
                if (!TextUtils.isEmpty(userInfo.nickName)) {
                    cachedSpeaker.setNick(userInfo.nickName);
                }
                MLog.debug(TAG, "onRequestDetailUserInfo UserInfo info.userId = " + userInfo.userId + " info.nickName = " + userInfo.nickName + " mMicInSpeakerLinkedList.size() = " + micInSpeakerList.size());
                //麦上显示用户
                EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
            }
        }
    }

    /**
     * Outside free mode, with a channel type other than NULL_TYPE, all lists are cleared instead;
     * in free mode, or when the type is NULL_TYPE, the speaker is added to the shown list.
     */
    private void onVoiceStart(long uid, int state) {
        MLog.info(TAG, "[IMediaMicFreeCore Response] => [onVoiceStart] uid = " + uid + " state = " + state);

        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
            //非免上麦模式，清空说话列表
            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                    CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
                clearSpeakerLinkedList();
            }
        } else {
            //请求用户信息
            UserInfo userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(uid);
            // Uses cached user info when present; otherwise adds a placeholder with empty name and
            // avatar and requests details, which later arrive through onRequestDetailUserInfo.
            if (userInfo != null) {
                addStartQueneMicSpeaker(new MicSpeaker(userInfo.userId, userInfo.nickName, userInfo.iconUrl_100_100));
            } else {
                CoreManagerBase.getUserCore().requestDetailUserInfo(uid, false);
                MLog.info(TAG, "[IMediaMicFreeCore Response] => [onVoiceStart] requestDetailUserInfo  uid = " + uid);
                addStartQueneMicSpeaker(new MicSpeaker(uid, "", ""));
            }
            PerfManager.instance().end(50036, "chn_voice");
        }
    }

    /**
     * Same mode test as onVoiceStart; in free mode a uid-only placeholder marks the speaker
     * stopped, relying on MicSpeaker equality to find the stored entry.
     */
    private void onVoiceStop(long uid, int state) {
        MLog.info(TAG, "[IMediaMicFreeCore Response] => [onVoiceStop] uid = " + uid + " state = " + state);
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
            //非免上麦模式，清空说话列表
            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                    CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
                clearSpeakerLinkedList();
            }
        } else {
            addStopQueneMicSpeaker(new MicSpeaker(uid, "", ""));
        }
    }

    /**
     * 当说话事就加入到麦上说话列表中，并刷新麦上用户列表
     */
    private synchronized void addStartQueneMicSpeaker(MicSpeaker speaker) {
        MLog.info(TAG, "addStartQueneMicSpeaker micSpeaker uid = " + speaker.uid() + " nickname = " + speaker.nickname());
        // A speaker who starts again leaves the stopped list so the sweep will not expire them.
        if (micStoppedSpeakerList.contains(speaker)) {
            micStoppedSpeakerList.remove(speaker);
        }

        if (micInSpeakerList.contains(speaker)) {
            micInSpeakerList.get(micInSpeakerList.indexOf(speaker)).startSpeak();
        } else {
            // Eviction when full: first drop the shown entry silent longest, which is discarded;
            // if all are speaking, move the longest talker to recentSpeakerList so it can return
            // later. With cap 6 and six talking, the longest talker moves out, the new one comes
            // in, and the size stays 6.
            if (micInSpeakerList.size() >= micInSpeakerListMaxSize) {
                //第一步，找出麦上列表中没有在说话的最久的用户，直接剔除掉。
                MicSpeaker furthestNoSpeaker = MicSpeaker.getFurthestNoSpeaker(micInSpeakerList);
                if (null != furthestNoSpeaker) {
                    MLog.info(TAG, "addStartQueneMicSpeaker furthestNoSpeaker uid = " + furthestNoSpeaker.uid() + " nickname = " + furthestNoSpeaker.nickname());
                    micInSpeakerList.remove(furthestNoSpeaker);
                } else {
                    //第二步，都在说话时，替换掉说话时间最长的一个用户，并放入最近说话列表。
                    MicSpeaker furthestSpeaker = MicSpeaker.getFurthestSpeaker(micInSpeakerList);
                    if (null != furthestSpeaker) {
                        MLog.info(TAG, "addStartQueneMicSpeaker furthestSpeaker uid = " + furthestSpeaker.uid() + " nickname = " + furthestSpeaker.nickname());
                        micInSpeakerList.remove(furthestSpeaker);
                        recentSpeakerList.add(furthestSpeaker);
                    }
                }
            }
            // New entries are marked speaking and go to the tail.
            speaker.startSpeak();
            micInSpeakerList.add(speaker);
        }

        // The shown list is posted only in free mode; in other modes the lists change without
        // notice.
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            //麦上显示用户
            EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
            MLog.info(TAG, "addStartQueneMicSpeaker" + " mMicInSpeakerLinkedList.size() = " + micInSpeakerList.size());
        }
    }

    /**
     * 从所有说话列表中移除该用户，并刷新麦上用户列表
     */
    private synchronized void delStartQueneMicSpeaker(MicSpeaker speaker) {
        // Removes the speaker from all three lists, then restores at most one pushed-off speaker
        // if there is room.
        if (micInSpeakerList.contains(speaker)) {
            micInSpeakerList.remove(speaker);
        }

        if (micStoppedSpeakerList.contains(speaker)) {
            micStoppedSpeakerList.remove(speaker);
        }

        if (recentSpeakerList.contains(speaker)) {
            recentSpeakerList.remove(speaker);
        }

        if (micInSpeakerList.size() < micInSpeakerListMaxSize) {
            MicSpeaker recentlySpeaker = MicSpeaker.getRecentlySpeaker(recentSpeakerList);
            if (recentlySpeaker != null) {
                MLog.info(TAG, "recentlySpeaker uid = " + recentlySpeaker.uid() + " nickname = " + recentlySpeaker.nickname());
                //拿出最近说过的话的重播列表中的用户显示到屏幕上

                micInSpeakerList.add(recentlySpeaker);
                recentSpeakerList.remove(recentlySpeaker);
            }
        }

        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            //麦上显示用户
            EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
            MLog.info(TAG, "delStartQueneMicSpeaker" + " delStartQueneMicSpeaker mMicInSpeakerLinkedList.size() = " + micInSpeakerList.size());
        }
    }

    /**
     * 停止说话时标记该用户并加入停止说话列表，开启定时检查
     */
    private synchronized void addStopQueneMicSpeaker(MicSpeaker speaker) {
        // The shown entry is marked stopped but stays visible; it only leaves once the sweep finds
        // it silent for a minute.
        if (micInSpeakerList.contains(speaker)) {
            micInSpeakerList.get(micInSpeakerList.indexOf(speaker)).stopSpeak();
            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                //麦上显示用户
                EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
                MLog.debug(TAG, "addStopQueneMicSpeaker" + " addStopQueneMicSpeaker -> " + "mMicInSpeakerLinkedList.size() = " + micInSpeakerList.size());
            }
        }

        // A stopped speaker can no longer be restored from the pushed-off list.
        if (recentSpeakerList.contains(speaker)) {
            recentSpeakerList.remove(speaker);
        }

        // If already present, the stored entry's stop is refreshed instead of adding a second one;
        // otherwise the placeholder itself is stored.
        if (micStoppedSpeakerList.contains(speaker)) {
            micStoppedSpeakerList.get(micStoppedSpeakerList.indexOf(speaker)).stopSpeak();
        } else {
            speaker.stopSpeak();
            micStoppedSpeakerList.add(speaker);
        }
        // Restarting the timer moves the next sweep to 1 s after the latest stop.
        startMicRunnable();
    }

    /**
     * 开启定时检查停止说话列表中的用户
     */
    private synchronized void startMicRunnable() {
        if (handler != null) {
            // Removing first keeps at most one pending micRunnable on the handler.
            handler.removeCallbacks(micRunnable);
            handler.postDelayed(micRunnable, 1000);
        }
    }

    /**
     * 移除重播定时器
     */
    private void removeMicRunnable() {
        if (handler != null) {
            handler.removeCallbacks(micRunnable);
        }
    }

    /**
     * 获取麦上用户列表
     */
    @Override
    public LinkedList<MicSpeaker> getQueneMicSpeaker() {
        // Returns the live list, so callers that change it change this core's state.
        if (micInSpeakerList != null) {
            return micInSpeakerList;
        }
        return null;
    }

    /**
     * 获取麦上用户列表
     */
    private LinkedList<MicSpeaker> getQueneStopMicSpeaker() {
        if (micInSpeakerList != null) {
            return micInSpeakerList;
        }
        return null;
    }

    /**
     * 获取被挤出麦上的用户列表
     */
    private LinkedList<MicSpeaker> getRemoveQueneMicSpeaker() {
        if (recentSpeakerList != null) {
            return recentSpeakerList;
        }
        return null;
    }

    /**
     * 清除说话列表
     */
    @Override
    public void clearSpeakerLinkedList() {
        // Clears all three lists and stops the timer; in free mode listeners receive the now empty
        // shown list.
        recentSpeakerList.clear();
        micInSpeakerList.clear();
        micStoppedSpeakerList.clear();
        removeMicRunnable();
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            //麦上显示用户
            EventBus.getDefault().post(new MicInSpeakerEvent(micInSpeakerList));
            MLog.debug(TAG, "onQueneMicSpeakerList" + " clearSpeakerLinkedList -> " + "mMicInSpeakerLinkedList.size() = " + micInSpeakerList.size());
        }
    }

    /**
     * 删除当前用户的麦位
     */
    @Override
    public boolean delUserSpeakerLinkedList() {

        // When not logged in, nothing changes and false is returned. Otherwise the own speaker is
        // removed from the lists, or all lists are cleared outside free mode, and its uid is
        // deleted from the map with stop state 2.
        if (LoginUtil.isLogined()) {
            //用户信息的获取
            long myselfUid = LoginUtil.getUid();
            UserInfo userInfo = CoreFactory.getCore(UserInfoCore.class).getCacheLoginUserInfo();
            String nickname = "";
            String headUrl = "";
            if (userInfo != null) {
                nickname = userInfo.nickName;
                headUrl = userInfo.iconUrl_100_100;
            }
            // Built from the cached login info, or with empty name and avatar when none is cached;
            // it serves as the key for finding the stored entry.
            MicSpeaker myselfInfo = new MicSpeaker(myselfUid, nickname, headUrl);

            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                    CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
                //非免上麦模式，清空说话列表
                if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
                    clearSpeakerLinkedList();
                }
            } else {
                delStartQueneMicSpeaker(myselfInfo);
            }

            delChannelSpeakList(myselfUid, 2);
            return true;
        } else {
            MLog.info(TAG, "closeMic userInfo is NULL or userInfo is not login");

            return false;
        }
    }

    /**
     * 添加当前用户的麦位
     */
    @Override
    public boolean addUserSpeakerLinkedList() {
        // Mirror of delUserSpeakerLinkedList: adds the own speaker as speaking and records state 1
        // in the map; when not logged in, it returns false and changes nothing.
        if (LoginUtil.isLogined()) {
            //用户信息的获取
            long myselfUid = LoginUtil.getUid();
            UserInfo userInfo = CoreFactory.getCore(UserInfoCore.class).getCacheLoginUserInfo();
            String nickname = "";
            String headUrl = "";
            if (userInfo != null) {
                nickname = userInfo.nickName;
                headUrl = userInfo.iconUrl_100_100;
            }
            MicSpeaker myselfInfo = new MicSpeaker(myselfUid, nickname, headUrl);
            if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                    CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
                //非免上麦模式，清空说话列表
                if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE &&
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
                    clearSpeakerLinkedList();
                }
            } else {
                addStartQueneMicSpeaker(myselfInfo);
            }
            addChannelSpeakList(myselfUid, 1);
            return true;
        } else {
            MLog.info(TAG, "openMic userInfo is NULL or userInfo is not login");
            return false;
        }
    }

    @Override
    public LongSparseArray getChannelSpeakListSpeaker() {
        // Returns the live map, or a new empty one if the field is null.
        if (channelSpeakMap != null) {
            return channelSpeakMap;
        }
        return new LongSparseArray<>();
    }

    @Override
    public void clearChannelSpeakListList() {
        if (channelSpeakMap != null) {
            channelSpeakMap.clear();
        }
    }

    /**
     * Clears the speaker lists, the timer and the map; clearing the map posts no
     * ChannelSpeakEvent.
     */
    @Override
    public void destroy() {
        clearSpeakerLinkedList();
        removeMicRunnable();
        clearChannelSpeakList();
    }


    /**
     * put overwrites any earlier state for the uid; ChannelMicCore is updated before listeners get
     * the ChannelSpeakEvent.
     */
    private void addChannelSpeakList(final long uid, final int state) {
        MLog.info(TAG, "[addChannelSpeakList] => uid = " + uid + " state = " + state);
        channelSpeakMap.put(uid, state);
        ChannelMicCore channelMicCore = CoreManagerBase.getCore(ChannelMicCore.class);
        channelMicCore.updateChannelMicDetailedInfoSpeakState(uid, state);
        EventBus.getDefault().post(new ChannelSpeakEvent(uid, state, channelSpeakMap));
    }

    /**
     * Deleting an absent uid from LongSparseArray does nothing, but ChannelMicCore and listeners
     * are still told of the stop.
     */
    private void delChannelSpeakList(final long uid, final int state) {
        MLog.info(TAG, "[delChannelSpeakList] => uid = " + uid + " state = " + state);
        channelSpeakMap.delete(uid);
        ChannelMicCore channelMicCore = CoreManagerBase.getCore(ChannelMicCore.class);
        channelMicCore.updateChannelMicDetailedInfoSpeakState(uid, state);
        EventBus.getDefault().post(new ChannelSpeakEvent(uid, state, channelSpeakMap));
    }

    private void clearChannelSpeakList() {
        MLog.info(TAG, "[clearChannelSpeakList] ");
        clearChannelSpeakListList();
    }

    /**
     * Replays the last speaker state when the channel switches into free mode from another mode,
     * so the latest speaker appears in the shown list; nothing happens before any speaker state
     * has been seen.
     */
    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        if (speakerInfo != null) {
            ChannelChangeEvent2 channelChangeEvent2 = event;
            if (channelChangeEvent2 != null &&
                    channelChangeEvent2.getChannelInfo().channelMode != channelChangeEvent2.getOldChannelInfo().channelMode &&
                    channelChangeEvent2.getChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                MLog.info(TAG, "#updateCurrentChannelInfo mSpeakerInfo uid= %s, state=%s", speakerInfo.uid, speakerInfo.state);
                speakerInfoShow(speakerInfo);
            }
        }
    }

    /**
     * 更新本人话说queue内状态
     */
    @BusEvent
    public void onUpdateSelfMicState(MicStateEvent event) {
        if (LoginUtil.isLogined()) {
            MLog.info(TAG, "onUpdateSelfMicState: state=%s", event.state);
            // Own mic state becomes a SpeakerInfo with the logged-in uid and is handled like any
            // other speaker, which also makes it the stored speakerInfo.
            speakerInfoShow(new SpeakerInfo(LoginUtil.getUid(), event.state));
        }
    }

    /**
     * The binder is created once and reused; bindEvent's compareAndSet keeps a second bind from
     * subscribing again.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new MediaMicFreeCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Unbinding is skipped if onEventBind never created a binder.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
