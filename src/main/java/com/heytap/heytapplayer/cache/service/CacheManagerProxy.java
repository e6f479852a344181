/*
 * Gives a caller a CacheManager whose work runs in the service it binds. Each call becomes a code
 * and an argument array. Before the service connects, calls are queued; after that they are sent
 * straight away. The remote reference and the queue share one lock. On connect, the listener
 * binder is registered first and the queued calls are then replayed in order, so early calls are
 * neither lost nor sent out of order. Transaction failures are only logged. Events come back
 * through ListenerServer and go out to the local listeners.
 */
package com.heytap.heytapplayer.cache.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.heytap.heytapplayer.BaseBinderStub;
import com.heytap.heytapplayer.ParcelSerializer;
import com.heytap.heytapplayer.cache.CacheListener;
import com.heytap.heytapplayer.cache.CacheManager;
import com.heytap.heytapplayer.core.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client side of {@link RemoteCacheManagerService}: binds the service with the given intent
 * and forwards each call to it. Calls made before the service is connected are kept and sent once
 * it is; the registered listeners hear the service's events through one listener binder.
 */
public class CacheManagerProxy implements CacheManager {

    private static final String TAG = "CacheManagerProxy";

    /**
     * Listeners live only in this process; the service knows just the one listener binder.
     */
    private final CopyOnWriteArrayList<CacheListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Each entry is {Integer code, Object[] args}, kept in the order the calls were made.
     */
    private final List<Object[]> pendingCalls = new ArrayList<>();
    private final IBinder listenerBinder = new ListenerServer();
    /**
     * Null before the service connects and after it disconnects; read and written only under the
     * pendingCalls lock.
     */
    private IBinder remote;

    public CacheManagerProxy(Context context, Intent intent) {
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                List<Object[]> calls;
                synchronized (pendingCalls) {
                    // Setting remote and taking the queue in one locked step means a concurrent
                    // call either lands in this snapshot or goes straight to the service, never
                    // neither.
                    remote = service;
                    calls = new ArrayList<>(pendingCalls);
                    pendingCalls.clear();
                }
                // Registered before the replay, so events caused by a queued startCache already
                // reach the listeners.
                send(service, RemoteCacheManagerService.REGISTER_LISTENER, listenerBinder);
                for (Object[] call : calls) {
                    // The stored array is passed as the varargs array itself, so the service gets
                    // the original arguments, not one nested array.
                    send(service, (Integer) call[0], (Object[]) call[1]);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (pendingCalls) {
                    // From here on, calls queue again until the next connect, which registers the
                    // listener binder again.
                    remote = null;
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void startCache(String url, long position, long length) {
        startCache(url, null, position, length);
    }

    @Override
    public void startCache(String url, String[] headers, long position, long length) {
        // position and length are boxed to Long, the type the service casts them back to.
        call(RemoteCacheManagerService.START_CACHE, url, headers, position, length);
    }

    @Override
    public void stopCache(String key) {
        call(RemoteCacheManagerService.STOP_CACHE, key);
    }

    @Override
    public void stopAllCache() {
        call(RemoteCacheManagerService.STOP_ALL_CACHE);
    }

    @Override
    public void registerCacheListener(CacheListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterCacheListener(CacheListener listener) {
        listeners.remove(listener);
    }

    private void call(int code, Object... args) {
        IBinder service;
        synchronized (pendingCalls) {
            service = remote;
            if (service == null) {
                // For example, startCache before connection queues {1, [url, headers, position,
                // length]}.
                pendingCalls.add(new Object[]{code, args});
                return;
            }
        }
        // Sent outside the lock, so a slow transaction does not block other callers or the connect
        // callback.
        send(service, code, args);
    }

    private static void send(IBinder service, int code, Object... args) {
        try {
            ParcelSerializer.transactWithResult(service, RemoteCacheManagerService.DESCRIPTOR, code, args);
        } catch (RemoteException | RuntimeException e) {
            // The caller never sees a failure; the call is just logged and dropped.
            Logger.e(TAG, "cache manager call %d failed: %s", code, e.getMessage());
        }
    }

    /** Receives the service's cache events and hands them to the registered listeners. */
    private final class ListenerServer extends BaseBinderStub {
        @Override
        protected String getDescriptor() {
            return RemoteCacheManagerService.LISTENER_DESCRIPTOR;
        }

        @Override
        protected Object call(int code, Object... args) {
            // All three event codes carry the URL first, so it is read once before dispatch.
            String url = (String) args[0];
            for (CacheListener listener : listeners) {
                switch (code) {
                    case RemoteCacheManagerService.ON_CACHE_START:
                        listener.onCacheStart(url);
                        break;
                    case RemoteCacheManagerService.ON_CACHE_FINISH:
                        // The counts arrive boxed as Long, in the order RemoteListener sends them.
                        listener.onCacheFinish(url, (Long) args[1], (Long) args[2], (Long) args[3], (Long) args[4]);
                        break;
                    case RemoteCacheManagerService.ON_CACHE_ERROR:
                        listener.onCacheError(url, (Integer) args[1], (String) args[2]);
                        break;
                    default:
                        // An unknown code is reported back to BaseBinderStub as not handled.
                        return NOT_HANDLED;
                }
            }
            return null;
        }
    }
}
