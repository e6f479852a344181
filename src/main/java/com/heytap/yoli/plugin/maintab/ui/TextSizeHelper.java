/*
 * Maps a ratio linearly onto a size between the normal and highlighted channel text dimensions
 * read once in the constructor. For example, 14 and 18 with a ratio of 0.5 give 16. Ratios are not
 * clamped, so 1.5 gives 20.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.content.Context;

import com.heytap.yoli.plugin.maintab.R;

public class TextSizeHelper {
    private float bigTextSize;
    private float smallTextSize;

    public TextSizeHelper(Context context) {
        bigTextSize = context.getResources().getDimension(R.dimen.main_tab_channel_text_size_highlight);
        smallTextSize = context.getResources().getDimension(R.dimen.main_tab_channel_text_size);
    }

    public float getTextSize(float ratio) {
        return smallTextSize + (bigTextSize - smallTextSize) * ratio;
    }

    public float getBigSizeConstant() {
        return bigTextSize;
    }

    public float getSmallSizeConstant() {
        return smallTextSize;
    }
}
