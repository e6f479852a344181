/*
 * Declares a fluent setup interface for request parameters and client options. Each setter returns
 * the builder so that calls can be chained. The settings cover identity fields, extra JSON
 * parameters, transport and environment choices, and pluggable HTTP and logging implementations.
 * apply() returns nothing, so it closes a chain.
 */
package com.yy.abtest;

import com.yy.abtest.http.dns.DnsType;

import com.yy.abtest.http.HttpClient;

/**
 * Because every setter returns ABTestBuilder rather than void, callers can chain any subset of
 * settings before apply().
 */
public interface ABTestBuilder {

    /**
     * 设置Http请求请求公共属性
     */
    public ABTestBuilder setEncypt(String encypt);

    /**
     * 设置Http请求请求公共属性
     */
    public ABTestBuilder setUid(long uid);

    /**
     * 设置imei
     */
    public ABTestBuilder setImei(String imei);

    /**
     * 设置Wifi mac地址
     */
    public ABTestBuilder setMac(String mac);

    /**
     * 设置渠道号
     */
    public ABTestBuilder setChannel(String channel);

    /**
     * 设置地区代码
     */
    public ABTestBuilder setAreaCode(String areaCode);

    /**
     * 设置扩展参数
     */
    public ABTestBuilder setExtParam(String jsonArray);

    /**
     * 设置ABTest类型
     */
    public ABTestBuilder setABTestType(int abTestType);

    /**
     * 设置自定义HTTP请求类
     */
    public ABTestBuilder setHttpClient(HttpClient httpClient);

    /**
     * 设置自定义Log类型
     */
    public ABTestBuilder setLoger(Logger2 loger);

    /**
     *使用国际环境
     */
    public ABTestBuilder setUseInternationalEnv(boolean useInternationalEnv);

    /**
     *是否使用http
     */
    public ABTestBuilder setUseHttp(boolean useHttp);

    /**
     *是否使用debug环境
     */
    public ABTestBuilder setUseDebugEnv(boolean useDebugEnv);

    /**
     *设置DNS类型
     */
    public ABTestBuilder setDnsType(DnsType dnsType);

    /**
     *应用请求的设置
     */
    public void apply();

}
