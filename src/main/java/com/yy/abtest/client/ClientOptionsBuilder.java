/*
 * Chains configuration calls onto a YYABTestClient. Each setter forwards its value to the wrapped
 * client and returns this builder so calls can be strung together, and apply asks the client to
 * load its configs. setLogConfig and setDnsType instead change the Logger2 and DnsManager
 * singletons, so they act process-wide rather than on the wrapped client alone.
 */
package com.yy.abtest.client;

import com.yy.abtest.ClientOptions;
import com.yy.abtest.LogConfig;
import com.yy.abtest.utils.Logger2;
import com.yy.abtest.http.HttpClient;
import com.yy.abtest.http.dns.DnsManager;
import com.yy.abtest.http.dns.DnsType;

public class ClientOptionsBuilder implements ClientOptions {

    /**
     * The client that every forwarded setting is written to; it is fixed by the constructor.
     */
    private YYABTestClient client = null;

    public ClientOptionsBuilder(YYABTestClient client) {
        this.client = client;
    }

    @Override
    public void apply() {
        // Only triggers loading. Settings made earlier were already written to the client when
        // their setters ran, so apply is not what stores them.
        client.loadConfig();
    }

    @Override
    public ClientOptions setDebug(boolean debug) {
        client.setDebug(debug);
        return this;
    }

    @Override
    public ClientOptions setTargetMode(int mode) {
        client.setTargetMode(mode);
        return this;
    }

    @Override
    public ClientOptions setForceLocal(boolean local) {
        client.setForceLocal(local);
        return this;
    }

    @Override
    public ClientOptions setSilent(boolean silent) {
        client.setSilent(silent);
        return this;
    }

    @Override
    public ClientOptions setUid(long uid) {
        client.setUid(uid);
        return this;
    }

    @Override
    public ClientOptions setChannel(String key) {
        client.setChannel(key);
        return this;
    }

    @Override
    public ClientOptions setLogConfig(LogConfig logConfig){
        Logger2.setLogConfig(logConfig);
        return this;
    }

    @Override
    public ClientOptions setAreaCode(String areacode) {
        client.setAreaCode(areacode);
        return this;
    }

    @Override
    public ClientOptions setImei(String imei) {
        client.setImei(imei);
        return this;
    }

    @Override
    public ClientOptions setMac(String mac) {
        client.setMac(mac);
        return this;
    }

    @Override
    public ClientOptions setExtParam(String extParam) {
        client.setExtParam(extParam);
        return this;
    }

    @Override
    public ClientOptions setHttpClient(HttpClient httpClient) {
        // The client ignores null here, so any http client set earlier stays in place.
        client.setHttpClient(httpClient);
        return this;
    }

    @Override
    public ClientOptions setDnsType(DnsType dnsType) {
        DnsManager.getInstance().setDnsType(dnsType);
        return this;
    }

    @Override
    public ClientOptions setEncryptWay(String encryptWay) {
        client.setEncryptWay(encryptWay);
        return this;
    }
}
