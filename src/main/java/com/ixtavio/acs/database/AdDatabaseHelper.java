/*
 * Opens one shared SQLite database file, acs.db, at schema version 6 through a private
 * SQLiteOpenHelper, and counts references so that callers pair each getDatabase with a
 * closeDatabase. A new file gets three tables (adInfo, matInfo, showSummary) and their unique
 * indexes, each set built in its own transaction. On upgrade, the code checks the live schema for
 * marker columns and adds any missing column groups. Every failure is logged and swallowed rather
 * than thrown, so getDatabase can return null or a partly built schema.
 */
package com.ixtavio.acs.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.DatabaseContext;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdDatabaseHelper extends SQLiteOpenHelper {
	
	private static final String logTag = "b";
	
	/**
	 * Raising this makes SQLiteOpenHelper run onUpgrade on existing files, so the tables built by
	 * onCreate must match what upgradeColumns produces.
	 */
	private static final int DOWNLOAD_VERSION = 6;
	
	/**
	 * Read and written only inside the class-synchronized static methods, which together hold one
	 * lock.
	 */
	private static SQLiteDatabase database;
	
	/**
	 * Number of getDatabase calls not yet matched by closeDatabase; the handle is closed only when
	 * this drops to zero.
	 */
	private static AtomicInteger refCount = new AtomicInteger(0);
	
	private static final String DB_NAME = "acs.db";
	
	private AdDatabaseHelper(Context context) {
		super(context,DB_NAME, null, DOWNLOAD_VERSION);
	}

	/**
	 * Reopens the handle when it is null or closed, otherwise returns the one already open. The
	 * count rises in the finally block even when opening failed and null is returned, so callers
	 * must still call closeDatabase. Example: two callers get (count 2), the first closes (1,
	 * stays open), the second closes (0, closed).
	 */
	public synchronized static SQLiteDatabase getDatabase(Context context) {
		try {
			if (database==null||!database.isOpen()) {
				try {
					database = new AdDatabaseHelper(new DatabaseContext(context)).getWritableDatabase();
				} catch (SQLiteException e) {
					AcsLog.error(logTag, "getInstance SQLiteException", e);
				} catch (Exception e) {
					AcsLog.error(logTag,"getInstance Exception",e);
				}
			}
		} finally {
			int count = refCount.incrementAndGet();
			AcsLog.info(logTag, "addCount="+count);
		}
		return database;
	}

	public synchronized static void closeDatabase()  {
		try {
		    int count = refCount.decrementAndGet();
		    // Closing happens only on the call that brings the count to exactly zero, and clearing
		    // the field makes the next getDatabase open a fresh handle.
		    if (database!=null&&database.isOpen()&&count==0) {
			    database.close();
				database = null;
			}
		} catch (Exception e) {
			AcsLog.warn(logTag, "closeDB", e);
		}
	}
	
	/**
	 * All three tables are created in one transaction: if any statement throws, the error is
	 * logged and endTransaction without success rolls back every table. These definitions already
	 * include every column that upgradeColumns adds.
	 */
	private void createTables(SQLiteDatabase db) {
		if (db!=null) {
			db.beginTransaction();
			try {
				db.execSQL("create table\tadInfo"
						+ "\t(id\tinteger primary key autoincrement"
						+ ",posId\ttext"
						+ ",adType\tinteger"
						+ ",pkgName\ttext"
						+ ",adId\tinteger"
						+ ",planId\tinteger"
						+ ",typeCode\ttext"
						+ ",creativeCode\ttext"
						+ ",title\ttext"
						+ ",desc\ttext"
						+ ",targetUrl\ttext"
						+ ",picUrls\ttext"
						+ ",exposeBeginUrl\ttext"
						+ ",exposeEndUrl\ttext"
						+ ",clickUrl\ttext"
						+ ",transparent\ttext"
						+ ",showTime\tinteger"
						+ ",timeSecs\ttext"
						+ ",adExpirationTime\tinteger"
						+ ",planExpirationTime\tinteger"
						+ ",showLogo\tinteger"
						+ ",ext\ttext"
						+ ",minSdkVer\ttext"
						+ ",orderType\tinteger"
						+ ",timeSet\ttext"
						+ ",templateUrl\ttext"
						+ ",templateMd5\ttext"
						+ ",templateData\ttext"
						+ ",colorType\tinteger"
						+ ",targetPkgName\ttext"
						+ ",targetMinAppVer\tinteger"
						+ ",targetMaxAppVer\tinteger"
						+ ",deeplinkUrl\ttext"
						+ ",updateTime\ttext"
						+");");
				
				db.execSQL("create table\tmatInfo"
						+ "\t(id\tinteger primary key autoincrement"
						+ ",picUrl\ttext"
						+ ",storeUri\ttext"
						+ ",createTime\tinteger"
						+ ",fileSize\tinteger"
						+ ",fileMd5\ttext"
						+ ",updateTime\ttext"
						+");");
				
				db.execSQL("create table\tshowSummary"
						+ "\t(id\tinteger primary key autoincrement"
						+ ",markId\tinteger"
						+ ",type\tinteger"
						+ ",count\tinteger"
						+ ",createTime\tinteger"
						+ ",expirationTime\tinteger"
						+ ",updateTime\ttext"
						+");");
				db.setTransactionSuccessful();
				AcsLog.warn(logTag, "setTransactionSuccessful");
			} catch (Exception e) {
				AcsLog.info(logTag,e.getMessage(),e);
			} finally {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * Runs in its own transaction after createTables, so a failure here rolls back only the
	 * indexes. The unique keys (posId, adId), picUrl and (markId, type) make inserts that repeat a
	 * key fail with a constraint error.
	 */
	private void createIndexes(SQLiteDatabase db) {
		if (db!=null) {
			db.beginTransaction();
			try {
				db.execSQL("create unique index \tadInfoIndex\ton\tadInfo\t"
						+"( posId"
						+",adId"
						+" )"
						);
				
				db.execSQL("create unique index \tmatInfoIndex\ton\tmatInfo\t"
						+"( picUrl"
						+" )"
						);
				
				db.execSQL("create unique index \tshowSummaryIndex\ton\tshowSummary\t"
						+"( markId"
						+",type"
						+" )"
						);
				db.setTransactionSuccessful();
				AcsLog.warn(logTag, "setTransactionSuccessful");
			} catch (Exception e) {
				AcsLog.info(logTag,e.getMessage(),e);
			} finally {
				db.endTransaction();
			} 
		}
	}
	
	/**
	 * Each block tests for one marker column and, when it is absent, adds that column's whole
	 * group in one transaction; any failing ALTER rolls back its group and is only logged.
	 * Example: a file that has minSdkVer and orderType but lacks templateUrl skips the first two
	 * blocks and gains the six columns of the third.
	 */
	private void upgradeColumns(SQLiteDatabase db) {
		// minSdkVer stands for the group ext, minSdkVer and matInfo.fileSize.
		if(!AdUtils.tableSchemaContains(db, "adInfo", "minSdkVer")){
			AcsLog.info(logTag, "COLUMN_AD_INFO_MIN_SDK_VER Exist=false,need alter table.");
			db.beginTransaction();
			try{
				//数据库不存在当前字段
				//广告扩展参数
				db.execSQL("alter table \tadInfo\tadd column\text\ttext");
				db.execSQL("alter table \tadInfo\tadd column\tminSdkVer\ttext");
				//素材文件大小
				db.execSQL("alter table \tmatInfo\tadd column\tfileSize\tinteger");
				db.setTransactionSuccessful();
			}catch(Exception e){
				AcsLog.info(logTag, "", e);
			} finally {
				db.endTransaction();
			}
		}else{
			AcsLog.info(logTag, "COLUMN_AD_INFO_MIN_SDK_VER Exist=true,don't need alter table.");
		}
		if (!AdUtils.tableSchemaContains(db, "adInfo","orderType")) {
			AcsLog.info(logTag, "COLUMN_AD_INFO_ORDER_TYPE exists=false,need alter table.");
			db.beginTransaction();
			try {
				db.execSQL("alter table \tadInfo\tadd column\torderType\tinteger");
				db.setTransactionSuccessful();
			} catch (Exception e) {
				AcsLog.info(logTag, "", e);
			} finally {
				db.endTransaction();
			}
		}else{
			AcsLog.info(logTag, "COLUMN_AD_INFO_ORDER_TYPE exist=true,don't need alter table.");
		}
		// templateUrl stands for timeSet, the three template columns, colorType and
		// matInfo.fileMd5.
		if (!AdUtils.tableSchemaContains(db, "adInfo","templateUrl")) {
			AcsLog.info(logTag, "COLUMN_AD_INFO_TEMPLATE_URL exists=false,need alter table.");
			db.beginTransaction();
			try {
				db.execSQL("alter table \tadInfo\tadd column\ttimeSet\ttext");
				db.execSQL("alter table \tadInfo\tadd column\ttemplateUrl\ttext");//广告模板文件地址
				db.execSQL("alter table \tadInfo\tadd column\ttemplateMd5\ttext");//广告模板文件md5
				db.execSQL("alter table \tadInfo\tadd column\ttemplateData\ttext");//广告模板数据
				db.execSQL("alter table \tadInfo\tadd column\tcolorType\tinteger");//配色类型
				db.execSQL("alter table \tmatInfo\tadd column\tfileMd5\ttext");
				db.setTransactionSuccessful();
			} catch (Exception e) {
				AcsLog.info(logTag, "", e);
			} finally {
				db.endTransaction();
			}
		}else{
			AcsLog.info(logTag, "COLUMN_AD_INFO_TEMPLATE_URL exist=true,don't need alter table.");
		}
		if (!AdUtils.tableSchemaContains(db, "adInfo","targetPkgName")) {
			AcsLog.info(logTag, "COLUMN_AD_INFO_TARGET_PKG_NAME exists=false,need alter table.");
			db.beginTransaction();
			try {
				db.execSQL("alter table \tadInfo\tadd column\ttargetPkgName\ttext");//目标包名
				db.execSQL("alter table \tadInfo\tadd column\ttargetMinAppVer\tinteger");// 目标包名最小版本
				db.execSQL("alter table \tadInfo\tadd column\ttargetMaxAppVer\tinteger");// 目标包名最大版本
				db.setTransactionSuccessful();
			} catch (Exception e) {
				AcsLog.info(logTag, "", e);
			} finally {
				db.endTransaction();
			}
		}else{
			AcsLog.info(logTag, "COLUMN_AD_INFO_TARGET_PKG_NAME exist=true,don't need alter table.");
		}
		if (!AdUtils.tableSchemaContains(db, "adInfo","deeplinkUrl")) {
			AcsLog.info(logTag, "COLUMN_AD_INFO_DEEP_LINK_URL exists=false,need alter table.");
			db.beginTransaction();
			try {
				db.execSQL("alter table \tadInfo\tadd column\tdeeplinkUrl\ttext");//目标deeplink
				db.setTransactionSuccessful();
			} catch (Exception e) {
				AcsLog.info(logTag, "", e);
			} finally {
				db.endTransaction();
			}
		}else{
			AcsLog.info(logTag, "COLUMN_AD_INFO_DEEP_LINK_URL exist=true,don't need alter table.");
		}
	}
	
	/**
	 * Called by SQLiteOpenHelper only when the database file has no schema yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			createTables(db);
			createIndexes(db);
		} catch (Exception e) {
			AcsLog.info(logTag,e.getMessage());
		}
	}
	
	/**
	 * Overriding this replaces SQLiteOpenHelper's default, which throws on a downgrade, so an
	 * older version number only logs and the file opens with its newer schema.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AcsLog.info(logTag,"onDowngrade"+" db old version code="+oldVersion+"\tnew version code="+newVersion);
	}

	/**
	 * The column checks read the actual schema instead of branching on oldVersion, so a file of
	 * any earlier version goes through the same checks.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			AcsLog.info(logTag, "upgrade db old version code="+oldVersion+",\tnew version code="+newVersion);
			if (newVersion>oldVersion) {
				upgradeColumns(db);
			}
		} catch (Exception e) {
			AcsLog.debug(logTag, "", e);
		}
	}

}
