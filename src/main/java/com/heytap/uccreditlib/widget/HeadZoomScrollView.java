package com.heytap.uccreditlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.privevik.ScenePacketConstants;

/**
 * @Description: 带背景
 */

public class HeadZoomScrollView extends ScrollView {
    /**
     * The zoom view.
     */
    public View zoomView;
    /**
     * The zoom width.
     */
    public int zoomWidth = 0;
    /**
     * The zoom height.
     */
    public int zoomHeight = 0;
    /**
     * The max zoom ratio.
     */
    public float maxZoomRatio = 2;

    public ScrollListener scrollListener;

    /**
     * Instantiates a new zoom scroll view.
     *
     * @param context
     *            the context
     */
    public HeadZoomScrollView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new zoom scroll view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public HeadZoomScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    /**
     * Instantiates a new zoom scroll view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public HeadZoomScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the zoom view.
     *
     * @param zoomView
     *            the new zoom view
     */
    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    /**
     * Sets the zoom.
     *
     * @param zoom
     *            the new zoom
     */
    private void setZoom(float zoom) {
        if (zoomHeight <= 0) {
            return;
        }
        // Caps growth at maxZoomRatio. Past the cap the last applied size stays; for a height of
        // 200 and a ratio of 2, zoom can reach 100.
        if ((float) ((zoomHeight + 2 * zoom) / (zoomHeight * 1.0)) > maxZoomRatio) {
            return;
        }
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        // Width scales with height. Example: a 400x200 view with zoom 50 becomes 600x300 with side
        // margins of -100, which keeps it centred.
        params.width = (int) ((float) (zoomHeight + 2 * zoom) / (float) zoomHeight * zoomWidth);
        params.height = (int) (zoomHeight + 2 * zoom);
        int margin = -(params.width - zoomWidth) / 2;
        ((MarginLayoutParams) params).setMargins(margin, 0, margin, 0);
        zoomView.setLayoutParams(params);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ScrollView#onScrollChanged(int, int, int, int)
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            ((ScenePacketConstants)scrollListener).onScrollChanged(x, y, oldx, oldy);
        }
        if (null == zoomView) {
            return;
        }

        // A negative scroll enlarges the view. The original size is measured lazily on the first
        // such scroll and kept afterwards.
        if (y < 0) {
            if (zoomWidth <= 0 || zoomHeight <= 0) {
                zoomWidth = zoomView.getMeasuredWidth();
                zoomHeight = zoomView.getMeasuredHeight();
            }
            setZoom(-y);
        } else {
            ViewGroup.LayoutParams params = zoomView.getLayoutParams();
            ((MarginLayoutParams) params).topMargin = -y;
            zoomView.setLayoutParams(params);
        }

    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
    }

}
