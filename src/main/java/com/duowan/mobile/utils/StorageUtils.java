package com.duowan.mobile.utils;

import android.os.Environment;

/**
 * External storage checks of the media modules.
 */
public class StorageUtils {

    /** True when external storage is mounted and writable. */
    public static boolean externalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
