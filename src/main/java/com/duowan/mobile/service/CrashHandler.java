/*
 * Uncaught-exception handler that writes the stack trace to uncaught_exception.txt, in the log
 * directory when external storage exists and in the app cache directory otherwise. It then passes
 * the exception on to the handler it wraps.
 */
package com.duowan.mobile.service;

import android.content.Context;
import android.util.Log;

import com.duowan.mobile.utils.AppLogger;
import com.duowan.mobile.utils.LogFileUtils;
import com.duowan.mobile.utils.StorageUtils;

import java.io.File;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private String cacheDirPath;

	public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, Context context) {
		this.defaultHandler = defaultHandler;
		if (context != null) {
			File cacheFile = context.getCacheDir();
			// Uses the Context cache directory, falling back to getCacheDir; a null context leaves
			// cacheDirPath null.
			cacheDirPath = (cacheFile == null ? getCacheDir(context) : cacheFile.getAbsolutePath());
			Log.i("YYSDK", "getCacheDir " + getCacheDir(context) + " getAbsolutePath " + (cacheFile == null ? null : cacheFile.getAbsolutePath()));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// A null throwable returns without reaching the wrapped handler.
		if (ex == null) {
			return;
		}

		String st = AppLogger.stackTraceOf(ex);

		writeTraceToLog(st, cacheDirPath);

		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private static void writeTraceToLog(String strtrace, String cacheDir) {
		// Write failures are caught and logged through android.util.Log, so the wrapped handler
		// still runs.
		if (StorageUtils.externalStorageExist()) {
			try {
				LogFileUtils.writeLogToFile(LogFileUtils.getLogFilePath(), "uncaught_exception.txt", strtrace);
				AppLogger.error("DefaultUEH", strtrace);
			} catch (Exception e) {
				Log.e("DefaultUEH", e.toString());
			}
		} else {
			try {
				LogFileUtils.writeLogToCacheFile(cacheDir, "uncaught_exception.txt", strtrace);
				AppLogger.error("DefaultUEH", strtrace);
			} catch (Exception e) {
				Log.e("DefaultUEH", e.toString());
			}
		}
	}

	/**
	 * Prefers the files directory's parent plus "/cache", so "/data/data/pkg/files" gives
	 * "/data/data/pkg/cache", and falls back to a path built from the package name.
	 */
	private String getCacheDir(Context context) {

		String cacheDir = cacheDir(context);

		File filesDir = context.getFilesDir();
		if (filesDir != null) {
			String parentPath = filesDir.getParent();
			if (parentPath != null && parentPath.length() > 0) {
				cacheDir = parentPath + "/cache";
			}
		}

		return cacheDir;
	}

	private String cacheDir(Context context) {
		return "/data/data/" + context.getPackageName() + "/cache";
	}

}
