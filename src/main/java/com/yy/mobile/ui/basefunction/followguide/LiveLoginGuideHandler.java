/*
 * Decides when a login guide appears in a live channel and how long it stays. A channel-load event
 * calls sceneInitDone, which checks the scene, the A/B value, the login state and two stored
 * preferences, then starts a 7-second delay. If guideShowState is still DELAY_STARTED when that
 * delay fires, the guide is shown through PluginBus and a one-second countdown hides it again.
 * Login success, leaving the channel and a tap on the guide stop the timers and change
 * guideShowState. init binds the bus events, and release unbinds them and disposes both timers.
 * checkShowLoginFlower posts a FollowGuideMarker once a tap on the guide has led to a login.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.duowan.mobile.main.kinds.Kinds;
import com.yy.abtest.setting.LoginGuideAbTestConfig;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class LiveLoginGuideHandler implements EventCompat {
    private static final String TAG = "LiveLoginGuideHandler";
    private EventBinder eventBinder;
    private static final int delayShowSeconds = 7;//延迟出现的秒数
    /**
     * The countdown ticks once a second. Fifteen decrements bring the counter to 0, and the
     * sixteenth tick hides the guide, about 16 seconds after it was shown.
     */
    private static final int guideCountDownSeconds = 15;
    /**
     * Read in sceneInitDone and compared with today's date formatted as yyyy-MM-dd. This class
     * never writes it.
     */
    public static final String lastShowDateKey = "LOGIN_GUIDE_LAST_SHOW_DATE";
    public static final String clickLoginedDoneKey = "LOGIN_GUIDE_CLICK_LOGINED_DONE";

    /**
     * Only DELAY_STARTED lets the delay timer show the guide. Leaving a channel sets START so the
     * next join can try again, while a login, a tap or the end of the countdown sets END.
     */
    private int guideShowState = START;
    private final static int START = 0;
    private final static int DELAY_STARTED = 1;
    private final static int END = 3;

    private Disposable delayShowTimer;
    private Disposable countDownTimer;
    private int guideCountDown;
    /**
     * Set by a tap on the guide and consumed by checkShowLoginFlower, so the marker is posted once
     * per tap.
     */
    private boolean hasClickedGuideToLogin = false;

    public void init() {
        onEventBind();
    }

    public void release() {
        onEventUnBind();
        resetDelayShowTimmer();
        resetGuideCountDownTimmer();
    }



    //满足全部显示条件时开始延迟显示引导
    public void sceneInitDone() {
        boolean sceneMatched = LoginFollowGuideManager.instance().isAbleToShowFollowGuide();
        String abTestValue = Kinds.of(LoginGuideAbTestConfig.class).getShowLoginGuideType();
        boolean logined = LoginUtil.isLogined();
        // True when the stored date string equals today's, which suppresses the guide for the rest
        // of that day.
        boolean todayClicked = StringUtils.equal(CommonPref.getInstance().getString(lastShowDateKey), DateUtil.dateToString(new Date(), "yyyy-MM-dd"));
        boolean clickLoginDone = CommonPref.getInstance().getBoolean(clickLoginedDoneKey, false);
        MLog.info(TAG, "sceneInitDone: sceneMatched=%s, abTestValue=%s, logined=%s, todayClicked=%s, clickLoginDone=%s", sceneMatched, abTestValue, logined, todayClicked, clickLoginDone);
        // All five conditions must hold. An A/B value other than 1 turns the guide off.
        if (sceneMatched && StringUtils.safeParseInt(abTestValue) == 1
                && !logined && !todayClicked && !clickLoginDone) {
            startDelayShowTimmer();
            // The timer waits 7 seconds on an Rx scheduler, so this state is set long before its
            // callback reads it. If a timer is already running, only the state is updated.
            guideShowState = DELAY_STARTED;
        }
    }

    private void startDelayShowTimmer() {
        if (delayShowTimer == null || delayShowTimer.isDisposed()) {
            delayShowTimer = Observable.timer(delayShowSeconds, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // A login, a tap or a channel leave during the wait changes the state,
                            // so a late tick shows nothing.
                            if (guideShowState == DELAY_STARTED) {
                                showLiveLoginGuideView();
                                startGuideCountDownTimmer();
                                // Clearing the reference lets a later sceneInitDone start a fresh
                                // delay.
                                resetDelayShowTimmer();
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "startDelayShowTimmer: error"));
        }
    }

    private void startGuideCountDownTimmer() {
        if (countDownTimer == null || countDownTimer.isDisposed()) {
            guideCountDown = guideCountDownSeconds;
            countDownTimer = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            MLog.debug(TAG, "startGuideCountDownTimmer: mGuideCountDown=" + guideCountDown);
                            if (guideCountDown > 0) {
                                guideCountDown--;
                            } else {
                                guideShowState = END;
                                hideLiveLoginGuideView();
                                resetGuideCountDownTimmer();
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "startGuideCountDownTimmer: error"));
        }
    }

    public void updateFollowGuideShownState(boolean isShown) {
        MLog.debug(TAG, "updateFollowGuideShownState: isShown=%s, mGuideShowState=%s", isShown, guideShowState);
        // When this method is called with true while the countdown is running, only two ticks
        // remain: the counter goes 2, 1, 0, and the third tick hides the login guide. A counter of
        // 0 means no countdown is running, so nothing changes.
        if (guideCountDown > 0 && isShown) {
            guideCountDown = 2;
        }
    }

    public void navToLoginFromGuide() {
        MLog.info(TAG, "navToLoginFromGuide: " + DateUtil.dateToString(new Date(), "yyyy-MM-dd"));
        guideShowState = END;
        hasClickedGuideToLogin = true;
        // Only the countdown stops here. The guide that is already shown is not hidden by this
        // method.
        resetGuideCountDownTimmer();
    }

    private void showLiveLoginGuideView() {
        PluginBus.INSTANCE.get().post(new ShowLiveLoginGuideEventArgs(true));
    }

    private void hideLiveLoginGuideView() {
        PluginBus.INSTANCE.get().post(new ShowLiveLoginGuideEventArgs(false));
    }

    private void resetDelayShowTimmer() {
        if (delayShowTimer != null && !delayShowTimer.isDisposed()) {
            delayShowTimer.dispose();
        }
        delayShowTimer = null;
    }

    private void resetGuideCountDownTimmer() {
        if (countDownTimer != null && !countDownTimer.isDisposed()) {
            countDownTimer.dispose();
        }
        countDownTimer = null;
        // Zeroing the counter also makes updateFollowGuideShownState do nothing until a new
        // countdown starts.
        guideCountDown = 0;
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent loginEvent) {
        MLog.debug(TAG, "onLoginSucceed:");
        hideLiveLoginGuideView();
        resetDelayShowTimmer();
        resetGuideCountDownTimmer();
        guideShowState = END;
    }

    //只有在悬浮框出现过，并且点击登录成功后，才来领花
    public void checkShowLoginFlower() {
        boolean logined = LoginUtil.isLogined();
        MLog.info(TAG, "checkShowLoginFlower: logined=%s, hasClickedGuideToLogin=%s", logined, hasClickedGuideToLogin);
        // The stored flag blocks every later sceneInitDone while it stays true. Clearing
        // hasClickedGuideToLogin keeps the marker from being posted twice.
        if (logined && hasClickedGuideToLogin) {
            CommonPref.getInstance().putBoolean(clickLoginedDoneKey, true);
            PluginBus.INSTANCE.get().post(new FollowGuideMarker());
            hasClickedGuideToLogin = false;
        }
    }


    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        MLog.debug(TAG, "onJoinChannelSuccess:");
        sceneInitDone();
    }



    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        hideLiveLoginGuideView();
        resetDelayShowTimmer();
        resetGuideCountDownTimmer();
        // Unlike login, leaving resets the state to START so the guide can be scheduled again in
        // the next channel.
        guideShowState = START;
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused. Its own guard ignores repeated bindEvent calls.
        if (eventBinder == null) {
            eventBinder = new LiveLoginGuideHandler$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
