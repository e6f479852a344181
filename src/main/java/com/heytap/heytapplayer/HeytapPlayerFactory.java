/*
 * Static entry point that creates local or remote players and one process-wide cache manager. Each
 * player, local or remote, takes a new session id from a shared counter. Local players are built
 * in this process by HeytapPlayerImpl.createDefault. Remote players get an Intent aimed at
 * RemoteHeytapPlayerService that carries the current network type and the caller's process id. The
 * network type set here reaches both the local load control and the remote player service when one
 * exists.
 */
package com.heytap.heytapplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.heytap.heytapplayer.cache.CacheManager;
import com.heytap.heytapplayer.cache.service.CacheManagerProxy;
import com.heytap.heytapplayer.cache.service.RemoteCacheManagerService;
import com.heytap.heytapplayer.core.Constants;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 播放器管理中心，通过这个工厂类来创建播放器和获取缓存管理器。
 */
public final class HeytapPlayerFactory implements Constants {

    private static final String TAG = "HeytapPlayerManager";
    /**
     * Ids start at 0 and rise by one for each player, whether local or remote.
     */
    private static final AtomicInteger sessionCounter = new AtomicInteger(0);
    /**
     * Volatile for the double-checked creation in getCacheManager.
     */
    private static volatile CacheManager cacheManager;

    /**
     * 全局设置网络类型
     */
    public static void setNetworkType(int networkType) {
        // Updates the in-process value first, which new remote players also copy into their start
        // intent, then forwards it to the remote service if a proxy exists.
        HeytapLoadControl.setNetworkType(networkType);
        final RemoteHeytapPlayerManager proxy = RemoteHeytapPlayer.getRemotePlayerService();
        if (proxy != null) {
            proxy.setNetworkType(networkType);
        }
    }

    /**
     * 设置PlayerConfig Provider
     */
    public static void setGlobalListener(PlayerDataSourceConfig.ConfigProvider platformInfoProvider) {
        Globals.setConfigProvider(platformInfoProvider);
    }

    /**
     * 创建默认Renderer类型的本地播放器。
     */
    public static HeytapPlayer createDefaultPlayer(Context context) {
        return createPlayerOfType(context, 1);
    }

    /**
     * 创建指定Renderer类型的播放器，用来支持更多的解码器，比如heytap native播放器等。
     */
    public static HeytapPlayer createPlayerOfType(Context context, int rendererMode) {
        try {
            return createLocalPlayer(context, null, null, null, false, rendererMode);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HeytapPlayer createLocalPlayer(
            Context context, String userAgent, String token, final String[] headers, boolean byteRangeEnabled)
            throws UnsupportedDrmException {
        return createLocalPlayer(context, userAgent, token, headers, byteRangeEnabled, 1);
    }

    public static HeytapPlayer createLocalPlayer(
            Context context, String userAgent, String token, final String[] headers,
            boolean byteRangeEnabled, int mode)
            throws UnsupportedDrmException {
        // Only the application context is passed on, so the player holds no reference to a caller
        // context such as an Activity.
        final Context appContext = context.getApplicationContext();
        return HeytapPlayerImpl.createDefault(sessionCounter.getAndAdd(1), appContext, userAgent, token, headers, byteRangeEnabled, mode);
    }

    public static HeytapPlayer createDefaultRemotePlayer(Context context) {
        return createRemotePlayerOfType(context, 1);
    }

    public static HeytapPlayer createRemotePlayerOfType(Context context, int rendererMode) {
        try {
            return createRemotePlayer(context, null, null, null, false, rendererMode);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HeytapPlayer createRemotePlayer(
            Context context, String userAgent, String token, final String[] headers, boolean byteRangeEnabled)
            throws UnsupportedDrmException {
        return createRemotePlayer(context, userAgent, token, headers, byteRangeEnabled, 1);
    }

    public static HeytapPlayer createRemotePlayer(
            Context context, String userAgent, String token, final String[] headers,
            boolean byteRangeEnabled, int mode)
            throws UnsupportedDrmException {
        final Context appContext = context.getApplicationContext();
        final int id = sessionCounter.getAndAdd(1);
        Intent intent = new Intent(appContext, RemoteHeytapPlayerService.class);
        // The remote service receives the current network type and the client's process id in the
        // start intent.
        intent.putExtra("set_network_type", HeytapLoadControl.networkType);
        intent.putExtra("client_process_id", Process.myPid());
        return new RemoteHeytapPlayer(id, appContext, intent, userAgent, token, headers, byteRangeEnabled, mode);
    }

    public static CacheManager getCacheManager(final Context context) {
        // Double-checked lazy creation yields one CacheManagerProxy per process, bound to
        // RemoteCacheManagerService.
        if (cacheManager == null) {
            synchronized (HeytapPlayerFactory.class) {
                if (cacheManager == null) {
                    Intent intent = new Intent(context, RemoteCacheManagerService.class);
                    cacheManager = new CacheManagerProxy(context, intent);
                }
            }
        }
        return cacheManager;
    }
}
