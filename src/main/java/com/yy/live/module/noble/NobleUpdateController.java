/*
 * Queues noble purchase broadcasts and shows them one at a time as a NobleUpdateView inside the
 * given container. onBuyNobleBc appends each info map and reschedules animationRunnable 3 s later
 * on a main-looper handler. The runnable shows the next entry when no view is running and repeats
 * every 5 s until the queue is empty. Orientation decides where the view sits. destroy releases
 * the view, the pending callbacks, the queue and the core client registration.
 */
package com.yy.live.module.noble;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.NobleInfoResult;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager;
import com.garvato.core.noble.NobleProtocols2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NobleUpdateController implements EventCompat {

    RelativeLayout.LayoutParams layoutParams;
    /**
     * The top margin used in portrait.
     */
    int top;
    RelativeLayout container;
    private NobleUpdateView updateView;
    private EventBinder eventBinder;
    private Activity mActivity;

    public NobleUpdateController(Activity activity, RelativeLayout parent, int topMargin) {
        mActivity = activity;
        top = topMargin;
        container = parent;
        CoreManager.addClient(NobleUpdateController.this);
    }

    /**
     * Rebuilds layoutParams on every call. In landscape the view is bottom-aligned and centred,
     * with a top margin of half the screen height; in portrait it is centred at the given top
     * margin. The params are applied directly only if the view is attached; otherwise
     * showAnimation uses them when adding it.
     */
    public void onOrientationChanges(boolean isLandray) {
        if (updateView == null) {
            return;
        }
        if (isLandray) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout
                    .LayoutParams
                    .WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = DisplayUtils2.getScreenHeight(mActivity) / 2;
            if (updateView.getParent() != null) {
                updateView.setLayoutParams(layoutParams);
            }
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout
                    .LayoutParams
                    .WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = top;
            if (updateView.getParent() != null) {
                updateView.setLayoutParams(layoutParams);
            }
        }
    }

    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Info maps waiting to be shown, oldest first; onBuyNobleBc caps the queue at 10000 entries.
     */
    private List<Map<Uint32, String>> pendingNobles = new ArrayList<>();

    private void showAnimation(Map<Uint32, String> data) {
        if (mActivity == null) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("qrt", "NobleUpdateController mActivity");
        }

        if (updateView != null) {
            // Only one view is kept; the previous one is emptied and detached before a new one is
            // built.
            updateView.removeAllViews();
            container.removeView(updateView);
        }

        int renewState = 0;
        // The ID_2520 value is parsed as the renew state and defaults to 0 when absent; text that
        // is not a number throws NumberFormatException.
        if (data.get(NobleProtocols2.NobleConfigRsp.ID_2520) != null) {
            String ss = data.get(NobleProtocols2.NobleConfigRsp.ID_2520);
            renewState = Integer.parseInt(ss);
        }

        updateView = new NobleUpdateView(mActivity, data.get(NobleProtocols2.NobleConfigRsp.ID_7004), renewState);
        // Fills layoutParams before the view is added; without this the add below would be
        // skipped.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            onOrientationChanges(false);
        } else {
            onOrientationChanges(true);
        }


        updateView.setId(ViewUtils2.generateViewId());
        updateView.setBackgroundResource(android.R.color.transparent);

        // Adds the view only if it is still detached.
        if (updateView.getParent() == null && layoutParams != null) {
            container.addView(updateView, layoutParams);
        }
    }

    public void destroy() {
        if (updateView != null) {
            updateView.destroy();
            updateView = null;
        }
        // Stops any scheduled display so nothing runs after destroy.
        handler.removeCallbacks(animationRunnable);
        pendingNobles.clear();
        CoreManager.removeClient(NobleUpdateController.this);
    }

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingNobles.size() > 0) {
                // A still-running view leaves the entry queued, and the 5 s repost retries it. For
                // example, three quick broadcasts show at about 3 s, 8 s and 13 s after the last
                // one, provided each animation has finished.
                if (updateView == null || (updateView != null && !updateView.isRunning)) {
                    showAnimation(pendingNobles.remove(0));
                }
                handler.postDelayed(animationRunnable, 5 * 1000L);
            } else {
                handler.removeCallbacks(animationRunnable);
            }
        }
    };

    @BusEvent(sync = true)
    public void onBuyNobleBc(NobleInfoResult event) {
        Map<Uint32, String> data = event.getNobleInfo();
        if (data != null) {
            // Once 10000 entries are pending, new broadcasts are dropped.
            if (pendingNobles.size() < 10000) {
                pendingNobles.add(data);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("qrt", "onBuyNobleBc from mobile nobleInfo=" + data.toString());
                }
                // Removing before posting restarts the 3 s delay, so a burst of broadcasts starts
                // showing 3 s after its last event.
                handler.removeCallbacks(animationRunnable);
                handler.postDelayed(animationRunnable, 3 * 1000L);
            }
        }
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new NobleUpdateController$$EventBinder();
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
