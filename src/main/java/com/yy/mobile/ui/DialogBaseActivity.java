/*
 * Base activity with dialog and push-message support. On create it restarts the union SDK if
 * sdkInitStatus is false, sets up a DialogLinkManager and runs ARouter injection, logging an
 * InitException instead of failing. It also owns a TimeElapseRecyclerView push list laid over the
 * window's decor view: initPushView builds and starts it, onStart caps it and restarts it, and
 * onStop detaches and stops it through removePushView and destroyPushView. onDestroy dismisses
 * dialogs and clears the handler's pending messages.
 */
package com.yy.mobile.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.android.small.Small;
import com.yy.immersion.ImmersionActivity;
import com.yy.mobile.android.arouter.exception.InitException;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.model.startup.RestartUnionSDK;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.utils.AppForegroundStateManager;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.DensityUtil2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseItemView;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseMessageManager;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseRecyclerView;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseViewHolderMapper;

public abstract class DialogBaseActivity<P extends MvpPresenter<V>, V extends MvpView> extends ImmersionActivity<P, V> implements MvpRankFirstItemView {
    private static final String TAG = "DialogBaseActivity";
    private DialogLinkManager mDialogLinkManager;
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // sdkInitStatus comes from the parent class; the SDK is restarted before anything else
        // here is set up.
        if (!sdkInitStatus.get()) {
            RestartUnionSDK.restart(getApplication());
        }

        mContext = this;
        mDialogLinkManager = new DialogLinkManager(this);
        try {
            ARouter.getInstance().inject(this);
        } catch (InitException e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initPushView() {
        MLog.info(TAG, "initPushView");

        View rooView = getWindow().getDecorView();
        if (rooView != null && rooView instanceof ViewGroup) {

            // The item view is looked up under the key "play_together_push".
            TimeElapseItemView itemView = TimeElapseViewHolderMapper.INSTANCE.get("play_together_push");

            // Each call builds a new list and overwrites messageRecyclerView; removePushView is
            // what detaches a list from the decor view.
            messageRecyclerView = new TimeElapseRecyclerView(this);
            messageRecyclerView.setItemView(itemView);

            ViewGroup viewGroup = (ViewGroup) rooView;
            viewGroup.addView(messageRecyclerView);

            // The list is 300dp tall. Its top margin equals the status bar height and its side and
            // bottom margins are 10dp, so it sits just below the status bar.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dip2pixel(this, 300));
            int pixel = DensityUtil2.dip2pixel(this, 10);
            layoutParams.setMargins(pixel, DensityUtil2.getStatusBarHeight(this), pixel, pixel);
            messageRecyclerView.setLayoutParams(layoutParams);
            // Brought to the front so the list draws above the window's other children.
            viewGroup.bringChildToFront(messageRecyclerView);
            messageRecyclerView.start();
        }
    }

    public void removePushView() {
        if (messageRecyclerView != null) {
            MLog.info(TAG, "removePushView");
            View rooView = getWindow().getDecorView();
            if (rooView != null && rooView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) rooView;
                viewGroup.removeView(messageRecyclerView);
            }
            // The list is detached first, then stopped, and the field is cleared, after which
            // isMessageRecyclerViewCreated returns false.
            destroyPushView();
        }
    }

    @Override
    public DialogLinkManager getDialogLinkManager() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(this);
        }
        return mDialogLinkManager;
    }

    @Override
    public boolean needAutoFinishWhenKickedOff() {
        return false;
    }

    @Override
    public boolean needBackToMainWhenKickedOff() {
        return true;
    }

    @Override
    public boolean isBindingYYAccount() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resources are refreshed through Small before the framework delivers the new
        // configuration.
        Small.updateResource();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (messageRecyclerView != null) {
            // Only touches a list that initPushView set up before this start; subclasses may
            // change the cap afterwards.
            messageRecyclerView.setMaxShowSize(1);
            messageRecyclerView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every stop tears down the push list, so after a restart it exists only if initPushView
        // runs again.
        removePushView();
    }

    protected void handleTimeElapseMessageWhenStop() {
        // Clears queued time-elapse messages only while the app as a whole is still in the
        // foreground.
        if (AppForegroundStateManager.getInstance().isAppInForeground()) {
            TimeElapseMessageManager.INSTANCE.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogLinkManager != null) {
            try {
                mDialogLinkManager.dismissDialog();
            } catch (Exception e) {
                MLog.error(TAG, "onDestroy dismiss dialog error.", e);
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Setting this to null lets getDialogLinkManager rebuild the manager if it is called after
        // destroy.
        mDialogLinkManager = null;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    protected TimeElapseRecyclerView messageRecyclerView;

    public boolean isMessageRecyclerViewCreated() {
        return messageRecyclerView != null;
    }

    public void destroyPushView() {
        MLog.info(TAG, "destroyPushView");
        if (messageRecyclerView != null) {
            messageRecyclerView.stop();
            messageRecyclerView = null;
        }
    }


    public Context getContext() {
        return mContext;
    }
}
