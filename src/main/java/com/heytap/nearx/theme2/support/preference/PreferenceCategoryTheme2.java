/*
 * Supplies resource ids for a preference category from a static map and turns down any special
 * handling of the first category.
 */
package com.heytap.nearx.theme2.support.preference;

import android.util.SparseIntArray;
import android.view.View;

import com.heytap.nearx.template.preference.PreferenceCategoryTemplate;
import com.brivozo.R;

public class PreferenceCategoryTheme2 implements PreferenceCategoryTemplate {

    private static SparseIntArray sResMap = new SparseIntArray();

    static {
        // Keys 0 and 2 are mapped, so getResId returns the caller's default for key 1 and any
        // other absent key.
        sResMap.put(0, R.attr.PreferenceCategoryTheme2);
        sResMap.put(2, R.dimen.preference_category_padding_top_theme2);
    }

    public static SparseIntArray getResMap() {
        return sResMap;
    }

    @Override
    public int getResId(int key, int defaultId) {
        return sResMap.get(key, defaultId);
    }

    @Override
    public boolean handleFirstCategory(View view, int i) {
        // Returns false and leaves the view unchanged.
        return false;
    }
}
