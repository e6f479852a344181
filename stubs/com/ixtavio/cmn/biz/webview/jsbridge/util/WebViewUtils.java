// Stand-in for the ad SDK's web-view helpers (com.ixtavio.cmn.biz.webview.jsbridge.util; not served).
package com.ixtavio.cmn.biz.webview.jsbridge.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtavio.cmn.an.syssvc.conn.ConnMgrTool;

import java.io.File;
import java.util.Locale;

public final class WebViewUtils {

    /** The level of the JsBridge methods that this client offers to ad pages. */
    private static final int API_VERSION = 1;

    private WebViewUtils() {
    }

    public static int getApiVersion() {
        return API_VERSION;
    }

    /** "wifi", "mobile" and so on, or "" without a connection. */
    public static String getNetType(Context context) {
        return ConnMgrTool.getNetTypeName(context).toLowerCase(Locale.ROOT);
    }

    /** Opens the system installer on the APK; false when the file is missing or nothing opens it. */
    public static boolean installApk(Context context, String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
