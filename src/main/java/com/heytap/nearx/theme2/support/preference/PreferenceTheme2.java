/*
 * Maps preference keys to this theme's resources, key 0 to a theme attribute and key 1 to a style.
 * getResId returns the caller's default for any other key.
 */
package com.heytap.nearx.theme2.support.preference;

import android.util.SparseIntArray;

import com.heytap.nearx.template.preference.PreferenceTemplate;
import com.brivozo.R;

public class PreferenceTheme2 implements PreferenceTemplate {


    private static SparseIntArray sResMap = new SparseIntArray();

    static {
        //主题属性
        sResMap.put(0, R.attr.PreferenceTheme2);

        sResMap.put(1, R.style.NearPreference_Theme2);
    }

    public static SparseIntArray getResMap() {
        return sResMap;
    }

    @Override
    public int getResId(int key, int defaultId) {
        return sResMap.get(key, defaultId);
    }

}
