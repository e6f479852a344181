/*
 * Tracks plugin download and activation subscriptions per plugin id in a single enum instance.
 * startDownloadPlugin and startActivePlugin skip an id that already has an entry in their
 * disposable map. They subscribe on the io scheduler, observe on the main thread, post
 * PluginResult or PluginActiveResult on EventBus, and remove the entry in doFinally. A download
 * can chain into activation on success. The Flowable methods shown here each emit a single true.
 * The request and listener maps are created lazily as ConcurrentHashMap, and listeners are keyed
 * "pluginId_tag" until onActiveComplete runs them.
 */
package com.yy.mobile.plugin.manager;

import com.yy.android.small.Small;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.manager.result.PluginActiveResult;
import com.yy.mobile.plugin.manager.result.PluginResult;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

/**
 * 插件管理类单例模式
 */
public enum CustomPluginManager {

    /**
     * The single enum constant; enum creation makes this one shared instance.
     */
    INSTANCE;
    private static final String TAG = "CustomPluginManager";
    /**
     * Plugin id mapped to its running download subscription. Having a key means a download is
     * treated as in progress. The map stays null until the first add.
     */
    private Map<String, Disposable> mDownloadDisposables;
    /**
     * Plugin id mapped to its running activation subscription, with the same presence rule and
     * lazy creation as the download map.
     */
    private Map<String, Disposable> mActiveDisposables;
    /**
     * Read by isPluginDownloading and cancelDownloadPlugin.
     */
    private Map<String, Object> mDownloadPluginReqs;
    /**
     * Filled by addActiveReq, cleared by removeActiveReq, and read by isPluginActiving.
     */
    private Map<String, Object> mActivePluginReqs;
    /**
     * Setup listeners keyed by getListenerTag, so each plugin id and tag pair holds one listener.
     */
    private Map<String, Small.OnSetupListener> mPluginActiveListeners;

    /**
     * Joins the id and tag with an underscore; for example, "chat" and "home" give "chat_home".
     * onActiveComplete matches listeners by the id plus "_" prefix that this format produces.
     */
    private String getListenerTag(@Nonnull String pluginId, @Nonnull String tag) {
        return new StringBuilder().append(pluginId).append("_").append(tag).toString();
    }

    /**
     * Returns true for any input; the arguments are only logged.
     */
    public boolean checkPluginIsActive(String pluginId, boolean immediately, boolean isSyncWaitLoadingDialog) {
        MLog.info(TAG, "checkPluginIsActive-> pluginId:" + pluginId + ",withActive:" + immediately + ",withload:" + isSyncWaitLoadingDialog);
        return true;
    }

    /**
     * Starts at most one download per plugin id. A second call while an entry exists only logs and
     * returns.
     */
    public void startDownloadPlugin(String pluginId, final boolean isDoGotoActiveAfterDownloadFin) {
        MLog.info(TAG, "startDownloadPlugin->pluginId:" + pluginId + ",withActive:" + isDoGotoActiveAfterDownloadFin);
        if (hasSyncDownloadPluginTask(pluginId)) {
            MLog.info(TAG, "startDownloadPlugin->pluginId:" + pluginId + " download task has benn started");
            return;
        }

        // doFinally runs after success, error or cancellation and drops this id's entry, which
        // lets the next call start again. Observing on the main thread means EventBus posts and
        // the follow-on activation start there.
        Disposable downloadTask = downloadPlugin(pluginId, TAG, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.info(TAG, "startDownloadPlugin doFinally->pluginId:" + pluginId);
                        removeDownloadDisposable(pluginId);
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        MLog.info(TAG, "startDownloadPlugin complete->pluginId:" + pluginId + ",withActive:" + isDoGotoActiveAfterDownloadFin + ",result:" + aBoolean);
                        EventBus.getDefault().post(new PluginResult(pluginId, aBoolean));
                        // On success this chains into startActivePlugin, which posts its own
                        // activation result. On failure an inactive result is posted directly, so
                        // anything waiting on activation still gets an answer.
                        if (isDoGotoActiveAfterDownloadFin) {
                            if (aBoolean) {
                                startActivePlugin(pluginId);
                            } else {
                                EventBus.getDefault().post(new PluginActiveResult(pluginId, false));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error a failed download result is always posted, plus a failed
                        // activation result when activation was requested.
                        MLog.error(TAG, throwable);
                        EventBus.getDefault().post(new PluginResult(pluginId, false));
                        if (isDoGotoActiveAfterDownloadFin) {
                            EventBus.getDefault().post(new PluginActiveResult(pluginId, false));
                        }
                    }
                });
        // The entry is stored only after subscribe returns, using the same id that doFinally
        // removes.
        addDownloadDisposable(pluginId, downloadTask);
    }

    private boolean hasSyncDownloadPluginTask(String pluginId) {
        if (mDownloadDisposables != null && mDownloadDisposables.containsKey(pluginId)) {
            return true;
        }
        return false;
    }

    /**
     * Creates the map on first use; put replaces any earlier subscription held for the same id.
     */
    private void addDownloadDisposable(String pluginId, Disposable disposable) {
        if (mDownloadDisposables == null) {
            mDownloadDisposables = new ConcurrentHashMap<>();
        }
        mDownloadDisposables.put(pluginId, disposable);
    }

    private void removeDownloadDisposable(String pluginId) {
        if (mDownloadDisposables == null) {
            return;
        }
        mDownloadDisposables.remove(pluginId);
    }

    /**
     * Follows the same single-flight pattern as downloads but returns silently on a duplicate. It
     * posts a PluginActiveResult carrying the emitted value, or false on error.
     */
    public void startActivePlugin(String pluginId) {
        MLog.info(TAG, "startActivePlugin->pluginId:" + pluginId);
        if (hasSyncActivingPluginTask(pluginId)) {
            return;
        }
        Disposable activeTask = activePlugin(pluginId, TAG, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.info(TAG, "startActivePlugin doFinally->pluginId:" + pluginId);
                        removeActiveDisposable(pluginId);
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        EventBus.getDefault().post(new PluginActiveResult(pluginId, aBoolean));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, throwable);
                        EventBus.getDefault().post(new PluginActiveResult(pluginId, false));
                    }
                });
        addActiveDisposable(pluginId, activeTask);
    }

    private boolean hasSyncActivingPluginTask(String pluginId) {
        if (mActiveDisposables != null && mActiveDisposables.containsKey(pluginId)) {
            return true;
        }
        return false;
    }

    /**
     * Lazy creation mirrors addDownloadDisposable.
     */
    private void addActiveDisposable(@Nonnull String pluginId, Disposable disposable) {
        if (mActiveDisposables == null) {
            mActiveDisposables = new ConcurrentHashMap<>();
        }
        mActiveDisposables.put(pluginId, disposable);
    }

    private void removeActiveDisposable(@Nonnull String pluginId) {
        if (mActiveDisposables == null) {
            return;
        }
        mActiveDisposables.remove(pluginId);
    }

    /**
     * 下载插件
     *
     * @param pluginId                  插件ID
     * @param tag                       下载插件的业务标
     */
    public Flowable<Boolean> downloadPlugin(String pluginId, @Nonnull String tag, boolean removeDownloadWithCancel) {
        // Delegates with priority 1.
        return downloadPlugin(pluginId, 1, tag, removeDownloadWithCancel);
    }

    /**
     * 下载插件
     *
     * @param pluginId                  插件ID
     * @param tag                       下载插件的业务标
     */
    public Flowable<Boolean> downloadPlugin(String pluginId, int priority, @Nonnull String tag, boolean removeDownloadWithCancel) {
        MLog.info(TAG, "downloadPlugin->pluginId:" + pluginId + ",tag:" + tag + ",removeDownloadWithCancel:" + removeDownloadWithCancel);
        // Priority, tag and the cancel flag are only logged. The returned Flowable emits one true
        // and completes.
        return Flowable.just(Boolean.valueOf(true));
    }

    public boolean isPluginDownloaded(String pluginId) {
        // Downloaded state is taken from Small.isPluginShouldRun rather than from any map here.
        return Small.isPluginShouldRun(pluginId);
    }

    public boolean isPluginDownloading(String pluginId) {
        // False while the request map is null or has no key for this id.
        return mDownloadPluginReqs != null && mDownloadPluginReqs.containsKey(pluginId);
    }


    /**
     * Returns true for any id and tag.
     */
    public boolean hasDownloadListener(String pluginId, String pluginTag) {
        return true;
    }

    public boolean cancelDownloadPlugin(String pluginId) {
        MLog.info(TAG, "cancelDownloadPlugin->pluginId:" + pluginId);
        // Both branches return false after logging.
        if (mDownloadPluginReqs == null) {
            return false;
        }
        return false;
    }

    public Flowable<Boolean> activePluginWithDownload(String pluginId, int priority, String tag, boolean cancelWhenDispose) {
        MLog.info(TAG, "activePluginWithDownload->pluginId:" + pluginId + ",tag:" + tag + ",cancelWhenDispose:" + cancelWhenDispose);
        // Emits one true and completes; the arguments are only logged.
        return Flowable.just(Boolean.valueOf(true));
    }

    public Flowable<Boolean> activePluginWithDownload(String pluginId, String tag, boolean cancelWhenDispose) {
        // Delegates with priority 1.
        return activePluginWithDownload(pluginId, 1, tag, cancelWhenDispose);
    }

    public Flowable<Boolean> activePlugin(String pluginId, String tag, boolean cancelWhenDispose) {
        // Emits one true regardless of the arguments; startActivePlugin subscribes to this
        // Flowable.
        return Flowable.just(Boolean.valueOf(true));
    }

    public boolean isPluginActiving(String pluginId) {
        return mActivePluginReqs != null && mActivePluginReqs.containsKey(pluginId);
    }

    /**
     * Returns true for any id.
     */
    public boolean isPluginActive(String pluginId) {
        return true;
    }

    private boolean hasActiveListener(String pluginId, String tag) {
        // Looks up the composed "pluginId_tag" key, so it only matches when both the id and the
        // tag match.
        return mPluginActiveListeners != null && mPluginActiveListeners.containsKey(getListenerTag(pluginId, tag));
    }

    /**
     * Creates the map on first use; a second request for the same id replaces the first.
     */
    private void addActiveReq(String pluginId, Object req) {
        if (mActivePluginReqs == null) {
            mActivePluginReqs = new ConcurrentHashMap<>();
        }
        mActivePluginReqs.put(pluginId, req);
    }

    private void removeActiveReq(String pluginId) {
        MLog.info(TAG, "removeActiveReq->pluginId:" + pluginId);
        if (mActivePluginReqs == null) {
            return;
        }
        mActivePluginReqs.remove(pluginId);
    }

    /**
     * A later listener for the same id and tag pair replaces the earlier one.
     */
    private void addActiveListener(String pluginId, String tag, Small.OnSetupListener listener) {
        if (mPluginActiveListeners == null) {
            mPluginActiveListeners = new ConcurrentHashMap<>();
        }
        mPluginActiveListeners.put(getListenerTag(pluginId, tag), listener);
    }

    private void removeActiveListener(String pluginId, String tag) {
        MLog.info(TAG, "removeActiveListener->pluginId:" + pluginId + ",key:" + tag);
        if (mPluginActiveListeners == null) {
            return;
        }
        mPluginActiveListeners.remove(getListenerTag(pluginId, tag));
    }

    /**
     * Removes the pending request first, then returns early when there are no listeners. Otherwise
     * it calls and removes every listener whose key starts with pluginId plus "_"; for example, id
     * "chat" reaches both "chat_home" and "chat_me".
     */
    private void onActiveComplete(String pluginId, Small.SetupResult result) {
        MLog.info(TAG, "onActiveComplete->pluginId:" + pluginId);
        removeActiveReq(pluginId);
        if (StringUtils2.empty(mPluginActiveListeners)) {
            return;
        }
        Iterator<String> keys = mPluginActiveListeners.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.startsWith(new StringBuilder().append(pluginId).append("_").toString())) {
                Small.OnSetupListener listener = mPluginActiveListeners.get(key);
                if (listener != null) {
                    listener.onSetup(result);
                }
                // Removing through the iterator drops each key as it is handled, so each listener
                // fires once per completion. ConcurrentHashMap's key-set iterator supports this
                // removal.
                keys.remove();
            }
        }
    }

    /**
     * Returns false on both paths after logging.
     */
    public boolean cancelActivePlugin(String pluginId) {
        MLog.info(TAG, "cancelActivePlugin->pluginId:" + pluginId);
        if (mActivePluginReqs == null) return false;

        return false;
    }
}
