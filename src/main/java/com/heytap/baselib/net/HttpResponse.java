package com.heytap.baselib.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer to an {@link HttpRequest}: status code, body bytes and the values the sending client
 * reports about the exchange (such as "targetIp").
 */
public class HttpResponse {
    private final int code;
    private final byte[] body;
    private final Map<String, Object> configs;

    public HttpResponse(int code, byte[] body, Map<String, Object> configs) {
        this.code = code;
        this.body = body;
        this.configs = configs == null ? new HashMap<>() : configs;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    public byte[] body() {
        return body;
    }

    public Object config(String key) {
        return configs.get(key);
    }
}
