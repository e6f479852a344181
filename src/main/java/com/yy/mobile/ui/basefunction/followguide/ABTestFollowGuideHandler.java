/*
 * Shows the follow guide a set number of seconds after a channel finishes loading, as one arm of
 * an A/B test. A ChannelInfoLoadEvent reaches onJoinChannelSuccess, which runs sceneInitDone; if
 * LoginFollowGuideManager allows a guide, showDelaySeconds is parsed and a one-shot timer starts.
 * When it fires, the base showFollowGuide applies its own checks and may start the 20-second
 * display countdown, and the delay timer is cleared. showDelaySeconds also picks the type used by
 * getType and the show and hide events.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 *  进频道后延时显示关注引导的a/b测试逻辑
 *
 */
public class ABTestFollowGuideHandler extends AbsFollowGuideHandler {

    public static final String TAG = "ABTestFollowGuideHandler";
    private int showDelaySeconds;

    /**私有成员*/
    private Disposable delayShowTimer;

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelEvent) {
        MLog.debug(TAG,"onJoinChannelSuccess:");
        //A/B test ，进频道一定秒数，显示关注引导
        sceneInitDone();
    }

    /**
     * 一般在 onJoinChannelSuccess 之后
     *
     */
    public void sceneInitDone() {
        MLog.debug(TAG,"sceneInitDone:");
        if (LoginFollowGuideManager.instance().isAbleToShowFollowGuide()){
            parseShowDelayTime();
            startDelayShowTimer();
        }
    }

    @Override
    public void showFollowGuide() {
        super.showFollowGuide();
    }

    private void parseShowDelayTime(){
        // showDelaySeconds gates startDelayShowTimer, which needs it above zero, and selects
        // getABTestType, so a value that is not positive means no delayed show happens.
        showDelaySeconds = StringUtils.safeParseInt("");
        MLog.debug(TAG,"parseShowDelayTime: delayTime=%s, mABTestShowDelayTime=%s","", showDelaySeconds);
    }

    private void startDelayShowTimer() {
        // Starts only when no live timer exists, so repeated channel events don't stack timers;
        // Observable.timer emits on RxJava's computation scheduler by default, so the callback
        // runs off the main thread.
        if (showDelaySeconds > 0 && (delayShowTimer ==null || delayShowTimer.isDisposed())){
            delayShowTimer = Observable
                    .timer(showDelaySeconds, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long count) throws Exception {
                            //show Guide
                            MLog.info(TAG,"startDelayShowTimer: showFollowGuide:");
                            showFollowGuide();
                            // Clearing the field afterwards lets a later sceneInitDone start a
                            // fresh timer.
                            resetDelayShowTimmer();
                        }
                    }, RxUtils.errorConsumer(TAG, "startDelayShowTimer: error"));
        }
    }

    @Override
    protected void onResetCountDownTimer(){
        // Called from the base resetTimmer on leaving a channel, a follow success, an
        // already-followed answer or the countdown's end, so a pending delayed show is cancelled
        // along with the display countdown.
        MLog.debug(TAG,"onResetComponentCountDownTimmer:");
        resetDelayShowTimmer();
    }

    @Override
    public int getType() {
        //具体AB配置类型
        return getABTestType();
    }

    @Override
    protected void notifyShowFollowGuide() {
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(getABTestType(),true));
    }

    @Override
    protected void notifyHideFollowGuide() {
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(getABTestType(), false));
    }

    private void resetDelayShowTimmer() {
        if (delayShowTimer!=null&&!delayShowTimer.isDisposed()){
            delayShowTimer.dispose();
        }
        delayShowTimer = null;
    }



    /**
     * Worked example: showDelaySeconds 30 gives type 3; 10, 0 or any other value gives 4.
     */
    private int getABTestType(){
        int type;
        if (showDelaySeconds==30){
            type = 3;
        }else {
            type = 4;
        }
        return type;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    private EventBinder sniperEventBinder2;
    @Override
    public void onEventBind() {
        // super binds the base binder for friend-list, channel and chat-input events; this binder
        // adds only ChannelInfoLoadEvent, so both are needed.
        super.onEventBind();
        if (sniperEventBinder2 == null) {
            sniperEventBinder2 = new ABTestFollowGuideHandler$$EventBinder();
        }
        sniperEventBinder2.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (sniperEventBinder2 != null) {
            sniperEventBinder2.unBindEvent();
        }
    }
}
