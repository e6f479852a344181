/*
 * Joins the start and end of a YYP request by a caller-chosen key. yypStart takes a PerfManager
 * token and stores it under the key, and yypEnd removes it and ends timing with it. A task
 * scheduled for 60 s later drops a start that never ended.
 */
package com.yy.mobile.perf.qos;

import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.perf.executor.PerfTaskExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * YYP 通道埋点。
 */
public class YypTracker {
    private static final int EXPIRE_TIMEOUT_MS = 60 * 1000;

    private Map<String, Integer> pendingStarts = new HashMap<>();

    void yypStart(int srvType, String uri, String key) {
        final int token = PerfManager.instance().start(srvType, uri);
        pendingStarts.put(key, token);
        // 60s 到期则丢弃，防止key未及时释放占用内存。
        PerfTaskExecutor.instance().execute(new Runnable() {
            @Override
            public void run() {
                Integer current = pendingStarts.get(key);
                // The check against this start's token keeps a newer start under the same key: if
                // key "k" got token 3 and then token 7, the expiry for 3 sees 7 and leaves it.
                if (current != null && current == token) {
                    pendingStarts.remove(key);
                }
            }
        }, EXPIRE_TIMEOUT_MS);
    }

    void yypEnd(int srvType, String key, String retCode) {
        // An end with no stored start, or one that arrives after the expiry, reports nothing.
        Integer token = pendingStarts.remove(key);
        if (null != token) {
            PerfManager.instance().end(srvType, token, retCode);
        }
    }
}
