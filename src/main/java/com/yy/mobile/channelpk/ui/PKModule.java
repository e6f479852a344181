/*
 * Base class for a PK UI section shown inside a container view. A subclass is attached to an
 * activity first, then create inflates its root view once and onViewCreated shows the container
 * and registers the module with CoreManager; onDestroy hides the container and unregisters it.
 * Subclasses supply the view and react to PK start, ongoing and end phases. Screen size and the
 * ratio from ChannelPkManager are cached at attach time, and the ratio is refreshed on orientation
 * change.
 */
package com.yy.mobile.channelpk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.channelpk.plugin.ChannelPkManager;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.ActivityUtilsKt;
import com.garvato.core.CoreManager;

import java.lang.ref.WeakReference;

public abstract class PKModule implements EventCompat {

    private static final String TAG = "[channelpk_main] PKModule";

    /**
     * Held weakly so the module does not keep the activity reachable; every read must allow for
     * get() returning null.
     */
    protected WeakReference<FragmentActivity> mContext;

    //保持Context 为 DialogLinkManager
    protected DialogLinkManager mDialogManager;
    protected DisplayMetrics dm;
    protected int screenWith;
    protected int screenHight;
    protected float mRatio;

    protected ViewGroup mContainerView;

    public View mRootView;

    /**
     * Must run before create, which inflates through getActivity().
     */
    public void attach(FragmentActivity context) {
        // Only the first attach takes effect; later calls, even with a different activity, keep
        // the first reference, metrics, dialog manager and ratio.
        if (mContext == null) {
            mContext = new WeakReference<>(context);
            dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // screenWith holds the shorter side and screenHight the longer one, whatever the
            // orientation: a 1920x1080 landscape display gives screenWith 1080 and screenHight
            // 1920, the same as in portrait.
            screenWith = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            screenHight = dm.widthPixels < dm.heightPixels ? dm.heightPixels : dm.widthPixels;
            mDialogManager = new DialogLinkManager(mContext.get());
            mRatio = ChannelPkManager.getRatio();
        }
    }

    /**
     * The container is replaced on every call, but the root view is inflated only the first time;
     * a later call reuses the existing mRootView and still runs onViewCreated.
     */
    public void create(ViewGroup containerView) {
        mContainerView = containerView;
        if (mRootView == null) {
            if (mContainerView != null) {
                // Old children are cleared only before the first inflation, so the subclass view
                // is the only content placed there.
                mContainerView.removeAllViews();
            }
            mRootView = onCreateView(getActivity().getLayoutInflater(), mContainerView);
        }
        // Runs on every create, so repeated calls register with CoreManager again and make the
        // container visible again.
        onViewCreated(mRootView);
    }

    @Nullable
    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Overriding subclasses should call this to keep the container shown and the module registered
     * as a core client.
     */
    public void onViewCreated(View containerView) {
        if (mContainerView != null) {
            mContainerView.setVisibility(View.VISIBLE);
        }

        CoreManager.addClient(this);
    }

    /**
     * Counterpart of onViewCreated: hides the container and removes the CoreManager registration;
     * mRootView and mContext are kept.
     */
    public void onDestroy() {
        if (mContainerView != null) {
            mContainerView.setVisibility(View.GONE);
        }
        CoreManager.removeClient(this);
    }


    public Activity getActivity() {
        if (mContext != null && mContext.get() != null) {
            return mContext.get();
        } else {
            return null;
        }
    }


    /**
     * Returns true only while the activity is still referenced and not finishing and, on API
     * levels above 17 where isDestroyed exists, not destroyed; it returns false in every other
     * case.
     */
    public boolean checkActivityInvalid() {
        if (mContext == null || mContext.get() == null || mContext.get().isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT > 17) {
            if (mContext.get().isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public FragmentManager getFragmentManager() {
        FragmentActivity activity = mContext.get();
        if (activity != null) {
            return activity.getSupportFragmentManager();
        }
        return null;
    }

    /**
     * Uses the application context, so resources stay reachable after the activity reference is
     * gone.
     */
    public Resources getResources() {
        return BasicConfig.getInstance().getAppContext().getResources();
    }


    /**
     * Returns false when no activity is available instead of guessing the orientation.
     */
    public boolean isLandScape() {
        if (mContext == null || mContext.get() == null) {
            return false;
        }
        return ActivityUtilsKt.isLandScape(mContext.get());
    }

    /**
     * 开始PK回调
     */
    public abstract void onPkStart();
    /**
     * PK进行中回调
     */
    public abstract void onPkGoing();

    /**
     * 结束PK回调
     */
    public abstract void onPkEnd();

    /**
     * view添加到窗口后的可见性
     */
    public abstract int onViewAttach();

    @SuppressLint("ToastUsage")
    protected void toast(String message) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only mRatio is refreshed; the screen sizes from attach are not recomputed, since they are
     * already orientation-independent.
     */
    public void onOrientationChanged(boolean isPortrait) {
        mRatio = ChannelPkManager.getRatio();
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
