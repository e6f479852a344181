package com.ixtavio.acs.base.ad.api;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps downloaded ad materials: a folder in the app's files, set at init.
 */
public class MatStoragePathTools {

    private static final String FOLDER_NAME = "acs";

    private static volatile String sAcsFileStoragePath = "";

    public static void initAcsFileStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        sAcsFileStoragePath = new File(dir, FOLDER_NAME).getAbsolutePath();
    }

    public static String getAcsFileStoragePath() {
        return sAcsFileStoragePath;
    }
}
