// Stand-in for the ad SDK's statistics manager (com.ixtavio.acs.st, the ad service's event
// reporting; no registry serves it and ad services are not rebuilt): it keeps no connection and
// sends nothing. onEvent hands back the event's own trace id, or "" when it has none.
package com.ixtavio.acs.st;

import android.content.Context;

import java.util.Map;

public class STManager {

    private static final STManager INSTANCE = new STManager();

    public static STManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String brand, String region) {
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public String onEvent(Context context, String transparent, Map<String, String> params) {
        String traceId = params != null ? params.get("traceId") : null;
        return traceId != null ? traceId : "";
    }

    public String onEvent(Context context, Map<String, String> params) {
        return onEvent(context, null, params);
    }

    public String macroReplaceUrl(Context context, String url) {
        return url;
    }
}
