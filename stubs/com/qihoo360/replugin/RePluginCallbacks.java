// Stand-in for RePlugin (com.qihoo360.replugin, the plug-in host framework): host callbacks the framework asks.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

public class RePluginCallbacks {
    protected final Context mContext;

    public RePluginCallbacks(Context context) {
        mContext = context;
    }

    /** Whether a large plug-in may be loaded for the activity; the default allows it. */
    public boolean onLoadLargePluginForActivity(Context context, String plugin, Intent intent, int process) {
        return true;
    }
}
