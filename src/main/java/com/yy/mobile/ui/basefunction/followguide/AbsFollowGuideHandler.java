/*
 * Runs the shared follow-guide life cycle: showFollowGuide needs a valid top-mic user, an idle
 * state and LoginFollowGuideManager's consent before queryFollowGuideState. A logged-in user's
 * follow status is queried and answered asynchronously in onQueryBookAnchorBatchResult; a
 * logged-out user, or one not yet following the top-mic user, gets a 20-second countdown and a
 * show notification. followGuideShowState and mHiddenCountDown are the shared state, and every way
 * out of a countdown ends in resetTimmer. Subclasses supply notifications, type and a reset hook;
 * init binds events and release unbinds them.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.subscribe.SubscribeApi;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 关注引导显示逻辑抽象
 * 最终调用到{@link #showFollowGuide()}之后经过{@link #queryFollowGuideState()}再启动关注计时器
 *
 * 主要管理计时逻辑；点击关注成功、离开频道、聊天输入框切换等处理逻辑
 *
 */
public abstract class AbsFollowGuideHandler implements EventCompat {

    private static final String TAG = "AbsFollowGuideHandler";

    public void init(){
        onEventBind();
    }

    public void release(){
        onEventUnBind();
        // Disposes the countdown directly instead of through resetTimmer, so neither
        // mHiddenCountDown nor onResetCountDownTimer is touched here.
        if (showTimer!=null&&!showTimer.isDisposed()){
            showTimer.dispose();
        }
        showTimer = null;
    }

    //顶麦不为0
    protected boolean isTopMicValid(){
       return CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()>0;
    }

    protected  boolean canShowFollowGuide(){
        return followGuideShowState == 0;
    }

    /**
     * 查询关注状态且 - 未关注就显示引导
     */
    protected void queryFollowGuideState(){
        // The query carries exactly one id, the current top-mic user, and state 1 blocks further
        // showFollowGuide calls until the answer arrives or a reset happens.
        if (LoginUtil.isLogined()) {
            //结果在 onQueryBookAnchorBatchResult 中异步返回
            long currentAnchorId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            ArrayList<Long> addAnchors = new ArrayList<>();
            addAnchors.add(currentAnchorId);
            CoreManagerBase.getCore(SubscribeApi.class).queryBookAnchorBatchReq(LoginUtil.getUid(),addAnchors);
            followGuideShowState = 1;
        } else {
            //直接开始计时展示
            mHiddenCountDown = defaultHiddenCountDown;
            startFollowGuideShowTimmer();
            notifyShowFollowGuide();
        }
    }

    /**
     * 显示关注引导
     * 1. 顶麦无效 不能触发
     * 2. 引导流程进行中 不能触发
     * 3. 不满足显示条件 不能触发
     *
     */
    public void showFollowGuide() {
        // The three guards run in order and each only logs and returns; no state changes until
        // queryFollowGuideState.
        if (!isTopMicValid()) {
            MLog.info(getTAG(), "Maybe BUG, top mic uid not valid");
            return;
        }
        if (!canShowFollowGuide()) {
            MLog.info(getTAG(), "follow guide is in process, mFollowGuideShowState="+followGuideShowState);
            return;
        }

        if (!LoginFollowGuideManager.instance().isAbleToShowFollowGuide()) {
            MLog.info(getTAG(), "not isAbleToShowFollowGuide");
            return;
        }

        queryFollowGuideState();
    }

    /*
     *请求主播关注结果
     */
    @BusEvent
    public void onQueryBookAnchorBatchResult(AnchorFriendList result) {
        long anchorUid = result. getAnchorUid();
        final Map<Long, Boolean> friendListMap =result.getFriendList();
        long topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();

        // The event's getAnchorUid must be non-zero and equal the logged-in uid, and the map must
        // be non-empty; answers for other users are ignored.
        MLog.debug(getTAG(),"onQueryBookAnchorBatchResult: uid=%s, anchorUid=%s", anchorUid, topMicId);
        if ((anchorUid != 0) &&
                (anchorUid == LoginUtil.getUid()) &&
                (!CollectionUtils.empty(friendListMap))) {
            // If that uid is itself the top-mic user nothing happens; otherwise only the map entry
            // keyed by the top-mic id is used, and the method returns right after it.
            if(anchorUid != topMicId){
                for (Map.Entry<Long, Boolean> item : friendListMap.entrySet()) {
                    if (item.getKey() == topMicId) {
                        boolean hasFriend = item.getValue();
                        if (hasFriend) {
                            //你已经关注过了
                            followGuideShowState = 3;
                            resetTimmer();
                            notifyHideFollowGuide();
                        } else {

                            // Starts the countdown only if the state is still 1, so an answer that
                            // arrives after a reset or with no pending query shows nothing.
                            if (followGuideShowState == 1){
                                //需要显示, 开始倒计时,显示关注引导
                                mHiddenCountDown = defaultHiddenCountDown;
                                startFollowGuideShowTimmer();
                                notifyShowFollowGuide();
                            }
                        }
                        return;
                    }
                }
            }
        }

    }


    /** 显示倒计时，单位：秒 */
    private static final int defaultHiddenCountDown=20;
    private int mHiddenCountDown;

    private Disposable showTimer;

    private void startFollowGuideShowTimmer() {
        // Guards against a second subscription; the exposure statistic is reported once per
        // started timer, not once per show notification.
        if (showTimer == null || showTimer.isDisposed()) {
            GuideStatistic.reportFollowGuideBarButtonExposureEvent(getType());
            showTimer = Observable
                    .interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long count) throws Exception {
                            MLog.debug(getTAG(), "FollowGuideShowTimmer: mFollowGuideShowState=%s, mHiddenCountDown=%s",followGuideShowState, mHiddenCountDown);
                            // Worked example: starting at 20, ticks 1 to 20 count down to 0 and
                            // tick 21, about 21 seconds in, sets state 3 and hides the guide.
                            if (mHiddenCountDown > 0) {
                                mHiddenCountDown--;
                            } else {
                                //倒计时结束，隐藏且不再显示
                                followGuideShowState = 3;
                                resetTimmer();
                                notifyHideFollowGuide();
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "FollowGuideShowTimmer:  count down timmer error !"));
        }
    }


    protected void onFollowAnchorSuccess(){
        MLog.debug(getTAG(),"followAnchorSuccess: ");
        followGuideShowState = 3;
        resetTimmer();
    }

    public boolean shoudResumeShow() {
        // True only while a countdown is running, since resetTimmer zeroes mHiddenCountDown.
        return mHiddenCountDown > 0;
    }

    public void updateFollowGuideShownState(boolean isShow) {
        MLog.debug(getTAG(),"updateFollowGuideShownState: isShown=%s, mFollowGuideShowState=%s",isShow,followGuideShowState);
        // Moves to state 2 only while counting down; a shown report after the countdown ends
        // leaves the state unchanged.
        if (mHiddenCountDown>0&&isShow){//倒计时中且已显示，状态为显示中
            followGuideShowState = 2;
        }
    }

//    离开频道时重置
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        // Returning to 0 is what lets showFollowGuide work again in the next channel.
        followGuideShowState = 0;
        resetTimmer();
    }

    private void resetTimmer() {
        if (showTimer !=null&&!showTimer.isDisposed()){
            showTimer.dispose();
        }
        showTimer =null;
        //回到默认
        mHiddenCountDown = 0;
        // Hook run on every reset so a subclass can cancel its own timers as well.
        onResetCountDownTimer();
    }




    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        // chatInputSwitch is only logged; whether to re-show depends solely on shoudResumeShow.
        boolean chatInputSwitch =event.getChatInputSwitch();
        MLog.debug(getTAG(),"onChatInputSwitch: chatInputSwitch = %s",chatInputSwitch);
        //决策是否恢复显示送礼关注引导
        if (shoudResumeShow()) {
            //恢复显示
            notifyShowFollowGuide();
        }
    }

    public void enterLiveRoom(){
        if (shoudResumeShow()) {
            //恢复显示
            notifyShowFollowGuide();
        }
    }

    public int getFollowGuideShowState() {
        // Reports the stored state only while a countdown runs and 0 otherwise, so after the
        // countdown ends the stored 3 reads as 0.
        return mHiddenCountDown>0? followGuideShowState : 0;
    }


    //关注引导用户显示状态
    private int followGuideShowState = 0 ; //关注引导展示状态 0：空闲，1：查询状态中，2：显示中，3：已关注或已隐藏（不显示）

    //关注引导展示，通知监听类
    protected abstract void notifyShowFollowGuide() ;
    protected abstract  void  notifyHideFollowGuide() ;

    protected abstract void onResetCountDownTimer() ;
    public abstract String getTAG() ;
    /**
     * The value is passed to the exposure statistic each time a countdown starts.
     */
    public abstract int getType() ;


    private EventBinder sniperEventBinder;
    @Override
    public void onEventBind() {
        if (sniperEventBinder == null) {
            sniperEventBinder = new AbsFollowGuideHandler$$EventBinder();
        }
        sniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (sniperEventBinder != null) {
            sniperEventBinder.unBindEvent();
        }
    }
}
