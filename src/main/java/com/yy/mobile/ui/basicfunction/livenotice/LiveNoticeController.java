/*
 * Drives the live notice pop-up by placing a LiveNoticeStreamView inside the given RelativeLayout
 * and playing SubscriptionInfo items queued in LivePushCore. traversalLiveNoticeData runs from two
 * triggers: the start listener registered with the core in the constructor, and the endAnimatioan
 * callback of AnimationEndListener. Each run removes one item from the core's queue, hides any
 * notice on screen and starts the new one. onPause empties the core's queue. deInit also
 * unregisters the listener and this client, and drops the view so that later triggers do nothing.
 */
package com.yy.mobile.ui.basicfunction.livenotice;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.basicfunction.livenotice.animation.AnimationEndListener;
import com.yy.mobile.ui.basicfunction.livenotice.animation.AnimationStartListener;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.livepush.LivePushCore;

/**
 * 直播预告通知动画显示控制器类
 */
public class LiveNoticeController implements EventCompat, AnimationEndListener {
    private static final String TAG = "LiveNoticeController";

    private Context context;
    private Display display;
    private DisplayMetrics displayMetrics;
    private LiveNoticeStreamView streamView;
    private boolean isLandscape = false;
    private int bottom = 0;
    private int right = 0;
    private ViewGroup rootViewGroup = null;

    /**
     * context must be an Activity because it is cast to read the default display; with a null
     * rootVg no stream view is made and traversal never plays anything.
     */
    public LiveNoticeController(Context context, RelativeLayout rootVg) {
        this.context = context;

        CoreManagerBase.addClient(this);
        // Field initializers run before this body, so animationListener is already non-null when
        // it is registered here.
        CoreManagerBase.getCore(LivePushCore.class).onLiveNoticeLintener(animationListener);

        rootViewGroup = rootVg;
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        if (rootViewGroup != null) {
            setContainer();
        }
    }

    /**
     * Stores the orientation and forwards it; the view's onChanged also hides the current notice
     * at once.
     */
    public void onOrientationChanges(boolean isLandscape) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onOrientationChanges islandScape=%b", isLandscape);
        }
        this.isLandscape = isLandscape;
        if (streamView != null) {
            streamView.onChanged(isLandscape);
        }
    }

    private void setContainer() {
        streamView = new LiveNoticeStreamView(context);
        // Registers this controller as the view's AnimationEndListener.
        streamView.setLiveNoticeingListener(this);
        streamView.initListener();
        rootViewGroup.addView(streamView.getRootView(), getParam());
    }

    /**
     * Synchronized because two separate callbacks reach it; each call removes at most one item,
     * taken from the tail of the core's deque by pollLast.
     */
    public synchronized void traversalLiveNoticeData() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG + " ", "traversalLiveNoticeData receive data ");
        }

        if (streamView != null && (CoreManagerBase.getCore(LivePushCore.class).getLiveNoticeAnamation() != null)
                && (CoreManagerBase.getCore(LivePushCore.class).getLiveNoticeAnamation().size() > 0)) {
            SubscriptionInfo info = CoreManagerBase.getCore(LivePushCore.class).getLiveNoticeAnamation()
                    .pollLast();
            // The notice on screen is hidden before the new one plays, so a new item replaces it
            // instead of waiting behind it.
            streamView.stopAnimator();
            playAnimator(info);
        }
    }

    private void playAnimator(SubscriptionInfo info) {
        if (info != null) {
            streamView.runLiveNoticeAnimation(info);
        } else {
            MLog.info(TAG, "playAnimator's info is null");
        }
    }


    private AnimationStartListener animationListener = new AnimationStartListener() {

        @Override
        public void onStartAnimation() {
            traversalLiveNoticeData();
        }
    };

    public void onPause() {
        // Only the pending queue is emptied; a notice already animating is not stopped here.
        CoreManagerBase.getCore(LivePushCore.class).clearLiveNoticeListAnimation();
    }

    public void deInit() {
        // Clearing the view first makes any later trigger find streamView null and return without
        // polling the queue.
        streamView = null;
        CoreManagerBase.getCore(LivePushCore.class).clearLiveNoticeListAnimation();
        CoreManagerBase.getCore(LivePushCore.class).onClearLiveNoticeListener();
        CoreManagerBase.removeClient(this);
    }

    private RelativeLayout.LayoutParams getParam() {
        // These are only initial params; the stream view replaces rootView's layout params with
        // its own margins each time a notice plays.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP);
        return params;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    @Override
    public void endAnimatioan() {
        // Ending one notice immediately pulls the next queued item, if any.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "endAnimation");
        }
        traversalLiveNoticeData();
    }
}
