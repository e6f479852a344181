/*
 * Pull-to-refresh header that plays frame-by-frame animations supplied by a subclass: one set of
 * frames for pulling and one for loading. Each constructor inflates the header layout into this
 * view and keeps its image view, and every refresh callback then reads or replaces that view's
 * drawable. On a state change, the pulling frames are set and started for None, PullDownToRefresh
 * and ReleaseToRefresh. Refreshing stops them and swaps in the loading frames, which
 * onStartAnimator later plays and onFinish stops. Horizontal drag, colour and drag-progress
 * callbacks are ignored.
 */
package com.yy.mobile.ui.refreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.yy.mobile.smartrefresh.layout.api.RefreshHeader;
import com.yy.mobile.smartrefresh.layout.api.RefreshKernel;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.constant.RefreshState;
import com.yy.mobile.smartrefresh.layout.constant.SpinnerStyle;
import com.garvato.baseapi.R;

/**
 * 使用逐帧动画来作为刷新动画，子类需要提供用于下拉和加载状态的动画
 */
public abstract class AnimationDrawableRefreshHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Holds whichever animation is current; it must be assigned by initView before any refresh
     * callback runs, since each one dereferences it.
     */
    protected ImageView yyView;

    public AnimationDrawableRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public AnimationDrawableRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public AnimationDrawableRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Runs from every constructor; because this view is passed as the parent, the layout's
     * children attach here. A subclass that overrides it must still assign yyView.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_animation_drawable_header, this);
        yyView = root.findViewById(R.id.yy_header_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only reached when the header itself is inflated from XML; it shows the pulling frames at
        // rest without starting them.
        yyView.setImageDrawable(getPullingAnimationDrawable());
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        // do nothing
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // do nothing
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // do nothing
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int maxDragHeight) {
        // do nothing
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
        // do nothing
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Plays whichever drawable the view holds at this moment; a drawable that is not an
        // AnimationDrawable is left untouched.
        Drawable drawable = yyView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        Drawable drawable = yyView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        // The same 500 is returned whether or not the refresh succeeded.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only four states change the view; any other state leaves the current drawable and its
        // running state as they are.
        switch (newState) {
            case None:
            case PullDownToRefresh: {
                yyView.setImageDrawable(getPullingAnimationDrawable());
                ((AnimationDrawable) yyView.getDrawable()).start();
                break;
            }
            case Refreshing: {
                // The pulling frames are stopped before being replaced; the loading frames are set
                // but not started here, so they play only when onStartAnimator runs.
                Drawable drawable = yyView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
                yyView.setImageDrawable(getLoadingAnimationDrawable());
                break;
            }
            case ReleaseToRefresh: {
                yyView.setImageDrawable(getPullingAnimationDrawable());
                ((AnimationDrawable) yyView.getDrawable()).start();
                break;
            }
        }
    }

    /**
     * Frames shown while refreshing; the pulling frames are used at rest, while dragging and after
     * release.
     */
    protected abstract AnimationDrawable getLoadingAnimationDrawable();

    protected abstract AnimationDrawable getPullingAnimationDrawable();

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
