// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): runs one Loadable at a time on its own thread and reports the outcome on the thread that started it.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Loader {
    public interface Loadable {
        void cancelLoad();

        void load() throws IOException, InterruptedException;
    }

    public interface Callback<T extends Loadable> {
        void onLoadCompleted(T loadable, long elapsedRealtimeMs, long loadDurationMs);

        void onLoadCanceled(T loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

        LoadErrorAction onLoadError(T loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
    }

    public static final class LoadErrorAction {
        private final boolean retry;

        private LoadErrorAction(boolean retry) {
            this.retry = retry;
        }

        public boolean isRetry() {
            return retry;
        }
    }

    public static final LoadErrorAction RETRY = new LoadErrorAction(true);
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(false);

    /** Thrown for a load that failed with something other than an IOException. */
    public static final class UnexpectedLoaderException extends IOException {
        public UnexpectedLoaderException(Throwable cause) {
            super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
        }
    }

    private final ExecutorService executor;
    private volatile boolean released;
    private volatile Loadable current;

    public Loader(String threadName) {
        executor = Executors.newSingleThreadExecutor(r -> new Thread(r, threadName));
    }

    public boolean isLoading() {
        return current != null;
    }

    /**
     * Starts the load; a failed load is tried again for as long as the callback answers RETRY.
     */
    public <T extends Loadable> long startLoading(final T loadable, final Callback<T> callback, final int minRetryCount) {
        // With no Looper on the calling thread, this stub falls back to the main looper, where
        // ExoPlayer's Loader fails a state check and throws.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        final long startMs = SystemClock.elapsedRealtime();
        current = loadable;
        executor.execute(() -> {
            int errorCount = 0;
            while (true) {
                try {
                    loadable.load();
                    current = null;
                    handler.post(() -> {
                        long now = SystemClock.elapsedRealtime();
                        if (released) {
                            callback.onLoadCanceled(loadable, now, now - startMs, true);
                        } else {
                            callback.onLoadCompleted(loadable, now, now - startMs);
                        }
                    });
                    return;
                } catch (Exception e) {
                    final IOException error = e instanceof IOException ? (IOException) e : new UnexpectedLoaderException(e);
                    final int count = ++errorCount;
                    final LoadErrorAction[] action = new LoadErrorAction[1];
                    final Object lock = new Object();
                    handler.post(() -> {
                        long now = SystemClock.elapsedRealtime();
                        LoadErrorAction a = released ? DONT_RETRY : callback.onLoadError(loadable, now, now - startMs, error, count);
                        synchronized (lock) {
                            action[0] = a;
                            lock.notifyAll();
                        }
                    });
                    synchronized (lock) {
                        while (action[0] == null) {
                            try {
                                lock.wait();
                            } catch (InterruptedException ie) {
                                current = null;
                                return;
                            }
                        }
                    }
                    // A retry starts at once here, without the delay that a retry action carries
                    // in ExoPlayer, and minRetryCount is never read.
                    if (!action[0].isRetry()) {
                        current = null;
                        return;
                    }
                }
            }
        });
        return startMs;
    }

    public void cancelLoading() {
        Loadable l = current;
        if (l != null) {
            l.cancelLoad();
        }
    }

    public void release() {
        released = true;
        cancelLoading();
        executor.shutdown();
    }
}
