/*
 * Keeps the latest live-room filter configuration in fields and serves it through the
 * LiveFilterCore getters. The constructor subscribes to the LiveChatFiltrationData stream from
 * Publess, whose consumer copies each emitted value into the fields on the Android main thread,
 * and then registers the object with CoreManager. Refreshes are requested through Publess update()
 * in three cases: on an explicit request, on a login event with a positive uid, and on each
 * ChannelInfoLoadEvent. The two events arrive through LiveFilterCoreImpl$$EventBinder, which is
 * set up in onEventBind. Until the first value arrives, the getters return the field defaults
 * below.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import android.annotation.SuppressLint;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.sdkwrapper.yylive.media.VideoViewHelper;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.model.LiveChatFiltrationData;
import com.garvato.core.CoreManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 获取直播间过滤数据
 */
@DartsRegister(dependent = LiveFilterCore.class)
public class LiveFilterCoreImpl extends AbstractBaseCore implements EventCompat, LiveFilterCore {

    public static final String TAG = "LiveFilterCoreImpl";
    @SuppressLint("UseSparseArrays")
    public Map<Long, Long> werewolfChannelMap = new HashMap<>();
    private boolean isNeedClientFilter = true;
    private boolean isArLiveBlackList = false;
    private boolean isVrLiveBlackList = false;
    private boolean isVrReplayBlackList = false;
    private boolean isVrReplayVideoDistortionBlackList = false;
    private boolean sensorSupport = true;
    private boolean isH265Support = false;
    private int bulletScreenState = 0;
    private EventBinder eventBinder;
    private int useNewYYVideoLib = 0;
    private List<String> gameWhiteList = new ArrayList<>();
    /**
     * getGameMinBuffer returns this value until the first config value overwrites it.
     */
    private int gameMinBuffer = 4000;

    /**
     * Subscribing in the constructor means every instance starts listening for config values as
     * soon as it exists.
     */
    public LiveFilterCoreImpl() {
        initFilter();
        CoreManager.addClient(this);
    }

    /**
     * 订阅直播间过滤配置的更新
     */
    private void initFilter() {
        // observeOn moves delivery to the main thread, so every field write in this consumer
        // happens there.
        Publess.of(LiveChatFiltrationData.class).concern()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveChatFiltrationData>() {
                    @Override
                    public void accept(LiveChatFiltrationData data) throws Exception {
                        MLog.info(TAG, "[ConfigListener] [onUpdate]:" + data);
                        isArLiveBlackList = data.isArLiveBlackList;
                        isVrLiveBlackList = data.isVrLiveBlackList;
                        isNeedClientFilter = data.isNeedClientFilter;
                        // The config's map and list are stored by reference, not copied, so later
                        // reads see whatever that data object holds.
                        werewolfChannelMap = data.werewolfChannelMap;
                        isVrReplayBlackList = data.isVrReplayBlackList;
                        isH265Support = data.isH265Support;
                        isVrReplayVideoDistortionBlackList = data.isVrReplayVideoDistortionBlackList;
                        gameWhiteList = data.whiteList;
                        // The video library value is compared before it is overwritten. For old 0
                        // and new 1, the current video view is unset and the field becomes 1. If
                        // both values are equal, this block is skipped and the view is kept.
                        int oldUseNewYyVideoSDK = useNewYYVideoLib;
                        int newUseNewYyVideoSDK = data.useNewYYVideoLib;
                        int newBulletScreenState = data.bulletScreenState;
                        bulletScreenState = data.bulletScreenState;
                        if (oldUseNewYyVideoSDK != newUseNewYyVideoSDK) {
                            VideoViewHelper.unSetVideoView();
                            useNewYYVideoLib = newUseNewYyVideoSDK;
                            MLog.info(TAG, "set userNewVideo lib = %b", useNewYYVideoLib == 1);
                        }
                        gameMinBuffer = data.gameMinBuffer;
                    }
                }, RxUtils.errorConsumer(TAG, "LiveChatFiltrationData error"));
    }

    @Override
    public void requestChatClientFilterState() {
        MLog.info(TAG, "requestChatClientFilterState");
        Publess.of(LiveChatFiltrationData.class).update();
    }


    /**
     * 登录成功返回userId后更新配置
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        // Only a positive uid triggers a refresh; for uid 0 the event is logged and ignored.
        long uid = event.getUid();
        MLog.info(TAG, "onLoginSucceed, uid:" + uid);
        if (uid > 0L) {
            Publess.of(LiveChatFiltrationData.class).update();
        }
    }

    /**
     * 在进入频道后会调用
     */
    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        // Each channel entry triggers a refresh through the same update call used for explicit
        // requests.
        requestChatClientFilterState();
    }

    @Override
    public boolean isNeedClientFilter() {
        return isNeedClientFilter;
    }

    @Override
    public boolean isInWereWolfChannel(long sid,long ssid) {
        // Only sid is looked up in the map, so ssid does not change the result, and a null map
        // returns false.
        return werewolfChannelMap!=null?werewolfChannelMap.containsKey(sid):false;
    }

    @Override
    public boolean isArLiveBlackList() {
        return isArLiveBlackList;
    }

    @Override
    public boolean isVrLiveBlackList() {
        return isVrLiveBlackList;
    }

    @Override
    public boolean isVrReplayBlackList() {
        return isVrReplayBlackList;
    }

    @Override
    public boolean isVrReplayVideoDistortionBlackList() {
        return isVrReplayVideoDistortionBlackList;
    }

    @Override
    public boolean isSensorSupport() {
        return sensorSupport;
    }

    @Override
    public void setSensorSupport(boolean sensorSupport) {
        this.sensorSupport = sensorSupport;
    }

    @Override
    public boolean isH265Support() {
        return isH265Support;
    }

    @Override
    public List<String> getGameWhiteList() {
        return gameWhiteList;
    }

    @Override
    public boolean isGameWhiteListRoom(String yygame) {
        // Membership is an exact string match against the whitelist; a null list returns false
        // instead of throwing.
        return gameWhiteList != null && gameWhiteList.contains(yygame);
    }


    @Override
    public int getBulletScreenState() {
        return bulletScreenState;
    }

    @Override
    public int getNewYYVideoLib() {
        return useNewYYVideoLib;
    }

    @Override
    public int getGameMinBuffer() {
        return gameMinBuffer;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily on the first bind and kept for later bind and unbind calls.
        if (eventBinder == null) {
            eventBinder = new LiveFilterCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // A null binder means onEventBind never ran, so there is nothing to unbind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
