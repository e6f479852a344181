package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.SafeDispatchHandler;

/**
 * A view with a fragment-like life that a live-room module hosts without a fragment: the module
 * attaches it to the activity, creates it into a container (onCreatePrepare, onCreateView, the
 * returned view added to the container, onViewCreated), shows and hides it, tells it when the
 * screen turns, pauses, resumes and destroys it.
 */
public abstract class AbstractViewController implements EventCompat {

    protected View mRootView;

    /**
     * Set by a controller whose view starts hidden: create leaves the view GONE until show.
     */
    protected boolean isInitHidden;

    private Activity mActivity;
    private final Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private boolean mDestroyed;

    public void attach(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void create(Bundle savedInstanceState, ViewGroup container) {
        mDestroyed = false;
        onCreatePrepare(savedInstanceState);
        Context context = mActivity != null ? mActivity : container == null ? null : container.getContext();
        if (context == null) {
            return;
        }
        View view = onCreateView(LayoutInflater.from(context), container, savedInstanceState);
        if (view != null) {
            mRootView = view;
            if (container != null && view.getParent() == null && view != container) {
                container.addView(view);
            }
            onViewCreated(view, savedInstanceState);
            if (isInitHidden) {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void onCreatePrepare(Bundle savedInstanceState) {
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void show() {
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
            startAnimation(onCreateAnimation(true));
        }
    }

    public void hide() {
        if (mRootView != null) {
            startAnimation(onCreateAnimation(false));
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * The animation played when the view is shown (enter) or hidden; null plays none.
     */
    protected Animation onCreateAnimation(boolean enter) {
        return null;
    }

    private void startAnimation(Animation animation) {
        if (animation != null) {
            mRootView.startAnimation(animation);
        }
    }

    /**
     * Takes the view off screen; the tips call it when they time out or are tapped.
     */
    public void dismiss() {
        hide();
    }

    /**
     * True once the view has left its container (after destroy), so the host may create it again.
     */
    public boolean isDetached() {
        return mRootView == null || mRootView.getParent() == null;
    }

    public boolean isShowing() {
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }

    public boolean isHidden() {
        return !isShowing();
    }

    /**
     * The host tells whether the screen is now portrait.
     */
    public void orientationChanged(boolean portrait) {
        onOrientationChanged(!portrait);
    }

    protected void onOrientationChanged(boolean isLandscape) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    public void pause() {
        onPause();
    }

    /**
     * Destroys the controller once: its view leaves the container and pending posts are dropped.
     */
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        onDestroy();
    }

    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /**
     * Drops the activity reference, so a destroyed controller does not hold its screen.
     */
    protected void setActivityNull() {
        mActivity = null;
    }

    public View getView() {
        return mRootView;
    }

    protected Handler getHandler() {
        return mHandler;
    }

    protected View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected String getString(int resId) {
        return mActivity == null ? "" : mActivity.getString(resId);
    }

    protected FragmentManager getSupportFragmentManager() {
        return mActivity instanceof FragmentActivity ? ((FragmentActivity) mActivity).getSupportFragmentManager() : null;
    }

    protected boolean isLandScape() {
        return mActivity != null && mActivity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected boolean checkActivityValid() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    protected boolean isLogined() {
        return LoginUtil.isLogined();
    }

    protected boolean isNetworkAvailable() {
        return mActivity != null && NetworkUtils2.isNetworkStrictlyAvailable(mActivity);
    }

    protected boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available) {
            toast(getString(R.string.str_network_not_capable));
        }
        return available;
    }

    protected void toast(String text) {
        if (checkActivityValid()) {
            Toast.makeText(mActivity, text, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
