/*
 * Resolves host names for OkHttp, preferring the IP list from the GSLB manager and falling back to
 * the system resolver. The GSLB path is tried when the host needs conversion and useGslb is on, or
 * whenever IPv6 is enabled in the manager. A null or empty IP list also falls back. Host names and
 * results are logged in Base64 rather than plain text, and one shared instance is created lazily.
 */
package com.yy.mobile.http;

import android.util.Base64;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.yy.mobile.http.convert.HostConverter;
import com.yy.mobile.http.dns.GslbDnsManager;
import com.yy.mobile.util.log.MLog;
import okhttp3.Dns;

public class GslbDns implements Dns {

    private static final String TAG = "OkHttpDns";
    private static GslbDns instance;
    /**
     * Public mutable switch read on every lookup; turning it off still leaves the GSLB path open
     * when IPv6 is enabled.
     */
    public static boolean useGslb = true;

    private GslbDns() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; every call is
     * logged.
     */
    public static GslbDns getInstance() {
        if (null == instance) {
            instance = new GslbDns();
        }
        MLog.info(TAG, "getInstance");
        return instance;
    }


    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        String base64Host = Base64.encodeToString(host.getBytes(), Base64.NO_WRAP);
        MLog.info(TAG, "lookup getByName.hostname: %s, useGslb = %b", base64Host, useGslb);

        // && binds before ||, so this reads (needsConvertOnly && useGslb) || isEnableIpv6. For
        // example, with useGslb false but IPv6 enabled, the GSLB list is still tried.
        if (HostConverter.needsConvertOnly(host) && useGslb || GslbDnsManager.inst().isEnableIpv6()) {
            List<String> ipResult = GslbDnsManager.inst().getIps(host);

            List<InetAddress> dnsList = null;
            if (null != ipResult && ipResult.size() > 0) {
                dnsList = new ArrayList<>();
                for (int i = 0; i < ipResult.size(); ++i) {
                    // Each returned string becomes an InetAddress; an UnknownHostException from
                    // any one of them ends the lookup instead of falling back to the system
                    // resolver.
                    dnsList.add(InetAddress.getByName(ipResult.get(i)));
                }

                //Base64
                base64Host = Base64.encodeToString(dnsList.toString().getBytes(), Base64.NO_WRAP);
                MLog.info(TAG, "get info from gslb = " + base64Host);

                return dnsList;
            }
        }

        // Reached when the GSLB path is skipped or yields no IPs; an IllegalArgumentException from
        // the system lookup becomes an empty list instead of an exception.
        try {
            //fall back to system dns
            List<InetAddress> list = SYSTEM.lookup(host);
            //Base64
            base64Host = Base64.encodeToString(list.toString().getBytes(), Base64.NO_WRAP);
            MLog.info(TAG, "get info from SYSTEM dns = " + base64Host);
            return list == null ? Collections.emptyList() : list;
        } catch (IllegalArgumentException e) {
            MLog.error(TAG, "lookup -> exception = ", e);
            return Collections.emptyList();
        }
    }
}
