// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): PushManager's calls under the
// short name that the app's push code uses.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.mode.MessageStat;

public class a_2 {
    public static PushManager getInstance() {
        return PushManager.getInstance();
    }

    public static void statisticMessage(Context context, MessageStat stat) {
        PushManager.statisticMessage(context, stat);
    }

    public static void a(Context context, MessageStat stat) {
        PushManager.statisticMessage(context, stat);
    }
}
