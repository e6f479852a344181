/*
 * Picks app-private cache and file directories, preferring external storage when it is mounted or
 * not removable, and reports the total and available space of the internal data partition in
 * bytes.
 */
package com.heytap.yoli.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // 当SD 卡存在或者SD 卡不可被移除的时候,就调用getExternalCacheDir() 方法来获取缓存路径,否则调用getCacheDir() 方法来获取缓存路径.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 获得一个私有的磁盘目录
     */
    public static String getDiskFileDir(Context context) {
        String diskFileDir;
        // 当SD 卡存在或者SD 卡不可被移除的时候,就调用getExternalFilesDir() 方法来获取文件路径,否则调用getFilesDir() 方法来获取文件路径.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalFilesDir(null) != null) {
            diskFileDir = context.getExternalFilesDir(null).getPath();
        } else {
            diskFileDir = context.getFilesDir().getPath();
        }
        return diskFileDir;
    }

    public static long getTotalInternalMemorySize() {
        // Size is block count times block size in long arithmetic, e.g. 1,000,000 blocks of 4096
        // bytes give 4,096,000,000, which would overflow an int.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlock = statFs.getBlockCountLong();
        return totalBlock * blockSize;
    }

    public static long getAvailableInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        // Counts only the blocks available to applications, which can be fewer than all free
        // blocks.
        long availableBlock = statFs.getAvailableBlocksLong();
        return availableBlock * blockSize;
    }
}
