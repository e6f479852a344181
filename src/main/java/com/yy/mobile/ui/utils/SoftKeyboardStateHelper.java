/*
 * Tracks whether the soft keyboard is showing over an activity root view. It listens for global
 * layout passes and compares the root height with the visible window frame. Listeners are told
 * only when the open or closed state flips. The constructor registers with the view tree observer,
 * and clearListener undoes that.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.mobile.util.ScreenUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * SoftKeyboardStateHelper can help you find whether the soft keyboard is opened, even the soft keyboard height
 *
 * usage:
 *
 * 		final View activityRootView = super.findViewById(android.R.id.content);
 * 		keyboardHelper = new SoftKeyboardStateHelper(activityRootView, false);
 *   	keyboardHelper.addSoftKeyboardStateListener(this);
 * 		at onDestroy
 * 		keyboardHelper.clearListener();
 *      keyboardHelper = null;
 */

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener
{
    private static final String TAG = "SoftKeyboardStateHelper";
    public interface SoftKeyboardStateListener
    {
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }

    private final View activityRootView;

    /**
     * The state the next layout pass compares against. Callbacks fire only when this flips.
     */
    private boolean isSoftKeyboardOpened;

    /**
     * Set only when the keyboard opens. It keeps its last value after the keyboard closes.
     */
    private int lastSoftKeyboardHeightInPx;

    private final List< SoftKeyboardStateListener > listeners = new LinkedList< SoftKeyboardStateListener >();

    public SoftKeyboardStateHelper( final View activityRootView, boolean isSoftKeyboardOpened )
    {
        super();
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registered here. It stays registered until clearListener is called.
        this.activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyboardStateHelper( final View activityRootView )
    {
        this(activityRootView, false);
    }

    private int getOffset() {
        //状态栏与导航栏高度之和作为判断键盘弹出的阈值
        return ScreenUtil.getStatusBarHeight() + ScreenUtil.getNavigationBarHeight();
    }

    @Override
    public void onGlobalLayout()
    {
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Example: root height 2000, visible frame 1100, navigation bar 100 and status bar 60 give
        // 2000-1100-100-60 = 740. That is above the offset of 160, so the keyboard counts as
        // opened with height 740. A visible frame of 1840 gives 0, which counts as closed.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top)
                -  ScreenUtil.getNavigationBarHeight() - ScreenUtil.getStatusBarHeight();
        if (!isSoftKeyboardOpened && heightDiff > getOffset() )
        {
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        }
        else if ( isSoftKeyboardOpened && heightDiff <= getOffset())
        {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    /**
     * Changes the state without notifying listeners. The next layout pass fires a callback only if
     * it sees the opposite state.
     */
    public void setIsSoftKeyboardOpened( final boolean isSoftKeyboardOpened )
    {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    public boolean isSoftKeyboardOpened()
    {
        return isSoftKeyboardOpened;
    }

    /** Default value is zero (0)
     * @return last saved keyboard height in px
     */
    public int getLastSoftKeyboardHeightInPx()
    {
        return lastSoftKeyboardHeightInPx;
    }

    public void addSoftKeyboardStateListener( final SoftKeyboardStateListener listener )
    {
        // Duplicates are not checked, so a listener added twice is called twice.
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener( final SoftKeyboardStateListener listener )
    {
        listeners.remove(listener);
    }

    private void notifyOnSoftKeyboardOpened( int keyboardHeightInPx )
    {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for ( SoftKeyboardStateListener listener : listeners )
        {
            // Null entries are skipped, since the list accepts them.
            if ( listener!=null )
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
        }
    }

    private void notifyOnSoftKeyboardClosed()
    {
        for ( SoftKeyboardStateListener listener : listeners )
        {
            if ( listener!=null )
                listener.onSoftKeyboardClosed();
        }
    }

    /**
     * After this, no layout passes reach the helper and every listener is gone.
     */
    public void clearListener() {
        activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listeners.clear();
    }

}
