/*
 * Wraps a Context so that SQLite database files are placed under a given directory instead of the
 * application's default database folder. getDatabasePath builds the file path and creates the
 * directory on demand, and both openOrCreateDatabase overrides open the file at that path
 * directly.
 */
package com.ixtavio.cmn.an.io.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ixtavio.cmn.an.io.sdcard.SdCardUtil;
import com.ixtavio.cmn.an.log.CmnLogger;

import java.io.File;

/**
 * 将数据库放到指定输出目录的Context，SD卡不可用时数据库路径为null。
 */
public class DBOutContext extends ContextWrapper {

    private static final String TAG = "DBOutContext";

    private String mOutDir;

    public DBOutContext(final Context base,  final String outDir) {
        super(base);
        this.mOutDir = outDir;
    }

    /**
     * Returns null when the SD card is unavailable or the directory cannot be created; otherwise
     * returns the file named name inside outDir. outDir must not be null here, since new File with
     * a null String throws.
     */
    @Override
    public File getDatabasePath(final String name) {
        //这里实现的是将数据库保存在SD卡上
        File result = null;

        if (SdCardUtil.isSdCardAvailable()) {
            File dir = new File(mOutDir);
            if (!dir.exists()) {
                boolean isSuc = dir.mkdirs();
                if(!isSuc) {
                    CmnLogger.w(TAG, "getDatabasePath mkDirs failed.dirPath=" + (null == mOutDir ? "null" : mOutDir));
                    return result;
                }
            }

            result = new File(mOutDir, name);
        }

        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(final String name, final int mode, final SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not used; the file is opened with no cursor factory
        // at the path from getDatabasePath.
        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(final String name, final int mode, final SQLiteDatabase.CursorFactory factory, final DatabaseErrorHandler errorHandler) {
        // The errorHandler argument is not passed on either, so this behaves the same as the
        // three-argument form.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
