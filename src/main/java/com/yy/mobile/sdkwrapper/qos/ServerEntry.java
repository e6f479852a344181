/*
 * Immutable value holding one server result converted from QoS data: uri, timeout flag, ttl and
 * ip, each set once in the constructor and read through a getter.
 */
package com.yy.mobile.sdkwrapper.qos;

/**
 * uri:服务的uri:
 * timeout：是否超时：
 * ttl：拿节点的耗时：
 * ip：服务返回的IP
 */
public class ServerEntry {
    private final String uri;
    private final boolean timeout;
    private final long ttl;
    private final String ip;

    public ServerEntry(String uri, boolean timeout, long ttl, String ip) {
        this.uri = uri;
        this.timeout = timeout;
        this.ttl = ttl;
        this.ip = ip;
    }

    public String getUri() {
        return uri;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public long getTtl() {
        return ttl;
    }

    public String getIp() {
        return ip;
    }
}
