/*
 * Measures and clears the app's cache storage off the main thread and reports the result through
 * LiveData. Both public methods cover the same two places: the folder from
 * CacheDirectories.getCacheFolder(), and context.getExternalCacheDir() only when external storage
 * is mounted. Work runs on the RxJava io scheduler and is observed on the main thread. The
 * returned LiveData starts empty and gets one value when the work ends. Sizes come from the
 * recursive getFolderSize and deletion from the recursive deleteDir.
 */
package com.heytap.mid_kit.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.Constants.CacheDirectories;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

public class CacheUtils {

    /**
     * 获得总共的缓存大小
     *
     * @param context context
     * @return LiveData
     */
    @SuppressLint("CheckResult")
    public static LiveData<String> getTotalCacheSize(final Context context) {
        // 对cacheSize的查询用rxjava做线程切换
        MutableLiveData<String> cacheSize = new MutableLiveData<>();
        // The Disposable from subscribe is not kept, which is why CheckResult is suppressed;
        // callers only see the LiveData.
        Observable.just(0)
                .map(position -> {
                    long cacheFolderSize = getFolderSize(CacheDirectories.getCacheFolder());

                    //判断系统中是否存在可以加载的SD卡
                    boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

                    if (exist) {
                        // External cache is counted only while mounted. For example, 2,000 bytes
                        // internal plus 3,000 external gives a formatted string for 5,000 bytes.
                        cacheFolderSize += getFolderSize(context.getExternalCacheDir());
                    }
                    return FormatUtils.formatFileSize(cacheFolderSize);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheSize::postValue);

        return cacheSize;
    }

    /**
     * 清除所有的缓存
     *
     * @param context context
     * @return LiveData
     */
    @SuppressLint("CheckResult")
    public static MutableLiveData<Boolean> clearAllCache(Context context) {
        MutableLiveData<Boolean> clearCacheState = new MutableLiveData<>();
        Observable.just(0)
                .map(position -> {
                    deleteDir(CacheDirectories.getCacheFolder());

                    //判断系统中是否存在可以加载的SD卡
                    boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    if (exist) {
                        deleteDir(context.getExternalCacheDir());
                    }
                    // The deleteDir results are not read, so true is posted once both deletions
                    // have run, whether or not every file went.
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clearCacheState::postValue);
        return clearCacheState;
    }

    /**
     * Deletes depth first, children before the directory, so dir itself is removed too. Returns
     * false for a null dir or a null listing, and stops at the first child that fails, leaving
     * later siblings in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        //目录此时为空，可以删除
        return Objects.requireNonNull(dir).delete();
    }

    /**
     * Sums file lengths recursively. Any exception, such as the NullPointerException from a null f
     * or a null listing, is caught and printed, and the sum so far is returned. A failing
     * subfolder therefore adds its partial total while its parent keeps counting.
     */
    private static long getFolderSize(File f) {
        long size = 0;
        try {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                size += files[i].isDirectory() ? getFolderSize(files[i]) : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
