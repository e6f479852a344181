/*
 * Proxies a media player that runs in a bound service, binding to that service when constructed
 * and tracking the connection through an idle, binding, bound, releasing and destroyed state kept
 * under one read-write lock. Calls made before the binding completes are queued by the pre-invoke
 * hook and replayed in order once the service connects. On connection the remote player is created
 * with the stored DRM settings, death-linked, given a listener bridge, and synced with parameters
 * and the cached surface. A lost connection reports an error and resets to idle so the next call
 * rebinds, while release waits for the service before destroying everything.
 */
package com.heytap.heytapplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewDebug;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.source.MediaSource;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.core.PerfLogger;
import com.heytap.heytapplayer.source.MultiUriMergingMediaSource;
import com.heytap.heytapplayer.source.SingleUriMediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RemoteHeytapPlayer extends RemoteHeytapPlayerDelegate
        implements ServiceConnection, IBinder.DeathRecipient {
    private static final String TAG = "RPlayer";

    /**
     * The numeric order matters: reset treats any value of STAT_RELEASING or higher as final and
     * leaves it alone.
     */
    private static final byte STAT_IDLE = 0;
    private static final byte STAT_BINDING = 1;
    private static final byte STAT_BOUND = 2;
    private static final byte STAT_RELEASING = 3;
    private static final byte STAT_DESTROY = 4;
    /**
     * Fires once after BIND_TIMEOUT ms, either posted to the event handler on the main thread or
     * run directly when a worker thread's wait expires; it only reports an error and changes no
     * state.
     */
    private Runnable mBindTimeout;
    private static final int BIND_TIMEOUT = 5000;
    private Intent mIntent;

    /**
     * Guards mStat and every field set during binding; the write lock is reentrant, so startBind,
     * onBound, reset and destroy can nest inside one another.
     */
    private final ReadWriteLock mLock = new ReentrantReadWriteLock();
    /**
     * Non-null only while a worker thread waits in waitToBindIfNotMainThread; onBound and
     * onBinderDied signal it and then clear it.
     */
    private Condition mWaitForBind;
    private int mStat = STAT_IDLE;
    /**
     * Set by both prepare overloads and copied into failure reports as the URL being played.
     */
    private String mLastPrepareUrl;
    private Context mApplicationContext;
    private int mId;
    private long startBindTime = 0;

    private VideoSurfaceController mSurfaceCache;

    private RemoteHeytapPlayerManager mService;
    private RemoteHeytapPlayerListenersServer mRemoteListener;
    /**
     * Each entry pairs a request code with its arguments, added while binding and replayed in
     * insertion order by onBound, then dropped.
     */
    private ArrayList<Pair<Integer, Object[]>> mPendingRequests;
    private HeytapPlayer.ReleaseListener mReleaseListener;//释放回调接口

    /**
     * Passed unchanged to the remote create call in onBound; when the shorter constructor is used
     * they keep their defaults (null, false, 0).
     */
    private String mDrmSchemeUuidStr;
    private String mDrmLicenseUrl;
    private String[] mKeyRequestPropertiesArray;
    private boolean mMultiSession;
    private int mPreferExtRenderer;

    /**
     * Binding starts right away, so the state leaves idle before the constructor returns unless
     * bindService fails.
     */
    @VisibleForTesting
    protected RemoteHeytapPlayer(int id, Context application, Intent intent) {
        mApplicationContext = application.getApplicationContext();
        mId = id;
        mSurfaceCache = new VideoSurfaceController(this);
        // With BIND_TIMEOUT 5000 the message reads "Waited for 5 SECONDS, but service was never
        // response".
        mBindTimeout = () -> {
            Logger.i(TAG, mId, "bind time out: %d", mStat);
            notifyFailed(999997,
                    "Waited for " + BIND_TIMEOUT / 1000 + " " + TimeUnit.SECONDS.name() + ", but service was never response");
        };
        mIntent = intent;
        startBind();
    }

    protected RemoteHeytapPlayer(int id, Context application,
                                 Intent intent, String drmSchemeUuidStr,
                                 String drmLicenseUrl,
                                 String[] keyRequestPropertiesArray,
                                 boolean multiSession,
                                 int preferExtRenderer) {
        mApplicationContext = application.getApplicationContext();
        mId = id;
        mSurfaceCache = new VideoSurfaceController(this);
        mBindTimeout = () -> {
            Logger.i(TAG, mId, "bind time out: %d", mStat);
            notifyFailed(999997,
                    "Waited for " + BIND_TIMEOUT / 1000 + " " + TimeUnit.SECONDS.name() + ", but service was never response");
        };
        mDrmSchemeUuidStr = drmSchemeUuidStr;
        mDrmLicenseUrl = drmLicenseUrl;
        mKeyRequestPropertiesArray = keyRequestPropertiesArray;
        mMultiSession = multiSession;
        mPreferExtRenderer = preferExtRenderer;
        mIntent = intent;
        startBind();
    }

    static final List<RemoteHeytapPlayerManager> sServiceBounds = Collections.synchronizedList(new ArrayList<>());
    /**
     * Returns the first manager still in the shared list, so any bound instance can serve it; null
     * once every instance has reset or destroyed.
     */
    static RemoteHeytapPlayerManager getRemotePlayerService() {
        synchronized (sServiceBounds) {
            if (sServiceBounds.size() > 0) {
                return sServiceBounds.get(0);
            }
        }
        return null;
    }


    @IgnoreDynmaicTest
    @Override
    public int getPlayerId() {
        return mId;
    }

    @IgnoreDynmaicTest
    @Override
    public void clearVideoSurface() {
        mSurfaceCache.clearVideoSurface();
    }

    @IgnoreDynmaicTest
    @Override
    public void setVideoSurface(Surface surface) {
        mSurfaceCache.setVideoSurface(surface);
    }

    @IgnoreDynmaicTest
    @Override
    public void clearVideoSurface(Surface surface) {
        mSurfaceCache.clearVideoSurface(surface);
    }

    @IgnoreDynmaicTest
    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        mSurfaceCache.setVideoSurfaceHolder(surfaceHolder);
    }

    @IgnoreDynmaicTest
    @Override
    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        mSurfaceCache.clearVideoSurfaceHolder(surfaceHolder);
    }

    @IgnoreDynmaicTest
    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        mSurfaceCache.setVideoSurfaceView(surfaceView);
    }

    @IgnoreDynmaicTest
    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        mSurfaceCache.clearVideoSurfaceView(surfaceView);
    }

    @IgnoreDynmaicTest
    @Override
    public void setVideoTextureView(TextureView textureView) {
        mSurfaceCache.setVideoTextureView(textureView);
    }

    @IgnoreDynmaicTest
    @Override
    public void clearVideoTextureView(TextureView textureView) {
        mSurfaceCache.clearVideoTextureView(textureView);
    }

    /**
     * Records the URL before delegating: a merging source is unwrapped to its main source, and
     * only a single-URI source gives a real URL, anything else becomes "Unknown".
     */
    @Override
    public void prepare(MediaSource mediaSource) {
        MediaSource tempSource = mediaSource;
        if (tempSource instanceof MultiUriMergingMediaSource) {
            tempSource = ((MultiUriMergingMediaSource) tempSource).getMainMediaSource();
        }
        if (tempSource instanceof SingleUriMediaSource) {
            mLastPrepareUrl = ((SingleUriMediaSource) tempSource).getUri().toString();
        } else {
            mLastPrepareUrl = "Unknown";
        }
        super.prepare(mediaSource);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        MediaSource tempSource = mediaSource;
        if (tempSource instanceof MultiUriMergingMediaSource) {
            tempSource = ((MultiUriMergingMediaSource) tempSource).getMainMediaSource();
        }
        if (tempSource instanceof SingleUriMediaSource) {
            mLastPrepareUrl = ((SingleUriMediaSource) tempSource).getUri().toString();
        } else {
            mLastPrepareUrl = "Unknown";
        }
        super.prepare(mediaSource, resetPosition, resetState);
    }

    /**
     * Does nothing unless idle; on success it moves to binding and then either waits, on a worker
     * thread, or arms the timeout, on the main thread.
     */
    private void startBind() {
        long start = System.currentTimeMillis();
        startBindTime = start;
        PerfLogger.d("Start bind at %s", PerfLogger.formatTime(start));
        Logger.i(TAG, mId, "will start bind, %d", mStat);
        mLock.writeLock().lock();
        try {
            if (mStat != STAT_IDLE) {
                return;
            }
            try {
                // A false return or a SecurityException leaves the state idle and posts the
                // failure to the event handler, so a later call can try binding again.
                if (!mApplicationContext.bindService(mIntent, this, Context.BIND_AUTO_CREATE)) {
                    mApplicationContext.unbindService(this);
                    mEventHandler.post(() -> notifyFailed(999996,
                            "Bind failed. "));
                    return;
                }
            } catch (SecurityException exception) {
                mApplicationContext.unbindService(this);
                mEventHandler.post(() -> notifyFailed(999996,
                        "Bind has exception. " + exception.getMessage()));
                return;
            }
            // Set before waiting so that onBound, which may run while the lock is released by the
            // wait, sees the binding state.
            mStat = STAT_BINDING;
            Logger.i(TAG, mId, "start bind: %d", mStat);
            waitToBindIfNotMainThread();
            Logger.i(TAG, mId, "after wait: %d", mStat);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    private long onBoundTime = 0;

    /**
     * Runs from onServiceConnected; each failing step routes through binderDied, which in the
     * bound state reports an error and resets to idle.
     */
    private void onBound(IBinder binder) {
        long bound = System.currentTimeMillis();
        onBoundTime = bound;
        PerfLogger.d("Bound at %s. Spend %d ms", PerfLogger.formatTime(bound), bound - startBindTime);
        Logger.i(TAG, mId, "will onBound: %d", mStat);
        mLock.writeLock().lock();
        try {
            String interfaceDesc;
            try {
                interfaceDesc = binder.getInterfaceDescriptor();
                // Binders with another descriptor are ignored and the timeout stays armed, so a
                // mismatched service still ends in the bind timeout error.
                if (!"RemoteHeytapPlayerManager".equals(interfaceDesc)) {
                    Logger.i(TAG, mId, "Ignore IBinder with service: " + interfaceDesc);
                    return;
                }
            } catch (RemoteException e) {
                binderDied();
                return;
            }
            mEventHandler.removeCallbacks(mBindTimeout);//清除链接超时回调

            if (mStat == STAT_DESTROY) {
                return;
            }
            // Release came in while this connection was pending, so the player is torn down as
            // soon as the service answers.
            if (mStat == STAT_RELEASING) {
                destroy();
                return;
            }

            // Marked bound before the remote is created, so a failure below takes the bound branch
            // of onBinderDied and is reported.
            mStat = STAT_BOUND;
            RemoteHeytapPlayerManager manager = new RemoteHeytapPlayerManager(binder);
            try {
                mRemote = manager.create(mId, mDrmSchemeUuidStr, mDrmLicenseUrl,
                        mKeyRequestPropertiesArray, mMultiSession, mPreferExtRenderer);
                if (mRemote == null) {
                    throw new NullPointerException("Null remote binder");
                }
            } catch (Throwable thr) {
                binderDied();
                return;
            }
            // A local interface means the service lives in this process; that case throws, and the
            // finally block still unlocks and wakes waiters.
            IInterface maybeSameProcess = mRemote.queryLocalInterface("RemoteHeytapPlayer");
            if (maybeSameProcess instanceof RemoteHeytapPlayerServer) {
                throw new IllegalStateException("Service same with Locale, please use createHeytapPlayer create.");
            }
            try {
                //*** linkToDeath 监听服务进程被杀*******
                mRemote.linkToDeath(this, 0);
            } catch (RemoteException e) {
                binderDied();
                return;
            }
            // Published to the shared list only after the remote has been created and
            // death-linked.
            mService = manager;
            synchronized (sServiceBounds) {
                sServiceBounds.add(manager);
            }
            // The listener bridge must be registered before the queued requests run, so events
            // caused by replayed calls reach the local listeners.
            mRemoteListener = new RemoteHeytapPlayerListenersServer(this, mListeners);
            try {
                //*** 把监听器注册到远端服务****
                doInvokeRemoteMethod(1, mRemoteListener);
            } catch (RemoteException e) {
                binderDied();
                return;
            }
            try {
                //*** 同步参数和Surface到远端服务****
                syncParams();
                mSurfaceCache.refreshSurface();
            } catch (RemoteException e) {
                binderDied();
                return;
            }
            // Queued calls run only after parameters and surface are synced, keeping the order the
            // caller used; any throwable here counts as a lost binder.
            try {
                if (mPendingRequests != null) {
                    for (Pair<Integer, Object[]> request : mPendingRequests) {
                        doInvokeRemoteMethod(request.first, request.second);
                    }
                }
            } catch (Throwable throwable) {
                binderDied();
                return;
            }
            mPendingRequests = null;
            Logger.i(TAG, mId, "onBound: %d", mStat);
        } finally {
            // Runs on every exit path, including ignored binders and failures, so a waiting thread
            // never sleeps past the wakeup.
            if (mWaitForBind != null) {
                mWaitForBind.signalAll();
                mWaitForBind = null;
            }
            mLock.writeLock().unlock();
        }
    }

    /**
     * Before binding completes the player is destroyed at once; once bound it sends the release
     * request, drops surfaces and waits in the releasing state for the service to go away, which
     * triggers destroy.
     */
    @IgnoreDynmaicTest
    @Override
    public void release() {
        Logger.i(TAG, mId, "will release player, %d", mStat);
        mLock.writeLock().lock();
        try {
            switch (mStat) {
                case STAT_BINDING:
                case STAT_IDLE: {
                    destroy();
                    break;
                }
                case STAT_BOUND: {
                    invokeRemoteMethod(53);
                    mSurfaceCache.release();
                    mStat = STAT_RELEASING;
                    break;
                }
                case STAT_RELEASING:
                case STAT_DESTROY: {
                    break;
                }
            }
            Logger.i(TAG, mId, "release player, %d", mStat);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Shared by disconnects, binder death and server destroy notices; what it does depends on the
     * state at that moment.
     */
    @Override
    protected void onBinderDied() {
        Logger.i(TAG, mId, "will onBinderDied, %d", mStat);
        mLock.writeLock().lock();
        try {
            switch (mStat) {
                case STAT_BINDING:
                case STAT_BOUND: {
                    notifyFailed(999998, "Binder disconnected");
                    // After reset the state is idle, so the playback state sent next carries the
                    // idle value, and the next queued call rebinds.
                    reset();
                    mListeners.sendPlaybackStat(mPlayWhenReady, mStat);
                    break;
                }
                case STAT_IDLE: {
                    break;
                }
                // The service went away after release was requested, which completes the release.
                case STAT_RELEASING: {
                    destroy();
                    break;
                }
                case STAT_DESTROY: {
                    break;
                }
            }
            Logger.i(TAG, mId, "onBinderDied, %d", mStat);
        } finally {
            if (mWaitForBind != null) {
                mWaitForBind.signalAll();
                mWaitForBind = null;
            }
            mLock.writeLock().unlock();
        }
    }

    /**
     * Undoes a binding but keeps the player usable; once releasing or destroyed it returns without
     * change so release can still finish.
     */
    private void reset() {
        Logger.i(TAG, mId, "will reset, %d", mStat);
        mLock.writeLock().lock();
        try {
            if (mStat >= STAT_RELEASING) {
                return;
            }
            mRemote = null;
            // Called even when binding never reached bound, as the binding state also passes
            // through here.
            mApplicationContext.unbindService(this);
            if (mService != null) {
                synchronized (sServiceBounds) {
                    sServiceBounds.remove(mService);
                }
                mService = null;
            }
            if (mRemoteListener != null) {
                mRemoteListener.destroy();
                mRemoteListener = null;
            }
            if (mPendingRequests != null) {
                mPendingRequests.clear();
                mPendingRequests = null;
            }
            mStat = STAT_IDLE;
            Logger.i(TAG, mId, "reset, %d", mStat);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Final teardown; repeat calls return early after clearing the timeout, so the release
     * listener fires at most once.
     */
    private void destroy() {
        Logger.i(TAG, mId, "will destroy, %d", mStat);
        mLock.writeLock().lock();
        try {
            mEventHandler.removeCallbacks(mBindTimeout);

            if (mStat == STAT_DESTROY) {
                return;
            }
            if (mRemote != null) {
                mRemote.unlinkToDeath(this, 0);
            }
            mRemote = null;
            // Unbinding in idle is skipped because no binding is held then; errors are swallowed
            // since the service may already be gone.
            if (mStat == STAT_BINDING || mStat == STAT_BOUND || mStat == STAT_RELEASING) {
                try {
                    mApplicationContext.unbindService(this);
                } catch (Exception e) {
                    // Just ignore.
                }
            }
            if (mService != null) {
                sServiceBounds.remove(mService);
                mService = null;
            }
            if (mRemoteListener != null) {
                mRemoteListener.destroy();
                mRemoteListener = null;
            }
            if (mReleaseListener != null) {
                mReleaseListener.onCompleteRelease();
                mReleaseListener = null;
            }
            if (mPendingRequests != null) {
                mPendingRequests.clear();
                mPendingRequests = null;
            }
            mStat = STAT_DESTROY;
            Logger.i(TAG, mId, "destroyed, %d", mStat);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Returns false when the call may go straight to the remote, true when it was queued or must
     * be dropped because the player is releasing or destroyed.
     */
    @Override
    protected boolean handleBeforeInvoke(int requestCode, Object... args) {
        if (wasBound()) {
            return false;
        }
        mLock.writeLock().lock();
        try {
            switch (mStat) {
                case STAT_IDLE: {
                    // On a worker thread startBind may block until bound, so the state is checked
                    // again; a failed bind leaves it idle and the call is dropped.
                    startBind();
                    if (mStat == STAT_BOUND) {
                        return false;
                    } else if (mStat != STAT_BINDING) {
                        return true;
                    }
                }
                // Idle falls through here when startBind left the state at binding, so the call is
                // queued for onBound.
                case STAT_BINDING: {//绑定阶段进行的调用都存下来  在onBound回调里面才执行
                    if (mPendingRequests == null) {
                        mPendingRequests = new ArrayList<>();
                    }
                    mPendingRequests.add(new Pair<>(requestCode, args));
                    break;
                }
                case STAT_RELEASING:
                case STAT_DESTROY: {
                    return true;
                }
                case STAT_BOUND: {
                    return false;
                }
                default: {
                    return false;
                }
            }
        } finally {
            mLock.writeLock().unlock();
        }
        return true;
    }

    /**
     * Uses only the read lock, so the common bound case never waits on other readers.
     */
    @Override
    protected boolean wasBound() {
        mLock.readLock().lock();
        try {
            return mStat == STAT_BOUND;
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Service callbacks arrive on the main thread, where they may block on the write lock while a
     * worker-thread bind is in progress.
     */
    @ViewDebug.CapturedViewProperty
    @IgnoreDynmaicTest
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        onBound(service);
    }

    @IgnoreDynmaicTest
    @Override
    public void onServiceDisconnected(ComponentName name) {
        onBinderDied();
    }

    @IgnoreDynmaicTest
    @Override
    public void binderDied() {
        onBinderDied();
    }

    void onServerNotifyDestroy() {
        onBinderDied();
    }

    /**
     * Must run with the write lock held and the state at binding; await releases every hold of the
     * write lock, which lets onBound take it.
     */
    private void waitToBindIfNotMainThread() {
        mLock.writeLock().lock();
        try {
            // Clears a timeout left by an earlier bind so at most one is pending.
            mEventHandler.removeCallbacks(mBindTimeout);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    if (mStat == STAT_BINDING) {
                        mWaitForBind = mLock.writeLock().newCondition();
                        // On timeout the error is reported but the state stays binding, so a late
                        // connection still completes through onBound.
                        if (!mWaitForBind.await(BIND_TIMEOUT, TimeUnit.MILLISECONDS)) {
                            //*** 等待超时则通知用户; 之后服务仍回调时 还是会执行onBound 也会扭转状态
                            mBindTimeout.run();
                        }
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RuntimeException("Interrupted while waiting for service to bind ", e);
                }
            } else {
                // The main thread must not block, since the connection callback would be delivered
                // on that same thread.
                mEventHandler.postDelayed(mBindTimeout, BIND_TIMEOUT);
            }
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Builds a report with mostly placeholder fields around the code and message, then sends it as
     * an error and as a report to the listeners.
     */
    private void notifyFailed(int errorCode, String message) {
        // Plugin information is fetched by reflection only when extensions are enabled; otherwise
        // it is an empty string.
        String installPlugins = Globals.ENABLE_EXTENSION ?
                (String) ReflectUtils.invokeNoException(ExtensionClassNames.extensionManagerClassName, null, ExtensionClassNames.installMediaPluginMethodName, new Class[0]) : "";
        Report report = new Report(mLastPrepareUrl, 0, "null", "null", -1, -1, 0, -1, -1, installPlugins, "Unknown", errorCode, HeytapPlayerUtils.createUnExceptExoPlaybackException(new Exception(message), -1), null, false, 0);
        mListeners.sendError(report);
        mListeners.sendReport(report);
    }


    @IgnoreDynmaicTest
    @Override
    public void setReleaseListener(HeytapPlayer.ReleaseListener listener) {
        this.mReleaseListener = listener;
    }

    /**
     * Garbage collection of an unreleased player still sends release, so the service side is not
     * left holding a player.
     */
    @SuppressWarnings(value = "deprecation")
    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
