/*
 * Keeps each package's download state in an in-memory store and fails downloads that stay
 * preparing or started too long. It is a lazily created singleton CachingStorage whose merge
 * copies six progress fields onto the stored object. Its own ManagerStorageListener hears every
 * change and passes it to onStatusChanged or onStatusesChanged. Those methods track packages in
 * PREPARE or STARTED state, then restart or cancel a 30-second timer on a background handler
 * thread. When the timer fires, TimeoutHandler marks every entry still preparing or started as
 * failed through updateAll, and the resulting notification clears those packages from the pending
 * set.
 */
package com.fenrenia.oaps;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fenrenia.oaps.support.util.log.OapsLog;
import com.fenrenia.oaps.api.download.DownloadListener2;
import com.fenrenia.oaps.api.download.DownloadStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadController extends CachingStorage {

    /**
     * volatile so the double-checked read in getInstance sees a fully constructed controller.
     */
    private static volatile DownloadController instance;

    /**
     * Guards creation of the singleton and of the timeout handler.
     */
    private static Object lock = new Object();

    /**
     * The listener map holds listeners weakly, so this strong reference is what keeps the
     * controller's own listener registered.
     */
    private StorageListener listener = new ManagerStorageListener(this);

    private DownloadController() {
        super(new MemoryStorage());
        // The store is still empty here, so this calls onStatusesChanged with an empty map, which
        // calls cancelTimeout and thereby creates and starts the handler thread during
        // construction.
        listener.onInsertedAll(super.snapshot());
        addListener(listener);
    }

    public static DownloadController getInstance() {
        if (instance == null) {
            synchronized (DownloadController.lock) {
                if (instance == null) {
                    instance = new DownloadController();
                }
            }
        }
        return instance;
    }

    @Override
    protected DownloadListener2 merge(DownloadListener2 stored, DownloadListener2 append) {
        return mergeInto(stored, append);
    }

    /**
     * Copies pkgName, status, errorCode, percent, speed and totalLength from append onto stored,
     * changing stored in place, and returns it. With a null stored value, the fields go onto a new
     * object, so merging null with X yields a fresh copy of those six fields.
     */
    public DownloadListener2 mergeInto(DownloadListener2 stored, DownloadListener2 append) {
        if (append == null) {
            // A null append returns a new empty object and leaves stored untouched.
            return new DownloadListener2();
        }
        if (stored == null) {
            stored = new DownloadListener2();
        }
        if (append != null) {
            stored.setPkgName(append.getPkgName());
            stored.setStatus(append.getStatus());
            stored.setErrorCode(append.getErrorCode());
            stored.setPercent(append.getPercent());
            stored.setSpeed(append.getSpeed());
            stored.setTotalLength(append.getTotalLength());
        }
        return stored;
    }

    @Override
    public Map<String, DownloadListener2> getAll(String... pkgNames) {
        return super.getAll(pkgNames);
    }

    private Handler handler = null;

    /**
     * Creates the "oaps_download" HandlerThread once, under the same static lock as the singleton;
     * HandlerThread.getLooper waits until the thread's looper is ready.
     */
    private Handler getHandler() {
        synchronized (DownloadController.lock) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("oaps_download");
                thread.start();
                handler = new TimeoutHandler(thread.getLooper(), this);
            }
            return handler;
        }
    }

    /**
     * PREPARE or STARTED adds the package to the pending set, any other status removes it, and a
     * null value removes a non-empty name. The timer is then restarted if anything is still
     * pending, or cancelled otherwise.
     */
    final void onStatusChanged(String pkgName, DownloadListener2 listener2) {
        if (listener2 != null) {
            if ((DownloadStatus.PREPARE.index() == listener2.getStatus())
                    || (DownloadStatus.STARTED.index() == listener2.getStatus())) {
                mPendingDownloads.add(pkgName);
            } else {
                mPendingDownloads.remove(pkgName);
            }
        } else {
            if (!TextUtils.isEmpty(pkgName)) {
                mPendingDownloads.remove(pkgName);
            }
        }
        // Each change restarts the full window: a change at 0 s and another at 20 s make the
        // timeout fire at 50 s, not at 30 s.
        if (mPendingDownloads.size() > 0) {
            scheduleTimeout();
        } else {
            cancelTimeout();
        }
    }

    /**
     * Batch form of onStatusChanged; a null or empty map changes nothing but still re-evaluates
     * the timer.
     */
    void onStatusesChanged(Map<String, DownloadListener2> entries) {
        if ((entries != null) && (!entries.isEmpty())) {
            for (String key : entries.keySet()) {
                DownloadListener2 value = entries.get(key);
                if (value != null) {
                    if ((DownloadStatus.PREPARE.index() == value.getStatus())
                            || (DownloadStatus.STARTED.index() == value.getStatus())) {
                        mPendingDownloads.add(key);
                    } else {
                        mPendingDownloads.remove(key);
                    }
                } else {
                    if (!TextUtils.isEmpty(key)) {
                        mPendingDownloads.remove(key);
                    }
                }
            }
        }

        if (mPendingDownloads.size() > 0) {
            scheduleTimeout();
        } else {
            cancelTimeout();
        }
    }

    /**
     * Must equal the literal 10000 that TimeoutHandler.handleMessage checks.
     */
    private int timeoutWhat = 10000;
    /**
     * Packages whose downloads are preparing or started; they are marked failed when the timeout fires.
     */
    private Set<String> mPendingDownloads = new CopyOnWriteArraySet();

    /**
     * Removing any queued message first keeps at most one timeout pending, delayed 30,000 ms from
     * the latest call.
     */
    private void scheduleTimeout() {
        Handler handler = getHandler();
        long delayMillis = 30 * 1000;
        if (handler.hasMessages(timeoutWhat)) {
            handler.removeMessages(timeoutWhat);
        }
        Message message = handler.obtainMessage(timeoutWhat);
        handler.sendMessageDelayed(message, delayMillis);
    }

    private void cancelTimeout() {
        Handler handler = getHandler();
        if (handler.hasMessages(timeoutWhat)) {
            handler.removeMessages(timeoutWhat);
        }
    }

    static class TimeoutHandler extends Handler {

        DownloadStorage storage = null;

        public TimeoutHandler(Looper looper, DownloadStorage manager) {
            super(looper);
            storage = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10000) {
                Map<String, DownloadListener2> updates = new HashMap();
                // The storage here is the controller, whose snapshot returns merged copies, so
                // setting the status below does not touch stored entries until updateAll.
                Map<String, DownloadListener2> snapshot = storage.snapshot();
                if ((snapshot != null) && (!snapshot.isEmpty())) {
                    // Scans every stored entry, not just the pending set, so any entry in PREPARE
                    // or STARTED state is failed.
                    for (String pkgName : snapshot.keySet()) {
                        DownloadListener2 listener2 = snapshot.get(pkgName);
                        if ((DownloadStatus.PREPARE.index() == listener2
                                .getStatus())
                                || (DownloadStatus.STARTED.index() == listener2.getStatus())) {
                            listener2.setStatus(DownloadStatus.FAILED.index());
                            // download timed out
                            listener2.setErrorCode(-10004);
                            updates.put(pkgName, listener2);
                            if (OapsLog.isDebugable()) {
                                OapsLog.d("oaps_sdk_download",
                                        "timeout: " + listener2.toString());
                            }
                        }
                    }
                }
                if (!updates.isEmpty()) {
                    // Merges FAILED into the stored entries on the handler thread and notifies
                    // listeners; the controller's listener then drops these packages from the
                    // pending set, which cancels the timer once the set is empty.
                    storage.updateAll(updates);
                }
            }
        }
    }
}
