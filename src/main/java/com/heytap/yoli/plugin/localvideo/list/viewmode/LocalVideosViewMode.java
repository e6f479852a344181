/*
 * Keeps the device's local video list for the UI. getVideos loads the list through
 * LocalVideoPresenter on a worker thread, adds each delivered batch to a cache on the main thread,
 * and posts the cache, narrowed by the current filter, to a LiveData; isComplete records when
 * loading has ended. A media store content observer and a receiver for storage mount and scan
 * broadcasts only set a change flag, and refreshVideos reads that flag to drop the cache and
 * reload. deleteVideo removes a file and its cache entry and announces the removal on the LiveData
 * bus. dealWithData turns a list into date headers followed by video tiles.
 */
package com.heytap.yoli.plugin.localvideo.list.viewmode;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.struct.vm.BaseAndroidViewModel;
import com.heytap.struct.vm.Shared;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.localvideo.list.presenter.LocalVideoPresenter;
import com.heytap.yoli.plugin.localvideo.list.presenter.loader.VideoQueryHelper;
import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoListItem;
import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoPosition;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoFormatUtils;
import com.heytap.yoli.plugin.localvideo.list.ui.filter.VideoFilter;
import com.heytap.yoli.plugin.localvideo.utils.StorageUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

@Shared(maintenanceTime = 60 * 1000)
public class LocalVideosViewMode extends BaseAndroidViewModel {
    /**
     * Path of the Camera folder under the public DCIM directory. PathVideoFilter tests whether a
     * video path contains this string.
     */
    public static final String CAMERA_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
            + File.separator + "Camera";
    public static final String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    /**
     * Channel on LiveDataBus that deleteVideo posts a LocalVideoPosition to after a successful
     * delete.
     */
    public static final String DELETE_LOCAL_FILE_KEY = "delete_local_file";
    public static final String LOCAL_VIDEOS_KEY = "localvideos";
    private final String TAG = LocalVideosViewMode.class.getSimpleName();

    /**
     * 获取本地视频结束（完成或出错）后该字段为true
     */
    private MutableLiveData<Boolean> isComplete = new MutableLiveData<>();
    /**
     * 获取本地视频标识位
     * true为已经开始获取视频
     */
    private boolean mIsStarted = false;
    /**
     * Set to true by the content observer and the media receiver, and read and reset only by
     * refreshVideos. It starts false, so refreshVideos does nothing until a change is seen, and
     * the first load must come from getVideos.
     */
    private boolean hasContentChanged = false;
    /**
     * 监听sdcard挂载状态广播
     */
    private MediaMountedBroadcastReceiver mediaMountedReceiver;
    /**
     * 数据源
     */
    private LocalVideoPresenter loader;
    /**
     *筛选后的本地视频列表
     */
    private MutableLiveData<List<LocalVideoInfo>> localVideoListLiveData;
    /**
     *已加载到缓存中的真实数据
     */
    private List<LocalVideoInfo> localVideos;
    /**
     * Filter used by filter() and by the lists that getVideos posts; null means no filtering.
     */
    private VideoFilter videoFilter;
    /**
     * Kept so that onCleared can unregister the same instance.
     */
    private ContentObserver contentObserver;
    /**
     * Subscription of the current load, stored in onSubscribe. refreshVideos disposes it before
     * clearing so the old load stops adding to the emptied cache.
     */
    private Disposable videosDisposable;

    /**
     * Registers the content observer and the broadcast receiver; onCleared unregisters both.
     */
    public LocalVideosViewMode(@NonNull Application application) {
        super(application);
        mediaMountedReceiver = new MediaMountedBroadcastReceiver();
        loader = new LocalVideoPresenter();
        localVideoListLiveData = new MutableLiveData<>();
        localVideos = new ArrayList<>();
        // isComplete starts false, so getLocalVideoList returns null and getVideos starts a load.
        // setValue is LiveData's main-thread setter, which means this object must be created on
        // the main thread.
        isComplete.setValue(false);
        //注册持续监听刷新本地视频
        contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                hasContentChanged = true;
                CommonLog.d(TAG, "onChange " + selfChange);
            }
        };
        // Passing true also reports changes to any URI below the external video table, such as a
        // single video row.
        application.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        // Priority 1000 places this receiver early in the delivery order when a broadcast is sent
        // as ordered.
        intentFilter.setPriority(1000);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // Media broadcasts carry a file: data URI. A filter without this scheme would match only
        // intents with no data, so it would miss them.
        intentFilter.addDataScheme("file");
        getApplication().registerReceiver(mediaMountedReceiver, intentFilter);
    }

    public VideoFilter getVideoFilterBase() {
        return videoFilter;
    }

    /**
     * This only stores the filter. Nothing is refiltered or posted until filter() or getVideos
     * runs next.
     */
    public void setVideoFilterBase(VideoFilter videoFilter) {
        this.videoFilter = videoFilter;
    }

    /**
     * Returns to the unloaded state, so the next getVideos starts a new load. The null post is
     * delivered later on the main thread, while isComplete changes at once.
     */
    @MainThread
    public void clear() {
        mIsStarted = false;
        isComplete.setValue(false);
        localVideos.clear();
        //刷新列表
        localVideoListLiveData.postValue(null);
        videoFilter = null;
    }

    /**
     * 按当前过滤器筛选本地视频
     */
    @MainThread
    public List<LocalVideoInfo> filter() {
        // Both branches return a new list in cache order, so callers can change the result without
        // touching the cache. Example: a cache of [A 30 s, B 5 min] with a DurationVideoFilter of
        // code "4" yields [A].
        if (videoFilter == null) {
            return new ArrayList<>(localVideos);
        }
        List<LocalVideoInfo> tmpLocalVideos = new ArrayList<>();
        for (LocalVideoInfo item:localVideos) {
            if (videoFilter.check(item)) {
                tmpLocalVideos.add(item);
            }
        }
        return tmpLocalVideos;
    }

    /**
     * 设置过滤器并筛选本地视频
     */
    @MainThread
    public List<LocalVideoInfo> filter(@Nullable VideoFilter videoFilter) {
        // The filter is stored before filtering, so later batches posted by getVideos use it too.
        // Passing null clears filtering.
        this.videoFilter = videoFilter;

        if (videoFilter == null) {
            return new ArrayList<>(localVideos);
        }
        List<LocalVideoInfo> tmpLocalVideos = new ArrayList<>();
        for (LocalVideoInfo item:localVideos) {
            if (videoFilter.check(item)) {
                tmpLocalVideos.add(item);
            }
        }
        return tmpLocalVideos;
    }

    /**
     * Returns true without any work when no change has been seen. Otherwise it returns the result
     * of getVideos, which is false here because mIsStarted was just reset and a new load begins.
     * Disposing comes before clearing so that no batch from the old load arrives after the clear.
     */
    public boolean refreshVideos() {
        if (!hasContentChanged) {
            return true;
        }
        if (videosDisposable != null) {
            videosDisposable.dispose();
        }
        localVideoListLiveData.postValue(null);
        hasContentChanged = false;
        mIsStarted = false;
        isComplete.setValue(false);
        localVideos.clear();
        return getVideos();
    }

    /**
     * Returns true only when a load has already ended, whether it finished or failed. It returns
     * false while a load is running or has just been started, and the data then arrives through
     * localVideoListLiveData.
     */
    public boolean getVideos() {
        //如果数据已经开始加载 或者 是已经加载完成 从缓存中取数据
        if (mIsStarted) {
            Boolean tmpIsComplete = isComplete.getValue();
            if (tmpIsComplete != null && tmpIsComplete) {
                CommonLog.d(TAG, "getVideos is started and is complete return true");
                return true;
            }
            // Posts the partial cache again, filtered, so an observer that just attached gets the
            // videos loaded so far.
            localVideoListLiveData.postValue(filter(videoFilter));
            CommonLog.d(TAG, "getVideos is started return false");
            return false;
        }
        isComplete.setValue(false);
        //清空已缓存的本地视频
        localVideos.clear();
        //获取数据开关
        mIsStarted = true;
        // Loading runs on a worker thread, and the callbacks run on the main thread. Because of
        // that, onNext changes localVideos on the same thread as the @MainThread filter methods.
        loader.getVideos().subscribeOn(Schedulers.from(AppExecutors.worker()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(new Observer<List<LocalVideoInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        videosDisposable = d;
                    }

                    @Override
                    public void onNext(List<LocalVideoInfo> list) {
                        CommonLog.i(TAG, "getvideos onNext");
                        // Each batch is appended, and the whole filtered cache is posted again, so
                        // observers see a list that grows batch by batch.
                        localVideos.addAll(list);
                        //通知数据刷新了
                        localVideoListLiveData.postValue(filter(videoFilter));
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonLog.e(TAG, "getVideos error: " + e.toString());
                        // An error also marks loading as ended. Later getVideos calls then return
                        // true and keep whatever batches had arrived; the error itself is only
                        // logged.
                        isComplete.setValue(true);
                    }

                    @Override
                    public void onComplete() {
                        isComplete.setValue(true);
                        CommonLog.i(TAG, "getvideos complete");
                    }
                });
        //初次拆入未搞定内部返回false
        return false;
    }

    /**
     * 删除本地视频文件并从内存中删除数据
     *
     * @param info
     * @return 0 删除成功；1 删除失败；2 文件仍然存在，删除未完成
     */
    public int deleteVideo(LocalVideoInfo info) {
        // contains and indexOf use LocalVideoInfo equality. An item not in the cache returns 1 and
        // nothing is deleted.
        if (localVideos != null && localVideos.contains(info)) {
            // This is the item's index in the filtered list, taken before removal. It is sent with
            // the delete event; index is the re-insert index in localVideos when deletion fails.
            int position = filter().indexOf(info);
            int index = localVideos.indexOf(info);
            // The entry is removed before the file is touched. Each failing path puts it back at
            // index, so the cache keeps its order.
            if (localVideos.remove(info)) {
                File file = new File(info.getLocalPath());
                // Files on an external SD card are deleted through a DocumentFile after a write
                // check. Other files go through VideoQueryHelper.deleteMediaFile.
                if (StorageUtils.isOnExtSdCard(file)) {

                    DocumentFile documentFile = StorageUtils.getDocumentFile(file, false);
                    if (!StorageUtils.canWrite(
                            AppContextHolder.getInstance().getAppContext(), file)) {
                        CommonLog.e(TAG, "ext sdcard: documentfile cann't write %s",
                                info.getLocalPath());
                        localVideos.add(index, info);
                        //删除失败
                        return 1;
                    }
                    boolean isDeleted = documentFile.delete();
                    CommonLog.d(TAG, "delete file  " + isDeleted + " " + info.getLocalPath());
                    if (!isDeleted) {
                        CommonLog.e(TAG, "ext sdcard: documentFile.delete fail %s",
                                info.getLocalPath());
                        localVideos.add(index, info);
                        //删除失败
                        return 1;
                    }
                    //删除成功后，从数据库中删除本条记录
                    VideoQueryHelper.deleteMediaFile(
                            AppContextHolder.getInstance().getAppContext(), info);
                    LiveDataBus.get().with(DELETE_LOCAL_FILE_KEY).postValue(new LocalVideoPosition(info, position));
                } else {
                    int result = VideoQueryHelper.deleteMediaFile(
                            AppContextHolder.getInstance().getAppContext(), info);
                    CommonLog.d(TAG, "inner sdcard: delete file  " + result + " " + info.getLocalPath());
                    // A result of 2 with the file gone, or any other failing result with the file
                    // gone, falls through to return 0. In those cases the cache entry stays
                    // removed but no delete event is posted.
                    if (result == 0) {//删除成功
                        LiveDataBus.get().with(DELETE_LOCAL_FILE_KEY).postValue(new LocalVideoPosition(info, position));
                    } else if (result == 2) {
                        if (file.exists()) {
                            localVideos.add(index, info);
                            //删除失败
                            return result;
                        }
                    } else {
                        CommonLog.e(TAG, "inner sdcard: VideosContentResolver.deleteMediaFile fail %s,%b",
                                info.getLocalPath(), file.exists());
                        if (file.exists()) {
                            localVideos.add(index, info);
                            return 1;
                        }
                    }
                }
                return 0;
            }
        } else {
            CommonLog.d(TAG, "deletevideo list is null or not contain info");
            return 1;
        }
        // Reached only when remove returns false after contains found the item.
        return 1;
    }

    /**
     * 筛选后的本地视频列表数据
     *
     * @return
     */
    public MutableLiveData<List<LocalVideoInfo>> getLocalVideoListLiveData() {
        return localVideoListLiveData;
    }

    //获取本地视频列表数据
    @Nullable
    private List<LocalVideoInfo> getLocalVideoList() {
        // Returns a copy of the cache only after loading has ended. It returns null while loading
        // or before the first load.
        Boolean tmpIsComplete = isComplete.getValue();
        if (tmpIsComplete == null || !tmpIsComplete) {
            CommonLog.e(TAG, "getLocalVideoList return null");
            return null;
        }
        return new ArrayList<>(localVideos);
    }

    public MutableLiveData<Boolean> getIsComplete() {
        return isComplete;
    }

    @Override
    protected void onCleared() {
        // Unregisters the receiver and observer registered in the constructor.
        super.onCleared();
        getApplication().unregisterReceiver(mediaMountedReceiver);
        getApplication().getContentResolver().unregisterContentObserver(contentObserver);

    }

    /**
     * 按日期分组整理成列表项
     * @param originFormVideos
     * @return
     */
    public List<LocalVideoListItem> dealWithData(List<LocalVideoInfo> originFormVideos) {
        // Sorts the caller's list in place from newest to oldest by createTime; Collections.sort
        // is stable, so equal times keep their input order. The LinkedHashSet keeps date strings
        // in first-seen order, so groups follow the sorted order. Each group gets a type 0 header
        // and then its videos as type 1 or type 2 items.
        List<LocalVideoListItem> formVideos = new ArrayList<>();
        LinkedHashSet<String> dateSet = new LinkedHashSet<>();
        //按创建时间倒序
        Collections.sort(originFormVideos, (o1, o2) -> {
            long cha = o1.getCreateTime() - o2.getCreateTime();
            if (cha > 0) {
                return -1;
            } else if (cha < 0) {
                return 1;
            }
            return 0;
        });
        //保存进去所有时间去重效果
        for (LocalVideoInfo item : originFormVideos) {
            dateSet.add(LocalVideoFormatUtils.convertCNDate(item.getCreateTime()));
        }

        //按时间顺序整理数据
        for (String item : dateSet) {
            //临时数据存储，无重复时间数据
            List<LocalVideoInfo> tmpList = new ArrayList<>();
            for (LocalVideoInfo childItem : originFormVideos) {
                if (TextUtils.equals(item, LocalVideoFormatUtils.convertCNDate(childItem.getCreateTime()))) {
                    tmpList.add(childItem);
                }
            }
            //排除没有数据的情况
            if (tmpList.size() < 1) {
                continue;
            }
            //type0表时间标题，type1、type2为展示数据
            formVideos.add(new LocalVideoListItem(0, item, null));
            // leaveCount is the number of full rows of three, and remaind is the count left over.
            int leaveCount = tmpList.size() / 3;
            int remaind = tmpList.size() % 3;
            CommonLog.d(TAG, "整数: " + leaveCount + "余数：" + remaind);
            //经过简单处理按一行三列放到里面
            for (int i = 1; i <= tmpList.size(); i++) {
                LocalVideoInfo tmp = tmpList.get(i - 1);
                //不足一行
                if (leaveCount <= 0) {
                    if (remaind % 2 == 0) {
                        formVideos.add(new LocalVideoListItem(1, item, tmp));
                    } else {
                        formVideos.add(new LocalVideoListItem(2, item, tmp));
                    }
                } else {
                    //完整行部分处理
                    if (i <= leaveCount * 3) {
                        if (i % 3 == 0) {
                            formVideos.add(new LocalVideoListItem(2, item, tmp));
                        } else {
                            formVideos.add(new LocalVideoListItem(1, item, tmp));
                        }
                    } else {
                        //处理尾巴
                        if (remaind % 2 == 0) {
                            formVideos.add(new LocalVideoListItem(1, item, tmp));
                        } else {
                            formVideos.add(new LocalVideoListItem(2, item, tmp));
                        }
                    }
                }
            }
        }

        return formVideos;
    }

    public boolean isShowFilter() {

        // Returns true only when the cache has videos and a filter is set; it does not check
        // whether the filter matches any of them.
        if (localVideos == null || localVideos.size() <= 0) {
            return false;
        }

        if (videoFilter == null) {
            return false;
        }

        return true;
    }

    public static boolean compare(List<LocalVideoInfo> a1, List<LocalVideoInfo> a2) {
        // Two lists are equal here when they are the same reference, both null, or the same size
        // with equal createTime at each index. Different videos with matching times also compare
        // equal.
        if (a1 == a2) {
            return true;
        } else if (a1 == null || a2 == null) {
            return false;
        } else if (a1.size() != a2.size()) {
            return false;
        } else {
            for (int idx = 0; idx < a1.size(); ++idx) {
                LocalVideoInfo l1 = a1.get(idx);
                LocalVideoInfo l2 = a2.get(idx);
                if (l1.getCreateTime() != l2.getCreateTime()) {
                    return false;
                }
            }

            return true;
        }
    }

    /** A card that comes, goes or is scanned changes the videos: the next refresh reloads them. */
    private class MediaMountedBroadcastReceiver extends BroadcastReceiver {
        /**
         * A receiver registered without a handler runs on the main thread, so the flag is written
         * on the same thread as the content observer's writes. Every action in the filter marks
         * the data stale, including a scan starting.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            CommonLog.d(TAG, "media " + intent.getAction());
            hasContentChanged = true;
        }
    }
}
