/*
 * Maps check box resource key 0 to this theme's attribute through a static map. getResId returns
 * the caller's default for every other key, and getResMap returns that same map.
 */
package com.heytap.nearx.theme2.support.widget;

import android.util.SparseIntArray;

import com.heytap.nearx.template.widget.NearCheckBoxTemplate;
import com.brivozo.R;

public class NearCheckBoxTheme2 implements NearCheckBoxTemplate {


    private static SparseIntArray sResMap = new SparseIntArray();

    static {
        sResMap.put(0, R.attr.NearCheckBoxTheme2);
    }

    public static SparseIntArray getResMap() {
        return sResMap;
    }

    @Override
    public int getResId(int key, int defaultId) {
        return sResMap.get(key, defaultId);
    }


}
