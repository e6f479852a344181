/*
 * Wraps one process-wide HttpDnsService that resolves host names to lists of IP addresses. inst()
 * creates the manager and runs initHttpDns before publishing it, so every caller gets a configured
 * service. getIps then queries that service synchronously. IPv6 use depends on the device's
 * network stack: canEnableGslbIpv6 decides it at start-up, and updateIpv6ConfigAsync or
 * setEnableIpv6 change it later, each recording the choice in ipv6Enabled and passing it to the
 * service.
 */
package com.yy.mobile.http.dns;

import com.yy.gslbsdk.DnsResultInfo;
import com.yy.gslbsdk.GslbEvent;
import com.yy.gslbsdk.HttpDnsService;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.pool.TaskPoolExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通过名字  拿IP
 */
public class GslbDnsManager {
    private final String appId = "YOUR_GSLB_APP_ID";
    private static volatile GslbDnsManager instance = null;
    public static final long STATUS_0 = 0;
    public static final long STATUS_1 = 1;
    public static final long STATUS_2 = 2;
    public static final long STATUS_3 = 3;

    private HttpDnsService mHttpDnsService = null;
    private static final String Tag = "GslbDns";
    private boolean ipv6Enabled = false;

    private GslbDnsManager() {
    }

    /**
     * Double-checked locking. instance is volatile and is assigned only after initHttpDns
     * finishes, so a thread that skips the lock never gets a half-initialised manager.
     */
    public static GslbDnsManager inst() {
        if (instance == null) {
            synchronized (GslbDnsManager.class) {
                if (instance == null) {
                    GslbDnsManager manager = new GslbDnsManager();
                    manager.initHttpDns();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * 同步获取IP列表
     *
     * @param hostname
     * @return
     */
    public List<String> getIps(String hostname) {
        // Blocks until the service answers. Returns a new list copied from res.mIps, or null when
        // the result is null or holds no IPs, so callers must handle null.
        DnsResultInfo res = mHttpDnsService.getIpsByHost(hostname);
        if (res != null && res.mIps != null && res.mIps.length > 0) {
            List<String> tempList = new ArrayList<String>();
            for (int i = 0; i < res.mIps.length; i++)
                tempList.add(res.mIps[i]);
            MLog.info(Tag, "hostname:" + hostname + " mDataSource:" +
                    res.mDataSource + " mErrorCode:" + res.mErrorCode + " res.IPList:" + Arrays.asList(res.mIps));

            return tempList;
        } else {
            //业务进行相应的容错处理
            MLog.info(Tag, "getIpsByHost error.hostname:" + hostname + " mErrorCode:"
                    + (res == null ? "null" : res.mErrorCode));
            return null;
        }
    }


    /**
     * ipv6Enabled is stored even when the service is null. Enabling also calls
     * setEnableIpv6(true), while disabling only clears network v6 support on the service.
     */
    public void setEnableIpv6(boolean enable) {
        ipv6Enabled = enable;
        if (mHttpDnsService != null) {
            mHttpDnsService.setNetworkSupportV6(enable);
            if (enable) {
                mHttpDnsService.setEnableIpv6(enable);
            }
            MLog.info(Tag, "GslbDns_ setEnableIpv6:" + enable);
        }
    }

    public boolean isEnableIpv6() {
        return ipv6Enabled;
    }

    /**
     * 初始化
     */
    private void initHttpDns() {
        //get instance of HttpDnsService
        mHttpDnsService = HttpDnsService.getService(BasicConfig.getInstance().getAppContext(), appId, new TaskPoolExecutor(), "");

        //enable logging
        mHttpDnsService.setLogEnabled(true);


        // Passing false means only an IPv6-only network turns IPv6 on here. A dual-stack network
        // stays off until updateIpv6ConfigAsync is called with config true.
        ipv6Enabled = GslbDnsManager.canEnableGslbIpv6(false);
        mHttpDnsService.setEnableIpv6(ipv6Enabled);

        mHttpDnsService.setHttpsEnable(2);

        mHttpDnsService.setGslbEventMessager(new GslbEvent.GslbEventMessager() {
            @Override
            public void onMessage(String s) {
            }
        });
    }

    /**
     * An IPv4-only stack always gives false. Otherwise the result is (switch and dual-stack) or
     * IPv6-only. For example, on a dual stack a switch of false gives false and a switch of true
     * gives true.
     */
    public static boolean canEnableGslbIpv6(boolean ipv6Switch) {
        boolean isDoubleStack = CommonUtilsKt.INSTANCE.isDoubleStack(false);
        boolean isIpv6Only = CommonUtilsKt.INSTANCE.isIpv6Only(false);
        boolean isIpv4Only = CommonUtilsKt.INSTANCE.isIpv4Only(false);

        if (isIpv4Only) {
            MLog.info(Tag, "canEnableGslbIpv6 config = " + ipv6Switch + "isIPv4Only is true, " +
                    ", isDoubleStack = " + isDoubleStack + ", isIPv6Only = " + isIpv6Only);
            return false;
        }
        MLog.info(Tag, "canEnableGslbIpv6 config = " + ipv6Switch +
                ", isDoubleStack = " + isDoubleStack + ", isIPv6Only = " + isIpv6Only);
        return (ipv6Switch && isDoubleStack) || isIpv6Only;

    }

    public void updateIpv6ConfigAsync(final boolean config, CommonUtilsKt.IP stack) {
        MLog.info(Tag, "updateIpv6ConfigAsync: current stack is %s, config = %b", stack, config);
        // && binds tighter than ||, so this reads (config and dual stack) or IPv6-only, the same
        // rule as canEnableGslbIpv6. It runs on the calling thread.
        if (config && stack == CommonUtilsKt.IP.IPV6_V4 || stack == CommonUtilsKt.IP.IPV6_ONLY) {
            inst().setEnableIpv6(true);
        } else {
            inst().setEnableIpv6(false);
        }
    }

    public void setBackgroundModel(Boolean border){
        mHttpDnsService.setBackgroundModel(border);
    }

}
