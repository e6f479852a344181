/*
 * Installs a native DNS hook backed by GSLB and is registered as the GslbHookApi service. init and
 * initWithConfig follow the same sequence under a lock on this object: make sure a GSLB
 * HttpDnsService exists, load the gslbhook native library, then start the hook on a background
 * thread and return without waiting for it. The shared inited flag means whichever of the two runs
 * first is the only one that takes effect; later calls on the same instance return false.
 */
package com.yy.android.gslbhook;

import android.content.Context;

import com.yy.android.gslbhook.api.GslbHookApi;
import com.yy.gslbsdk.GslbEvent;
import com.yy.gslbsdk.HttpDnsService;

import tv.athena.annotation.ServiceRegister;
import tv.athena.klog.api.KLog;

@ServiceRegister(service = GslbHookApi.class)
public final class HooklibcdnsService implements GslbHookApi{

    private final String TAG = "HooklibcdnsService";
    /**
     * Guarded by synchronized(this) and set only after the hook thread has started, so if
     * loadLibrary throws it stays false and a later call retries.
     */
    private boolean inited = false;

    @Override
    public boolean init(Context context, String gslbKey) {
        KLog.i(TAG, "init " + inited);
        synchronized (this){
            if (inited) {
                return false;
            }
            HttpDnsService httpDnsService = HttpDnsService.getService();
            if(httpDnsService == null) {
                KLog.w(TAG, "gslb sdk not init!!!");
                initGSLB(context, gslbKey);
            }
            System.loadLibrary("gslbhook");
            KLog.i(TAG, "dns_native_hook");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    dns_native_hook();
                }
            });

            thread.start();
            inited = true;
        }
        return true;
    }

    @Override
    public boolean initWithConfig(Context context, String gslbKey, final boolean hookenabled, final String[] libwhitelist, final String[] cnmediads) {
        // libwhitelist and cnmediads must be non-null, since this log line calls toString on both
        // before the lock is taken.
        KLog.i(TAG, "initWithConfig " + inited + " " + hookenabled + " " + libwhitelist.toString() + " " + cnmediads.toString());
        synchronized (this){
            if (inited) {
                return false;
            }
            HttpDnsService httpDnsService = HttpDnsService.getService();
            if(httpDnsService == null) {
                KLog.w(TAG, "gslb sdk not init!!!");
                initGSLB(context, gslbKey);
            }
            System.loadLibrary("gslbhook");
            KLog.i(TAG, "dns_native_hook_with_config");

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    dns_native_hook_with_config(hookenabled, libwhitelist, cnmediads);
                }
            });
            thread.start();

            inited = true;
        }
        return true;
    }

    private void initGSLB(Context context, String gslbKey) {
        KLog.i(TAG, String.format("init gslb, appId: %s", gslbKey));
        // With a null context no service is created, and the caller still goes on to load the
        // library and start the hook.
        if (context != null) {
            HttpDnsService httpDnsService = HttpDnsService.getService(context, gslbKey, null, "");
            if(httpDnsService != null){
                httpDnsService.setLogEnabled(true);
                httpDnsService.setGslbEventMessager(new GslbEvent.GslbEventListener() {
                    @Override
                    public void onMessage(String s) {
                        KLog.i("HttpDnsService GSLB", s);
                    }
                });
            }
        }
    }

    /**
     * Both native methods are bound from the gslbhook library, so they may be called only after
     * System.loadLibrary; the hook threads discard their boolean results.
     */
    private final native boolean dns_native_hook();

    private final native boolean dns_native_hook_with_config(
            boolean hookenabled, String[] libwhitelist, String[] cnmediads
    );
}
