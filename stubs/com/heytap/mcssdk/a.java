// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): the older short name of
// PushManager's support check.
package com.heytap.mcssdk;

import android.content.Context;

public class a {
    public static boolean fZ(Context context) {
        return PushManager.isSupportPush(context);
    }
}
