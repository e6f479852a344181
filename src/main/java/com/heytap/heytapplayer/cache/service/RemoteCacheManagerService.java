/*
 * Serves the cache manager to other processes. onCreate wraps one DefaultCacheManagerImpl in
 * CacheManagerServer, and every bind returns that same binder, so all clients share its tasks and
 * thread pool. Each transaction is dispatched by its code. A client's listener binder is wrapped
 * in a RemoteListener, registered, and unregistered when the client process dies. The descriptors,
 * codes and argument order here are the protocol CacheManagerProxy uses, so both sides must change
 * together.
 */
package com.heytap.heytapplayer.cache.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.heytap.heytapplayer.BaseBinderStub;
import com.heytap.heytapplayer.ParcelSerializer;
import com.heytap.heytapplayer.cache.CacheListener;
import com.heytap.heytapplayer.cache.CacheManager;
import com.heytap.heytapplayer.cache.impl.DefaultCacheManagerImpl;
import com.heytap.heytapplayer.core.Logger;

/**
 * Bound service in the media process that runs the cache tasks for the clients that bind it
 * through {@link CacheManagerProxy}; the clients' listeners are called back over their binders.
 */
public class RemoteCacheManagerService extends Service {

    private static final String TAG = "RemoteCacheManagerService";

    /**
     * Both sides pass this with each transaction; a mismatch with the proxy would break every
     * call.
     */
    static final String DESCRIPTOR = "com.heytap.heytapplayer.cache.CacheManager";
    static final String LISTENER_DESCRIPTOR = "com.heytap.heytapplayer.cache.CacheListener";

    /**
     * Codes for calls into the manager.
     */
    static final int START_CACHE = 1;
    static final int STOP_CACHE = 2;
    static final int STOP_ALL_CACHE = 3;
    static final int REGISTER_LISTENER = 4;
    static final int UNREGISTER_LISTENER = 5;

    /**
     * Event codes are numbered on their own, because they travel over the client's listener binder
     * under LISTENER_DESCRIPTOR.
     */
    static final int ON_CACHE_START = 1;
    static final int ON_CACHE_FINISH = 2;
    static final int ON_CACHE_ERROR = 3;

    /**
     * Built once in onCreate and handed to every client that binds.
     */
    private IBinder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new CacheManagerServer(new DefaultCacheManagerImpl());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    static final class CacheManagerServer extends BaseBinderStub {
        private final CacheManager cacheManager;

        CacheManagerServer(CacheManager cacheManager) {
            this.cacheManager = cacheManager;
        }

        @Override
        protected String getDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        protected Object call(int code, Object... args) {
            switch (code) {
                case START_CACHE:
                    // Arguments come in the proxy's order: url, headers, position, length; the
                    // longs arrive boxed.
                    cacheManager.startCache((String) args[0], (String[]) args[1], (Long) args[2], (Long) args[3]);
                    return null;
                case STOP_CACHE:
                    cacheManager.stopCache((String) args[0]);
                    return null;
                case STOP_ALL_CACHE:
                    cacheManager.stopAllCache();
                    return null;
                case REGISTER_LISTENER:
                    // The listener is registered before the death link, so if linkToDeath fails
                    // because the client is already gone, it can be taken out again.
                    final RemoteListener listener = new RemoteListener((IBinder) args[0]);
                    cacheManager.registerCacheListener(listener);
                    try {
                        listener.remote.linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                // When the client process dies, its listener is removed so events
                                // stop going to a dead binder.
                                cacheManager.unregisterCacheListener(listener);
                            }
                        }, 0);
                    } catch (RemoteException e) {
                        cacheManager.unregisterCacheListener(listener);
                    }
                    return null;
                case UNREGISTER_LISTENER:
                    // A fresh wrapper finds the registered one, because RemoteListener equality
                    // compares the binders.
                    cacheManager.unregisterCacheListener(new RemoteListener((IBinder) args[0]));
                    return null;
                default:
                    // Unknown codes go back to BaseBinderStub as not handled.
                    return NOT_HANDLED;
            }
        }
    }

    /** A client's listener, equal to another for the same client binder. */
    static final class RemoteListener implements CacheListener {
        private final IBinder remote;

        RemoteListener(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public void onCacheStart(String url) {
            send(ON_CACHE_START, url);
        }

        @Override
        public void onCacheFinish(String url, long contentLength, long alreadyCachedBytes, long newlyCachedBytes, long costMs) {
            send(ON_CACHE_FINISH, url, contentLength, alreadyCachedBytes, newlyCachedBytes, costMs);
        }

        @Override
        public void onCacheError(String url, int errorCode, String errorMessage) {
            send(ON_CACHE_ERROR, url, errorCode, errorMessage);
        }

        private void send(int code, Object... args) {
            try {
                // A failed delivery is only logged, so one broken client does not stop the manager
                // from notifying the others.
                ParcelSerializer.transactWithResult(remote, LISTENER_DESCRIPTOR, code, args);
            } catch (RemoteException | RuntimeException e) {
                Logger.e(TAG, "cache listener call failed: %s", e.getMessage());
            }
        }

        @Override
        public boolean equals(Object o) {
            // Equal only when both wrap the same binder object, which lets addIfAbsent skip a
            // repeat registration and lets unregister find the match.
            return o instanceof RemoteListener && ((RemoteListener) o).remote == remote;
        }

        @Override
        public int hashCode() {
            // Hashes the binder, consistent with equals.
            return remote.hashCode();
        }
    }
}
