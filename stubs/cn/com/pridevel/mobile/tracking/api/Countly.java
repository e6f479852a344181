// Stand-in for the MMA viewability tracking SDK's Countly (cn.com.pridevel.mobile.tracking.api, a
// third-party ad monitor; not served and not rebuilt): it tracks nothing.
package cn.com.pridevel.mobile.tracking.api;

import android.content.Context;
import android.view.View;

public class Countly {

    private static final Countly INSTANCE = new Countly();

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public void setLogState(boolean log) {
    }

    public void init(Context context, String configUrl) {
    }

    public void onExpose(String url, View view) {
    }

    public void onClick(String url) {
    }

    public void onVideoExpose(String url, View view, int playType) {
    }

    public void stop(String url) {
    }
}
