package com.brivozo.preference;

import com.heytap.nearx.template.utils.ConfigUtil;
import com.heytap.nearx.theme2.support.preference.PreferenceTheme2;

/**
 * The default style attribute of a NearPreference, chosen as JumpPreferencePresenter chooses the
 * jump preference's: the theme-2 map on the "BP" vendor type, else the platform's preference style.
 */
class PreferencePresenter {

    static int getConstructResId(int styleType) {
        int resId = -1;
        if (ConfigUtil.getVendorType().equals("BP")) {
            resId = PreferenceTheme2.getResMap().get(styleType, -1);
        }
        if (resId == -1) {
            resId = android.R.attr.preferenceStyle;
        }
        return resId;
    }
}
