// Stand-in for the ad SDK's app-market bridge (com.ixtavio.cmn.third.oaps; the market's OAPS
// protocol is not rebuilt): opens the app's page through the standard market:// link.
package com.ixtavio.cmn.third.oaps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class OapsTool {

    private OapsTool() {
    }

    /** False when no installed market opens the link. */
    public static boolean launchMarketDownloadPage(Context context, String pkg, String appName, String analytics,
            String extra) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Uri.encode(pkg)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
