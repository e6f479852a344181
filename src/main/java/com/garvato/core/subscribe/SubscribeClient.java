/*
 * Process-wide registry of subscribe callbacks that relays each result to every registered entry.
 * By default addCallBack wraps a callback in a SubscribeClientProxy built by reflection and
 * records the callback-to-proxy pair in a map, so removeCallBack can find the wrapper to drop.
 * Each static on...Result method logs first, then calls the same method on every list entry in
 * registration order.
 */
package com.garvato.core.subscribe;

import androidx.annotation.Nullable;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SubscribeClient {
    private static final String TAG = "SubscribeClient";
    /**
     * Receivers of each dispatch: the proxy when one was built, otherwise the callback itself.
     */
    private List<SubscribeCallback> clientList = new ArrayList();
    /**
     * Keyed by the original callback, so removal can locate the proxy that stands in the list for
     * it.
     */
    private Map<SubscribeCallback, SubscribeClientProxy> proxyMap = new HashMap();

    private SubscribeClient() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first use of InstanceHolder, with no explicit
     * lock.
     */
    private static SubscribeClient instance() {
        return SubscribeClient.InstanceHolder.INSTANCE;
    }

    public static void addCallBack(SubscribeCallback callBack) {
        addCallBack(callBack, SubscribeClientProxy.class);
    }

    /**
     * A null callback is ignored. A null proxyClazz adds the callback unwrapped; otherwise
     * proxyClazz needs a public constructor taking a SubscribeCallback.
     */
    public static void addCallBack(SubscribeCallback callBack, @Nullable Class<SubscribeClientProxy> proxyClazz) {
        if (callBack != null) {
            if (proxyClazz != null) {
                SubscribeClientProxy proxy = null;

                try {
                    Constructor constructor = proxyClazz.getConstructor(SubscribeCallback.class);
                    proxy = (SubscribeClientProxy) constructor.newInstance(callBack);
                    // The map and list change only after the constructor succeeds, so any
                    // reflection failure registers nothing and is only logged.
                    instance().proxyMap.put(callBack, proxy);
                    instance().clientList.add(proxy);
                } catch (IllegalAccessException e) {
                    MLog.error("SubscribeClient", e);
                } catch (InstantiationException e) {
                    MLog.error("SubscribeClient", e);
                } catch (InvocationTargetException e) {
                    MLog.error("SubscribeClient", e);
                } catch (NoSuchMethodException e) {
                    MLog.error("SubscribeClient", e);
                }
            } else {
                instance().clientList.add(callBack);
            }

            MLog.debug("SubscribeClient", "add proxyMap(" + instance().proxyMap.size() + ") = " + instance().proxyMap);
            MLog.debug("SubscribeClient", "add clientList(" + instance().clientList.size() + ") = " + instance().clientList);
        }
    }

    public static void removeCallBack(SubscribeCallback callBack) {
        if (callBack != null) {
            // Looks up the proxy first because a wrapped callback sits in the list only as its
            // proxy; removing the raw callback alone would leave the proxy there.
            SubscribeClientProxy proxy = (SubscribeClientProxy) instance().proxyMap.get(callBack);
            if (proxy != null) {
                instance().proxyMap.remove(callBack);
                instance().clientList.remove(proxy);
            } else {
                instance().clientList.remove(callBack);
            }

            MLog.debug("SubscribeClient", "remove proxyMap(" + instance().proxyMap.size() + ") = " + instance().proxyMap);
            MLog.debug("SubscribeClient", "remove clientList(" + instance().clientList.size() + ") = " + instance().clientList);
        }
    }

    static void onGetSubscribeList(long anchorUid, List<SubscribeInfo> infoList, boolean isLastPage) {
        MLog.info("SubscribeClient", "onGetSubscribeList uid = " + anchorUid + " list = " + infoList + " isLastPage = " + isLastPage);
        // The ArrayList iterator is fail-fast, so a callback that adds or removes listeners while
        // this loop runs makes it throw ConcurrentModificationException.
        Iterator iterator = instance().clientList.iterator();

        while (iterator.hasNext()) {
            SubscribeCallback client = (SubscribeCallback) iterator.next();
            client.onGetSubscribeList(anchorUid, infoList, isLastPage);
        }

    }

    /**
     * Public, unlike the other dispatchers, which are package-private; success and errorMsg go
     * unchanged to each entry.
     */
    public static void onSubscribeResult(long anchorUid, boolean success, String errorMsg) {
        MLog.info("SubscribeClient", "onSubscribeResult anchorUid = " + anchorUid + " success = " + success + " errorMsg = " + errorMsg);
        Iterator iterator = instance().clientList.iterator();

        while (iterator.hasNext()) {
            SubscribeCallback client = (SubscribeCallback) iterator.next();
            client.onSubscribeResult(anchorUid, success, errorMsg);
        }

    }

    static void onUnSubscribeResult(long anchorUid, boolean success) {
        MLog.info("SubscribeClient", "onUnSubscribeResult anchorUid = " + anchorUid + " success = " + success);
        Iterator iterator = instance().clientList.iterator();

        while (iterator.hasNext()) {
            SubscribeCallback client = (SubscribeCallback) iterator.next();
            client.onUnSubscribeResult(anchorUid, success);
        }

    }

    static void onQuerySubscribeNumResult(long anchorUid, long num) {
        MLog.info("SubscribeClient", "onQuerySubscribeNumResult uid = " + anchorUid + " count = " + num);
        Iterator iterator = instance().clientList.iterator();

        while (iterator.hasNext()) {
            SubscribeCallback client = (SubscribeCallback) iterator.next();
            client.onQuerySubscribeNumResult(anchorUid, num);
        }

    }

    private static class InstanceHolder {
        private static final SubscribeClient INSTANCE = new SubscribeClient();

        private InstanceHolder() {
        }
    }
}
