/*
 * Chooses the style attribute and the binding for jump preferences. Under the BP vendor type it
 * defers to the theme-two implementation, and it falls back to its own defaults otherwise.
 */
package com.brivozo.preference;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.heytap.nearx.template.preference.JumpPreferenceTemplate;
import com.heytap.nearx.template.utils.ConfigUtil;
import com.heytap.nearx.theme2.support.preference.JumpPreferenceTheme2;
import com.brivozo.R;

class JumpPreferencePresenter {

    private static SparseIntArray sResMap = new SparseIntArray();

    private JumpPreferenceTemplate mProxy;

    static {
        sResMap.put(0,
                R.attr.JumpPreferenceTheme1);
    }

    /**
     * Example: styleType 0 on a non-BP vendor skips the theme-two map, so resId stays -1 and the
     * local map returns R.attr.JumpPreferenceTheme1. A style type found in neither map yields 0,
     * the default of SparseIntArray.get.
     */
    static int getConstructResId(int styleType) {
        int resId = -1;

        if (ConfigUtil.getVendorType().equals("BP")) {
            resId = JumpPreferenceTheme2.getResMap().get(styleType, -1);
        }

        // -1 covers both a non-BP vendor and a style type missing from the theme-two map.
        if (resId == -1) {
            resId = sResMap.get(styleType);
        }

        return resId;
    }

    JumpPreferencePresenter() {
        if (ConfigUtil.getVendorType().equals("BP")) {
            mProxy = new JumpPreferenceTheme2();
        } else {
            mProxy = null;
        }
    }

    void onBindView(View view, Drawable resId, CharSequence mStatusText, boolean flag, float paddingStart, float iconPadding) {

        // If the theme-two proxy returns true, it has bound the row itself and the default binding
        // is skipped; flag and both paddings are only ever passed to the proxy.
        if (mProxy != null && mProxy.onBindView(view, resId, mStatusText, flag, paddingStart, iconPadding)) {
            return;
        }
        View widget = view
                .findViewById(R.id.near_preference_widget_jump);
        if (null != widget) {
            // A null drawable hides the jump widget, and a null or empty status hides the status
            // text, so neither keeps an old value on screen.
            if (resId != null) {
                widget.setBackgroundDrawable(resId);
                widget.setVisibility(View.VISIBLE);
            } else {
                widget.setVisibility(View.GONE);
            }
        }
        TextView statusText = view.findViewById(R.id.near_statusText);
        if (statusText != null) {
            if (!TextUtils.isEmpty(mStatusText)) {
                statusText.setText(mStatusText);
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }

        }
    }

}
