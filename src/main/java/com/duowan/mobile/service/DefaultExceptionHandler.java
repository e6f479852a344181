/*
 * Uncaught-exception handler that writes the crash's stack trace to a log file and then hands the
 * crash to the handler it replaced. The cache directory is resolved once in the constructor and is
 * used only when external storage is absent; otherwise the file goes to LogFileUtils' log path.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.util.Log;

import com.duowan.mobile.utils.LogFileUtils;
import com.duowan.mobile.utils.AppLogger;
import com.duowan.mobile.utils.StorageUtils;

import java.io.File;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private String cacheDirPath;
	
	public DefaultExceptionHandler(Thread.UncaughtExceptionHandler def, Context context) {
		this.defaultHandler = def;
		if (context != null) {
			File dir = context.getCacheDir();
			// If the context gives no cache dir, the path is derived from the files dir; with a
			// null context cacheDirPath stays null.
			cacheDirPath = dir == null ? resolveCacheDir(context) : dir.getAbsolutePath();
			Log.i("YYSDK","getCacheDir "+resolveCacheDir(context)+" getAbsolutePath "+(dir == null ? null : dir.getAbsolutePath()));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A null throwable is dropped without reaching the chained handler.
		if (ex == null) {
			return;
		}

		String s  = AppLogger.stackTraceOf(ex);
		writeCrashLog(s, cacheDirPath);
		// Chained after writing, so the log exists before the previous handler runs.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private static void writeCrashLog(String text, String cacheDirPath) {
		if (StorageUtils.externalStorageExist()) {
			try {
				LogFileUtils.writeLogToFile(LogFileUtils.getLogFilePath(), "uncaught_exception.txt", text);
				AppLogger.error("DefaultUEH", text);
			} catch (Exception e1) {
				Log.e("DefaultUEH", e1.toString());
			}
		} else {
			try {
				LogFileUtils.writeLogToCacheFile(cacheDirPath, "uncaught_exception.txt", text);
				AppLogger.error("DefaultUEH", text);
			} catch (Exception e1) {
				Log.e("DefaultUEH", e1.toString());
			}
		}
	}

	/**
	 * For example, a files dir of /data/data/pkg/files gives /data/data/pkg/cache; with no files
	 * dir or an empty parent it falls back to defaultCacheDir.
	 */
	private String resolveCacheDir(Context ctx) {
		String cacheDir = defaultCacheDir(ctx);
		File fileDir = ctx.getFilesDir();
		if (fileDir != null) {
			String filesDirParent = fileDir.getParent();
			if (filesDirParent != null && filesDirParent.length() > 0) {
				cacheDir = filesDirParent + "/cache";
			}
		}
		return cacheDir;
	}

	private String defaultCacheDir(Context ctx) {
		return "/data/data/" + ctx.getPackageName() + "/cache";
	}
}
