/*
 * Chooses dialog theme and layout resources by vendor type: "BP" uses AlertControllerTheme2's map
 * and the theme2 layout, other vendors use the local map and the default layout.
 */
package com.brivozo.dialog;

import android.util.SparseIntArray;

import com.heytap.nearx.template.utils.ConfigUtil;
import com.heytap.nearx.theme2.support.widget.AlertControllerTheme2;
import com.brivozo.R;

class AlertControllerPresenter {
  private static SparseIntArray sResMap = new SparseIntArray();

  static {
    sResMap.put(0, R.attr.NearAlertDialogTheme1);
  }

  static int getConstructResId(int key) {
    int endKey = -1;
    if (ConfigUtil.getVendorType().equals("BP")) {
      endKey = AlertControllerTheme2.getResMap().get(key, -1);
    }

    // The local map is used when the vendor is not "BP" or the theme2 map lacks the key;
    // SparseIntArray.get returns 0 for a missing key, so unknown keys yield 0.
    if (endKey == -1) {
      endKey = sResMap.get(key);
    }

    return endKey;
  }

  static int getLayout() {
    if (ConfigUtil.getVendorType().equals("BP")) {
      return R.layout.near_alert_dialog_theme2;
    }
    return R.layout.color_alert_dialog;
  }
}
