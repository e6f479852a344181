/*
 * Runs a heart animation for each double tap: startAnimator builds a SmallLoveAnimatorDrawable
 * centred near the tap, gives it the host's Drawable.Callback, adds it to the active list and
 * registers itself as the finish listener. draw paints every active animator, and the finish
 * callback takes each one out of the list. Many animations can overlap, one per tap.
 */
package com.heytap.yoli.small.detail.ui.praiseEffect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.heytap.mid_kit.common.utils.DisplayUtils2;

import java.util.ArrayList;
import java.util.List;

public class SmallDoubleTapPresenter implements SmallLoveAnimatorDrawable.OnLoveAnimatorFinishListener {
    public static final String TAG = "SmallDoubleTapPresenter";

    private final SmallPageForegroundDrawable foregroundDrawable;
    /**
     * Animators stay in this list, and so are drawn, until onLoveAnimatorFinish removes them.
     */
    private final List<SmallLoveAnimatorDrawable> loveAnimators = new ArrayList<>();
    private final Drawable.Callback mCallback;

    private final int offsetX;
    private final int offsetY;

    public SmallDoubleTapPresenter(SmallPageForegroundDrawable drawable, Drawable.Callback callback) {
        this.foregroundDrawable = drawable;
        mCallback = callback;
        offsetX = 0;
        // The vertical lift above the tap point comes from DisplayUtils2.dp2px with 66.67 and the
        // foreground drawable's context.
        offsetY = DisplayUtils2.dp2px(drawable.getContext(), 66.67f);
    }

    private Context getContext() {
        return foregroundDrawable.getContext();
    }

    private Resources getResources() {
        return getContext().getResources();
    }

    public void draw(Canvas canvas) {
        for (SmallLoveAnimatorDrawable animator : loveAnimators) {
            animator.draw(canvas);
        }
    }

    public void startAnimator(int upRelativeX, int upRelativeY) {
        SmallLoveAnimatorDrawable animator = new SmallLoveAnimatorDrawable(getContext());
        int w = animator.getIntrinsicWidth();
        int h = animator.getIntrinsicHeight();
        // Centres the drawable on the tap and raises it by offsetY; e.g. a 100x100 drawable, a tap
        // at (300,500) and offsetY 200 give bounds (250,250,350,350).
        int left = upRelativeX - w / 2 + offsetX;
        int top = upRelativeY - h / 2 - offsetY;
        animator.setBounds(left, top, left + w, top + h);
        animator.setCallback(mCallback);
        loveAnimators.add(animator);
        animator.setListener(this);
        animator.startLoveAnimation();
    }

    @Override
    public void onLoveAnimatorFinish(SmallLoveAnimatorDrawable animator) {
        loveAnimators.remove(animator);
    }
}
