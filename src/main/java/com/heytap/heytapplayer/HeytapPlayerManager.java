/*
 * Static entry point that creates local and cross-process players, forwards network type changes
 * and hands out cache managers. Every player, local or remote, takes its id from one process-wide
 * counter. The network type set here is stored in the load control and also copied into the start
 * intent of each new remote player. Local and remote cache managers are each created lazily once
 * under a class lock and then shared.
 */
package com.heytap.heytapplayer;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.heytap.heytapplayer.cache.CacheManager;
import com.heytap.heytapplayer.cache.impl.DefaultCacheManagerImpl;
import com.heytap.heytapplayer.cache.service.CacheManagerProxy;
import com.heytap.heytapplayer.cache.service.RemoteCacheManagerService;
import com.heytap.heytapplayer.core.Constants;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link HeytapPlayer} 的管理类, 创建本地或IPC播放器，管理缓存等。
 */
public final class HeytapPlayerManager implements Constants {
    private static final String TAG = "HeytapPlayerManager";
    /**
     * Shared by local and remote creation, so ids are unique across both kinds within the process
     * until the int wraps.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger(0);
    /**
     * volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    private static volatile CacheManager sCacheManager;
    private static volatile CacheManager sRemoteCacheManager;

    public static void initialization(HeytapPlayerConfig.ConfigSupplier supplier) {
        // Passes the supplier straight to Globals.initialize.
        Globals.initialize(supplier);
    }

    public static void setNetworkType(int networkType) {
        // Stored statically and read later when a remote player is created, then also pushed to
        // the remote service when one is returned.
        HeytapLoadControl.setNetworkType(networkType);
        RemoteHeytapPlayerManager playerManager = RemoteHeytapPlayer.getRemotePlayerService();
        if (null != playerManager) {
            playerManager.setNetworkType(networkType);
        }
    }

    /**
     * 获取{@link HeytapPlayer}实例.
     *
     * @param context 安全的系统Context.
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createPlayer(Context context) {
        // Render mode 1 is the value every overload without a render mode passes.
        return createPlayer(context, 1);
    }

    /**
     * 获取{@link HeytapPlayer}实例.
     *
     * @param context 安全的系统Context.
     * @param renderMode 渲染模式
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createPlayer(Context context, int renderMode) {
        // With no DRM arguments the DRM exception is caught and printed, and null is returned, so
        // callers must check for null.
        try {
            return createPlayerWithDrm(context, null, null, null, false, renderMode);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取{@link HeytapPlayer}实例.
     *
     * @param context              安全的系统Context.
     * @param drmLicenseUrl        drmLicenseUrl, 可以为空.
     * @param drmUserAgent         DRM请求使用的{@code User-Agent}.
     * @param drmPropertiesKeyList {@code drmProperties}的keys。
     * @param multiSession         是否使用多会话。
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createPlayerWithDrm(Context context, String drmLicenseUrl,
                                                   String drmUserAgent,
                                                   String[] drmPropertiesKeyList,
                                                   boolean multiSession) throws UnsupportedDrmException {
        return createPlayerWithDrm(context, drmLicenseUrl, drmUserAgent, drmPropertiesKeyList, multiSession, 1);
    }

    /**
     * 获取{@link HeytapPlayer}实例.
     *
     * @param context              安全的系统Context.
     * @param drmLicenseUrl        drmLicenseUrl, 可以为空.
     * @param drmUserAgent         DRM请求使用的{@code User-Agent}.
     * @param drmPropertiesKeyList {@code drmProperties}的keys。
     * @param multiSession         是否使用多会话。
     * @param renderMode           渲染模式
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createPlayerWithDrm(Context context, String drmLicenseUrl,
                                                   String drmUserAgent,
                                                   String[] drmPropertiesKeyList,
                                                   boolean multiSession,
                                                   int renderMode) throws UnsupportedDrmException {
        // The application context is passed on so the player never holds the caller's activity.
        Context safeContext = context.getApplicationContext();
        // getAndAdd returns the value before the increment: the first player gets 0, the next 1.
        return HeytapPlayerImpl.createDefault(idGenerator.getAndAdd(1),
                safeContext, drmLicenseUrl, drmUserAgent, drmPropertiesKeyList, multiSession, renderMode);
    }

    /**
     * 获取一个IPC的播放器实例.
     *
     * @param context 安全的系统Context.
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createRemotePlayer(Context context) {
        return createRemotePlayer(context, 1);
    }

    /**
     * 获取一个IPC的播放器实例.
     *
     * @param context 安全的系统Context.
     * @param renderMode 渲染模式
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createRemotePlayer(Context context, int renderMode) {
        try {
            return createRemotePlayerWithDrm(context, null, null, null, false, renderMode);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取一个IPC的播放器实例.
     *
     * @param context              安全的系统Context.
     * @param drmLicenseUrl        drmLicenseUrl, 可以为空.
     * @param drmUserAgent         DRM请求使用的{@code User-Agent}.
     * @param drmPropertiesKeyList {@code drmProperties}的keys。
     * @param multiSession         是否使用多会话。
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createRemotePlayerWithDrm(Context context, String drmLicenseUrl,
                                                         String drmUserAgent,
                                                         String[] drmPropertiesKeyList,
                                                         boolean multiSession)
            throws UnsupportedDrmException {
        return createRemotePlayerWithDrm(context, drmLicenseUrl, drmUserAgent, drmPropertiesKeyList, multiSession, 1);
    }

    /**
     * 获取一个IPC的播放器实例.
     *
     * @param context              安全的系统Context.
     * @param drmLicenseUrl        drmLicenseUrl, 可以为空.
     * @param drmUserAgent         DRM请求使用的{@code User-Agent}.
     * @param drmPropertiesKeyList {@code drmProperties}的keys。
     * @param multiSession         是否使用多会话。
     * @param renderMode           渲染模式
     * @return {@link HeytapPlayer}实例.
     */
    public static HeytapPlayer createRemotePlayerWithDrm(Context context, String drmLicenseUrl,
                                                         String drmUserAgent,
                                                         String[] drmPropertiesKeyList,
                                                         boolean multiSession, int renderMode)
            throws UnsupportedDrmException {
        // The id is taken before the intent is built, from the same counter local players use.
        Context safeContext = context.getApplicationContext();
        int id = idGenerator.getAndAdd(1);
        Intent intent = new Intent(safeContext, RemoteHeytapPlayerService.class);
        // The start intent carries the current network type and this process's pid for the
        // service.
        intent.putExtra("set_network_type", HeytapLoadControl.networkType);
        intent.putExtra("client_process_id", android.os.Process.myPid());
        return new RemoteHeytapPlayer(id, safeContext, intent,
                drmLicenseUrl, drmUserAgent, drmPropertiesKeyList, multiSession, renderMode);
    }

    /**
     * 获取CacheManager.
     *
     * @param context Context
     * @param remote  是否是远程缓存
     * @return CacheManager
     */
    public static CacheManager getCacheManager(Context context, boolean remote) {
        // Each kind is created once and then shared, whatever context later callers pass.
        return remote ? getRemoteCacheManager(context) : getLocalCacheManager(context);
    }

    /**
     * 获取远程缓存
     *
     * @param context Context
     * @return CacheManagerProxy
     */
    public static CacheManager getCacheManager(Context context) {
        // The one-argument form defaults to the remote cache manager.
        return getCacheManager(context, true);
    }

    private static CacheManager getRemoteCacheManager(Context context) {
        // The first check avoids the lock once the manager exists; the second, under the lock,
        // stops two racing threads from both creating one. Only the first caller's context is
        // used.
        if (sRemoteCacheManager == null) {
            synchronized (HeytapPlayerManager.class) {
                if (sRemoteCacheManager == null) {
                    sRemoteCacheManager = createCacheManager(context, true);
                }
            }
        }
        return sRemoteCacheManager;
    }

    private static CacheManager getLocalCacheManager(Context context) {
        if (sCacheManager == null) {
            synchronized (HeytapPlayerManager.class) {
                // Uses the same class lock as the remote manager, so creating one blocks creation
                // of the other.
                if (sCacheManager == null) {
                    sCacheManager = createCacheManager(context, false);
                }
            }
        }
        return sCacheManager;
    }

    /**
     * The remote manager is a proxy built with an intent for the cache service; the local one is
     * created directly and ignores the context.
     */
    private static CacheManager createCacheManager(Context context, boolean remote) {
        if (remote) {
            Intent intent = new Intent(context, RemoteCacheManagerService.class);
            return new CacheManagerProxy(context, intent);
        } else {
            return new DefaultCacheManagerImpl();
        }
    }
}
