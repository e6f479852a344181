/*
 * Declares what a switch style implements: set up paints and animators, react to measurement,
 * loading and enabled-state changes, supply animator sets, and draw onto a Canvas.
 */
package com.heytap.nearx.template.widget;

import android.animation.AnimatorSet;
import android.graphics.Canvas;
import android.view.View;

import com.heytap.nearx.template.common.AbsTemplate;

public interface SwitchTemplate extends AbsTemplate {
    public static final int STYLE_DEFAULT = 0;

    void onMeasureInit(boolean mChecked, boolean mEnabled, SwitchPropertyBean mSwitchPropertyBean);

    void onStartLoading(SwitchPropertyBean mSwitchPropertyBean);

    void onStopLoading(SwitchPropertyBean mSwitchPropertyBean);

    void initPaint();

    AnimatorSet getStopLoadingAnimator();

    AnimatorSet getStartLoadingAnimator();

    AnimatorSet getToggleAnimator();

    <T extends View> void animateWhenStateChanged(T view, boolean mEnabled, boolean mLoading, SwitchPropertyBean mSwitchPropertyBean);

    <T extends View> void initAnimator(T target);

    void modifyWhenStateChanged(boolean mEnabled, SwitchPropertyBean mSwitchPropertyBean);

    /**
     * Checked, enabled and loading flags arrive on each call alongside the bean, not from stored
     * state.
     */
    void draw(Canvas canvas, boolean checked, boolean enable, boolean loading, SwitchPropertyBean mSwitchPropertyBean);
}
