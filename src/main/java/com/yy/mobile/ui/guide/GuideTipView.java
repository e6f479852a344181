/*
 * Builds a tip view from its builder and adds it over the anchor, which must be a ViewGroup,
 * filling that group. dismiss removes the tip again, and autoDismiss schedules the same removal on
 * the tip view. show is skipped while the tip is attached, when no builder is set, or when the
 * interceptor refuses the key. The life callback hears onShow after the tip is added and onDismiss
 * after it is removed.
 */
package com.yy.mobile.ui.guide;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.util.log.MLog;

/**
 * A tip laid over the anchor view group (the live room's content view), built by the guide view
 * builder. withOnce makes it a once-only tip under its key: GuideViewImpl records the key when the
 * tip shows, and later shows are intercepted.
 */
public class GuideTipView implements GuideView {
    /**
     * Key passed to the interceptor on every show.
     */
    private final String mKey;
    private View anchorView;
    private View tipView;
    private GuideViewBuilder builder;
    private LifeCallback lifeCallback;
    private Interceptor2 interceptor;
    private boolean backKeyDismiss;

    /**
     * One shared runnable, so dismiss can cancel a pending autoDismiss by identity.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public GuideTipView(String key) {
        mKey = key;
    }

    /**
     * Shows the tip once under this view's key; callback (may be null) hears show and dismiss.
     */
    public void withOnce(LifeCallback callback) {
        // The same GuideViewImpl becomes both the interceptor and the life callback, so what it
        // sees on show decides later shows. The caller's callback goes to it because
        // setLifeCallback replaces any callback set earlier.
        GuideViewImpl once = new GuideViewImpl(mKey);
        once.setLifeCallback(callback);
        setIntercept(once);
        setLifeCallback(once);
    }

    public boolean isShow() {
        // Attached means shown, so a tip removed by other code also counts as not shown.
        return tipView != null && tipView.getParent() != null;
    }

    @Override
    public void show() {
        // && binds before ||, so the interceptor is asked only when one is set.
        if (isShow() || builder == null || interceptor != null && interceptor.shouldIntercept(mKey)) {
            return;
        }
        if (!(anchorView instanceof ViewGroup)) {
            MLog.error(KEY, "依附的view不能为空,且必须是viewgroup");
            return;
        }
        ViewGroup parent = (ViewGroup) anchorView;
        // A new tip view is built on each show, and a builder that returns null cancels the show.
        tipView = builder.getView(LayoutInflater.from(parent.getContext()));
        if (tipView == null) {
            return;
        }
        if (backKeyDismiss) {
            // Focusable in touch mode so the tip can take focus and receive the back key.
            tipView.setFocusableInTouchMode(true);
            tipView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        parent.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus is requested after the tip is added, because a detached view cannot take it.
        tipView.requestFocus();
        if (lifeCallback != null) {
            lifeCallback.onShow();
        }
    }

    @Override
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        // Drops a pending autoDismiss, so a tip dismissed by hand or by the back key leaves no
        // timer behind.
        tipView.removeCallbacks(dismissRunnable);
        ((ViewGroup) tipView.getParent()).removeView(tipView);
        if (lifeCallback != null) {
            lifeCallback.onDismiss();
        }
    }

    @Override
    public void autoDismiss(long delayMillis) {
        if (isShow()) {
            // Only a shown tip is timed; called before show() this does nothing.
            tipView.postDelayed(dismissRunnable, delayMillis);
        }
    }

    @Override
    public void setBackKeyDismiss(boolean isBackKeyDismiss) {
        backKeyDismiss = isBackKeyDismiss;
    }

    @Override
    public void setGuideViewBuilder(GuideViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void setLifeCallback(LifeCallback callback) {
        lifeCallback = callback;
    }

    @Override
    public void setAchorView(View anchor) {
        anchorView = anchor;
    }

    @Override
    public void setIntercept(Interceptor2 interceptor) {
        this.interceptor = interceptor;
    }
}
