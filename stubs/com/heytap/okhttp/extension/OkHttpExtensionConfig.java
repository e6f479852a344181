/*
 * Stand-in for the vendor network SDK's OkHttpExtensionConfig (its OkHttp extension is not
 * served by any registry). The vendor fork installs it with OkHttpClient.Builder.config(); the
 * served OkHttp has no such method, so applyTo(builder) installs it: an enabled DNS config
 * resolves host names through the system resolver with a one-minute cache, an enabled stat
 * config reports each finished call (host, path, duration, result) to its callback, and the
 * log hook receives those results at the configured level. The API environment (the vendor's
 * servers) has nothing to select here.
 */
package com.heytap.okhttp.extension;

import android.content.Context;

import com.heytap.common.LogLevel;
import com.heytap.common.Logger2;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.httpdns.env.DnsConfig;
import com.heytap.nearx.taphttp.statitics.HttpStatConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class OkHttpExtensionConfig {
    private static final String TAG = "OkHttpExtension";
    private static final String STAT_CATEGORY = "network";
    private static final String STAT_EVENT = "http_call";
    private static final long DNS_CACHE_MILLIS = 60_000L;

    private final Context context;
    private final DnsConfig dnsConfig;
    private final HttpStatConfig statConfig;
    private final Logger2.LogHook logHook;
    private final LogLevel logLevel;
    private final AtomicLong callCount = new AtomicLong();

    private OkHttpExtensionConfig(Builder builder, Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        this.dnsConfig = builder.dnsConfig;
        this.statConfig = builder.statConfig;
        this.logHook = builder.logHook;
        this.logLevel = builder.logLevel;
    }

    /** Installs the DNS, call statistics and logging on the client builder. */
    public OkHttpClient.Builder applyTo(OkHttpClient.Builder builder) {
        if (dnsConfig != null && dnsConfig.getEnableHttpDns()) {
            builder.dns(new CachingDns());
        }
        if ((statConfig != null && statConfig.getEnable() && statConfig.getCallback() != null) || logHook != null) {
            builder.eventListenerFactory(call -> new StatListener());
        }
        return builder;
    }

    private void report(Call call, long startNanos, IOException error) {
        long durationMs = (System.nanoTime() - startNanos) / 1_000_000L;
        String host = call.request().url().host();
        String path = call.request().url().encodedPath();
        String result = error == null ? "success" : error.getClass().getSimpleName();
        if (logHook != null) {
            LogLevel level = error == null ? LogLevel.LEVEL_DEBUG : LogLevel.LEVEL_WARNING;
            if (level.compareTo(logLevel) >= 0) {
                String message = "%s%s %s in %d ms";
                if (error == null) {
                    logHook.d(TAG, message, null, host, path, result, durationMs);
                } else {
                    logHook.w(TAG, message, error, host, path, result, durationMs);
                }
            }
        }
        if (statConfig != null && statConfig.getEnable() && statConfig.getCallback() != null
            && callCount.incrementAndGet() % statConfig.getSampleRatio() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("host", host);
            map.put("path", path);
            map.put("duration", String.valueOf(durationMs));
            map.put("result", result);
            // Integer.MAX_VALUE: the statistics put the app's own code in its place.
            statConfig.getCallback().recordCustomEvent(context, Integer.MAX_VALUE, STAT_CATEGORY, STAT_EVENT, map);
        }
    }

    private final class StatListener extends EventListener {
        private long startNanos;

        @Override
        public void callStart(Call call) {
            startNanos = System.nanoTime();
        }

        @Override
        public void callEnd(Call call) {
            report(call, startNanos, null);
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            report(call, startNanos, ioe);
        }
    }

    private static final class CachingDns implements Dns {
        private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            Entry entry = CACHE.get(hostname);
            long now = System.currentTimeMillis();
            if (entry != null && entry.expiry > now) {
                return entry.addresses;
            }
            List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
            CACHE.put(hostname, new Entry(addresses, now + DNS_CACHE_MILLIS));
            return addresses;
        }

        private static final class Entry {
            final List<InetAddress> addresses;
            final long expiry;

            Entry(List<InetAddress> addresses, long expiry) {
                this.addresses = addresses;
                this.expiry = expiry;
            }
        }
    }

    public static class Builder {
        private DnsConfig dnsConfig = new DnsConfig(false, "", "", false);
        private HttpStatConfig statConfig = new HttpStatConfig(false, null);
        private Logger2.LogHook logHook;
        private LogLevel logLevel = LogLevel.LEVEL_WARNING;

        public Builder useHttpDns(DnsConfig config) {
            this.dnsConfig = config;
            return this;
        }

        public Builder useHttpStat(HttpStatConfig config) {
            this.statConfig = config;
            return this;
        }

        /** The stand-in talks to no vendor server, so no environment is kept. */
        public Builder setApiEnv(ApiEnv apiEnv) {
            return this;
        }

        public Builder setLogHook(Logger2.LogHook logHook) {
            this.logHook = logHook;
            return this;
        }

        public Builder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public OkHttpExtensionConfig build(Context context) {
            return new OkHttpExtensionConfig(this, context);
        }
    }
}
