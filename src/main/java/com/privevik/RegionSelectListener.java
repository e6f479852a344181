/*
 * Dialog button listener for picking a region: on any button it dismisses the dialog and saves the
 * region given at construction as the current region through SPreferenceCommonHelper.
 */
package com.privevik;

import android.content.DialogInterface;

import com.heytap.uccreditlib.helper.SPreferenceCommonHelper;
import com.heytap.uccreditlib.internal.BaseActivity;

public class RegionSelectListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final String region;

    public RegionSelectListener(BaseActivity activity, String region) {
        this.activity = activity;
        this.region = region;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPreferenceCommonHelper.setCurrentRegion(activity.getContext(), region);
    }
}
