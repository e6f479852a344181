/*
 * Plugs GSLB resolution into OkHttp: lookup asks GslbDnsResolver for IP strings and converts each
 * with InetAddress.getByName, keeping the resolver's order. When the resolver returns null or an
 * empty list, resolution falls back to Dns.SYSTEM. An IllegalArgumentException raised during the
 * lookup is rethrown as UnknownHostException, the exception type OkHttp expects from a Dns.
 */
package com.yy.abtest.http.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDnsLookup implements Dns {

    private static final String Tag = "OkHttpDns";

    private static OkHttpDnsLookup instance;

    public static OkHttpDnsLookup getInstance() {
        if(instance == null) {
            instance = new OkHttpDnsLookup();
        }
        return instance;
    }

    private OkHttpDnsLookup() {

    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long startTs = System.currentTimeMillis();
        try {
            List<String> ips = GslbDnsResolver.inst().getIps(hostname);
            if (ips != null && ips.size() > 0) {
                List<InetAddress> res = new ArrayList<>();
                for (int i = 0; i < ips.size(); ++i) {
                    res.add(InetAddress.getByName(ips.get(i)));
                }
                return res;
            } else {
                return Dns.SYSTEM.lookup(hostname);
            }
        }catch(IllegalArgumentException e) {
             throw new UnknownHostException(e.getMessage());
        }
    }
}
