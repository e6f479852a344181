/*
 * Asks the host's IShwoDialog implementation to show dialogs, passing the dialog's name as a
 * string and its arguments in an untyped map.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IShwoDialog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.HashMap;

public class DialogUtils {

    public static void showTransmitDialog(Context context, FragmentManager fragmentManager, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                          int comFrom, boolean isLocalPush, String pageID, int position) {
        IShwoDialog showDialog = HostInterface.getHostInterface().get(IShwoDialog.class);
        // Primitive arguments are autoboxed into the raw map. isLocalPush travels under the key
        // isLauncherByPush, and a fixed tag of transmit is added.
        HashMap map = new HashMap();
        map.put("context", context);
        map.put("info", feedsVideoInterestInfo);
        map.put("comFrom", comFrom);
        map.put("isLauncherByPush", isLocalPush);
        map.put("pageID", pageID);
        map.put("position",position);
        map.put("tag","transmit");
        showDialog.showDialog(fragmentManager, "showTransmitDialog", map);
    }

    public static void showMCSTestDialog(Context context) {
        IShwoDialog showDialog = HostInterface.getHostInterface().get(IShwoDialog.class);
        HashMap map = new HashMap();
        map.put("context", context);
        // No fragment manager is passed here, only the context in the map.
        showDialog.showDialog(null, "showMCSTestDialog", map);
    }
}
