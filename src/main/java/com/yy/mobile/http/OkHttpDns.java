/*
 * OkHttp DNS resolver that tries GSLB addresses before the system resolver. A host goes to GslbDns
 * when it is in HostWhiteList and useGslb is on, or when GslbDns forces GSLB for all hosts. A null
 * or empty GSLB list falls back to Dns.SYSTEM. Host names and resolved addresses are logged
 * Base64-encoded.
 */
package com.yy.mobile.http;

import android.util.Base64;

import com.yy.mobile.http.host.HostWhiteList;
import com.yy.mobile.util.log.MLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
    private static final String TAG = "OkHttpDns";
    private static OkHttpDns instance;

    private OkHttpDns() {
    }

    /**
     * Lazily creates one shared instance and logs each call.
     */
    public static OkHttpDns getInstance() {
        if (instance == null) {
            instance = new OkHttpDns();
        }
        MLog.info(TAG, "getInstance");
        return instance;
    }

    /**
     * Global switch read on every lookup; forced GSLB in GslbDns bypasses it.
     */
    public static boolean useGslb = true;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        MLog.info(TAG, "lookup getByName.hostname: %s, useGslb = %b", Base64.encodeToString(hostname.getBytes(), Base64.NO_WRAP), useGslb);
        if ((HostWhiteList.isInWhiteList(hostname) && useGslb) || com.yy.mobile.http.dns.GslbDns.getInstance().isForceGslb()) {
            List<String> ipList = com.yy.mobile.http.dns.GslbDns.getInstance().getIpList(hostname);
            if (ipList != null && ipList.size() > 0) {
                List<InetAddress> list = new ArrayList<>();
                for (int i = 0; i < ipList.size(); i++) {
                    // An entry that cannot be parsed or resolved throws UnknownHostException out
                    // of lookup, with no fallback to the system resolver.
                    InetAddress inetAddress = InetAddress.getByName(ipList.get(i));
                    list.add(inetAddress);
                }
                MLog.info(TAG, "get info from gslb = " + Base64.encodeToString(list.toString().getBytes(), Base64.NO_WRAP));
                return list;
            }
        }
        List<InetAddress> lookupAddress = Dns.SYSTEM.lookup(hostname);
        MLog.info(TAG, "get info from SYSTEM dns = " + Base64.encodeToString(lookupAddress.toString().getBytes(), Base64.NO_WRAP));
        return lookupAddress == null ? Collections.emptyList() : lookupAddress;
    }
}
