/*
 * Resolves hostnames to IP lists through the GSLB HttpDnsService, held in a lazily created
 * process-wide instance. initHttpDns must run first to create the service; until it succeeds,
 * getIps returns null. getIps also returns null when the lookup yields no IPs or throws, and
 * OkHttpDnsLookup treats that as a cue to fall back to system DNS.
 */
package com.yy.abtest.http.dns;

import android.content.Context;
import android.util.Log;

import com.yy.abtest.util.AbLog;
import com.yy.abtest.util.AbTestCrypto;
import com.yy.gslbsdk.DnsResultInfo;
import com.yy.gslbsdk.HttpDnsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GslbDnsResolver {

    private static final String TAG = "GslbDns";
    private static final String APP_KEY = "abtest-gslb-key";

    private HttpDnsService mHttpDnsService = null;

    /**
     * volatile plus the second null check inside the lock make sure concurrent first calls to inst
     * create only one resolver.
     */
    private static volatile GslbDnsResolver instance;
    public static GslbDnsResolver inst() {
        if (instance == null) {
            synchronized (GslbDnsResolver.class) {
                if (instance == null) {
                    instance = new GslbDnsResolver();
                }

            }
        }
        return instance;
    }

    private GslbDnsResolver() {
    }

    private DnsType dnsType = DnsType.ASYNC;

    public void setDnsType(DnsType dnsType) {
        this.dnsType = dnsType;
    }

    /**
     * In SYNC mode the blocking getIpsByHost runs first and its return value is dropped; in both
     * modes the returned list comes from getIpsByHostAsync. For example, a result with two IPs
     * yields a two-element list, while a null result or an empty mIps array is logged with its
     * error code and yields null.
     */
    public List<String> getIps(String hostname) {
        if (mHttpDnsService != null) {
            try {
                switch (dnsType) {
                    case SYNC: {
                        mHttpDnsService.getIpsByHost(hostname);
                        break;
                    }
                    case ASYNC: {
                        break;
                    }
                }
                DnsResultInfo mResult = mHttpDnsService.getIpsByHostAsync(hostname, true);
                if(mResult != null && mResult.mIps != null && mResult.mIps.length > 0) {
                    List<String> res = new ArrayList<>();
                    Collections.addAll(res, mResult.mIps);
                    AbLog.info("hostname:" + AbTestCrypto.aesDecrypt(hostname)
                            + " mDataSource:" + mResult.mDataSource
                            + " mErrorCode:" + mResult.mErrorCode
                            + " res.IPList:" + Arrays.asList(mResult.mIps));
                    return res;
                } else {
                    AbLog.info("getIpsByHost error."
                            + "hostname:" + AbTestCrypto.aesDecrypt(hostname)
                            + " mErrorCode:" + (mResult != null? mResult.mErrorCode : "null"));
                }
            }catch (Exception e){
                AbLog.error(e.getMessage());
            }
        }
        return null;
    }

    /**
     * If getService throws, the message is logged and mHttpDnsService keeps its previous value.
     */
    public void initHttpDns(Context context) {
        try {
            mHttpDnsService = HttpDnsService.getService(context,
                    APP_KEY,
                    null,
                    "");
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }

    }
}
