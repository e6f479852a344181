// Stand-in for the GSLB HTTP-DNS SDK (com.yy.gslbsdk, not served): the vendor's DNS server can't
// be had, so host names go through the system resolver, with a cache and background refresh.
package com.yy.gslbsdk;

import android.content.Context;
import android.util.Log;

import com.yy.gslbsdk.control.IpVersionController;
import com.yy.gslbsdk.thread.ThreadPoolMgr;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpDnsService {

    private static final String TAG = "HttpDnsService";
    /** How long an answer is fresh. */
    static final long TTL_MS = 60_000L;

    private static HttpDnsService sService;

    private final String appId;
    private final String region;
    private final ThreadPoolMgr pool;
    private final Map<String, Entry> cache = new HashMap<>();
    private final Set<String> pending = new HashSet<>();
    private volatile boolean logEnabled;
    private volatile boolean enableIpv6;
    private volatile boolean networkSupportV6;
    private volatile boolean background;
    private volatile int httpsLevel;
    private volatile GslbEvent.GslbEventMessager messager;

    private static final class Entry {
        final String[] ips;
        final long time;

        Entry(String[] ips, long time) {
            this.ips = ips;
            this.time = time;
        }
    }

    private HttpDnsService(String appId, ThreadPoolMgr.ITaskExecutor executor, String region) {
        this.appId = appId;
        this.region = region;
        this.pool = new ThreadPoolMgr(executor);
        this.networkSupportV6 = !IpVersionController.IPV4_ONLY.equals(IpVersionController.getInstance().judgeIpVersion());
    }

    /** The service made by an earlier getService call, or null. */
    public static synchronized HttpDnsService getService() {
        return sService;
    }

    /** Makes the service on the first call; later calls return the same one. */
    public static synchronized HttpDnsService getService(Context context, String appId, ThreadPoolMgr.ITaskExecutor executor, String region) {
        if (sService == null) {
            sService = new HttpDnsService(appId, executor, region);
        }
        return sService;
    }

    /** Resolves at once, from a fresh cached answer when there is one. */
    public DnsResultInfo getIpsByHost(String host) {
        if (host == null || host.isEmpty()) {
            return result(DnsResultInfo.CODE_BAD_HOST, 0, new String[0]);
        }
        Entry entry = cached(host);
        if (entry != null && System.currentTimeMillis() - entry.time < TTL_MS) {
            return result(DnsResultInfo.CODE_OK, DnsResultInfo.SOURCE_CACHE, entry.ips);
        }
        return resolve(host);
    }

    /**
     * Answers from the cache and refreshes in the background. A stale answer is given while the
     * refresh runs only when allowStale is true; with none, the result says the lookup is pending.
     */
    public DnsResultInfo getIpsByHostAsync(String host, boolean allowStale) {
        if (host == null || host.isEmpty()) {
            return result(DnsResultInfo.CODE_BAD_HOST, 0, new String[0]);
        }
        Entry entry = cached(host);
        boolean fresh = entry != null && System.currentTimeMillis() - entry.time < TTL_MS;
        if (!fresh && !(background && entry != null)) {
            refreshLater(host);
        }
        if (entry != null && (fresh || allowStale)) {
            return result(DnsResultInfo.CODE_OK, DnsResultInfo.SOURCE_CACHE, entry.ips);
        }
        return result(DnsResultInfo.CODE_PENDING, 0, new String[0]);
    }

    public void setEnableIpv6(boolean enable) {
        enableIpv6 = enable;
    }

    public void setNetworkSupportV6(boolean support) {
        networkSupportV6 = support;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The level of HTTPS use for the DNS requests; the system resolver has none, so it is kept only. */
    public void setHttpsEnable(int level) {
        httpsLevel = level;
    }

    public void setGslbEventMessager(GslbEvent.GslbEventMessager messager) {
        this.messager = messager;
    }

    /** In the background, stale answers are kept and not refreshed. */
    public void setBackgroundModel(Boolean isBackground) {
        background = isBackground != null && isBackground;
    }

    private Entry cached(String host) {
        synchronized (cache) {
            return cache.get(host);
        }
    }

    private void refreshLater(final String host) {
        synchronized (pending) {
            if (!pending.add(host)) {
                return;
            }
        }
        pool.addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    resolve(host);
                } finally {
                    synchronized (pending) {
                        pending.remove(host);
                    }
                }
            }
        });
    }

    private DnsResultInfo resolve(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            boolean withV6 = enableIpv6 && networkSupportV6;
            List<String> ips = new ArrayList<>();
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address || (withV6 && address instanceof Inet6Address)) {
                    ips.add(address.getHostAddress());
                }
            }
            if (ips.isEmpty()) {
                event("no usable address for " + host);
                return result(DnsResultInfo.CODE_UNKNOWN_HOST, DnsResultInfo.SOURCE_RESOLVER, new String[0]);
            }
            String[] found = ips.toArray(new String[0]);
            synchronized (cache) {
                cache.put(host, new Entry(found, System.currentTimeMillis()));
            }
            event("resolved " + host + " -> " + ips);
            return result(DnsResultInfo.CODE_OK, DnsResultInfo.SOURCE_RESOLVER, found);
        } catch (Exception e) {
            event("resolve " + host + " failed: " + e);
            return result(DnsResultInfo.CODE_UNKNOWN_HOST, DnsResultInfo.SOURCE_RESOLVER, new String[0]);
        }
    }

    private void event(String message) {
        if (logEnabled) {
            Log.d(TAG, "[" + appId + "/" + region + "] " + message);
        }
        GslbEvent.GslbEventMessager m = messager;
        if (m != null) {
            m.onMessage(message);
        }
    }

    private static DnsResultInfo result(int code, int source, String[] ips) {
        DnsResultInfo info = new DnsResultInfo();
        info.mErrorCode = code;
        info.mDataSource = source;
        info.mIps = ips;
        return info;
    }
}
