package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * 获取存储器（内部存储器 和 外部存储器）的大小
 * 1.内部存储器的目录：Context.getCacheDir()、Context.getFilesDir()
 * 2.外部存储器的目录：Context.getExternalCacheDir()、 Context.getExternalFilesDir()
 */

public class StorageUtils1 {

    /**
     * 返回cache目录路径，外部存储器可用时优先使用外部存储器
     *
     * @param activity
     */
    public static String getDiskCacheDir(Context activity) {
        // 1. 如果存在外部存储器的话 （优先）
        boolean storageable = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !Environment.isExternalStorageRemovable();
        // The external path is chosen when storage is mounted or is built in. The internal cache
        // dir is used for removable storage that is not mounted, or when there is no external dir.
        if (!storageable || activity.getExternalCacheDir() == null) {
            return activity.getCacheDir().getPath();
        }

        // 2. 返回外部存储器的cache目录
        return activity.getExternalCacheDir().getPath();
    }

    /**
     * Same rule as getDiskCacheDir, but returns a files directory.
     */
    public static String getDiskFileDir(Context activity) {
        // 1. 如果存在外部存储器的话 （优先）
        boolean storageable = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !Environment.isExternalStorageRemovable();
        // The fallback when removable external storage is not mounted or has no files dir.
        if (!storageable || activity.getExternalFilesDir(null) == null) {
            return activity.getFilesDir().getPath();
        }

        // 2. 返回外部存储器的files目录
        return activity.getExternalFilesDir(null).getPath();
    }

    /**
     * 内部储存器总空间，单位为Byte
     */
    @SuppressLint("NewApi")
    public static long getTotalInternalMemorySize() {
        // 1. 使用StatFs，获取文件系统空间状态
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        // 2. 系统中一个逻辑块的大小，单位为Byte
        long blockSize = statFs.getBlockSizeLong();
        // 3. 内部存储器总的逻辑块个数
        long totalBlockCount = statFs.getBlockCountLong();

        // 4. 内部储存器总空间(byte单位）
        return totalBlockCount * blockSize;
    }

    /**
     * 内部储存器可用空间，单位为Byte
     */
    @SuppressLint("NewApi")
    public static long getAvailableInternalMemorySize() {
        // 1. 使用StatFs，获取文件系统空间状态
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        // 2. 系统中一个逻辑块的大小，单位为Byte
        long blockSize = statFs.getBlockSizeLong();
        // 3. 内部存储器 可用逻辑块个数
        long availableBlockCount = statFs.getAvailableBlocksLong();

        // 4. 内部储存器可用空间(byte单位）
        return availableBlockCount * blockSize;
    }
}
