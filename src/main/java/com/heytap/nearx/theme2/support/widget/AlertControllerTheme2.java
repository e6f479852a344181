/*
 * Resolves alert dialog resource keys through a shared static map that holds only key 0. getResId
 * returns the given default for any other key.
 */
package com.heytap.nearx.theme2.support.widget;

import android.util.SparseIntArray;

import com.heytap.nearx.template.widget.AlertControllerTemplate;
import com.brivozo.R;

public class AlertControllerTheme2 implements AlertControllerTemplate {

    private static SparseIntArray sResMap = new SparseIntArray();

    static {
        sResMap.put(0, R.attr.NearAlertDialogTheme2);
    }

    @Override
    public int getResId(int key,int defaultId) {
        return sResMap.get(key,defaultId);
    }
    public static SparseIntArray getResMap() {
        return sResMap;
    }
}
