/*
 * Maps discrete seek bar resource key 0 to this theme's attribute. getResId returns the caller's
 * default for every other key, and getResMap returns the shared map.
 */
package com.heytap.nearx.theme2.support.widget;

import android.util.SparseIntArray;

import com.heytap.nearx.template.widget.SeekBarTemplate;
import com.brivozo.R;

public class DiscreteSeekBarTheme2 implements SeekBarTemplate {
    private static SparseIntArray sResMap = new SparseIntArray();

    static {
        sResMap.put(0, R.attr.DiscreteSeekBarTheme2);
    }

    public static SparseIntArray getResMap() {
        return sResMap;
    }

    @Override
    public int getResId(int key, int defaultId) {
        return sResMap.get(key, defaultId);
    }
}
