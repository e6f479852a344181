/*
 * Tracks plugin download and activation work on top of the Small plugin manager. It exposes this
 * work as RxJava Flowables, and also as start calls that post PluginInstallResult and
 * PluginActiveResult events. Each caller passes a plugin id and a tag, and the pair becomes a
 * listener key. A new manager request is queued only when none is recorded for that id, so several
 * tagged listeners can share one download or activation. On completion, onDownloadComplete or
 * onActiveComplete drops the stored request, then calls and removes every listener whose key
 * starts with the id. Cancelling a request drives that same completion path with a failure result,
 * while removing one tag's listener leaves the shared request running.
 */
package com.yy.mobile.plugin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.android.small.Small;
import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.manager.result.PluginActiveResult;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.small.pluginmanager.PluginFinishListener;
import com.yy.small.pluginmanager.PluginService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

/**
 * 自定义插件管理器，负责插件的下载和激活
 *
 */
public enum CustomPluginManager {
    /**
     * Single enum constant, so every caller shares the same lazily created ConcurrentHashMap
     * fields, and synchronized blocks lock this one instance.
     */
    INSTANCE;

    private final static String TAG = "CustomPluginManager";
    /**
     * key-pluginId, value-激活请求
     */
    private Map<String, Object> mActivePluginReqs;
    /**
     * key-pluginId, value-Disposable, 保存startDownloadPlugin触发的下载任务
     */
    private Map<String, Disposable> mDownloadDisposables;
    /**
     * key-pluginId, value-Disposable, 保存startActivePlugin触发的激活任务
     */
    private Map<String, Disposable> mActiveDisposables;

    /**
     * key-pluginId, value-下载请求
     */
    private Map<String, Object> mDownloadPluginReqs;
    /**
     * 组合key-pluginId_tag, value-PluginFinishListener, 保存下载监听
     * 同一个pluginId可以有多个不同tag的监听, 下载结束时全部回调
     */
    private Map<String, PluginFinishListener> mPluginDownloadListeners;
    /**
     * 组合key-pluginId_tag, value-OnSetupListener, 保存激活监听
     * 同一个pluginId可以有多个不同tag的监听, 激活结束时全部回调
     */
    private Map<String, Small.OnSetupListener> mPluginActiveListeners;

    /**
     * Joins id and tag with an underscore, for example pluginId "p1" and tag "home" give
     * "p1_home"; completion handlers match keys on the pluginId + "_" prefix.
     */
    private String getListenerTag(@Nonnull String pluginId, @Nonnull String tag) {
        return pluginId + "_" + tag;
    }

    /**
     * 检查插件是否已激活，若未下载，可进行下载；若已下载，可进行激活
     *
     * @param pluginId     插件id
     * @param withActive   是否同时进行插件激活
     * @param isUserAction 插件未下载时是否开始下载
     * @return true-插件已激活或pluginId为空，false-插件未激活
     */
    public boolean checkPluginIsActive(String pluginId, boolean withActive, boolean isUserAction) {
        MLog.info(TAG, "checkPluginIsActive-> pluginId:" + pluginId + ",withActive:" + withActive + ",withload:" + isUserAction);
        // An empty id counts as active so callers can go on without a plugin, and nothing is
        // started.
        if (TextUtils.isEmpty(pluginId)) {
            return true;
        }
        // Once active, no download or activation is attempted, whatever the flags say.
        if (PluginManager.INSTANCE.isPluginActive(pluginId)) {
            MLog.info(TAG, "checkPluginIsActive plugin has been actived");
            return true;
        }
        // Downloaded means installed and not being updated (see isPluginDownloaded), so a plugin
        // in the middle of an update takes this branch.
        if (!isPluginDownloaded(pluginId)) {
            MLog.info(TAG, "checkPluginIsActive plugin " + pluginId + " not download");
            // With withActive set, the started download chains into activation on success; the
            // return value is false either way.
            if (isUserAction) {
                startDownloadPlugin(pluginId, withActive);
            }
            return false;
        } else {
            MLog.info(TAG, "checkPluginIsActive plugin " + pluginId + " has download");
            // An installed but inactive plugin still returns false. Activation, if requested,
            // finishes later through PluginActiveResult.
            if (withActive) {
                startActivePlugin(pluginId);
            }
            return false;
        }
    }

    /**
     * 开始下载插件模块。
     * 注意：
     * 同一个pluginId只能有一个下载任务, 已有任务时直接返回.
     *
     * @param pluginId
     */
    public void startDownloadPlugin(String pluginId, boolean withActive) {
        MLog.info(TAG, "startDownloadPlugin->pluginId:" + pluginId + ",withActive:" + withActive);
        // Duplicate starts are refused through mDownloadDisposables rather than the listener map,
        // and a refused call posts no event.
        if (hasSyncDownloadPluginTask(pluginId)) {
            MLog.info(TAG, "startDownloadPlugin->pluginId:" + pluginId + " download task has benn started");
            return;
        }
        // Uses TAG as the listener tag and false for removeDownloadWithCancel, so disposing this
        // flow drops only the TAG listener and leaves the manager request queued; results arrive
        // on the main thread.
        Disposable disposable = downloadPlugin(pluginId, TAG, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.info(TAG, "startDownloadPlugin doFinally->pluginId:" + pluginId);
                        // Runs on completion, error or dispose, clearing the entry so a later call
                        // can start a fresh flow.
                        removeDownloadDisposable(pluginId);
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        MLog.info(TAG, "startDownloadPlugin complete->pluginId:" + pluginId + ",withActive:" + withActive + ",result:" + aBoolean);
                        // PluginInstallResult is posted after every finished attempt.
                        // PluginActiveResult is posted only when withActive is set, either from
                        // startActivePlugin or directly here as a failure.
                        EventBus.getDefault().post(new PluginInstallResult(pluginId, aBoolean));
                        if (withActive) {
                            if (aBoolean) {
                                startActivePlugin(pluginId);
                            } else {
                                //下载失败, 通知激活失败
                                EventBus.getDefault().post(new PluginActiveResult(pluginId, false));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors include the exception thrown for an empty pluginId; both events
                        // still report failure so event listeners are not left waiting.
                        MLog.error(TAG, throwable);
                        EventBus.getDefault().post(new PluginInstallResult(pluginId, false));
                        if (withActive) {
                            //下载失败, 通知激活失败
                            EventBus.getDefault().post(new PluginActiveResult(pluginId, false));
                        }
                    }
                });
        // Stored after subscribe returns; hasSyncDownloadPluginTask reads this entry.
        addDownloadDisposable(pluginId, disposable);
    }

    /**
     * 是否有同步的下载任务
     *
     * @param pluginId 模块ID
     * @return
     */
    private boolean hasSyncDownloadPluginTask(String pluginId) {
        // False until the first task creates the map.
        return mDownloadDisposables != null && mDownloadDisposables.containsKey(pluginId);
    }

    /**
     * Creates the map on first use; a put for an id already present replaces the stored
     * Disposable.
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
     * 开始装载插件
     *
     * @param pluginId
     */
    public void startActivePlugin(String pluginId) {
        MLog.info(TAG, "startActivePlugin->pluginId:" + pluginId);
        // A pending task for this pluginId causes the call to return silently, and no
        // PluginActiveResult event is posted for it.
        if (hasSyncActivingPluginTask(pluginId)) {
            return;
        }
        // activePlugin already sets subscribeOn(mainThread), and the subscribeOn nearest the
        // source decides where subscribe work runs, so the activation itself starts on the main
        // thread despite the io scheduler here.
        Disposable disposable = activePlugin(pluginId, TAG, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.info(TAG, "startActivePlugin doFinally->pluginId:" + pluginId);
                        // Clears the entry on any end, including dispose, so startActivePlugin can
                        // run again for this id.
                        removeActiveDisposable(pluginId);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //通知激活结果
                        EventBus.getDefault().post(new PluginActiveResult(pluginId, aBoolean));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, throwable);
                        //通知激活失败
                        EventBus.getDefault().post(new PluginActiveResult(pluginId, false));
                    }
                });
        // Without this entry a second flow would reuse the TAG listener key and get false at once
        // from activePluginWithEmitter.
        addActiveDisposable(pluginId, disposable);
    }

    /**
     * 是否有同步的装载任务
     *
     * @param pluginId 模块ID
     * @return
     */
    private boolean hasSyncActivingPluginTask(String pluginId) {
        return mActiveDisposables != null && mActiveDisposables.containsKey(pluginId);
    }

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
     * @param pluginId
     * @param tag                       下载监听的tag, 用于移除监听
     * @param removeDownloadWithCancel 是否在下载Flowable被取消或出错时, 同时取消插件下载
     * @return
     */
    public Flowable<Boolean> downloadPlugin(final String pluginId, @Nonnull final String tag, final boolean removeDownloadWithCancel) {
        // Update type defaults to 1, as in activePluginWithDownload and
        // downloadPluginInner(String).
        return downloadPlugin(pluginId, 1, tag, removeDownloadWithCancel);
    }

    /**
     * 下载插件
     * 注意：
     * （1）同一个pluginId同一个tag只能有一个下载监听, 重复时直接返回false.
     *
     * @param pluginId
     * @param tag                       下载监听的tag, 用于移除监听
     * @param removeDownloadWithCancel 是否在下载Flowable被取消或出错时, 同时取消插件下载
     * @return
     */
    public Flowable<Boolean> downloadPlugin(final String pluginId, final int functionType, @Nonnull final String tag, final boolean removeDownloadWithCancel) {
        MLog.info(TAG, "downloadPlugin->pluginId:" + pluginId + ",tag:" + tag + ",removeDownloadWithCancel:" + removeDownloadWithCancel);
        // Nothing starts until subscription; each path that emits sends one Boolean and then
        // onComplete.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> flowableEmitter) throws Exception {
                downloadPluginWithEmitter(pluginId, functionType, tag, flowableEmitter);
            }
        }, BackpressureStrategy.LATEST).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.error(TAG, throwable);
                // With the flag set, the shared request is removed and onDownloadComplete(false)
                // runs, failing every other tag waiting on this plugin; without it only this tag's
                // listener goes and the download continues for others.
                if (removeDownloadWithCancel) {
                    cancelDownloadPlugin(pluginId);
                } else {
                    removeDownloadListener(pluginId, tag);
                }
            }
        }).doOnCancel(new Action() {
            @Override
            public void run() throws Exception {
                MLog.info(TAG, "downloadPlugin doOnCancel->pluginId:" + pluginId);
                // A cancelled subscriber's own listener ignores any later result because its
                // emitter reports isCancelled.
                if (removeDownloadWithCancel) {
                    cancelDownloadPlugin(pluginId);
                } else {
                    removeDownloadListener(pluginId, tag);
                }
            }
        });
    }

    /**
     * 下载插件
     *
     * @param pluginId
     * @param updateType
     * @param tag
     * @param flowableEmitter
     * @throws Exception
     */
    private void downloadPluginWithEmitter(final String pluginId, int updateType, @Nonnull String tag, final FlowableEmitter<Boolean> flowableEmitter) throws Exception {
        // A subscriber that already cancelled creates no listener and no request.
        if (flowableEmitter == null || flowableEmitter.isCancelled()) {
            return;
        }
        // Thrown inside Flowable.create, so it reaches the subscriber as onError and the doOnError
        // cleanup runs.
        if (TextUtils.isEmpty(pluginId)) {
            throw new Exception("pluginId must be nonNull");
        }
        // Checked before the tag, so an installed plugin succeeds even with an empty tag.
        if (isPluginDownloaded(pluginId)) {
            MLog.info(TAG, "plugin has download");
            flowableEmitter.onNext(true);
            flowableEmitter.onComplete();
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            throw new Exception("tag must be nonNull");
        }
        // One listener per pluginId_tag: a second subscriber with the same tag gets false at once,
        // while the first keeps waiting.
        if (hasDownloadListener(pluginId, tag)) {
            MLog.info(TAG, "same tag download task has been started");
            flowableEmitter.onNext(false);
            flowableEmitter.onComplete();
            return;
        }
        // Registered before the request is queued, so the completion for that request finds this
        // listener.
        addDownloadListener(pluginId, tag, new PluginFinishListener() {
            @Override
            public void onFinish(boolean isSuccessInstall) {
                // onDownloadComplete can reach this after the subscriber left, for instance when
                // another caller cancels the shared download.
                if (flowableEmitter == null || flowableEmitter.isCancelled()) {
                    return;
                }
                flowableEmitter.onNext(isSuccessInstall);
                flowableEmitter.onComplete();
            }
        });
        downloadOrEnd(pluginId, updateType, tag, flowableEmitter);
    }

    /**
     * Queues the plugin's download unless one is already running. When nothing could be queued,
     * the tag's listener is removed and the flow ends with false.
     */
    private void downloadOrEnd(String pluginId, int updateType, String tag, FlowableEmitter<Boolean> flowableEmitter) {
        boolean queued;
        // Check and queueing share the instance lock, so two callers cannot both find no recorded
        // request and both queue one; if caller A has stored a request, caller B sees
        // isPluginDownloading true and only waits on its listener.
        synchronized (this) {
            queued = isPluginDownloading(pluginId) || downloadPluginInner(pluginId, updateType);
        }
        // The listener added just before is removed so it cannot fire after the flow has already
        // ended with false.
        if (!queued) {
            removeDownloadListener(pluginId, tag);
            flowableEmitter.onNext(false);
            flowableEmitter.onComplete();
        }
    }

    /**
     * 插件是否已经下载
     *
     * @param pluginId
     * @return
     */
    public boolean isPluginDownloaded(String pluginId) {
        // True only when Small reports the plugin should run and PluginService reports no update
        // in progress.
        boolean isDownloaded = Small.isPluginShouldRun(pluginId);
        if (!isDownloaded) {
            return false;
        }
        boolean isUpdate = PluginService.isInUpdate(pluginId);
        MLog.debug(TAG, "checkPluginHasDownload->isDownloaded:" + isDownloaded + ", isInUpdate:" + isUpdate);
        return !isUpdate;
    }

    /**
     * 是否在下载
     *
     * @param pluginId
     * @return
     */
    public boolean isPluginDownloading(String pluginId) {
        // True from addDownloadReq until onDownloadComplete or cancelDownloadPlugin removes the
        // entry.
        return mDownloadPluginReqs != null && mDownloadPluginReqs.containsKey(pluginId);
    }

    /**
     * 是否有下载监听
     *
     * @param pluginId
     * @param tag
     * @return
     */
    public boolean hasDownloadListener(String pluginId, String tag) {
        // Exact key match, so different tags on the same plugin never collide.
        return mPluginDownloadListeners != null && mPluginDownloadListeners.containsKey(getListenerTag(pluginId, tag));
    }

    /**
     * 下载插件
     *
     * @param pluginId
     * @param updateType
     * @return 是否将下载任务添加到下载队列中
     */
    private boolean downloadPluginInner(final String pluginId, int updateType) {
        MLog.info(TAG, "downloadPluginInner->pluginId:" + pluginId);
        // An empty id queues nothing and returns false, so downloadOrEnd ends the flow with false.
        if (TextUtils.isEmpty(pluginId)) {
            return false;
        }
        List<String> pluginIds = new ArrayList<>();
        pluginIds.add(pluginId);
        // One-slot array so the anonymous listener can flag a callback that arrives before
        // addUpdatePluginsRequest returns.
        final boolean[] finished = new boolean[1];
        // Requests an update for just this plugin with the given update type.
        Object downloadReq = PluginManager.INSTANCE.addUpdatePluginsRequest(Arrays.asList(updateType),
                pluginIds,
                new PluginFinishListener() {
                    @Override
                    public void onFinish(final boolean isSuccess) {
                        MLog.info(TAG, "downloadPluginInner complete->pluginId:" + pluginId + ",result:" + isSuccess);
                        finished[0] = true;
                        // On this path onDownloadComplete, and with it every download listener,
                        // runs on the main thread whichever thread the manager reports from.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                onDownloadComplete(pluginId, isSuccess);
                            }
                        });
                    }
                });
        // A null request stores no entry, so isPluginDownloading stays false and the next caller
        // tries to queue again. A manager that has already answered counts as queued, since its
        // result is on its way to onDownloadComplete.
        if (downloadReq == null) {
            MLog.info(TAG, "downloadPluginInner->pluginId:" + pluginId + " downloadReq is null");
            return finished[0];
        }
        // Only a non-null request is stored; isPluginDownloading and cancelDownloadPlugin look it
        // up.
        addDownloadReq(pluginId, downloadReq);
        return true;
    }

    /**
     * 下载插件
     *
     * @param pluginId
     * @return 是否将下载任务添加到下载队列中
     */
    private boolean downloadPluginInner(final String pluginId) {
        return downloadPluginInner(pluginId, 1);
    }

    /**
     * Shares the instance lock with downloadOrEnd; an existing key keeps its first listener and
     * the new one is dropped.
     */
    private synchronized void addDownloadListener(String pluginId, String key, PluginFinishListener pluginFinishListener) {
        if (mPluginDownloadListeners == null) {
            mPluginDownloadListeners = new ConcurrentHashMap<>();
        }
        String listenerKey = getListenerTag(pluginId, key);
        if (!mPluginDownloadListeners.containsKey(listenerKey)) {
            this.mPluginDownloadListeners.put(listenerKey, pluginFinishListener);
        }
    }

    /**
     * 移除下载监听
     *
     * @param pluginId
     * @param key 监听的业务标识
     */
    private void removeDownloadListener(String pluginId, String key) {
        MLog.info(TAG, "removeDownloadListener-> pluginId:" + pluginId + ",tag:" + key);
        if (mPluginDownloadListeners == null) {
            return;
        }
        // Removes only this tag's entry; the manager request and other tags' listeners stay.
        mPluginDownloadListeners.remove(getListenerTag(pluginId, key));
    }

    /**
     * 下载安装结束
     */
    private void onDownloadComplete(String pluginId, boolean result) {
        MLog.info(TAG, "onDownloadComplete->pluginId:" + pluginId + ",result:" + result);
        // The request is cleared before listeners run, so a listener that starts new work can
        // queue a fresh request.
        removeDownloadReq(pluginId);
        if (StringUtils2.empty(mPluginDownloadListeners)) {
            return;
        }
        // ConcurrentHashMap iterators tolerate changes during the loop, and iterator.remove drops
        // each matched entry so it fires at most once per completion.
        Iterator<String> iterator = mPluginDownloadListeners.keySet().iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            if (tag.startsWith(pluginId + "_")) {//防止同一个pid, 如(pid_1和pid_10)出错
                PluginFinishListener pluginFinishListener = mPluginDownloadListeners.get(tag);
                if (pluginFinishListener != null) {
                    pluginFinishListener.onFinish(result);
                }
                // Removed even when the stored listener was null, so no matched key survives the
                // completion.
                iterator.remove();
            }
        }
    }

    private void addDownloadReq(String pluginId, Object downloadReq) {
        if (mDownloadPluginReqs == null) {
            mDownloadPluginReqs = new ConcurrentHashMap<>();
        }
        this.mDownloadPluginReqs.put(pluginId, downloadReq);
    }

    private void removeDownloadReq(String pluginId) {
        MLog.info(TAG, "removeDownloadReq->pluginId:" + pluginId);
        if (mDownloadPluginReqs == null) {
            return;
        }
        this.mDownloadPluginReqs.remove(pluginId);
    }

    /**
     * 取消下载
     *
     * @param pluginId
     * @return
     */
    public boolean cancelDownloadPlugin(String pluginId) {
        MLog.info(TAG, "cancelDownloadPlugin->pluginId:" + pluginId);
        // With no request map ever created, the call returns false and no listener is notified.
        if (mDownloadPluginReqs == null) {
            return false;
        }
        Object downloadReq = this.mDownloadPluginReqs.get(pluginId);
        boolean result = false;
        if (downloadReq != null) {
            // result is the manager's answer to the removal; an id with no stored request gives
            // false, yet its listeners are still failed below.
            result = PluginManager.INSTANCE.removeUpdatePluginsRequest(downloadReq);
        }
        this.mDownloadPluginReqs.remove(pluginId);
        //防止下载被取消后, 监听未被移除. 下载为失败状态
        onDownloadComplete(pluginId, false);
        return result;
    }

    /**
     * 下载并装载插件
     *
     * @param pluginId
     * @param tag
     * @param cancelWhenDispose 当下载或激活的Flowable被cancel时, 同时cancel下载或激活过程
     * @return
     */
    public Flowable<Boolean> activePluginWithDownload(String pluginId, String tag, boolean cancelWhenDispose) {
        // Update type defaults to 1, as in downloadPlugin.
        return activePluginWithDownload(pluginId, 1, tag, cancelWhenDispose);
    }

    /**
     * 下载安装并激活插件
     *
     * @param pluginId
     * @param updateType
     * @param tag                下载并激活任务tag, 供调用者下载激活出错时, 移除监听
     * @param cancelWhenDispose 当下载或激活的Flowable被cancel时, 同时cancel下载或激活过程
     * @return
     */
    public Flowable<Boolean> activePluginWithDownload(final String pluginId, final int updateType, final String tag, final boolean cancelWhenDispose) {
        MLog.info(TAG, "activePluginWithDownload->pluginId:" + pluginId + ",tag:" + tag + ",cancelWhenDispose:" + cancelWhenDispose);
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> flowableEmitter) throws Exception {
                if (TextUtils.isEmpty(pluginId)) {
                    throw new Exception("pluginId must be nonNull");
                }
                // The path is chosen at subscribe time: an installed plugin goes straight to
                // activation, otherwise the download listener chains into activation with the same
                // emitter and tag.
                if (isPluginDownloaded(pluginId)) {
                    activePluginWithEmitter(pluginId, tag, flowableEmitter);
                } else {
                    downloadAndActiveWithEmitter(pluginId, updateType, tag, flowableEmitter);
                }
            }
        }, BackpressureStrategy.LATEST).doOnCancel(new Action() {
            @Override
            public void run() throws Exception {
                MLog.info(TAG, "activePluginWithDownload doOnCancel->pluginId:" + pluginId + ",tag:" + tag + ",cancelWhenDispose:" + cancelWhenDispose);
                // Cancel and error share one cleanup; with cancelWhenDispose the shared requests
                // are cancelled for every caller of this plugin, otherwise only this tag's two
                // listeners are removed.
                onDownloadAndActiveFinishWithException(pluginId, tag, cancelWhenDispose);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.error(TAG, throwable);
                onDownloadAndActiveFinishWithException(pluginId, tag, cancelWhenDispose);
            }
        });
    }

    /**
     * 下载或激活时发生异常, 执行收尾工作
     *
     * @param pluginId
     * @param tag
     * @param cancelWhenDispose
     */
    private void onDownloadAndActiveFinishWithException(String pluginId, String tag, boolean cancelWhenDispose) {
        // The cancel calls also run the completion handlers with failure, when their request maps
        // exist, so other tags' subscribers get false instead of waiting.
        if (cancelWhenDispose) {
            cancelDownloadPlugin(pluginId);
            cancelActivePlugin(pluginId);
        } else {
            removeDownloadListener(pluginId, tag);
            removeActiveListener(pluginId, tag);
        }
    }

    /**
     * 下载插件并激活插件
     *
     * @param pluginId
     * @param tag
     * @param flowableEmitter
     * @throws Exception
     */
    private void downloadAndActiveWithEmitter(@Nonnull final String pluginId, final int updateType, final String tag, FlowableEmitter flowableEmitter) throws Exception {
        MLog.info(TAG, "downloadAndActiveWithEmitter->pluginId:" + pluginId + ",tag:" + tag);
        // The tag is required because it keys both the download listener and the later activation
        // listener.
        if (TextUtils.isEmpty(tag)) {
            throw new Exception("tag must be nonNull");
        }
        // This tag is already waiting on the download, so this subscriber gets false at once.
        if (hasDownloadListener(pluginId, tag)) {
            MLog.info(TAG, "downloadAndActiveWithEmitter " + tag + " downloadtask has been started");
            flowableEmitter.onNext(false);
            flowableEmitter.onComplete();
            return;
        }
        // On success this listener starts activation with the same emitter, so the Flowable emits
        // once, after activation rather than after download.
        addDownloadListener(pluginId, tag, new PluginFinishListener() {
            @Override
            public void onFinish(boolean isSuccessInstall) {
                if (flowableEmitter == null || flowableEmitter.isCancelled()) {
                    return;
                }
                // A failed or cancelled download ends the flow with false, and no activation is
                // tried.
                if (!isSuccessInstall) {
                    flowableEmitter.onNext(false);
                    flowableEmitter.onComplete();
                    return;
                }
                // Exceptions thrown here come from a listener, outside Flowable.create's own
                // handling, so they are caught and turned into false.
                try {
                    activePluginWithEmitter(pluginId, tag, flowableEmitter);
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    flowableEmitter.onNext(false);
                    flowableEmitter.onComplete();
                }
            }
        });
        //开始下载
        downloadOrEnd(pluginId, updateType, tag, flowableEmitter);
    }

    /**
     * 激活插件
     *
     * @param pluginId
     * @param tag
     * @param cancelWhenDispose 当Flowable被cancel时, 同时cancel激活过程
     * @return
     */
    public Flowable<Boolean> activePlugin(final String pluginId, final String tag, final boolean cancelWhenDispose) {
        // Unlike the other public Flowables, this one pins its subscribe work to the main thread.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                activePluginWithEmitter(pluginId, tag, emitter);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error(TAG, throwable);
                        // As in downloadPlugin, the flag picks between cancelling the shared load
                        // request, which fails every tag, and dropping only this tag's listener.
                        if (cancelWhenDispose) {
                            cancelActivePlugin(pluginId);
                        } else {
                            removeActiveListener(pluginId, tag);
                        }
                    }
                })
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.info(TAG, "activePlugin doFinnally->pluginId:" + pluginId + ",tag:" + tag);
                        if (cancelWhenDispose) {
                            cancelActivePlugin(pluginId);
                        } else {
                            removeActiveListener(pluginId, tag);
                        }
                    }
                });
    }

    /**
     * 仅在插件下载安装好情况下, 调用此方法
     *
     * @param pluginId
     * @param tag
     * @param flowableEmitter
     * @throws Exception
     */
    private void activePluginWithEmitter(final String pluginId, final String tag, final FlowableEmitter<Boolean> flowableEmitter) throws Exception {
        MLog.info(TAG, "activePluginWithEmitter->pluginId:" + pluginId + ",tag:" + tag);
        // A disposed emitter creates no listener and no request; this matters when a finished
        // download calls in after the subscriber has gone.
        if (flowableEmitter == null || flowableEmitter.isCancelled()) {
            return;
        }
        if (TextUtils.isEmpty(pluginId)) {
            throw new Exception("pluginId must be nonNull");
        }
        // Already active succeeds before the tag is checked, so an empty tag is accepted on this
        // path.
        if (isPluginActive(pluginId)) {
            MLog.info(TAG, "activePluginWithEmitter->pluginId:" + pluginId + ",plugin has been active");
            flowableEmitter.onNext(true);
            flowableEmitter.onComplete();
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            throw new Exception("tag must be nonNull");
        }
        // One activation listener per pluginId_tag; a duplicate subscriber gets false while the
        // earlier one keeps waiting.
        if (hasActiveListener(pluginId, tag)) {
            MLog.info(TAG, "activePluginWithEmitter->pluginId:" + pluginId + ",tag:" + tag + ",this tag task has started");
            flowableEmitter.onNext(false);
            flowableEmitter.onComplete();
            return;
        }
        // Success means the result equals PluginSetupSuccess; any other SetupResult emits false.
        addActiveListener(pluginId, tag, new Small.OnSetupListener() {
            @Override
            public void onSetup(Small.SetupResult setupResult) {
                if (flowableEmitter == null || flowableEmitter.isCancelled()) {
                    return;
                }
                flowableEmitter.onNext(Small.SetupResult.PluginSetupSuccess == setupResult);
                flowableEmitter.onComplete();
            }
        });
        // Joins a load request already recorded for this id instead of adding another; if none is
        // recorded and no request can be made, the listener is removed and the flow ends with
        // false.
        if (!isPluginActiving(pluginId) && !activePluginInner(pluginId)) {
            removeActiveListener(pluginId, tag);
            flowableEmitter.onNext(false);
            flowableEmitter.onComplete();
        }
    }

    /**
     * 激活插件
     *
     * @param pluginId
     * @return
     */
    private boolean activePluginInner(final String pluginId) {
        MLog.info(TAG, "activePluginInner->pluginId:" + pluginId);
        // An empty id makes no request and returns false.
        if (TextUtils.isEmpty(pluginId)) {
            return false;
        }
        List<String> pluginIds = new ArrayList<>();
        pluginIds.add(pluginId);
        // The callback goes straight to onActiveComplete, without the main-looper post used on the
        // download path.
        Object activeReq = PluginManager.INSTANCE.addLoadPluginRequest(pluginId, new Small.OnSetupListener() {
            @Override
            public void onSetup(Small.SetupResult setupResult) {
                MLog.info(TAG, "activePluginInner->pluginId:" + pluginId + ",result:" + (Small.SetupResult.PluginSetupSuccess == setupResult));
                onActiveComplete(pluginId, setupResult);
            }
        });
        // A null request stores nothing and reports false, so activePluginWithEmitter removes its
        // listener and emits false.
        if (activeReq == null) {

            MLog.info(TAG, "activePluginInner->pluginId:" + pluginId + " activeReq is null");
            return false;
        }
        // isPluginActiving checks this entry, and cancelActivePlugin hands it back to the manager.
        addActiveReq(pluginId, activeReq);
        return true;
    }

    /**
     * 插件是否已装载
     *
     * @param pluginId
     * @return
     */
    public boolean isPluginActive(String pluginId) {
        // Asks the plugin manager directly; the request maps play no part.
        return PluginManager.INSTANCE.isPluginActive(pluginId);
    }

    /**
     * 是否正在激活
     *
     * @param pluginId
     * @return
     */
    public boolean isPluginActiving(String pluginId) {
        // True from addActiveReq until onActiveComplete or cancelActivePlugin removes the entry.
        return mActivePluginReqs != null && mActivePluginReqs.containsKey(pluginId);
    }

    /**
     * 是否有激活监听
     *
     * @param pluginId
     * @param tag
     * @return
     */
    private boolean hasActiveListener(String pluginId, String tag) {
        // Exact key match on pluginId_tag.
        return mPluginActiveListeners != null && mPluginActiveListeners.containsKey(getListenerTag(pluginId, tag));
    }

    private void addActiveReq(String pluginId, Object activeReq) {
        if (mActivePluginReqs == null) {
            mActivePluginReqs = new ConcurrentHashMap<>();
        }
        this.mActivePluginReqs.put(pluginId, activeReq);
    }

    private void removeActiveReq(String pluginId) {
        MLog.info(TAG, "removeActiveReq->pluginId:" + pluginId);
        if (mActivePluginReqs == null) {
            return;
        }
        this.mActivePluginReqs.remove(pluginId);
    }

    /**
     * Unlike addDownloadListener, this overwrites an existing key; activePluginWithEmitter checks
     * hasActiveListener first.
     */
    private void addActiveListener(String pluginId, String key, Small.OnSetupListener setupListener) {
        if (mPluginActiveListeners == null) {
            mPluginActiveListeners = new ConcurrentHashMap<>();
        }
        mPluginActiveListeners.put(getListenerTag(pluginId, key), setupListener);
    }

    /**
     * 移除激活监听
     *
     * @param pluginId
     * @param key 监听的业务标识
     */
    private void removeActiveListener(String pluginId, String key) {
        MLog.info(TAG, "removeActiveListener->pluginId:" + pluginId + ",key:" + key);
        if (mPluginActiveListeners == null) {
            return;
        }
        mPluginActiveListeners.remove(getListenerTag(pluginId, key));
    }

    /**
     * 激活安装结束
     */
    private void onActiveComplete(String pluginId, Small.SetupResult setupResult) {
        MLog.info(TAG, "onActiveComplete->pluginId:" + pluginId);
        // The request is removed before listeners run, so a listener starting a new activation
        // does not find this one still recorded.
        removeActiveReq(pluginId);
        if (StringUtils2.empty(mPluginActiveListeners)) {
            return;
        }
        // Same prefix walk as onDownloadComplete: each listener for this id gets the manager's
        // result and is removed.
        Iterator<String> iterator = mPluginActiveListeners.keySet().iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            if (tag.startsWith(pluginId + "_")) {//防止同一个pid, 如(pid_1和pid_10)出错
                Small.OnSetupListener setupListener = mPluginActiveListeners.get(tag);
                if (setupListener != null) {
                    setupListener.onSetup(setupResult);
                }
                iterator.remove();
            }
        }
    }

    /**
     * 取消激活
     *
     * @param pluginId
     * @return
     */
    public boolean cancelActivePlugin(String pluginId) {
        MLog.info(TAG, "cancelActivePlugin->pluginId:" + pluginId);
        // No map means no activation was ever stored; the call returns false without notifying
        // listeners.
        if (mActivePluginReqs == null) {
            return false;
        }
        Object activeReq = this.mActivePluginReqs.get(pluginId);
        boolean result = false;
        if (activeReq != null) {
            // The result is the manager's answer to the removal, and false when no request is
            // stored.
            result = PluginManager.INSTANCE.removeLoadPluginRequest(activeReq);
        }
        this.mActivePluginReqs.remove(pluginId);
        //防止装载被取消后, 监听未被移除. 装载为失败状态
        onActiveComplete(pluginId, Small.SetupResult.PluginSetupFail);
        return result;
    }
}
