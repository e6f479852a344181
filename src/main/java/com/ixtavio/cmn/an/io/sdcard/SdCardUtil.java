package com.ixtavio.cmn.an.io.sdcard;

import android.os.Environment;

/**
 * External storage checks of the common library.
 */
public final class SdCardUtil {

    private SdCardUtil() {
    }

    /**
     * True while the external storage is mounted for reading and writing; false when the state
     * query throws.
     */
    public static boolean isSdCardAvailable() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }
}
