/*
 * Shared show and dismiss logic for guide tips, with subclasses only attaching and detaching the
 * view. show checks the filter, optionally dismisses others, schedules an auto dismiss, attaches
 * the view, notifies the listener and marks the widget as showing. dismiss detaches the view,
 * cancels the timer, drops the anchor and guide view references, and notifies the listener.
 * Because dismiss clears anchorView, setAnchorView must be called again before a later show.
 */
package com.yy.mobile.ui.guide;

import android.os.Handler;
import android.view.View;

public abstract class BaseGuideWidget implements GuideWidget {

    protected View anchorView;
    protected View guideView;
    protected ViewFactory viewFactory;
    protected boolean exclusive = false;
    /**
     * -1 means no auto dismiss, and only positive values schedule one.
     */
    protected long autoDismissDelay = -1;
    ShowFilter showFilter;
    ShowListener listener;
    /**
     * Created on the first timed show and bound to the looper of the thread that calls show.
     */
    private Handler mHandler;
    private String mKey;
    boolean isShow = false;

    public BaseGuideWidget(String mKey) {
        this.mKey = mKey;
    }

    @Override
    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    @Override
    public void setAutoDismissDelay(long autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
    }


    @Override
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public void setShowFilter(ShowFilter showFilter) {
        this.showFilter = showFilter;
    }

    @Override
    public void setListener(ShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (null != showFilter) {
            // A filter that reports the key as shown stops show early: nothing is attached and the
            // listener is not called.
            if (showFilter.isShown(mKey)) {
                return;
            }
        }
        if (exclusive) {
            dismissOthers();
        }
        if (autoDismissDelay > 0) {
            if (null == mHandler) {
                mHandler = new Handler();
            }
            // Each timed show posts its own task, so dismissing before the delay ends is what
            // cancels it.
            mHandler.postDelayed(autoDismissTask, autoDismissDelay);
        }
        attachView();
        if (null != listener) {
            listener.onShow();
        }
        isShow = true;
    }

    private Runnable autoDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    public void dismiss() {
        detachView();
        // Removing the callback stops a pending auto dismiss from firing again after a manual
        // dismiss.
        if (autoDismissDelay != -1 && null != mHandler) {
            mHandler.removeCallbacks(autoDismissTask);
        }

        anchorView = null;
        guideView = null;

        if (null != listener) {
            listener.onDismiss();
        }
        isShow = false;
    }

    /**
     * One PersistentShowListener serves as both filter and listener. Its onShow saves the key, so
     * later show calls for the same key return early, while the given listener still receives the
     * events.
     */
    public void setPersistentListener(GuideWidget.ShowListener showListener) {
        PersistentShowListener persistentShowListener = new PersistentShowListener(mKey);
        persistentShowListener.setListener(showListener);
        setShowFilter(persistentShowListener);
        setListener(persistentShowListener);
    }

    public boolean isShowing() {
        return isShow;
    }
    /**
    * 关闭其它的dialog
    */
    public abstract void dismissOthers();

    /**
     * 添加布局
     */
    public abstract void attachView();


    /**
    * 移除布局
     */
    public abstract void detachView();

    public abstract void release();
}
