/*
 * Adapts the ABTestBuilder fluent interface onto an AbTestClient. Each setter forwards its value
 * to the wrapped client and returns this, so calls can be chained. apply() then asks the client
 * for its experiment config. Two setters bypass the client: the logger goes to the static AbLog
 * holder and the DNS type to the GslbDnsResolver singleton, so those two settings apply
 * process-wide rather than to this client alone.
 */
package com.yy.abtest.provider;

import com.yy.abtest.ABTestBuilder;
import com.yy.abtest.Logger2;
import com.yy.abtest.http.HttpClient;
import com.yy.abtest.http.dns.DnsType;
import com.yy.abtest.http.dns.GslbDnsResolver;
import com.yy.abtest.util.AbLog;

public class AbTestConfigProvider implements ABTestBuilder{
    /**
     * Target of every forwarded setting; if the constructor receives null, apply and the
     * client-backed setters throw NullPointerException, while setLoger and setDnsType still work.
     */
    private AbTestClient config = null;

    public AbTestConfigProvider(AbTestClient config) {
        this.config = config;
    }

    @Override
    public void  apply() {
        // Returns nothing, so whatever the fetch produces is only reachable through the client,
        // not through this builder.
        config.getExperimentConfig();
    }

    @Override
    public ABTestBuilder setUseDebugEnv(boolean useDebugEnv) {
        config.setUseDebugEnv(useDebugEnv);
        return this;
    }

    @Override
    public ABTestBuilder setABTestType(int type) {
        config.setABTestType(type);
        return this;
    }

    @Override
    public ABTestBuilder setUseInternationalEnv(boolean userInternationalEnv) {
        config.setUseInternationalEnv(userInternationalEnv);
        return this;
    }

    @Override
    public ABTestBuilder setUseHttp(boolean useHttp) {
        config.setUseHttp(useHttp);
        return this;
    }

    @Override
    public ABTestBuilder setUid(long uid) {
        config.setUid(uid);
        return this;
    }
    @Override
    public ABTestBuilder setChannel(String channel) {
        config.setChannel(channel);
        return this;
    }

    @Override
    public ABTestBuilder setLoger(Logger2 loger) {
        // Static holder, so the most recent call from any builder decides the logger for all SDK
        // logging.
        AbLog.setLogger(loger);
        return this;
    }

    @Override
    public ABTestBuilder setAreaCode(String areaCode) {
        config.setAreaCode(areaCode);
        return this;
    }

    @Override
    public ABTestBuilder setImei(String imei) {
        config.setImei(imei);
        return this;
    }

    @Override
    public ABTestBuilder setMac(String mac) {
        config.setMac(mac);
        return this;
    }

    @Override
    public ABTestBuilder setExtParam(String extParam) {
        config.setExtParam(extParam);
        return this;
    }

    @Override
    public ABTestBuilder setHttpClient(HttpClient client) {
        config.setHttpClient(client);
        return this;
    }

    @Override
    public ABTestBuilder setDnsType(DnsType dnsType) {
        // Shared resolver instance, so this changes DNS handling for every client in the process.
        GslbDnsResolver.inst().setDnsType(dnsType);
        return this;
    }

    @Override
    public ABTestBuilder setEncypt(String encypt) {
        config.setEncypt(encypt);
        return this;
    }


}
