/*
 * Each lifecycle override calls super first, then updates its flag where it has one, then reports
 * to the static listener if one is set. The listener is static, so one registration covers every
 * BaseFragment, and setting a new one replaces the old one. The flags are readable through
 * isPaused, isHiddened and isSelected, so a listener can look at the fragment's state when it is
 * told of a step.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment that tracks whether it is paused, hidden or selected (its page is the visible one) and
 * reports each lifecycle step to one process-wide listener, such as GifHandler's, which pauses
 * GIFs under fragments that are not on screen.
 */
public class BaseFragment extends RxFragment {

    public interface LifeCycleListener {
        void onResumed(BaseFragment fragment);

        void onPaused(BaseFragment fragment);

        void onStoped(BaseFragment fragment);

        void onDestroyed(BaseFragment fragment);

        void onAttached(BaseFragment fragment);

        void onDetached(BaseFragment fragment);

        void onHiddenChanged(BaseFragment fragment, boolean hidden);

        void onSelectChanged(BaseFragment fragment, boolean isSelected);
    }

    /**
     * A single process-wide slot; while it is null, no steps are reported.
     */
    private static LifeCycleListener sLifeCycleListener;

    /**
     * Starts as true, so a fragment counts as paused until its first onResume.
     */
    private boolean mPaused = true;
    private boolean mHidden;
    /**
     * Starts as true, so a fragment that never gets setUserVisibleHint, such as one not in a
     * pager, counts as selected.
     */
    private boolean mSelected = true;

    public static LifeCycleListener getLifeCycleListener() {
        return sLifeCycleListener;
    }

    public static void setLifeCycleListener(LifeCycleListener listener) {
        sLifeCycleListener = listener;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isHiddened() {
        return mHidden;
    }

    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (sLifeCycleListener != null) {
            sLifeCycleListener.onAttached(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the report, so a listener that reads isPaused() sees false.
        mPaused = false;
        if (sLifeCycleListener != null) {
            sLifeCycleListener.onResumed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before the report, so a listener that reads isPaused() sees true.
        mPaused = true;
        if (sLifeCycleListener != null) {
            sLifeCycleListener.onPaused(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop has no flag of its own; mPaused is still true from onPause.
        if (sLifeCycleListener != null) {
            sLifeCycleListener.onStoped(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sLifeCycleListener != null) {
            sLifeCycleListener.onDestroyed(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (sLifeCycleListener != null) {
            sLifeCycleListener.onDetached(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Updated before the report, so isHiddened() already matches the value passed on.
        mHidden = hidden;
        if (sLifeCycleListener != null) {
            sLifeCycleListener.onHiddenChanged(this, hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports only real changes. Example: the first false turns true into false and is
        // reported; a second false reports nothing.
        if (mSelected != isVisibleToUser) {
            mSelected = isVisibleToUser;
            if (sLifeCycleListener != null) {
                sLifeCycleListener.onSelectChanged(this, isVisibleToUser);
            }
        }
    }
}
