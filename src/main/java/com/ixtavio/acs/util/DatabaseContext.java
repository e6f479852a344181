/*
 * Context wrapper that places database files in the hidden directory on external storage instead
 * of the app's private database directory. getDatabasePath creates that directory when needed and
 * returns null when storage is not mounted or the directory cannot be made. Both
 * openOrCreateDatabase overrides open whatever path it returns.
 */
package com.ixtavio.acs.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Database Context suit to SDCard
 */
public class DatabaseContext extends ContextWrapper{

	private static final String tag = "g";
	
	public DatabaseContext(Context base) {
	    super(base);
	}
	
	@Override
	public File getDatabasePath(String name) {
		File tmp = null;
		// With no mounted card the result stays null.
		if (FileUtil.isSdCardMounted()) {
      tmp = new File(AdConstants.acsDirPath);
      boolean validDbFileDir = tmp.exists();
      // mkdirs reports false if creation fails, which leads to the null result below.
      if (!validDbFileDir) {
          validDbFileDir = tmp.mkdirs();
      }
			if(validDbFileDir){
        tmp = new File(AdConstants.acsDirPath, name);
      }else{
				tmp = null;
				AcsLog.warn(tag, "db file dir mk error!!!");
			}
		}else{
			AcsLog.warn(tag, "sd card not ready!!!");
		}

		return tmp;
	}
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, 
			SQLiteDatabase.CursorFactory factory) {
	    // The mode and factory arguments are ignored, and a null cursor factory is used.
	    return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), null);
	}
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
	    SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
	    // The error handler is ignored as well, so corruption is handled by SQLite's default
	    // behaviour.
	    return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), null);
	}

}
