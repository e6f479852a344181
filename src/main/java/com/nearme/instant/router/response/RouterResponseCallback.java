/*
 * Wraps a caller's callback. Any response whose code is not SUCCESS is reported to the stat
 * callback with its message under "failMsg". Every response is logged, and it is forwarded at most
 * once to the next callback.
 */
package com.nearme.instant.router.response;

import com.nearme.instant.router.stat.StatManager;
import com.nearme.instant.router.util.RouterLog;

import java.util.HashMap;
import java.util.Map;

public class RouterResponseCallback extends ResponseCallback {

    private ResponseCallback nextCallback;
    private final String logTag = "router_response";

    public RouterResponseCallback() {
    }

    public void setNextCallback(ResponseCallback nextCallback) {
        // A null argument is replaced with a no-op callback, so a later forward has a target that
        // does nothing.
        if (nextCallback == null) {
            nextCallback = new NoOpResponseCallback();
        }
        this.nextCallback = nextCallback;
    }

    @Override
    public void onResponse(Response response) {
        // Only code 1 counts as success; for example -4 or 10 both send a failMsg stat.
        if (Response.SUCCESS != response.getCode()) {
            Map<String, String> map = new HashMap<>();
            map.put("failMsg", response.getMsg());
            StatManager.getInstance().getCallback().onStat(map);
        }
        RouterLog.log(logTag, response.toString());
        if (nextCallback != null) {
            nextCallback.onResponse(response);
            // Cleared after the first forward, so later responses are still recorded and logged
            // but not passed on; without setNextCallback nothing is ever forwarded.
            nextCallback = null;
        }
    }
}
