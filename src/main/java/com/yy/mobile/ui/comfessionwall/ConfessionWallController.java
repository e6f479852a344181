/*
 * Drives a confession-wall overlay inside a channel's root layout. The constructor binds bus
 * events. If the drive reports isLoadDrive, init then marks the mode loaded, subscribes to the
 * live-room store, builds the view manager, adds its root view and requests wall info. Each
 * ConfessionWallBean broadcast is hidden, shown at once or queued by onConfessionWallBroadCast.
 * Queued beans play one at a time, chained through the animating flag and the animation-finished
 * listener. A handler counts countDownSeconds down into the view once per second, plugin and
 * visibility events toggle the root view, and onDispose unbinds and resets the shared state.
 */
package com.yy.mobile.ui.comfessionwall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.PluginEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataStore;
import com.yy.datacenter.action.CurrentRunningPluginIdAction;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.FilteredStateListener;
import com.yy.mobile.model.StateEvent;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.StartFlag;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.comfessionwall.ConfessionWallBean;
import com.garvato.core.comfessionwall.ConfessionWallCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConfessionWallController implements EventCompat {
    public static final String TAG = "ConfessionWallController";
    private Context mContext;
    private RelativeLayout mRootLayout;
    private ConfessionWallViewManager wallView;
    /**
     * Message code for the countdown tick. It is the only what value the handler reacts to.
     */
    private final int initialValue = 1;
    /**
     * Seconds left on the wall, copied from bean.mLeftSec and decremented by each tick.
     */
    private int countDownSeconds = 0;
    /**
     * Latched true by a status-3 bean, after which every broadcast only hides the wall.
     * onJoinChannelSuccess (while in channel) or onDispose clears it.
     */
    private boolean wallDisabled=false;
    /**
     * True while notifyBroadCastView animates a queued bean. While set, startHandleBean takes
     * nothing from the queue.
     */
    private boolean animating = false;
    /**
     * FIFO of status-2 beans that arrived while the container was loaded. They are played in
     * arrival order.
     */
    private LinkedList<ConfessionWallBean> pendingBeans = new LinkedList<>();
    private ConfessionWallBean currentBean;
    @SuppressLint("HandlerLeak")
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if(initialValue == msg.what){
                // Each tick decrements and reschedules itself 1000 ms later. Example: with
                // mLeftSec 3 the view shows 2, 1 and 0 at one, two and three seconds, and the
                // fourth tick sees 0 and stops the chain.
                if(countDownSeconds > 0) {
                    --countDownSeconds;
                    if(wallView != null) {
                        wallView.updateCountDownTime(countDownSeconds, 1);
                    }
                    sendEmptyMessageDelayed(initialValue, 1000);
                }
            }

        };
    };

    private ConfessionWallViewManager.OnAnimationFinishedListener animationListener = new ConfessionWallViewManager.OnAnimationFinishedListener() {
        @Override
        public void onAnimationFinished() {
            // animating must be cleared before startHandleBean. Otherwise that call would see the
            // flag still set and the queue would stall.
            animating = false;
            startHandleBean();
        }
    };

    private EventBinder eventBinder;

    private BaseDrive drive;

    /**
     * Static, so all controllers share one observer. Each CurrentRunningPluginIdAction is
     * re-posted as a PluginEvent on the default bus, which the binder routes to
     * onPluginStateChange.
     */
    private static FilteredStateListener<LiveRoomDataState> stateObserver = new FilteredStateListener<LiveRoomDataState>() {
        @Override
        public List<Class<? extends StateAction>> getInterestedActionTypes() {
            List<Class<? extends StateAction>> types = new ArrayList<>();
            types.add(CurrentRunningPluginIdAction.class);
            return types;
        }

        @Override
        public void onStateChanged(StateEvent<LiveRoomDataState> event) {
            LiveRoomDataState state = event.state;
            String pluginId = state.getCurrentRunningPluginId();
            MLog.info(TAG, this + "  currentPluginId changed %s", pluginId);
            EventBus.getDefault().post(new PluginEvent(pluginId));
        }
    };

    private Disposable dataSubscription;

    public BaseDrive getDrive() {
        return drive;
    }

    /**
     * Events are bound here, before init, so handlers may run while wallView is still null. That
     * is why most of them check it.
     */
    public ConfessionWallController(Context context, RelativeLayout rootLayout, BaseDrive baseDrive) {
        super();
        mContext = context;
        mRootLayout = rootLayout;
        drive = baseDrive;
        onEventBind();
    }



    public void onPause() {

    }

    public void onResume() {

    }

    public void init() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "ConfessionWallController init");
        }
        // With no drive, or one that is not a load drive, init does nothing, wallView stays null
        // and the bus handlers only return.
        if(drive != null && drive.isLoadDrive()) {
            CoreManagerBase.getCore(ConfessionWallCore.class).comfessionWallModeLoaded(true);
            // Kept so onDispose can end the store subscription.
            dataSubscription = LiveRoomDataStore.sharedStore.subscribe(stateObserver);
            wallView = new ConfessionWallViewManager(mContext);
            wallView.setDetailLayoutParams(drive.getDetailLayoutParams());
            wallView.setWallContainerLayoutParams(drive.getContainerLayoutParams());
            if(wallView.getRootView() != null) {
                mRootLayout.addView(wallView.getRootView());
            }
            CoreManagerBase.getCore(ConfessionWallCore.class).requestComfessionWallInfo("ConfessionWallController->init");
            // Runs after addView, so the root view carries the parent's layout params that the
            // RelativeLayout.LayoutParams cast in suitChannelPosition expects.
            suitChannelPosition();
        }
    }


    private void suitChannelPosition() {
        // Official channels get an 8 dp top margin, converted to pixels. Other channels get 0,
        // which also undoes an earlier 8 dp when the channel changes.
        if (isOfficeChannel()) {
            ((RelativeLayout.LayoutParams)wallView.getRootView().getLayoutParams()).topMargin = (int) DisplayUtils2.convertDpToPixel(8.0f, BasicConfig.getInstance().getAppContext());
        } else {
            ((RelativeLayout.LayoutParams)wallView.getRootView().getLayoutParams()).topMargin = (int) DisplayUtils2.convertDpToPixel(0f, BasicConfig.getInstance().getAppContext());
        }
    }

    public void onOrientationChanges(boolean isLand) {
        // The view is reset only during an animation.
        if(wallView != null && animating) {
            wallView.resetConfessionWallView();
        }
    }

    public void onDispose() {
        // Unbinding first stops events from arriving mid-teardown. Pending ticks are then removed
        // and the flags and queue reset, so a later init starts clean.
        onEventUnBind();
        safeDispatchHandler.removeCallbacksAndMessages(null);
        wallDisabled = false;
        animating = false;
        pendingBeans.clear();
        CoreManagerBase.getCore(ConfessionWallCore.class).comfessionWallModeLoaded(false);
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }
        if(wallView != null) {
            wallView.onDispose();
        }

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onConfessionWallBroadCast(ConfessionWallBean bean) {
        // For a mobile-live login user the wall is hidden only when isMultiLive. For anyone else
        // it stays visible only under the entertainment template and outside a multi-live
        // template.
        if(CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()){
            if (isMultiLive()) {
                if(wallView != null) {
                    wallView.hideConfessionRootView();
                }
                MLog.info(TAG, "onConfessionWallBroadCast show hide");
                return;
            }
        } else {
            if (!isEntTemplate() || isMulitLiveTemplate()) {
                if(wallView != null) {
                    wallView.hideConfessionRootView();
                }
                MLog.info(TAG, "onConfessionWallBroadCast show hide");
                return;
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "onConfessionWallBroadCast");
        }
        if(bean == null){
            return;
        }

        // A status-3 bean latches wallDisabled. Because the flag is checked first, every later
        // bean also ends here.
        if(wallDisabled || bean.status == 3){
            wallDisabled = true;
            if(wallView != null){
                wallView.hideConfessionRootView();
            }
            return;
        }

        //关闭
        if(bean.status == 0){
            if(wallView != null){
                wallView.hideConfessionRootView();
            }
            return;
        }
        //显示
        if(wallView == null){
            return;
        }
        // Shown first, then checkGameAndHideView may hide it again while a face or basketball
        // plugin is active.
        wallView.showConfessionRootView();
        checkGameAndHideView();
        // Taken from the newest bean for every status that gets this far, replacing whatever value
        // a running tick chain was counting.
        countDownSeconds = bean.mLeftSec;
        if(bean.status == 1){
            if(wallView != null) {
                wallView.loadData(bean);
                startCountDown();
            }
        } else if(bean.status == 2){
            // Status 2 loads directly when no container is loaded yet. Otherwise it joins the
            // queue, and startHandleBean plays it at once unless an animation is running.
            if(!wallView.isLoadConfessionContainer()) {
                wallView.loadData(bean);
                startCountDown();
            } else {
                pendingBeans.addLast(bean);
                startHandleBean();
            }
        }
    }

    private boolean isMulitLiveTemplate() {
        return false;
    }

    private boolean isMultiLive() {
        return false;
    }

    private void startCountDown(){
        // Removing queued ticks first keeps a single tick chain. Without it, each restart would
        // add another chain and the count would drop faster than once per second.
        safeDispatchHandler.removeCallbacksAndMessages(null);
        safeDispatchHandler.sendEmptyMessageDelayed(initialValue, 1000);
    }

    private void startHandleBean(){
        // Does nothing while animating or when the queue is empty. When the detail view is shown,
        // the bean is loaded without animation and animating stays false, so only one bean leaves
        // the queue per call; the rest wait for the next status-2 bean or animation end.
        if(!animating) {
            if (pendingBeans != null && pendingBeans.size() > 0) {
                currentBean = pendingBeans.poll();
                if(wallView != null) {
                    if (wallView.isDetailViewIsShow()) {
                        wallView.loadData(currentBean);
                        startCountDown();
                    } else {
                        animating = true;
                        wallView.notifyBroadCastView(currentBean, animationListener);
                        startCountDown();
                    }
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onPluginStateChange(PluginEvent event) {
        String pluginId = event.pluginId;
        // An empty plugin id means no plugin is running, so the wall is made visible if the view
        // exists.
        if (wallView == null || StringUtils2.empty(pluginId)) {
            if (wallView != null) {
                wallView.getRootView().setVisibility(View.VISIBLE);
            }
            return;
        }
        // FaceLiminate, BasketBall and GreedyFace make the root INVISIBLE, which keeps its layout
        // space. Any other id shows it again.
        if (Plugins.FaceLiminate.taskId() == StringUtils.safeParseLong(pluginId)
                || Plugins.BasketBall.taskId() == StringUtils.safeParseLong(pluginId)
                || Plugins.GreedyFace.taskId() == StringUtils.safeParseLong(pluginId)){
            wallView.getRootView().setVisibility(View.INVISIBLE);
        } else {
            wallView.getRootView().setVisibility(View.VISIBLE);
        }
    }

    @BusEvent(sync = true)
    public void onBasketballStateChanged(StartFlag startFlag) {
        // Works independently of onPluginStateChange, so whichever of the two events arrives last
        // decides visibility.
        boolean isStart = startFlag.getIsStart();
        if(wallView != null) {
            if (isStart) {
                wallView.getRootView().setVisibility(View.INVISIBLE);
            } else {
                wallView.getRootView().setVisibility(View.VISIBLE);
            }
        }
    }

    @BusEvent()
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {

        // Reacts only once the channel state is In_Channel. Landscape resets and clears a running
        // animation, and repositioning follows the new channel's official status.
        if(CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel){
            if(wallView != null) {
                suitChannelPosition();
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && animating) {
                    wallView.resetConfessionWallView();
                    wallView.clearAllAnimation();
                }
            }
            // Clearing the latch here makes a status-3 disable last only within one channel.
            wallDisabled = false;
            // The mode is loaded only by init on a load drive, so wall info is re-requested only
            // for controllers that completed init.
            if (CoreManagerBase.getCore(ConfessionWallCore.class)!=null && CoreManagerBase.getCore(ConfessionWallCore.class).isConfessionWallModeLoaded()){
                CoreManagerBase.getCore(ConfessionWallCore.class).requestComfessionWallInfo("ConfessionWallController->onJoinChannelSuccess");
            }
        }
    }

    private boolean isEntTemplate() {
        return "entertainment".equals(BusinessIdHolder.getCurrentBussinessId());
    }

    private boolean isOfficeChannel() {
        // Counts as official only when topSid is positive and official program info exists for it.
        long AsidTid =  CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        return AsidTid > 0 && CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(AsidTid) != null;
    }

    private void checkGameAndHideView(){
        // Mirrors onPluginStateChange, but compares the activated plugin's id numerically and uses
        // hide/show on the root rather than setting visibility directly.
        PluginCore pluginCore = CoreManagerBase.getCore(PluginCore.class);
        SinglePluginInfo curActivePlugin = pluginCore.getCurrentActivatedPlugin();
        if (curActivePlugin != null) {
            if (curActivePlugin.pluginId == Plugins.FaceLiminate.taskId()
                    || curActivePlugin.pluginId == Plugins.GreedyFace.taskId() || curActivePlugin.pluginId == Plugins.BasketBall.taskId()){
                wallView.hideConfessionRootView();
            }else{
                wallView.showConfessionRootView();
            }
        }else{
            wallView.showConfessionRootView();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event){
        // Leaving the channel releases the visibility lock that setComponentVisibility may have
        // set.
        if(wallView != null){
            wallView.setOutSizeConfessionVisibleLock(false);
        }
    }

    /**
     * 1 或 2：锁定并隐藏；0：解锁并显示
     */
    public void setComponentVisibility(int state){
        // Any state other than 0, 1 or 2 changes nothing, and nothing happens before init creates
        // the view.
        if(wallView != null){
            if(state == 1 || state == 2) {
                wallView.setOutSizeConfessionVisibleLock(true);
                wallView.hideConfessionRootView();
            } else if (state == 0) {
                wallView.setOutSizeConfessionVisibleLock(false);
                wallView.showConfessionRootView();
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused. Its bindEvent ignores repeat calls while already
        // bound.
        if(eventBinder == null){
            eventBinder = new ConfessionWallController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Harmless before binding, because the binder is created on first bind.
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }
}
