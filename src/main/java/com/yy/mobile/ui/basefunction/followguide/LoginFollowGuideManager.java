/*
 * Routes follow-guide events from the live room to three guide handlers, each picked by an integer
 * type code. The single instance builds all three handlers once. init, uninit, sceneInitDone and
 * initFollowGuideCarrier fan out to several handlers. Type-keyed calls go through switches in
 * which TYPE_ABTEST and TYPE_ABTEST_ALT share one handler. Orientation and scene are shared state
 * set from outside, and they only gate showFollowGuide. A type with no case is ignored, or read
 * back as STATE_UNSHOWN.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.yy.mobile.util.log.MLog;

public class LoginFollowGuideManager {

    private static final String TAG = "LoginFollowGuideManager";

    /**
     * Type codes for the switches below; a code with no case in a given switch does nothing there.
     */
    public static final int TYPE_ACTION = 1;
    public static final int TYPE_LIVE_LOGIN = 2;
    public static final int TYPE_ABTEST = 3;
    public static final int TYPE_ABTEST_ALT = 4;

    public static final int STATE_UNSHOWN = 0;   //未显示
    public static final int STATE_SHOWN = 1;     //显示
    public static final int STATE_CLOSED = 2;    //关闭
    public static final int STATE_CLICKED = 3;

    /**
     * Set together with channelParam by setLiveScene; while it is still null,
     * isAbleToShowFollowGuide returns false.
     */
    private Scene liveScene;
    private boolean mIsLandscape;
    private ChannelParam channelParam;

    /**
     * Created once in the private constructor and never replaced, so init, uninit and every
     * forwarded call act on the same three objects.
     */
    private ActionFollowGuideHandler actionGuideHandler;
    private ABTestFollowGuideHandler abTestGuideHandler;
    private LiveLoginGuideHandler liveLoginGuideHandler;

    private static LoginFollowGuideManager sInstance;

    private LoginFollowGuideManager() {
        actionGuideHandler = new ActionFollowGuideHandler();
        abTestGuideHandler = new ABTestFollowGuideHandler();
        liveLoginGuideHandler = new LiveLoginGuideHandler();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LoginFollowGuideManager instance() {
        if (sInstance == null) {
            sInstance = new LoginFollowGuideManager();
        }
        return sInstance;
    }

    /**
     * Forwards to all three handlers; uninit is the matching release step for each of them.
     */
    public void init() {
        actionGuideHandler.init();
        abTestGuideHandler.init();
        liveLoginGuideHandler.init();
    }

    public void setIsLandscape(boolean isLandscape) {
        MLog.info(TAG, "setIsLandscape: " + isLandscape);
        this.mIsLandscape = isLandscape;
    }

    public void setLiveScene(Scene liveScene, ChannelParam mChannelParam) {
        MLog.info(TAG, "setLiveScene: " + liveScene + ", mChannelParam=" + mChannelParam);
        this.liveScene = liveScene;
        this.channelParam = mChannelParam;
    }

    public Scene getLiveScene() {
        return liveScene;
    }

    public void uninit() {
        actionGuideHandler.release();
        abTestGuideHandler.release();
        liveLoginGuideHandler.release();
    }

    /**
     * Only the ab-test and live-login handlers are told that the scene is ready; the action
     * handler is not. EntertainmentContainerConfig.onAfterInitDone calls this once that template
     * finishes init.
     */
    public void sceneInitDone() {
        abTestGuideHandler.sceneInitDone();
        liveLoginGuideHandler.sceneInitDone();
    }

    public void showFollowGuide(int type) {
        MLog.info(TAG, "showFollowGuide: scene=" + liveScene + ", type=" + type + ", mIsLandscape=" + mIsLandscape);
        // The gate runs before the switch, so no type is shown in landscape or outside the
        // entertainment scene.
        if (!isAbleToShowFollowGuide()) {
            return;
        }
        switch (type) {
            // Only TYPE_ACTION has a show path here; every other type falls to default and nothing
            // happens.
            case TYPE_ACTION:
                actionGuideHandler.showFollowGuide();
                break;
            default:
                break;
        }
    }

    public void updateFollowGuideShownState(int type, boolean cancelFollow) {
        switch (type) {
            case TYPE_ACTION:
                actionGuideHandler.updateFollowGuideShownState(cancelFollow);
                break;
            // The live-login type has a case here but none in followAnchorSuccess or
            // getFollowGuideShowState.
            case TYPE_LIVE_LOGIN:
                liveLoginGuideHandler.updateFollowGuideShownState(cancelFollow);
                break;
            case TYPE_ABTEST:
            case TYPE_ABTEST_ALT:
                abTestGuideHandler.updateFollowGuideShownState(cancelFollow);
                break;
            default:
                break;
        }
    }

    /**
     * TYPE_LIVE_LOGIN has no case, so a follow that comes from that guide reaches no handler.
     */
    public void followAnchorSuccess(int type) {
        switch (type) {
            case TYPE_ACTION:
                actionGuideHandler.onFollowAnchorSuccess();
                break;
            case TYPE_ABTEST:
            case TYPE_ABTEST_ALT:
                abTestGuideHandler.onFollowAnchorSuccess();
                break;
            default:
                break;
        }
    }

    public void navToLoginFromGuide() {
        liveLoginGuideHandler.navToLoginFromGuide();
    }

    /**
     * The carrier string is only logged. Entering the room is forwarded to the action and ab-test
     * handlers but not to the live-login one.
     */
    public void initFollowGuideCarrier(String carrier) {
        MLog.debug(TAG, "initFollowGuideCarrier: " + carrier);
        actionGuideHandler.enterLiveRoom();
        abTestGuideHandler.enterLiveRoom();
    }

    public void checkShowLoginFlower() {
        liveLoginGuideHandler.checkShowLoginFlower();
    }

    /**
     * TYPE_LIVE_LOGIN and unknown codes return STATE_UNSHOWN without asking any handler; for
     * example, getFollowGuideShowState(2) gives 0.
     */
    public int getFollowGuideShowState(int type) {
        switch (type) {
            case TYPE_ACTION:
                return actionGuideHandler.getFollowGuideShowState();
            case TYPE_ABTEST:
            case TYPE_ABTEST_ALT:
                return abTestGuideHandler.getFollowGuideShowState();
            default:
                return STATE_UNSHOWN;
        }
    }

    /**
     * Landscape is checked first. Otherwise the result is true only when the scene is exactly
     * Scene.ENTERTAINMENT, so a null scene gives false.
     */
    public boolean isAbleToShowFollowGuide() {
        if (mIsLandscape) {
            return false;
        }
        return liveScene == Scene.ENTERTAINMENT;
    }
}
