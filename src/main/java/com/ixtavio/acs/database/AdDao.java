/*
 * Stores and reads advertising data in three SQLite tables, adInfo, matInfo and showSummary,
 * through static methods. On write, entities are turned into ContentValues; on read, they are
 * rebuilt from Cursor rows. Every public operation follows the same path: fetch the database from
 * AdDatabaseHelper, go on only when FileUtil reports external storage mounted, run one SQL call
 * under that table's read or write lock, then close the cursor and the database in finally. Each
 * table has its own static ReentrantReadWriteLock, shared by all callers in the process. Failures
 * are logged and turned into false, null or 0 instead of being thrown, and queries that find no
 * rows return null rather than an empty list.
 */
package com.ixtavio.acs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtavio.acs.entity.AdInfoEntity;
import com.ixtavio.acs.base.ad.api.entity.DLFileEntity;
import com.ixtavio.acs.entity.MatInfoEntity;
import com.ixtavio.acs.entity.ShowSummaryEntity;
import com.ixtavio.acs.entity.TimeSecEntity;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告相关数据库访问对象
 */
public final class AdDao {
	/** 日志Tag */
	private static final String TAG = "a";
	/** 广告信息表读写锁 */
    private static final ReentrantReadWriteLock adLock = new ReentrantReadWriteLock();
    /** 物料信息表读写锁 */
    private static final ReentrantReadWriteLock matLock = new ReentrantReadWriteLock();
    /** 汇总表读写锁 */
    private static final ReentrantReadWriteLock summaryLock = new ReentrantReadWriteLock();
	/**
	 * 构造函数
	 */
	private AdDao() {
	}
	/**
	 * 把广告信息对象转化为ContentValues对象
	 */
	private static ContentValues adToValues(AdInfoEntity ad){
		// Returns an empty ContentValues when ad is null. saveAdInfo and updateAdInfo never pass
		// null, because both check ad first.
		ContentValues result = new ContentValues();
		if(null != ad){
			result.put("posId", ad.getPosId());
			result.put("pkgName", ad.getPkgName());
			result.put("adType", ad.getAdType());
			result.put("adId", ad.getAdId());
			result.put("planId", ad.getPlanId());
			result.put("typeCode", ad.getTypeCode());
			result.put("creativeCode", ad.getCreativeCode());
			result.put("title", ad.getTitle());
			result.put("desc", ad.getDesc());
			result.put("targetUrl", ad.getTargetUrl());
			result.put("targetPkgName", ad.getTargetPkgName());
			result.put("targetMinAppVer", ad.getTargetMinAppVer());
			result.put("targetMaxAppVer", ad.getTargetMaxAppVer());
			
			// Picture URLs are joined with commas as they stand, without encoding, and readAdInfo
			// splits this column on ",". Blank entries are skipped, so ["a.png", "b.png"] gives
			// "a.png,b.png". A null or empty list leaves the column out of values entirely, so an
			// update keeps the previously stored text.
			List<String> picUrls = ad.getPicUrls();
			if(null != picUrls && picUrls.size()>0){
				StringBuilder sb = new StringBuilder();
				for(int i=0; i<picUrls.size(); i++){
					if(AdUtils.isBlank(picUrls.get(i))){
						continue;
					}
					sb.append(picUrls.get(i));
					if(i!=picUrls.size()-1){//不是最后一个
						sb.append(",");
					}
				}
				result.put("picUrls", sb.toString());
			}
			
			// Each exposure-begin URL goes through AdUtils.urlEncode before joining, and
			// readAdInfo decodes each piece after splitting on ",". The encode here and the decode
			// there must stay paired, or stored URLs come back altered.
			List<String> exposeBeginUrl= ad.getExposeBeginUrls();
			if(null != exposeBeginUrl && exposeBeginUrl.size()>0){
				StringBuilder sb = new StringBuilder();
				for(int i=0; i<exposeBeginUrl.size(); i++){
					if(AdUtils.isBlank(exposeBeginUrl.get(i))){
						continue;
					}
					sb.append(AdUtils.urlEncode(exposeBeginUrl.get(i)));
					if(i!=exposeBeginUrl.size()-1){//不是最后一个
						sb.append(",");
					}
				}
				result.put("exposeBeginUrl", sb.toString());
			}
			
			// Same encode-then-join scheme as the exposure-begin URLs, read back and decoded piece
			// by piece in readAdInfo.
			List<String> exposeEndUrl = ad.getExposeEndUrls();
			if(null != exposeEndUrl && exposeEndUrl.size()>0){
				StringBuilder sb = new StringBuilder();
				for(int i=0; i<exposeEndUrl.size(); i++){
					if(AdUtils.isBlank(exposeEndUrl.get(i))){
						continue;
					}
					sb.append(AdUtils.urlEncode(exposeEndUrl.get(i)));
					if(i!=exposeEndUrl.size()-1){//不是最后一个
						sb.append(",");
					}
				}
				result.put("exposeEndUrl", sb.toString());
			}
			
			// Click URLs use the same encode-then-join scheme; an absent or empty list leaves
			// clickUrl out of values.
			List<String> clickUrl = ad.getClickUrls();
			if(null != clickUrl && clickUrl.size()>0){
				StringBuilder sb = new StringBuilder();
				for(int i=0; i<clickUrl.size(); i++){
					if(AdUtils.isBlank(clickUrl.get(i))){
						continue;
					}
					sb.append(AdUtils.urlEncode(clickUrl.get(i)));
					if(i!=clickUrl.size()-1){//不是最后一个
						sb.append(",");
					}
				}
				result.put("clickUrl", sb.toString());
			}
			result.put("transparent", ad.getTransparent());
			result.put("showTime", ad.getShowTime());
			// Time sections are stored as two parallel strings: begin and end joined by "~" with
			// "," between sections, and the timeSet values joined by "|". For example, sections
			// (100, 200, "a") and (300, 400, "b") give timeSecs "100~200,300~400" and timeSet
			// "a|b". readAdInfo matches the two back up by index.
			List<TimeSecEntity> timeSecs = ad.getTimeSecEntities();
			if(null != timeSecs && timeSecs.size() >0){
				StringBuilder sb_timesec = new StringBuilder();
				StringBuilder sb_timeset = new StringBuilder();
				for(int i=0; i<timeSecs.size(); i++){
					TimeSecEntity entity = timeSecs.get(i);
					// A null entry adds nothing to either builder, so both strings skip it
					// together.
					if(null != entity){
						sb_timesec.append(entity.getBeginTime()+ "~" + entity.getEndTime());
						sb_timeset.append(entity.getTimeSet());
						if(i != timeSecs.size() -1){
							sb_timesec.append(",");
							sb_timeset.append("|");
						}
					}
				}
				result.put("timeSecs", sb_timesec.toString());
				result.put("timeSet", sb_timeset.toString());
			}
			result.put("adExpirationTime", ad.getAdExpirationTime());
			result.put("planExpirationTime", ad.getPlanExpirationTime());
			result.put("showLogo", ad.getShowLogo());
			result.put("ext", ad.getExt());
			result.put("minSdkVer", ad.getMinSdkVer());
			result.put("templateUrl", ad.getTemplateUrl());
			result.put("templateMd5", ad.getTemplateMd5());
			result.put("templateData", ad.getTemplateData());
			result.put("orderType", ad.getOrderType());
			result.put("colorType", ad.getColorType());
			result.put("deeplinkUrl", ad.getDeeplinkUrl());
			// updateTime is a formatted date-time string from AdUtils, not a number. The
			// showSummary queries sort on this column, so their order is the text order of these
			// strings.
			result.put("updateTime", AdUtils.getCurrentDateTimeString());
		}
		return result;
	}
	/**
	 * 把物料对象转化为相应的ContentValues对象
	 */
	private static ContentValues matToValues(MatInfoEntity mat){
		// Returns an empty ContentValues for a null material. saveMatInfo and updateMatInfo only
		// call this after their own null check.
		ContentValues result = new ContentValues();
		if(null != mat){
			result.put("picUrl", mat.getPicUrl());
			result.put("storeUri", mat.getStoreUri());
			// createTime takes AdUtils.currentTimeMillis(), the same value refreshMatInfoTime
			// writes. updateTime, by contrast, is a formatted string.
			result.put("createTime", AdUtils.currentTimeMillis());
			result.put("fileSize", mat.getFileSize());
			result.put("fileMd5", mat.getFileMd5());
			result.put("updateTime", AdUtils.getCurrentDateTimeString());
		}
		return result;
	}
	
	/**
	 * 把广告展示汇总数据对象转成相应的ContentValues对象
	 */
	private static ContentValues summaryToValues(ShowSummaryEntity summary){
		// Copies createTime and expirationTime from the entity as given instead of stamping them
		// with the clock; only updateTime comes from the current time.
		ContentValues result = new ContentValues();
		if(null != summary){
			result.put("markId", summary.getMarkId());
			result.put("type", summary.getType());
			result.put("count", summary.getCount());
			result.put("createTime", summary.getCreateTime());
			result.put("expirationTime", summary.getExpirationTime());
			result.put("updateTime", AdUtils.getCurrentDateTimeString());
		}
		return result;
	}
	/**
	 * 保存单个广告信息，已存在时更新
	 */
	public static boolean saveAdInfo(Context context, AdInfoEntity ad) {
		// Chooses insert or update by the pair (posId, adId) through adInfoExists. That call opens
		// and closes the database on its own before this method opens it again. Returns true only
		// when the insert yields a row id or the update changes at least one row. Returns false
		// for a null argument, unmounted storage or a logged exception.
		boolean result = false;
		if (null != context && null != ad) {
			// 判断广告信息是否已经存在
			if (!adInfoExists(context, ad)) {
				ContentValues values = adToValues(ad);
				try {
					// getDatabase runs before the storage check, so closeDatabase in finally runs
					// on every path that enters this try.
					SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
					if (isStorageEnabled()) {
						long ret = -1;
						try{
							adLock.writeLock().lock();
							// SQLiteDatabase.insert reports failure by returning -1 rather than
							// throwing, which is why the result is compared with -1 below.
							ret = database.insert("adInfo", null, values);
						}finally{
							adLock.writeLock().unlock();
						}
						if (-1 != ret) {
							result = true;
						}
					}
				} catch (Exception e) {
					AcsLog.error(TAG,"insertAdInfo",e);
				} finally {
					AdDatabaseHelper.closeDatabase();
				}
			} else {
				// The update path rewrites the whole row through adToValues, keyed on the same
				// posId and adId used by the existence check.
				result = updateAdInfo(context, ad);
				AcsLog.debug(TAG,"adInfo exists!update it!");
			}
		}
		return result;
	}
	/**
	 * 保存一个物料信息对象，已存在时更新
	 */
	public static boolean saveMatInfo(Context context, MatInfoEntity mat) {
		// Materials are identified by picUrl alone. A null picUrl skips the existence check and
		// goes straight to updateMatInfo.
		boolean result = false;
		if (null != context && null != mat) {
			if (null!=mat.getPicUrl() && !matInfoExists(context, mat.getPicUrl())) {// 判断物料是否已经存在
				ContentValues values = matToValues(mat);
				// A newly inserted material row always starts with fileSize 0, whatever the entity
				// holds. The update path in updateMatInfo writes the entity's own fileSize
				// instead.
				values.put("fileSize", 0L);
				try {
					SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
					
					if (isStorageEnabled()) {
						long ret = -1;
						try{
							matLock.writeLock().lock();
							ret = database.insert("matInfo", null, values);
						}finally{
							matLock.writeLock().unlock();
						}
						if (-1 != ret) {
							result = true;
						}
					}
				} catch (Exception e) {
					AcsLog.error(TAG,"insertMatInfo",e);
				} finally {
					AdDatabaseHelper.closeDatabase();
				}
			} else {
				result = updateMatInfo(context, mat);
				AcsLog.debug(TAG,"mat info exists!no need to insert!");
			}
		}
		return result;
	}
	/**
	 * 插入单个广告展示汇总对象
	 * 
	 * @param context
	 *            上下文
	 * @param summary
	 *            广告展示对象实体
	 * @return true表示插入成功，否则表示插入失败
	 */
	public static boolean insertShowSummary(Context context, ShowSummaryEntity summary) {
		// Inserts without any existence check, so calling it twice for the same markId and type
		// stores two rows. updateShowSummary, the by-id lookup and the delete all key on that
		// pair.
		boolean result = false;
		if (null != context && null != summary) {
			ContentValues values = summaryToValues(summary);
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					long ret = -1;
					try{
						summaryLock.writeLock().lock();
						ret = database.insert("showSummary", null, values);
					}finally{
						summaryLock.writeLock().unlock();
					}
					if (-1 != ret) {
						result = true;
					}
				}
			} catch (Exception e) {
				AcsLog.error(TAG,"insertShowSummary",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 更新广告展示汇总数据
	 * 
	 * @param context
	 *            上下文
	 * @param summary
	 *            广告展示汇总数据实体对象
	 * @return true表示更新成功。否则表示更新失败
	 */
	public static boolean updateShowSummary(Context context, ShowSummaryEntity summary) {
		boolean result = false;
		if (null != context && null != summary) {
			// Only count is written. The row is found by markId and type, both bound as strings.
			// The result is true only when at least one row changed, so a missing row gives false
			// rather than an insert.
			String[] whereArgs = new String[] { String.valueOf(summary.getMarkId()), String.valueOf(summary.getType()) };
			ContentValues values = new ContentValues();
			values.put("count", summary.getCount());
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
						summaryLock.writeLock().lock();
						ret = database.update("showSummary", values, "markId = ? and type = ?", whereArgs);
					}finally{
						summaryLock.writeLock().unlock();
					}
					if (ret > 0) {
						result = true;
					}
				}
			} catch (Exception e) {
				AcsLog.error(TAG,"updateShowSummary",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 删除传入的markId和type匹配的记录
	 * 
	 * @param context
	 *            上下文
	 * @return true表示删除成功。否则表示删除失败
	 */
	public static boolean deleteShowSummaryByMarkIdAndType(Context context, long markId, int type) {
		// Removes every row matching both markId and type. delete returns the number of rows
		// removed and never -1, so this reports true whenever the call completes, even when
		// nothing matched.
		boolean result = false;
		if (null != context) {
			String[] whereArgs = new String[] { String.valueOf(markId), String.valueOf(type) };
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
						summaryLock.writeLock().lock();
						ret = database.delete("showSummary", "markId = ? and type = ? ", whereArgs);
					}finally{
						summaryLock.writeLock().unlock();
					}
					if (-1 != ret) {
						result = true;
					}
				}
			} catch (Exception e) {
				AcsLog.error(TAG,"deleteShowSummaryByMarkIdAndType",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 查询所有广告展示汇总数据
	 * 
	 * @param context
	 *            上下文
	 * @return 广告展示统计汇总数据列表
	 */
	public static List<ShowSummaryEntity> queryAllShowSummary(Context context) {
		// Returns all summary rows ordered by the updateTime text, ascending. Returns null, not an
		// empty list, when the table is empty, storage is unmounted or the query fails.
		List<ShowSummaryEntity> result = null;
		if (null != context) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				
				if (isStorageEnabled()) {
				    try{
				        // The read lock covers only the query call itself; the rows are read from
				        // the cursor after the lock is released.
				        summaryLock.readLock().lock();
                        cursor = database.query("showSummary", null, null, null, null, null, "updateTime  asc");
				    }finally{
				        summaryLock.readLock().unlock();
				    }
					// getCount is checked before moveToFirst, so the list is created only when at
					// least one row exists. This is why an empty table yields null.
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<ShowSummaryEntity>();
							do {
								ShowSummaryEntity rst = readShowSummary(cursor);
								result.add(rst);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
				AcsLog.error(TAG,"queryAllShowSummary",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}

	/**
	 * 根据传入的广告展示类型，查询相应的广告展示汇总数据
	 * 
	 * @param context
	 *            上下文
	 * @param type
	 *            广告展示类型
	 * @return 广告展示汇总统计数据列表
	 */
	public static List<ShowSummaryEntity> queryShowSummaryByType(Context context, int type) {
		// Same flow as queryAllShowSummary, filtered on type, which is bound as a string argument.
		// No match returns null.
		List<ShowSummaryEntity> result = null;
		if (null != context) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				String[] selectionArgs = { String.valueOf(type) };
				if (isStorageEnabled()) {
					try{
                        summaryLock.readLock().lock();
                        cursor = database.query("showSummary", null, "type = ? ", selectionArgs, null,
                            null, "updateTime  asc");
					}finally{
                        summaryLock.readLock().unlock();
					}
					
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<ShowSummaryEntity>();
							do {
								ShowSummaryEntity entity = readShowSummary(cursor);
								result.add(entity);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
				AcsLog.error(TAG,"queryShowSummaryByType",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}

	/**
	 * 根据markId和type查询相应的广告展示汇总数据
	 * 
	 * @param context
	 *            上下文
	 * @param type
	 *            广告展示类型
	 * @return 如果找到返回查询和广告汇总数据，否则返回null
	 */
	public static ShowSummaryEntity queryShowSummaryByIdAndType(Context context, long markId, int type) {
		// Reads only the first row of the matches, ordered by updateTime. If duplicates exist for
		// the pair, the one whose updateTime string sorts lowest is returned; no match returns
		// null.
		ShowSummaryEntity rst = null;
		if (null != context) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				String[] selectionArgs = { String.valueOf(markId), String.valueOf(type) };
				if (isStorageEnabled()) {
					try{
					    summaryLock.readLock().lock();
	                    cursor = database.query("showSummary", null,
	                            "markId = ? and type = ?", selectionArgs, null, null,
	                            "updateTime  asc");
					}finally{
                        summaryLock.readLock().unlock();
					}
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							rst = readShowSummary(cursor);
						}
					}
				}
			} catch (Exception e) {
				AcsLog.error(TAG,"queryShowSummaryByIdAndType",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return rst;
	}

	
	/**
	 * 删除所有广告信息
	 * 
	 * @param context
	 *            上下文
	 * @return true表示删除成功，否者表示删除失败
	 */
	public static boolean deleteAllAdInfo(Context context) {
		// Clears the whole adInfo table. The -1 comparison means the result is true whenever
		// delete completes, including on an already empty table.
		boolean result = false;
		if (null != context) {
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        adLock.writeLock().lock();
                        ret = database.delete("adInfo", null, null);
                    }finally{
                        adLock.writeLock().unlock();
                    }
					if (-1 != ret) {
						result = true;
					}
				}
			} catch (Exception e) {
				AcsLog.error(TAG,"deleteAllAdInfo",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 删除所有adType为1的广告
	 */
	public static boolean deleteAdInfoOfType(Context context) {
		// Always deletes the rows whose adType is 1; the method takes no type parameter. It
		// reports true whenever the delete completes.
		boolean result = false;
		if (null != context) {
			String[] whereArgs = new String[] { String.valueOf(1) };
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        adLock.writeLock().lock();
                        ret = database.delete("adInfo", "adType = ? ", whereArgs);
                    }finally{
                        adLock.writeLock().unlock();
                    }
					
					if (-1 != ret) {
						result = true;
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"deleteAllAdInfo",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}

	/**
	 * 删除指定包名的广告
	 * 
	 * @param pkgName
	 *            指定的包名称
	 * @return true表示删除成功，否者表示删除失败
	 */
	public static boolean deleteAdInfoByPkgName(Context context, String pkgName) {
		// A blank pkgName returns false without touching the database. Otherwise every ad row with
		// that exact pkgName is removed.
		boolean result = false;
		if (null != context && !AdUtils.isBlank(pkgName)) {
			String[] whereArgs = new String[] { pkgName };
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        adLock.writeLock().lock();
                        ret = database.delete("adInfo", "pkgName = ? ", whereArgs);
                    }finally{
                        adLock.writeLock().unlock();
                    }
					
					if (-1 != ret) {
						result = true;
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"deleteAdInfoByPkgName",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	
	/**
	 * 删除一个物料信息记录
	 */
	public static boolean deleteMatInfoByPicUrl(Context context, String picUrl) {
		// Removes only the matInfo row whose picUrl matches exactly; no file is touched here. A
		// blank URL returns false with no database access.
		boolean result = false;
		if (null != context && !AdUtils.isBlank(picUrl)) {
			String[] whereArgs = new String[] { picUrl };
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        matLock.writeLock().lock();
                        ret = database.delete("matInfo", "picUrl = ? ", whereArgs);
                    }finally{
                        matLock.writeLock().unlock();
                    }
					if (-1 != ret) {
						result = true;
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"deleteAllMatInfo",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 删除所有物料信息
	 */
	public static boolean deleteAllMatInfo(Context context) {
		// Clears every matInfo row under the material write lock; true whenever the delete call
		// completes.
		boolean result = false;
		if (null != context) {
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        matLock.writeLock().lock();
                        ret = database.delete("matInfo", null, null);
                    }finally{
                        matLock.writeLock().unlock();
                    }
					if (-1 != ret) {
						result = true;
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"deleteAllMatInfo",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
    /**
     * 删除所有展示汇总信息
     * 
     * @param context
     *            上下文
     */
    public static boolean deleteAllShowSummary(Context context) {
        // Clears the showSummary table. The log label differs from the method name, which matters
        // when searching logs.
        boolean result = false;
        if (null != context) {
            try {
                SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
                if (isStorageEnabled()) {
                    int ret = -1;
                    try {
                        summaryLock.writeLock().lock();
                        ret = database.delete("showSummary", null, null);
                    } finally {
                        summaryLock.writeLock().unlock();
                    }
                    if (-1 != ret) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                AcsLog.error(TAG, "deleteAllShowStat", e);
            } finally {
                AdDatabaseHelper.closeDatabase();
            }
        }
        return result;
    }

	/**
	 * 更新广告信息
	 */
	private static boolean updateAdInfo(Context context, AdInfoEntity ad) {
		// Rewrites the columns from adToValues for the row keyed by posId and adId, including a
		// fresh updateTime. List columns whose list is null or empty are absent from values and
		// keep their stored text. Returns true only when at least one row changed.
		boolean result = false;
		if (null != context && null != ad) {
			// posId is bound as given and adId is converted to a string, matching the key that
			// adInfoExists checks.
			String[] whereArgs = new String[] { ad.getPosId(), String.valueOf(ad.getAdId()) };
			ContentValues values = adToValues(ad);
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        adLock.writeLock().lock();
                        ret = database.update("adInfo", values, "posId = ? and adId = ?", whereArgs);
                    }finally{
                        adLock.writeLock().unlock();
                    }
					if (ret > 0) {
						result = true;
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"updateAdInfo",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 根据传入的物料信息更新物料记录
	 */
	private static boolean updateMatInfo(Context context, MatInfoEntity mat) {
		// Writes every matToValues column for the row with this picUrl. That includes a createTime
		// reset to the current time, so each re-save of a material also refreshes its stored time.
		boolean result = false;
		if (null != context && null != mat) {
			String[] whereArgs = new String[] { mat.getPicUrl() };
			ContentValues values = matToValues(mat);
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        matLock.writeLock().lock();
                        ret = database.update("matInfo", values, "picUrl = ? ", whereArgs);
                    }finally{
                        matLock.writeLock().unlock();
                    }
					if (ret > 0) {
						result = true;
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"updateMatInfo",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 统计汇总表中的数据总数目
	 * 
	 * @param context
	 *            上下文
	 * @return 汇总表中的记录条数
	 */
	public static int countShowSummary(Context context) {
		// Counts rows by opening a full cursor over showSummary and reading getCount; the ordering
		// has no effect on the number. Returns 0 for a null context, unmounted storage or a failed
		// query.
		int result = 0;
		if (null != context) {
			Cursor cursor = null;
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				
				if (isStorageEnabled()) {
				    try{
				        summaryLock.readLock().lock();
				        cursor = database.query("showSummary", null, null, null, null, null, "updateTime  asc");
				    }finally{
				        summaryLock.readLock().unlock();
				    }
					if (null != cursor) {
						result = cursor.getCount();
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"queryAllShowSummary",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}

	/**
	 * 查询所有的广告信息
	 */
	public static List<AdInfoEntity> queryAllAdInfo(Context context) {
		// Returns every ad ordered by id, ascending. Returns null when there are none or when the
		// query fails.
		List<AdInfoEntity> result = null;
		if (null != context) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
				    try{
				        adLock.readLock().lock();
				        cursor = database.query("adInfo", null, null, null, null, null, "id  asc");
				    }finally{
				        adLock.readLock().unlock();
				    }
					
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<AdInfoEntity>();
							do {
								AdInfoEntity rst = readAdInfo(cursor);
								result.add(rst);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 根据计划ID和广告ID查询广告信息
	 * 
	 * @param context
	 *            上下文
	 * @param planId
	 *            计划ID
	 * @param adId
	 *            广告ID
	 * @return 如果找到返回广告信息，否则返回null
	 */
	public static AdInfoEntity queryAdInfoByPlanIdAndAdId(Context context, long planId, long adId) {
		// Keys on planId and adId, unlike saving, which keys on posId and adId. The query has no
		// ORDER BY, so when several rows match, which one is returned is left to SQLite.
		AdInfoEntity rst = null;
		if (null != context) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				String[] selectionArgs = { String.valueOf(planId), String.valueOf(adId) };
				if (isStorageEnabled()) {
				    try{
				        adLock.readLock().lock();
				        cursor = database.query("adInfo", null, "planId = ? and adId = ? ", selectionArgs, null, null, null);
				    }finally{
				        adLock.readLock().unlock();
				    }
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							rst = readAdInfo(cursor);
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return rst;
	}
	/**
	 * 查询所有需要重新下载的物料信息
	 */
	public static List<DLFileEntity> queryAllNeedReloadMatInfo(Context context){
		// Builds DLFileEntity objects that hold only a URL and an MD5, taken from the picUrl and
		// fileMd5 columns of the selected material rows.
		List<DLFileEntity> result = null;
		if (null != context) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				// Bound arguments compare as text, so this matches rows whose storeUri holds the
				// four-letter text "null". A storeUri that is SQL NULL equals no bound value and
				// is not selected.
				String[] whereArgs = new String[] { "null" };
				
				if (isStorageEnabled()) {
				    try{
				        matLock.readLock().lock();
				        cursor = database.query("matInfo", new String[]{"picUrl","fileMd5"}, "storeUri = ? ", whereArgs, null, null, null);
				    }finally{
				        matLock.readLock().unlock();
				    }
					
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<DLFileEntity>();
							do {
								String u = cursor.getString(cursor.getColumnIndex("picUrl"));
								String m = cursor.getString(cursor.getColumnIndex("fileMd5"));
								DLFileEntity clickObject = new DLFileEntity();
								clickObject.setUrl(u);
								clickObject.setMd5(m);
								result.add(clickObject);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"queryAllNeedReloadMatInfo",e);
			} finally {
				// closeCursor accepts a null cursor, so the null check used by the other methods
				// is not needed here.
				closeCursor(cursor);;
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 按广位Id查询广告信息
	 */
	public static List<AdInfoEntity> queryAdInfoByPosId(Context context, String posId) {
		// A blank posId returns null without a query. Matching ads come back ordered by id,
		// ascending.
		List<AdInfoEntity> result = null;
		if (null != context && !AdUtils.isBlank(posId)) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				String[] whereArgs = new String[] { posId };
				if (isStorageEnabled()) {
				    try{
				        adLock.readLock().lock();
				        cursor = database.query("adInfo", null, "posId = ? ", whereArgs, null, null, "id  asc ");
				    }finally{
				        adLock.readLock().unlock();
				    }
					
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<AdInfoEntity>();
							do {
								AdInfoEntity ad = readAdInfo(cursor);
								result.add(ad);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);;
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}

	/**
	 * 查询多个广位下所有的广告信息
	 */
	public static List<AdInfoEntity> queryAdInfoByPosIds(Context context, List<String> posIds) {
		List<AdInfoEntity> result = null;
		if (null != context && null != posIds && posIds.size() > 0) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				// Builds one placeholder per posId, so each id is bound rather than spliced into
				// the SQL. For example, ["p1", "p2"] gives the clause "posId in (  ? , ?  )  "
				// with arguments {"p1", "p2"}. The method is only reached with at least one id, so
				// the IN list is never empty.
				String[] whereArgs = new String[posIds.size()];
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < posIds.size(); i++) {
					sb.append(" ? ");
					whereArgs[i] = posIds.get(i);
					if (i != posIds.size() - 1) {// 不是最后一个
						sb.append(",");
					}
				}
				String whereClause = "posId in ( " + sb.toString() + " )  ";
				
				if (isStorageEnabled()) {
				    try{
				        adLock.readLock().lock();
				        cursor = database.query("adInfo", null, whereClause, whereArgs, null, null, "id  asc");
				    }finally{
				        adLock.readLock().unlock();
				    }
					
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<AdInfoEntity>();
							do {
								AdInfoEntity ad = readAdInfo(cursor);
								result.add(ad);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);;
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 根据广位ID查询orderType为4的广告信息
	 */
	public static List<AdInfoEntity> queryAdInfoByPosIdAndOrderType(Context context, String posId){
		// Restricts results to orderType 4 in addition to the given posId. The 4 is bound as the
		// string "4" in second position.
		List<AdInfoEntity> result = null;
		if (null != context && !AdUtils.isBlank(posId)) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				String[] whereArgs = new String[] { posId, String.valueOf(4) };
				if (isStorageEnabled()) {
				    try{
				        adLock.readLock().lock();
				        cursor = database.query("adInfo", null, "posId = ? and orderType = ? ", whereArgs, null, null, "id  asc ");
				    }finally{
				        adLock.readLock().unlock();
				    }
					
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<AdInfoEntity>();
							do {
								AdInfoEntity ad = readAdInfo(cursor);
								result.add(ad);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"",e);
			} finally {
				if (null != cursor) {
					closeCursor(cursor);;
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	
	/**
	 * 查询多个广位下orderType为4的广告信息
	 */
	public static List<AdInfoEntity> queryAdInfoByPosIdsAndOrderType(Context context, List<String> posIds) {
		List<AdInfoEntity> result = null;
		if (null != context && null != posIds && posIds.size() > 0) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				// The argument array has one slot beyond the posIds. The loop fills the first
				// posIds.size() slots and the line after it puts orderType last, matching the
				// clause, where every posId placeholder comes before the orderType one. For
				// example, ["p1", "p2"] gives arguments {"p1", "p2", "4"}.
				String[] whereArgs = new String[posIds.size() + 1];
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < posIds.size(); i++) {
					sb.append(" ? ");
					whereArgs[i] = posIds.get(i);
					if (i != posIds.size() - 1) {// 不是最后一个
						sb.append(",");
					}
				}
				whereArgs[posIds.size()] = String.valueOf(4);
				String whereClause = "posId in ( " + sb.toString() + " ) and orderType = ? ";
				if (isStorageEnabled()) {
				    try{
				        adLock.readLock().lock();
				        cursor = database.query("adInfo", null, whereClause, whereArgs, null, null, "id  asc");
				    }finally{
				        adLock.readLock().unlock();
				    }
					
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<AdInfoEntity>();
							do {
								AdInfoEntity ad = readAdInfo(cursor);
								result.add(ad);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"",e);
			} finally {
				if (null != cursor) {
                    closeCursor(cursor);;
				}
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 关闭Cursor实例
	 */
	private static void closeCursor(Cursor cursor) {
		// Closes only a non-null cursor that is still open, so it is safe to call from finally
		// blocks whatever path led there.
		if (null != cursor && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * 判断存储是否可用
	 * 
	 * @return true表示可用，否则表示不可用
	 */
	private static boolean isStorageEnabled() {
		// Gates every table access on FileUtil.isSdCardMounted. When it returns false, the callers
		// still fetch and close the database, but no SQL runs and they return their default false,
		// null or 0.
		if (FileUtil.isSdCardMounted()) {
			return true;
		}
		return false;
	}
	/**
	 * 判断传入的广告信息是否已经存在
	 * 
	 * @param context
	 *            上下文
	 * @param ad
	 *            广告对象
	 * @return 如果数据库中存在相同的广告信息，返回true。否则返回false
	 */
	private static boolean adInfoExists(Context context, AdInfoEntity ad) {
		// ad is dereferenced before the try, so a null ad throws here; saveAdInfo rules that out.
		// Existence means at least one row with the same posId and adId. Unmounted storage or any
		// caught failure reports false, which leads saveAdInfo to attempt an insert.
		String[] selectionArgs = new String[] { ad.getPosId(), String.valueOf(ad.getAdId()) };
		boolean exists = false;
		SQLiteDatabase database = null;
		Cursor c = null;
		try {
			database = AdDatabaseHelper.getDatabase(context);
			if (isStorageEnabled()) {
			    try{
			        adLock.readLock().lock();
			        c = database.query("adInfo", new String[] { "id" }, "posId = ? and adId = ?", selectionArgs, null, null, null);
			    }finally{
			        adLock.readLock().unlock();
			    }
				if (null != c && c.getCount() > 0) {
					exists = true;
				}
			}
		} catch (Exception e) {
		    AcsLog.error(TAG,"isAdInfoExists",e);
		} finally {
			if (null != c) {
				closeCursor(c);
			}
			AdDatabaseHelper.closeDatabase();
		}
		return exists;
	}
	/**
	 * 按url判断物料是否存在
	 */
	private static boolean matInfoExists(Context context, String picUrl) {
		// Existence means at least one matInfo row with exactly this picUrl. Unmounted storage or
		// a caught failure reports false, which sends saveMatInfo down the insert path.
		String[] selectionArgs = new String[] { picUrl };
		boolean exists = false;
		SQLiteDatabase database = null;
		Cursor c = null;
		try {
			database = AdDatabaseHelper.getDatabase(context);
			if (isStorageEnabled()) {
			    try{
			        matLock.readLock().lock();
			        c = database.query("matInfo", new String[]{"id"}, "picUrl = ? ", selectionArgs, null, null, null);
			    }finally{
			        matLock.readLock().unlock();
			    }
				if (null != c && c.getCount() > 0) {
					exists = true;
				}
			}
		} catch (Exception e) {
		    AcsLog.error(TAG,"isMatInfoExists",e);
		} finally {
			if (null != c) {
				closeCursor(c);;
			}
			AdDatabaseHelper.closeDatabase();
		}
		return exists;
	}
	
	/**
	 * 从Cursor中读取广告信息
	 * 
	 * @param c
	 *            Cursor对象
	 * @return 广告信息实例对象
	 */
	private static AdInfoEntity readAdInfo(Cursor c) {
		// Rebuilds an ad from the cursor's current row by column name, undoing adToValues field by
		// field. The caller positions the cursor and keeps the lock and close handling.
		AdInfoEntity rst = null;
		if (null != c) {
			rst = new AdInfoEntity();
			rst.setPosId(c.getString(c.getColumnIndex("posId")));
			rst.setPkgName(c.getString(c.getColumnIndex("pkgName")));
			rst.setAdType(c.getInt(c.getColumnIndex("adType")));
			rst.setAdId(c.getLong(c.getColumnIndex("adId")));
			rst.setPlanId(c.getLong(c.getColumnIndex("planId")));
			rst.setTypeCode(c.getString(c.getColumnIndex("typeCode")));
			rst.setCreativeCode(c.getString(c.getColumnIndex("creativeCode")));
			rst.setTitle(c.getString(c.getColumnIndex("title")));
			rst.setDesc(c.getString(c.getColumnIndex("desc")));
			rst.setTargetUrl(c.getString(c.getColumnIndex("targetUrl")));
			rst.setTargetPkgName(c.getString(c.getColumnIndex("targetPkgName")));
			rst.setTargetMinAppVer(c.getInt(c.getColumnIndex("targetMinAppVer")));
			rst.setTargetMaxAppVer(c.getInt(c.getColumnIndex("targetMaxAppVer")));
			
			// Picture URLs are split on "," without decoding, since adToValues stored them
			// unencoded. A NULL column reaches AdUtils.splitString as null.
			String picUrlsString = c.getString(c.getColumnIndex("picUrls"));
			List<String> picUrls = AdUtils.splitString(picUrlsString, ",");
			rst.setPicUrls(picUrls);
			
			String exposeBeginUrlString = c.getString(c.getColumnIndex("exposeBeginUrl"));
			List<String> exposeBeginUrl = AdUtils.splitString(exposeBeginUrlString, ",");
			// The null check guards against splitString returning null for an empty or absent
			// column, before each piece is URL-decoded in place.
			if(null != exposeBeginUrl){
				for(int i=0;i<exposeBeginUrl.size();i++){
					exposeBeginUrl.set(i,AdUtils.urlDecode(exposeBeginUrl.get(i)));
				}
			}
			rst.setExposeBeginUrls(exposeBeginUrl);
			String exposeEndUrlString = c.getString(c.getColumnIndex("exposeEndUrl"));
			List<String> exposeEndUrl = AdUtils.splitString(exposeEndUrlString, ",");
			if(null != exposeEndUrl){
				for(int i=0;i<exposeEndUrl.size();i++){
					exposeEndUrl.set(i,AdUtils.urlDecode(exposeEndUrl.get(i)));
				}
			}
			rst.setExposeEndUrls(exposeEndUrl);
			String clickUrlString = c.getString(c.getColumnIndex("clickUrl"));
			List<String> clickUrl = AdUtils.splitString(clickUrlString, ",");
			if(null != clickUrl){
				for(int i=0;i<clickUrl.size();i++){
					clickUrl.set(i,AdUtils.urlDecode(clickUrl.get(i)));
				}
			}
			rst.setClickUrls(clickUrl);
			rst.setTransparent(c.getString(c.getColumnIndex("transparent")));
			rst.setShowTime(c.getInt(c.getColumnIndex("showTime")));
			String strTimeSec = c.getString(c.getColumnIndex("timeSecs"));
			String strTimeSets = c.getString(c.getColumnIndex("timeSet"));
			List<String> listTimeSecs = AdUtils.splitString(strTimeSec, ",");
			List<String> listTimeSets = AdUtils.splitString(strTimeSets, "|");
			// Each section is split on "~" and kept only when it gives exactly two parts.
			// Long.parseLong throws on non-numeric text, which aborts the whole read and is caught
			// by the calling query method. For example, "100~200,300~400" gives two entities,
			// 100–200 and 300–400.
			if(null != listTimeSecs && listTimeSecs.size() >0){
				List<TimeSecEntity> list = new ArrayList<TimeSecEntity>();
				for(int i=0;i<listTimeSecs.size(); i++){
					List<String> timeList = AdUtils.splitString(listTimeSecs.get(i), "~");
					if(null != timeList && timeList.size() == 2){
						TimeSecEntity timeSecEntity = new TimeSecEntity();
						timeSecEntity.setBeginTime(Long.parseLong(timeList.get(0)));
						timeSecEntity.setEndTime(Long.parseLong(timeList.get(1)));
						// A timeSet is attached only when the "|" parts and the "," parts are
						// equally many. It is looked up by the section's original index, so a
						// skipped malformed section does not shift the later ones.
						if(null != listTimeSets && listTimeSets.size()> 0 
								&& listTimeSecs.size() == listTimeSets.size()){
							timeSecEntity.setTimeSet(listTimeSets.get(i));
						}
						list.add(timeSecEntity);
					}
				}
				rst.setTimeSecEntities(list);
			}else{
				// A missing or empty timeSecs column yields a null list rather than an empty one.
				rst.setTimeSecEntities(null);
			}
			rst.setAdExpirationTime(c.getLong(c.getColumnIndex("adExpirationTime")));
			rst.setPlanExpirationTime(c.getLong(c.getColumnIndex("planExpirationTime")));
			rst.setShowLogo(c.getInt(c.getColumnIndex("showLogo")));
			rst.setExt(c.getString(c.getColumnIndex("ext")));
			rst.setMinSdkVer(c.getString(c.getColumnIndex("minSdkVer")));
			rst.setTemplateUrl(c.getString(c.getColumnIndex("templateUrl")));
			rst.setTemplateMd5(c.getString(c.getColumnIndex("templateMd5")));
			rst.setTemplateData(c.getString(c.getColumnIndex("templateData")));
			rst.setOrderType(c.getInt(c.getColumnIndex("orderType")));
			rst.setColorType(c.getInt(c.getColumnIndex("colorType")));
			rst.setDeeplinkUrl(c.getString(c.getColumnIndex("deeplinkUrl")));
		}
		return rst;
	}
	/**
	 * 从Cursor对象中读取广告展示汇总数据信息
	 * 
	 * @param c
	 *            Cursor对象
	 * @return 广告展示汇总实体对象实例
	 */
	private static ShowSummaryEntity readShowSummary(Cursor c) {
		// Copies the five stored summary fields from the current row; updateTime is written by
		// summaryToValues but not read back.
		ShowSummaryEntity rst = null;
		if (null != c) {
			rst = new ShowSummaryEntity();
			rst.setMarkId(c.getInt(c.getColumnIndex("markId")));
			rst.setType(c.getInt(c.getColumnIndex("type")));
			rst.setCount(c.getLong(c.getColumnIndex("count")));
			rst.setCreateTime(c.getLong(c.getColumnIndex("createTime")));
			rst.setExpirationTime(c.getLong(c.getColumnIndex("expirationTime")));
		}
		return rst;
	}
	/**
	 * 读取单个物料信息对象
	 */
	private static MatInfoEntity readMatInfo(Cursor c){
		// Copies the stored material fields from the current row; updateTime is not read back.
		// Only queryAllMatInfo calls this.
		MatInfoEntity mat = null;
		if(null != c){
			mat = new MatInfoEntity();
			mat.setPicUrl(c.getString(c.getColumnIndex("picUrl")));
			mat.setStoreUri(c.getString(c.getColumnIndex("storeUri")));
			mat.setCreateTime(c.getLong(c.getColumnIndex("createTime")));
			mat.setFileSize(c.getLong(c.getColumnIndex("fileSize")));
			mat.setFileMd5(c.getString(c.getColumnIndex("fileMd5")));
		}
		return mat;
	}
	
	/**
	 * 把所有物料全部查询出来
	 */
	public static List<MatInfoEntity> queryAllMatInfo(Context context){
		// Returns every material row in no particular order, since the query has no ORDER BY.
		// Returns null when the table is empty or the query fails.
		List<MatInfoEntity> result = null;
		if (null != context) {
			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
				    try{
				        matLock.readLock().lock();
				        cursor = database.query("matInfo", null, null, null, null, null, null);
				    }finally{
				        matLock.readLock().unlock();
				    }
					if (null != cursor && cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							result = new ArrayList<MatInfoEntity>();
							do {
								MatInfoEntity rst = readMatInfo(cursor);
								result.add(rst);
							} while (cursor.moveToNext());
						}
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"queryAllMatInfo",e);
			} finally {
				closeCursor(cursor);;
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
	/**
	 * 刷新物料文件的存储的时间
	 */
	public static boolean refreshMatInfoTime(Context context, String picUrl) {
		// Sets createTime to the current time and stamps updateTime for the row with this picUrl.
		// Returns true only when such a row exists and was changed; a blank URL returns false with
		// no database access.
		boolean result = false;
		if (null != context && !AdUtils.isBlank(picUrl)) {
			String[] whereArgs = new String[] { picUrl };
			ContentValues values = new ContentValues();
			values.put("createTime", AdUtils.currentTimeMillis());
			values.put("updateTime", AdUtils.getCurrentDateTimeString());
			try {
				SQLiteDatabase database = AdDatabaseHelper.getDatabase(context);
				if (isStorageEnabled()) {
					int ret = -1;
					try{
                        matLock.writeLock().lock();
                        ret = database.update("matInfo", values, "picUrl = ? ", whereArgs);
                    }finally{
                        matLock.writeLock().unlock();
                    }
					if (ret > 0) {
						result = true;
					}
				}
			} catch (Exception e) {
			    AcsLog.error(TAG,"updateMatInfo",e);
			} finally {
				AdDatabaseHelper.closeDatabase();
			}
		}
		return result;
	}
}
