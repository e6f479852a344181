/*
 * Keeps BundleInfo records in a static in-memory list and as a JSON array in the file
 * bundle_info_list, inside the app's private "bundle" directory. Reads go through loadBundleInfos,
 * which refills memory from the file when forced or when memory is empty, then returns either deep
 * copies or the live list. updateCache and clearCache replace memory and rewrite the file while
 * holding the list's monitor. File reads and writes are also guarded by a read-write lock, and a
 * read is retried when the content is empty or cannot be parsed.
 */
package com.heytap.abt.logicmanager.bundle;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.abt.api.bean.BundleInfo;
import com.heytap.abt.api.log.LogHelper;
import com.heytap.yoli.json.utils.CharsetUtils;
import com.heytap.yoli.json.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供对bundle Info信息的一些调用
 */

public class BundleInfoCache {

    /**
     * Guards only the file contents: readers share the read lock while saveToFile holds the write
     * lock, so a reader here does not see a partly written file from saveToFile.
     */
    private static final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();

    private static final String TAG = "BundleInfoList";
    private static final String RootDirName = "bundle";
    private static final String fileName = "bundle_info_list";

    /**
     * Shared cache. Changes and copies synchronize on this list object, which is a different
     * monitor from the class lock taken by the synchronized static methods.
     */
    private static final List<BundleInfo> bundleInfos = new ArrayList<>();

    /**
     * 获取所有插件的信息，返回深拷贝的列表
     */
    public static synchronized List<BundleInfo> getBundleInfos(Context appContext, boolean forceLoad2Cache) {
        // 根据内存缓存的列表来判断是否需要获取当前列表
        return loadBundleInfos(appContext, forceLoad2Cache, true);
    }

    /**
     * If the file gives nothing (missing, unreadable or an empty array), memory is kept rather
     * than cleared. With isDeepCopy false the caller gets the live shared list, so its edits are
     * seen by later readers.
     */
    public static synchronized List<BundleInfo> loadBundleInfos(Context appContext, boolean forceLoad2Cache, boolean isDeepCopy) {
        // 根据内存缓存的列表来判断是否需要获取当前列表
        boolean needToLoadBundleInfo = forceLoad2Cache || bundleInfos.isEmpty();
        List<BundleInfo> retLoadInfos = null;
        // The file is read only when a reload is needed; otherwise memory is served as is.
        List<BundleInfo> fileCacheList = needToLoadBundleInfo ? loadFromFile(appContext) : null;
        if (fileCacheList != null && !fileCacheList.isEmpty()) {
            // 需要加载新的bundle并且在文件中获取到了缓存的bundle
            synchronized (bundleInfos) {
                bundleInfos.clear();
                bundleInfos.addAll(fileCacheList);
            }
        }
        // 获取当前内存中的bundleList, isDeepCopy为true时返回深拷贝
        retLoadInfos = isDeepCopy ? nonNullList(deepCopyList(bundleInfos)) : bundleInfos;
        return retLoadInfos;
    }

    public static <T> List<T> nonNullList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static void clearCache(Context appContext) {
        synchronized (bundleInfos) {
            bundleInfos.clear();

            // Writes an empty JSON array, so later loads find nothing to restore.
            saveToFile(appContext, new ArrayList<BundleInfo>());
        }
    }

    /**
     * 将更新的Bundle写入缓存
     * 并写入文件
     */
    public static void updateCache(Context appContext, List<BundleInfo> newBundleInfos) {
        // A null or empty update is treated as a request to clear both memory and file.
        if (newBundleInfos != null && !newBundleInfos.isEmpty()) {
            synchronized (bundleInfos) {
                // 清空内存缓存
                bundleInfos.clear();
                // 向内存缓存中写入最新内容
                bundleInfos.addAll(newBundleInfos);
                // 将最新内容反写至文件缓存
                saveToFile(appContext, newBundleInfos);
            }
        } else {
            LogHelper.v(TAG, "updateBundleInfo2Cache, but the updateInfo list is empty, so we clear all bundle info");
            clearCache(appContext);
        }
    }

    /**
     * 深拷贝传入的list
     */
    public static List<BundleInfo> deepCopyList(List<BundleInfo> list) {
        // Null input gives null and an empty list gives a new empty list; a failure on any element
        // also gives null, discarding the partial copy.
        if (null == list) {
            return null;
        } else if (list.isEmpty()) {
            return new ArrayList<>();
        }
        List<BundleInfo> bundleInfoEntities = null;
        synchronized (bundleInfos) {
            try {
                bundleInfoEntities = new ArrayList<>();
                for (BundleInfo bundleInfo : list) {
                    bundleInfoEntities.add((BundleInfo) bundleInfo.clone());
                }
            } catch (Exception e) {
                LogHelper.e(TAG, "deepCopyList error:%s", e.getMessage());
                e.printStackTrace();
                return null;
            }
            return bundleInfoEntities;
        }
    }


    /**
     * 将所有Bundle管理信息读取出来
     * 读取的时候，如果出现失败的情况，会重试读取
     * 如果读取失败则返回null
     */
    public static List<BundleInfo> loadFromFile(Context appContext) {
        // Returns null when the file is missing, every read attempt fails, or any other exception
        // occurs; otherwise returns a list built from the array's object entries.
        List<BundleInfo> list = new ArrayList<>();
        try {
            File dir = appContext.getDir(RootDirName, Context.MODE_PRIVATE);
            File file = new File(dir, fileName);
            if (!file.exists()) {
                LogHelper.v(TAG, "load failed, the bundle list file not existed");
                return null;
            }
            JSONArray arrays = null;
            boolean jsonError = false;
            // i counts failures. Under the loop condition i <= 3 the read runs at most four times,
            // with a 100 ms sleep after each failure, including the last.
            int i = 0;
            do {
                try {
                    arrays = readJsonArray(file);
                    if (arrays == null) {
                        jsonError = true;
                        i++;
                        Thread.sleep(100, 0);
                    } else {
                        jsonError = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonError = true;
                    i++;
                    Thread.sleep(100, 0);
                }
            } while (jsonError && i <= 3);
            if (jsonError || arrays == null) {
                LogHelper.e(TAG, "finally try 3 times: Read Json error!");
                return null;
            }
            // Array entries that are not JSON objects are skipped without logging.
            for (int index = 0; index < arrays.length(); index++) {
                JSONObject object = arrays.optJSONObject(index);
                if (object != null) {
                    list.add(new BundleInfo(object));
                }
            }
        } catch (Exception e) {
            LogHelper.e(TAG, "load: Load error!", e);
            return null;
        }
        return list;
    }

    /**
     * Returns null for empty content. Malformed JSON throws JSONException, which the retry loop
     * counts as a failure.
     */
    private static JSONArray readJsonArray(File file) throws JSONException, IOException {
        String json = null;
        try {
            cacheLock.readLock().lock();
            json = FileUtils.readFileToString(file, CharsetUtils.UTF_8);
        } finally {
            cacheLock.readLock().unlock();
        }
        if (TextUtils.isEmpty(json)) {
            LogHelper.e(TAG, "load: Read Json error!");
            return null;
        }
        return new JSONArray(json);
    }

    /**
     * 将所有的Bundle管理信息存储到对应的文件夹
     * 写入会加锁，但是最终返回结果永远返回的是bool
     *
     * @param list 缓存在内存的bundle信息
     */
    public static boolean saveToFile(Context appContext, List<BundleInfo> list) {
        // Creates the file if it is missing, serializes the list, and writes it while holding the
        // write lock. Any exception is logged and reported as false.
        try {
            File dir = appContext.getDir(RootDirName, Context.MODE_PRIVATE);
            File file = new File(dir, fileName);
            if (!file.exists()) {
                FileUtils.forceMkdirParent(file);
                file.createNewFile();
            }
            JSONArray arrays = toJsonArray(list);
            // toJsonArray returns null only for a null list; that case returns true without
            // writing.
            if (arrays == null || arrays.length() < 0) {
                return true;
            }
            // The lock is taken only after the file exists and the JSON is built, so the exclusive
            // section covers just the write.
            cacheLock.writeLock().lock();
            FileUtils.writeStringToFile(file, arrays.toString(), CharsetUtils.UTF_8);
        } catch (Exception e) {
            LogHelper.e(TAG, e.getMessage());
            return false;
        } finally {
            // The hold-count check avoids unlocking when an exception or early return happened
            // before the lock was taken.
            if (cacheLock.writeLock().getHoldCount() > 0) {
                cacheLock.writeLock().unlock();
            }
        }
        return true;
    }

    private static JSONArray toJsonArray(List<BundleInfo> list) {
        if (list == null) {
            return null;
        }
        JSONArray arrays = new JSONArray();
        for (BundleInfo bundleInfo : list) {
            arrays.put(bundleInfo.toJsonObject());
        }
        return arrays;
    }
}
