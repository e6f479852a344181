/*
 * Tracks downloads that sit too long in PREPARE or STARTED, on top of a single in-memory store. A
 * ManagerCallbackAdapter passed to registerCallback turns store events into updatePending or
 * refreshPending calls. Those calls keep pendingKeys up to date and then restart or cancel a
 * 30-second timer on a background Handler. When that timer fires, TimeoutHandler marks stored
 * entries still in those states as FAILED and writes them back through updateAll.
 */
package com.fenrenia.oaps;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fenrenia.oaps.api.download.DownloadInfo;
import com.fenrenia.oaps.api.download.DownloadStatus;
import com.fenrenia.oaps.internal.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadManager2 extends DownloadStorageManager {
    private static volatile DownloadManager2 instance = null;
    private static Object lock = new Object();
    private DownloadCallback listener = new ManagerCallbackAdapter(this);
    private Handler handler = null;
    /**
     * TimeoutHandler checks the literal 10000, so this value and that check must change together.
     */
    private int timeoutWhat = 10000;
    private Set<String> pendingKeys = new CopyOnWriteArraySet<String>();

    private DownloadManager2() {
        super(new MemoryDownloadStorage());
        // Seeds pendingKeys from the current snapshot before registering for later events. Since
        // refreshPending always ends by scheduling or cancelling the timer, this call also starts
        // the handler thread, even when the snapshot is empty.
        this.listener.onAddedAll(snapshot());
        registerCallback(listener);
    }


    /**
     * Double-checked locking on the volatile field builds one instance. The constructor reaches
     * getHandler while holding the same lock, which works because Java locks are reentrant.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }


    @Override
    protected DownloadInfo mergeValue(DownloadInfo previous, DownloadInfo latest) {
        return merge(previous, latest);
    }

    /**
     * Copies six fields from latest onto previous and returns previous, so the caller's object is
     * changed in place. A null latest yields a new blank DownloadInfo instead, and a null previous
     * is first replaced with a fresh one.
     */
    public DownloadInfo merge(DownloadInfo previous, DownloadInfo latest) {
        if (latest == null) {
            return new DownloadInfo();
        }
        if (previous == null) {
            previous = new DownloadInfo();
        }

        if (latest != null) {
            previous.setPkgName(latest.getPkgName());
            previous.setStatus(latest.getStatus());
            previous.setErrorCode(latest.getErrorCode());
            previous.setPercent(latest.getPercent());
            previous.setSpeed(latest.getSpeed());
            previous.setTotalLength(latest.getTotalLength());
        }
        return previous;
    }

    @Override
    public Map<String, DownloadInfo> getAll(String... keys) {
        return super.getAll(keys);
    }


    /**
     * Created lazily under the lock; TimeoutHandler then runs on the oaps_download thread, not on
     * the caller's thread.
     */
    private Handler getHandler() {
        synchronized (lock) {
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread("oaps_download");
                handlerThread.start();
                handler = new TimeoutHandler(handlerThread.getLooper(), this);
            }
            return handler;
        }
    }


    /**
     * A package stays pending only while its status is PREPARE or STARTED. A STARTED followed by a
     * FAILED for the same package empties the set and cancels the timer, while any package still
     * pending restarts it.
     */
    void updatePending(String pkg, DownloadInfo value) {
        if (value != null) {
            if (DownloadStatus.PREPARE.index() == value.getStatus() || DownloadStatus.STARTED.index() == value.getStatus()) {
                pendingKeys.add(pkg);
            } else {
                pendingKeys.remove(pkg);
            }
        } else if (!TextUtils.isEmpty(pkg)){
            pendingKeys.remove(pkg);
        }

        if (pendingKeys.size() > 0) {
            scheduleTimeout();
        } else {
            cancelTimeout();
        }
    }

    /**
     * Applies the same per-package rule to every entry, then settles the timer once. A null or
     * empty map changes no keys but still restarts or cancels the timer from the current set.
     */
    final void refreshPending(Map<String, DownloadInfo> pendingOrStarts) {
        if (pendingOrStarts != null && !pendingOrStarts.isEmpty()) {
            Set<String> keys = pendingOrStarts.keySet();
            for (String pkg : keys) {
                DownloadInfo value = pendingOrStarts.get(pkg);
                if (value != null) {
                    if (DownloadStatus.PREPARE.index() != value.getStatus() && DownloadStatus.STARTED.index() != value.getStatus()) {
                        pendingKeys.remove(pkg);
                        continue;
                    }
                    pendingKeys.add(pkg);
                } else if (!TextUtils.isEmpty(pkg)) {
                    pendingKeys.remove(pkg);
                }
            }
        }

        if (pendingKeys.size() > 0) {
            scheduleTimeout();
        } else {
            cancelTimeout();
        }
    }


    /**
     * Replacing the queued message makes each change restart the 30000 ms window, so changes at 0
     * s and 20 s make the timeout fire at 50 s.
     */
    private void scheduleTimeout() {
        Handler handler = getHandler();
        if (handler.hasMessages(timeoutWhat)) {
            handler.removeMessages(timeoutWhat);
        }
        handler.sendMessageDelayed(handler.obtainMessage(timeoutWhat), 30000);
    }

    private void cancelTimeout() {
        Handler handler = getHandler();
        if (handler.hasMessages(timeoutWhat)) {
            handler.removeMessages(timeoutWhat);
        }
    }


    static class TimeoutHandler extends Handler {
        DownloadStorage store = null;

        public TimeoutHandler(Looper looper, DownloadStorage store) {
            super(looper);
            this.store = store;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10000) {
                // downloads still preparing or started when the timeout fires are marked as failed
                Map<String, DownloadInfo> failed = new HashMap<String, DownloadInfo>();
                // Every stored entry is checked, not just the ones in pendingKeys. All failures go
                // to updateAll in one batch, and that call is skipped when none were found.
                Map<String, DownloadInfo> map = store.snapshot();
                if (map != null && !map.isEmpty()) {
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        DownloadInfo downloadInfo = map.get(key);
                        if (DownloadStatus.PREPARE.index() == downloadInfo.getStatus() || DownloadStatus.STARTED.index() == downloadInfo.getStatus()) {
                            downloadInfo.setStatus(DownloadStatus.FAILED.index());
                            downloadInfo.setErrorCode(-10004);
                            failed.put(key, downloadInfo);
                            if (LogUtil.isDebuggable()) {
                                LogUtil.d("oaps_sdk_download", "timeout: " + downloadInfo.toString());
                            }
                        }
                    }
                }
                if (!failed.isEmpty()) {
                    store.updateAll(failed);
                }
            }
        }
    }
}
