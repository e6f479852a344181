/*
 * Computes a channel label's text size between the normal and highlight dimensions, which are read
 * from resources once, in pixels, at construction.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.content.Context;

import com.heytap.yoli.plugin.maintab.R;

/**
 * 字体大小插值器
 */
public class TextSizeEvaluator {
    private float highlightTextSize;
    private float normalTextSize;

    public TextSizeEvaluator(Context context) {
        this.highlightTextSize = (float)context.getResources().getDimension(R.dimen.main_tab_channel_text_size_highlight);
        this.normalTextSize = (float)context.getResources().getDimension(R.dimen.main_tab_channel_text_size);
    }


    /**
     * Linear blend: ratio 0 gives the normal size and 1 the highlight size. With 16 and 20, ratio
     * 0.5 gives 18. The ratio is not clamped.
     */
    public float interpolate(float ratio) {
        return normalTextSize +
                ratio * (highlightTextSize - normalTextSize);
    }

    public float getHighlightTextSize() {
        return highlightTextSize;
    }

    public float getNormalTextSize() {
        return normalTextSize;
    }
}
