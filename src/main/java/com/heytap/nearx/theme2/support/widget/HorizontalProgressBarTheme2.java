/*
 * Maps horizontal progress bar resource key 0 to this theme's attribute. getResId returns the
 * caller's default for any other key, and getResMap returns the shared static map.
 */
package com.heytap.nearx.theme2.support.widget;

import android.util.SparseIntArray;

import com.heytap.nearx.template.widget.HorizontalProgressBarTemplate;
import com.brivozo.R;

public class HorizontalProgressBarTheme2 implements HorizontalProgressBarTemplate {

    private static SparseIntArray sResMap = new SparseIntArray();

    static {
        sResMap.put(0, R.attr.HorizontalProgressBarTheme2);
    }

    public static SparseIntArray getResMap() {
        return sResMap;
    }

    @Override
    public int getResId(int key, int defaultId) {
        return sResMap.get(key, defaultId);
    }

}
