/*
 * Stores collected statistics records in SQLite tables and reads them back for upload, one group
 * of add, read and clear methods per record kind. Writes go through the insert, update and delete
 * helpers. Each helper opens the database from DatabaseHelper, runs one statement inside a
 * transaction and holds the lock object passed in by the caller, so writes to one table are
 * serialized while different tables use separate locks. Reads go through queryWithLimit, which
 * takes no lock and hands the open cursor back to the caller to close. Rows are removed after
 * upload by primary key through clearUploadedInfoOfTable. Base events can also be read in pages
 * through BaseEventIterator, which needs hasNext, next and remove to be called in that order for
 * each page.
 */
package com.heytap.statistics.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.heytap.statistics.bean.ActionRecord;
import com.heytap.statistics.bean.AppLogBean;
import com.heytap.statistics.bean.AppStartBean;
import com.heytap.statistics.bean.BalanceCountBean;
import com.heytap.statistics.bean.BaseEventBean;
import com.heytap.statistics.bean.CommonBean;
import com.heytap.statistics.bean.DownloadActionBean;
import com.heytap.statistics.bean.ExceptionBean;
import com.heytap.statistics.bean.LogBean;
import com.heytap.statistics.bean.PageVisitBean;
import com.heytap.statistics.bean.SpecialAppStartBean;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.CollectionUtil;
import com.heytap.statistics.util.HashUtil;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class StatisticsDbHandler {

    private static final String TAG = "StatisticsDBHandler";

    /**
     * One lock per table, passed to insert, update and delete so that writes to the same table
     * never overlap; DELETE_ALL_LOCK is only taken by delAllInfoOfTable, which deletes directly
     * instead of through those helpers.
     */
    private static final Object DELETE_ALL_LOCK = new Object();
    private static final Object APP_LOG_LOCK = new Object();
    private static final Object USER_ACTION_LOCK = new Object();
    private static final Object APP_START_LOCK = new Object();
    private static final Object PAGE_VISIT_LOCK = new Object();
    private static final Object EXCEPTION_LOCK = new Object();
    private static final Object SPECIAL_APP_START_LOCK = new Object();
    private static final Object DOWNLOAD_ACTION_LOCK = new Object();
    private static final Object BASE_EVENT_LOCK = new Object();
    private static final Object COMMON_INFO_LOCK = new Object();
    private static final Object NOT_VERIFY_COMMON_INFO_LOCK = new Object();
    private static final Object BALANCE_LOCK = new Object();

    /**
     * Row limit for one BaseEventIterator page, passed to SQLite as the LIMIT string "100".
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Inserts one row into common_info. Any exception, including a null body from the bean, is
     * logged and swallowed, so the caller gets no signal that the row was not stored.
     */
    public static void addCommonInfo(Context context, CommonBean commonBean, boolean realtime) {
        Logger2.d(TAG, "addCommonInfo start-bean: %s", commonBean.getBody());
        try {
            ContentValues values = new ContentValues();
            values.put("common_body", commonBean.getBody());
            values.put("record_time", System.currentTimeMillis());
            values.put("common_type", commonBean.getType());
            // The flag is stored as the text "1" or "0"; readers compare it either with the
            // literal 1 or 0 or with the same string as a bound argument.
            values.put("is_realtime", String.valueOf(realtime ? 1 : 0));
            int appId = commonBean.getAppId();
            // Integer.MAX_VALUE is treated as "no app id set on the bean", and the value from
            // AppUtils.getAppCode is stored in its place.
            if (appId == Integer.MAX_VALUE) {
                appId = AppUtils.getAppCode(context);
            }
            values.put("app_id", appId);
            // The returned row id (or -1 on failure) is not checked here.
            insert(context, "common_info", values, COMMON_INFO_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addCommonInfo error " + e);
        }
        Logger2.d(TAG, "addCommonInfo finish.");
    }

    @StatKeep
    public static List<Integer> getCommonAppIdList(Context context, boolean realtime) {
        Logger2.d(TAG, "getCommonTypeList begin");
        List<Integer> appIdList = new LinkedList<Integer>();
        Cursor cursor = null;
        try {
            // SQLiteDatabase.query places the selection after WHERE, so the GROUP BY written into
            // it yields SQL like "WHERE is_realtime = 1 GROUP BY (app_id)": rows with app_id 5, 5
            // and 7 give one row each for 5 and 7.
            String selection = "is_realtime = " + (realtime ? "1" : "0")
                    + " GROUP BY (" + "app_id" + ")";
            cursor = query(context, "common_info", new String[] {"app_id"}, selection, null, null);
            if (cursor != null) {
                // The cursor is walked from its last row to its first, so the list holds the
                // groups in the reverse of the order SQLite returned them.
                if (cursor.moveToLast()) {
                    do {
                        appIdList.add(cursor.getInt(0));
                    } while (cursor.moveToPrevious());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
            Logger2.d(TAG, "getCommonAppIdList finish. appIdList: %s", appIdList);
        }
        return appIdList;
    }

    @StatKeep
    public static List<String> getCommonTypeList(Context context, int appId, boolean realtime) {
        Logger2.d(TAG, "getCommonTypeList begin");
        List<String> typeList = new LinkedList<String>();
        Cursor cursor = null;
        try {
            // appId is an int and is concatenated into the SQL directly; the realtime flag is
            // written as the literal 1 or 0.
            String selection = "is_realtime = " + (realtime ? "1" : "0")
                    + " AND " + "app_id" + " = " + appId
                    + " GROUP BY (" + "common_type" + ")";
            cursor = query(context, "common_info", new String[] {"common_type"}, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    do {
                        typeList.add(cursor.getString(0));
                    } while (cursor.moveToPrevious());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
            Logger2.d(TAG, "getCommonTypeList finish. typeList: %s", typeList);
        }
        return typeList;
    }

    @StatKeep
    public static LinkedList<CommonBean> listCommonInfo(Context context, int appId, String commonType, boolean realtime) {
        Logger2.d(TAG, "listCommonInfo begin. commonType: %s, isRealtime: %s", commonType, realtime);
        LinkedList<CommonBean> commonBeanList = new LinkedList<CommonBean>();
        Cursor cursor = null;
        try {
            // Rows are requested in ascending _id order but then read from the last row back, so
            // the list comes out newest-id first: ids 4, 9 and 12 give the list 12, 9, 4.
            cursor = query(context, "common_info", null, "common_type=? AND is_realtime =? AND app_id =?",
                    new String[] {
                    commonType, String.valueOf(realtime ? 1 : 0),
                    String.valueOf(appId)}, "_id asc");
            if ((cursor != null) && (cursor.moveToLast())) {
                do {
                    commonBeanList.add(CommonBean.getBeanByCursor(cursor));
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
            // No matching rows gives an empty list, while a failure gives null, so callers can
            // tell the two cases apart.
            commonBeanList = null;
        } finally {
            Logger2.d(TAG, "listCommonInfo finish. commonBeanList size: %s", CollectionUtil.size(commonBeanList));
            closeCursor(cursor);
        }
        return commonBeanList;
    }

    /**
     * Inserts into common_info_not_verify. Unlike addCommonInfo, this table gets no is_realtime
     * column. The same MAX_VALUE app id fallback applies.
     */
    public static void addNotVerifyCommonInfo(Context context, CommonBean commonBean) {
        Logger2.d(TAG, "addNotVerifyCommonInfo start-bean: %s", commonBean.getBody());
        try {
            ContentValues values = new ContentValues();
            values.put("common_body", commonBean.getBody());
            values.put("record_time", System.currentTimeMillis());
            values.put("common_type", commonBean.getType());
            int appId = commonBean.getAppId();
            if (appId == Integer.MAX_VALUE) {
                appId = AppUtils.getAppCode(context);
            }
            values.put("app_id", appId);
            insert(context, "common_info_not_verify", values, NOT_VERIFY_COMMON_INFO_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addNotVerifyCommonInfo error " + e);
        }
        Logger2.d(TAG, "addNotVerifyCommonInfo finish.");
    }

    /**
     * Returns all rows of common_info_not_verify with the highest _id first. Unlike
     * listCommonInfo, the list stays null both when the table is empty and when the read fails.
     */
    public static LinkedList<CommonBean> listNotVerifyCommonInfo(Context context) {
        Logger2.d(TAG, "listNotVerifyCommonInfo begin.");
        LinkedList<CommonBean> commonBeanList = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "common_info_not_verify", null, null, null,
                    "_id asc");
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    commonBeanList = new LinkedList<CommonBean>();
                    do {
                        commonBeanList.add(CommonBean.getBeanByCursor(cursor));
                    } while (cursor.moveToPrevious());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
            commonBeanList = null;
        } finally {
            Logger2.d(TAG, "listNotVerifyCommonInfo finish. commonBeanList size: %s", CollectionUtil.size(commonBeanList));
            closeCursor(cursor);
        }
        return commonBeanList;
    }

    /**
     * Deletes unverified rows older than the keep duration from StrategyManager. With a current
     * time of 1,000,000 ms and a duration of 300,000 ms, rows with record_time below 700,000 are
     * removed.
     */
    public static void deleteOverDueNotVerifyCommonInfo(Context context) {
        long time = StrategyManager.getInstance(context)
                .getDataKeepDuration();
        String selection = "record_time <? ";
        String[] selectionArgs = new String[] {
                String.valueOf(System.currentTimeMillis() - time)
        };
        try {
            delete(context, "common_info_not_verify",
                    selection, selectionArgs, NOT_VERIFY_COMMON_INFO_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "deleteOverDueNotVerifyCommonInfo error " + e);
        }
    }

    /**
     * Deletes the single unverified row whose _id equals the bean's getColId value.
     */
    public static void deleteNotVerifyCommonInfo(Context context, CommonBean commonBean) {
        String selection = "_id =? ";
        String[] selectionArgs = new String[] {String.valueOf(commonBean.getColId())};
        try {
            delete(context, "common_info_not_verify",
                    selection, selectionArgs, NOT_VERIFY_COMMON_INFO_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "deleteNotVerifyCommonInfo error " + e);
        }
    }

    /**
     * Adds actionAmount to the counter row keyed by action id and date, creating the row if it
     * does not exist. The record time is overwritten on every call.
     */
    public static void addUserAction(Context context, int actionId, String actionDate, int actionAmount) {
        Logger2.d(TAG, "addUserAction start.");
        Cursor cursor = null;
        try {
            ContentValues values = new ContentValues();
            values.put("action_id", actionId);
            values.put("action_date", actionDate);
            values.put("action_record_time",
                    TimeUtil.getCurrentTime());
            String selection = "action_id = ? AND action_date = ? ";
            String[] selectionArgs = new String[] {String.valueOf(actionId), String.valueOf(actionDate)};
            // The lookup and the following write must happen under one lock. Otherwise two callers
            // could both read an amount of 3 and each store 3 plus their own amount, losing one
            // increment. update and insert take the same lock again, which Java monitors allow on
            // the same thread.
            synchronized (USER_ACTION_LOCK) {
            cursor = query(context, "table_action", null, selection,
                    selectionArgs, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                int index = cursor.getColumnIndex("action_amount");
                int amount = cursor.getInt(index);
                // The existing total is added to: a stored 3 plus an actionAmount of 2 writes 5.
                values.put("action_amount",
                        amount + actionAmount);
                update(context, "table_action", values, selection, selectionArgs, USER_ACTION_LOCK);
            } else {
                values.put("action_amount",
                        actionAmount);
                insert(context, "table_action", values, USER_ACTION_LOCK);
            }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "addUserAction error " + e);
        } finally {
            closeCursor(cursor);
        }
        Logger2.d(TAG, "addUserAction finish.");
    }

    @StatKeep
    public static LinkedList<ActionRecord> readUserAction(Context context) {
        LinkedList<ActionRecord> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_action", null, null, null,
                    "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<ActionRecord>();
                do {
                    ActionRecord bean = ActionRecord.switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * Inserts one app start row built from the bean's ssoid, regId and time, plus the current time
     * from TimeUtil; errors are logged and swallowed.
     */
    public static void addAppStart(Context context, AppStartBean appStartBean) {
        Logger2.d(TAG, "addAppStart start.");
        try {
            String ssoid = appStartBean.getSsoid();
            String regId = appStartBean.getRegId();
            String time = appStartBean.getTime();
            ContentValues values = new ContentValues();
            values.put("app_start_ssoid", ssoid);
            values.put("app_start_time", time);
            values.put("app_start_regid", regId);
            values.put("app_start_record_time",
                    TimeUtil.getCurrentTime());
            insert(context, "table_app_start", values, APP_START_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addAppStart error " + e);
        }
        Logger2.d(TAG, "addAppStart finish.");
    }

    @StatKeep
    public static LinkedList<AppStartBean> readAppStart(Context context) {
        LinkedList<AppStartBean> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_app_start", null, null,
                    null, "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<AppStartBean>();
                do {
                    AppStartBean bean = AppStartBean.switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * The bean's getters run before the try block, so a null bean throws to the caller instead of
     * being logged.
     */
    public static void addSpecialAppStart(Context context,
            SpecialAppStartBean specialAppStartBean) {
        String ssoid = specialAppStartBean.getSsoid();
        String regId = specialAppStartBean.getRegId();
        String time = specialAppStartBean.getTime();
        int appId = specialAppStartBean.getAppId();
        Logger2.d(TAG, "addSpecialAppStart start.");
        try {
            ContentValues values = new ContentValues();
            values.put("special_app_start_ssoid",
                    ssoid);
            values.put("special_app_start_regid",
                    regId);
            values.put("special_app_start_time",
                    time);
            values.put("special_app_start_record_time",
                    TimeUtil.getCurrentTime());
            values.put("special_app_start_appId",
                    appId);
            insert(context, "table_special_app_start", values, SPECIAL_APP_START_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addSpecialAppStart error " + e);
        }
        Logger2.d(TAG, "addSpecialAppStart finish.");
    }

    @StatKeep
    public static List<SpecialAppStartBean> readSpecialAppStart(Context context) {
        LinkedList<SpecialAppStartBean> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_special_app_start", null,
                    null, null, "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<SpecialAppStartBean>();
                do {
                    SpecialAppStartBean bean = SpecialAppStartBean
                            .switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        }  catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * Stores the body as its toString text. A null body raises an exception inside the try, which
     * is logged, and no row is written.
     */
    public static void addAppLog(Context context, AppLogBean appLogBean) {
        Logger2.d(TAG, "addAppLog begin");
        try {
            ContentValues values = new ContentValues();
            values.put("app_log_type", appLogBean.getType());
            values.put("app_log_event_time", appLogBean.getEventTime());
            values.put("app_log_body", appLogBean.getBody().toString());
            insert(context, "table_app_log", values, APP_LOG_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addAppLog error " + e);
        }
        Logger2.d(TAG, "addAppLog finish.");
    }

    @StatKeep
    public static LinkedList<AppLogBean> readAppLog(Context context) {
        LinkedList<AppLogBean> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_app_log", null, null, null,
                    "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<AppLogBean>();
                do {
                    AppLogBean bean = AppLogBean.switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * Inserts one base event row, storing the body as text and the realtime flag as "1" or "0". An
     * app id of Integer.MAX_VALUE is replaced by AppUtils.getAppCode.
     */
    public static void addBaseEvent(Context context, BaseEventBean baseEventBean, boolean isRealtime) {
        Logger2.d(TAG, "addBaseEvent begin");
        try {
            ContentValues values = new ContentValues();
            values.put("base_event_type", baseEventBean.getType());
            values.put("base_event_event_time", baseEventBean.getEventTime());
            values.put("base_event_body", baseEventBean.getBody().toString());
            values.put("is_realtime", String.valueOf(isRealtime ? 1 : 0));
            int appId = baseEventBean.getAppId();
            if (appId == Integer.MAX_VALUE) {
                appId = AppUtils.getAppCode(context);
            }
            values.put("app_id", appId);
            insert(context, "table_base_event", values, BASE_EVENT_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addBaseEvent error " + e);
        }
        Logger2.d(TAG, "addBaseEvent finish.");
    }

    @StatKeep
    public static List<Integer> getBaseEventAppIdList(Context context, boolean realtime) {
        Logger2.d(TAG, "getCommonTypeList begin");
        List<Integer> appIdList = new LinkedList<Integer>();
        Cursor cursor = null;
        try {
            String selection = "is_realtime = " + (realtime ? "1" : "0")
                    + " GROUP BY (" + "app_id" + ")";
            cursor = query(context, "table_base_event", new String[] {"app_id"}, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    do {
                        appIdList.add(cursor.getInt(0));
                    } while (cursor.moveToPrevious());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
            Logger2.d(TAG, "getCommonAppIdList finish. appIdList: %s", appIdList);
        }
        return appIdList;
    }

    @StatKeep
    public static BaseEventIterator readBaseEvent(Context context, int appId, boolean isRealtime) {
        return new BaseEventIterator(context, appId, isRealtime);
    }

    @Deprecated
    @StatKeep
    public static LinkedList<BaseEventBean> readBaseEventOld(Context context, int appId, boolean isRealtime) {
        LinkedList<BaseEventBean> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_base_event", null,
                    "is_realtime =? AND app_id =?",
                    new String[] {String.valueOf(isRealtime ? 1 : 0),
                            String.valueOf(appId)},
                    "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<BaseEventBean>();
                do {
                    BaseEventBean bean = BaseEventBean.switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * Inserts one page visit row with the bean's type, event time and body text; errors are logged
     * and swallowed.
     */
    public static void addPageVisit(Context context, PageVisitBean pageVisitBean) {
        Logger2.d(TAG, "addPageVisit start type,body is: \n %s  %s",
                pageVisitBean.getType(), pageVisitBean.getBody());
        try {
            ContentValues values = new ContentValues();
            values.put("page_visit_type", pageVisitBean.getType());
            values.put("page_visit_event_time", pageVisitBean.getEventTime());
            values.put("page_visit_body", pageVisitBean.getBody().toString());
            insert(context, "table_page_visit", values, PAGE_VISIT_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addPageVisit error " + e);
        }
        Logger2.d(TAG, "addPageVisit finish.");
    }

    @StatKeep
    public static LinkedList<PageVisitBean> readPageVisit(Context context) {
        LinkedList<PageVisitBean> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_page_visit", null, null, null,
                    "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<PageVisitBean>();
                do {
                    PageVisitBean bean = PageVisitBean.switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * Counts repeated exceptions instead of storing each one. A row is keyed by the MD5 of the
     * full exception text together with the app version, and a repeat of the same pair increases
     * exception_count.
     */
    public static void addExcepiton(Context context, ExceptionBean exceptionBean) {
        Logger2.d(TAG, "addExcepiton begin");
        Logger2.i(TAG, "exception is: \n%s", exceptionBean.getException());
        Cursor cursor = null;
        try {
            String exception = exceptionBean.getException();
            // Hashing gives a fixed-length key for matching, so the stored lookup does not compare
            // whole stack traces.
            String exceptionMd5 = HashUtil.getMD5String(exception);
            long eventTime = exceptionBean.getEventTime();
            String appVersion = exceptionBean.getAppVersion();
            ContentValues values = new ContentValues();
            values.put("exception_body", exception);
            values.put("exception_event_time", eventTime);
            values.put("exception_md5", exceptionMd5);
            values.put("exception_app_version",
                    appVersion);
            String selection = "exception_md5 =? AND exception_app_version =? ";
            String[] selectionArgs = new String[] {exceptionMd5,
                    appVersion};
            // The lookup and the following insert or update run under EXCEPTION_LOCK so two
            // concurrent reports of the same exception cannot both insert a count of 1.
            synchronized (EXCEPTION_LOCK) {
            cursor = query(context, "table_exception", null, selection,
                    selectionArgs, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                int index = cursor
                        .getColumnIndex("exception_count");
                int count = cursor.getInt(index);
                // values still carries the body, event time and key, so the existing row also
                // takes the newest event time; a stored count of 2 becomes 3.
                values.put("exception_count", count + 1);
                update(context, "table_exception", values, selection,
                        selectionArgs, EXCEPTION_LOCK);
            } else {
                values.put("exception_count", 1);
                insert(context, "table_exception", values,
                        EXCEPTION_LOCK);
            }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "addExcepiton error " + e);
        } finally {
            closeCursor(cursor);
        }
        Logger2.d(TAG, "addExcepiton finish.");
    }

    @StatKeep
    public static LinkedList<ExceptionBean> readException(Context context) {
        LinkedList<ExceptionBean> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_exception", null, null,
                    null, "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<ExceptionBean>();
                do {
                    ExceptionBean bean = ExceptionBean
                            .switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        }  catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * All getters run outside the try block, so a null bean throws to the caller. Only the insert
     * itself is guarded.
     */
    public static void addDownloadAction(Context context, DownloadActionBean downloadActionBean) {
        Logger2.d(TAG, "addDownloadAction start");
        String netWork = downloadActionBean.getNetwork();
        int appVersion = downloadActionBean.getAppVersion();
        int eventId = downloadActionBean.getEventId();
        long eventTime = downloadActionBean.getEventTime();
        String downSeqId = downloadActionBean.getDownSeqId();
        int preDownStatus = downloadActionBean.getPreDownStatus();
        int downStatus = downloadActionBean.getDownStatus();
        int downType = downloadActionBean.getDownType();
        int vipOpen = downloadActionBean.getVipOpen();
        String sourceName = downloadActionBean.getSourceName();
        int sourceVersion = downloadActionBean.getSourceVersion();
        String fileUrl = downloadActionBean.getFileUrl();
        long fileSize = downloadActionBean.getFileSize();
        String fileType = downloadActionBean.getFileType();
        long downTime = downloadActionBean.getDownTime();
        long downSize = downloadActionBean.getDownSize();
        long duration = downloadActionBean.getDuration();
        int reason = downloadActionBean.getReason();
        String filename = downloadActionBean.getFileName();
        int isStart = downloadActionBean.getIsStart();
        try {
            ContentValues values = new ContentValues();
            values.put("download_action_network", netWork);
            values.put("download_action_appversion", appVersion);
            values.put("download_action_eventid", eventId);
            values.put("download_action_eventtime", eventTime);
            values.put("download_action_downseqid", downSeqId);
            values.put("download_action_downstatus", preDownStatus);
            values.put("download_action_predownstatus", downStatus);
            values.put("download_action_downtype", downType);
            values.put("download_action_vipopen", vipOpen);
            values.put("download_action_sourcename", sourceName);
            values.put("download_action_sourceversion", sourceVersion);
            values.put("download_action_fileurl", fileUrl);
            values.put("download_action_filesize", fileSize);
            values.put("download_action_filetype", fileType);
            values.put("download_action_downtime", downTime);
            values.put("download_action_downsize", downSize);
            values.put("download_action_duration", duration);
            values.put("download_action_reason", reason);
            values.put("download_action_filename", filename);
            values.put("download_action_isstart", isStart);
            insert(context, "table_download_action_app", values, DOWNLOAD_ACTION_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addDownloadAction error " + e);
        }
        Logger2.d(TAG, "addDownloadAction finish.");
    }

    /**
     * Returns all table_download_action_app rows oldest _id first, or null when none exist or the
     * read fails.
     */
    public static LinkedList<DownloadActionBean> readDownloadAction(Context context) {
        LinkedList<DownloadActionBean> beans = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_download_action_app", null, null, null,
                    "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                beans = new LinkedList<DownloadActionBean>();
                do {
                    DownloadActionBean bean = DownloadActionBean.switchCursor2Bean(cursor);
                    beans.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        } finally {
            closeCursor(cursor);
        }
        return beans;
    }

    /**
     * Inserts a new counter row without checking for an existing row with the same start_time,
     * end_time and channel; getBalanceCount reads only the first such match.
     */
    public static void addBalanceCount(Context context, BalanceCountBean balanceCountBean) {
        Logger2.d(TAG, "addBalanceCount begin");
        try {
            ContentValues values = new ContentValues();
            values.put("start_time", balanceCountBean.getStartTime());
            values.put("end_time", balanceCountBean.getEndTime());
            values.put("post_count", balanceCountBean.getPostCount());
            values.put("success_count", balanceCountBean.getSuccessCount());
            values.put("fail_count", balanceCountBean.getFailCount());
            values.put("channel", balanceCountBean.getChannel());
            insert(context, "table_balance_of_account", values, BALANCE_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, "addBalanceCount error " + e);
        }
        Logger2.d(TAG, "addBalanceCount finish.");
    }

    @StatKeep
    public static BalanceCountBean getBalanceCount(Context context, long startTime, long endTime, String channel) {
        Logger2.d(TAG, "getBalanceCount start. startTime: %s, endTime: %s", startTime, endTime);
        BalanceCountBean bean = null;
        Cursor cursor = null;
        try {
            cursor = query(context, "table_balance_of_account", null,
                    "start_time =? AND end_time =? AND channel=?",
                    new String[] {String.valueOf(startTime), String.valueOf(endTime), channel},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                bean = BalanceCountBean.createBeanFromCursor(cursor);
            }
        } catch (Exception e) {
            Logger2.e(TAG, String.valueOf(e));
        } finally {
            closeCursor(cursor);
            Logger2.d(TAG, "getBalanceCount finish. bean: %s", bean);
        }
        return bean;
    }

    @StatKeep
    public static List<BalanceCountBean> getBalanceCountList(Context context, long currentTime) {
        Logger2.d(TAG, "getBalanceCountList start. currentTime: %s", currentTime);
        List<BalanceCountBean> typeList = new LinkedList<BalanceCountBean>();
        Cursor cursor = null;
        try {
            cursor = query(context, "table_balance_of_account", null,
                    "end_time < ?",
                    new String[] {String.valueOf(currentTime)},
                    "end_time desc");
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    do {
                        BalanceCountBean countBean = BalanceCountBean.createBeanFromCursor(cursor);
                        typeList.add(countBean);
                    } while (cursor.moveToPrevious());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, String.valueOf(e));
        } finally {
            closeCursor(cursor);
            Logger2.d(TAG, "getTypeList finish. typeList: %s", typeList);
        }
        return typeList;
    }

    /**
     * Deletes the given counter rows by their _id values under BALANCE_LOCK.
     */
    public static <T extends LogBean> void delBalanceCountList(Context context, List<T> beanList) {
        Logger2.d(TAG, "clear uploaded info of Balance. start");
        clearUploadedInfoOfTable(context, "table_balance_of_account", beanList, BALANCE_LOCK);
        Logger2.d(TAG, "clear uploaded info of Balance. end");
    }

    /**
     * Overwrites the three counts of the row matching the bean's start time, end time and channel;
     * the counts are replaced, not added. A null bean returns before any database access.
     */
    public static void updateBalanceCount(Context context, BalanceCountBean updateBean) {
        Logger2.d(TAG, "updateBalanceCount begin.");

        if (updateBean == null) {
            Logger2.d(TAG, "updateBalanceCount updateBean is null");
            return;
        }
        try {
            String[] selectionArgs = new String[]{
                    String.valueOf(updateBean.getStartTime()),
                    String.valueOf(updateBean.getEndTime()),
                    updateBean.getChannel()
            };
            ContentValues values = new ContentValues();
            values.put("post_count", updateBean.getPostCount());
            values.put("success_count", updateBean.getSuccessCount());
            values.put("fail_count", updateBean.getFailCount());
            update(context, "table_balance_of_account", values,
                    "start_time =? AND end_time =? AND channel =?",
                    selectionArgs, BALANCE_LOCK);
        } catch (Exception e) {
            Logger2.e(TAG, String.valueOf(e));
        } finally {
            Logger2.d(TAG, "updateBalanceCount: finish.");
        }
    }

    /**
     * Each clearUploadedInfoOf method deletes the rows whose _id values come from the given beans,
     * from its own table under that table's lock; a null or empty list deletes nothing.
     */
    public static <T extends LogBean> void clearUploadedInfoOfAppStart(Context context, List<T> appStartBeanList) {
        Logger2.d(TAG, "clear uploaded info of AppStart. start");
        clearUploadedInfoOfTable(context, "table_app_start", appStartBeanList,
                APP_START_LOCK);
        Logger2.d(TAG, "clear uploaded info of AppStart. end");
    }

    public static <T extends LogBean> void clearUploadedInfoOfUserAction(Context context, List<T> userActionBeanList) {
        Logger2.d(TAG, "clear uploaded info of UserAction. start");
        clearUploadedInfoOfTable(context, "table_action", userActionBeanList, USER_ACTION_LOCK);
        Logger2.d(TAG, "clear uploaded info of UserAction. end");
    }

    public static <T extends LogBean> void clearUploadedInfoOfDownloadAction(Context context, List<T> userActionBeanList) {
        Logger2.d(TAG, "clear uploaded info of DownloadAction. start");
        clearUploadedInfoOfTable(context, "table_download_action_app", userActionBeanList, DOWNLOAD_ACTION_LOCK);
        Logger2.d(TAG, "clear uploaded info of DownloadAction. end");
    }

    public static <T extends LogBean> void clearUploadedInfoOfAppLog(Context context, List<T> appLogBeanList) {
        Logger2.d(TAG, "clear uploaded info of AppLog. start");
        clearUploadedInfoOfTable(context, "table_app_log", appLogBeanList, APP_LOG_LOCK);
        Logger2.d(TAG, "clear uploaded info of AppLog. end");
    }

    public static <T extends LogBean> void clearUploadedInfoOfBaseEvent(Context context, List<T> baseEventBeanList) {
        Logger2.d(TAG, "clear uploaded info of BaseEvent. start");
        clearUploadedInfoOfTable(context, "table_base_event", baseEventBeanList, BASE_EVENT_LOCK);
        Logger2.d(TAG, "clear uploaded info of BaseEvent. end");
    }

    public static <T extends LogBean> void clearUploadedInfoOfPageVisit(Context context, List<T> pageVisitBeanList) {
        Logger2.d(TAG, "clear uploaded info of PageVisit. start");
        clearUploadedInfoOfTable(context, "table_page_visit", pageVisitBeanList, PAGE_VISIT_LOCK);
        Logger2.d(TAG, "clear uploaded info of PageVisit. end");
    }

    public static <T extends LogBean> void clearUploadedInfoOfException(Context context, List<T> exceptionBeanList) {
        Logger2.d(TAG, "clear uploaded info of Exception. start");
        clearUploadedInfoOfTable(context, "table_exception", exceptionBeanList, EXCEPTION_LOCK);
        Logger2.d(TAG, "clear uploaded info of Exception. end");
    }

    /**
     * Accepts a single bean and wraps it in a one-element list for the shared delete path.
     */
    public static <T extends LogBean> void clearUploadedInfoOfSpecialAppStart(Context context, T specialAppStartBean) {
        Logger2.d(TAG, "clear uploaded info of SpecialAppStart. start");
        List<T> list = new LinkedList<T>();
        list.add(specialAppStartBean);
        clearUploadedInfoOfTable(context, "table_special_app_start",
                list, SPECIAL_APP_START_LOCK);
        Logger2.d(TAG, "clear uploaded info of SpecialAppStart. end");
    }

    public static <T extends LogBean> void clearUploadedCommonInfo(Context context, List<T> commonBeanList) {
        Logger2.d(TAG, "clear uploaded info of CommonInfo. start");
        clearUploadedInfoOfTable(context, "common_info", commonBeanList, COMMON_INFO_LOCK);
        Logger2.d(TAG, "clear uploaded info of CommonInfo. end");
    }

    /**
     * Deletes the rows of tableName whose _id matches any bean's getColId, in one statement under
     * the given lock. Exceptions are logged, not thrown.
     */
    private static <T extends LogBean> void clearUploadedInfoOfTable(Context context, String tableName, List<T> beanList, Object object) {
        // Without this guard the builder would hold only "_id IN (" and the replacement below
        // would turn it into "_id IN )", which is invalid SQL.
        if ((beanList == null) || (beanList.size() == 0)) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("_id IN (");
            for (LogBean bean : beanList) {
                sb.append(bean.getColId());
                sb.append(",");
            }
            // The trailing comma is replaced by the closing bracket: ids 3, 7 and 9 give "_id IN
            // (3,7,9)".
            String selection = sb.replace(sb.length() - 1, sb.length(), ")").toString();
            // The ids are written into the clause itself, so no bound arguments are passed.
            delete(context, tableName, selection, null, object);
        } catch (Exception e) {
            Logger2.e(TAG, String.valueOf(e));
        } finally {
            Logger2.d(TAG, "updateBalanceCount: finish.");
        }
    }

    /**
     * Closes the cursor if it exists and is still open. Null is accepted, and a failure while
     * closing is logged rather than thrown, so it is safe to call from a finally block.
     */
    private static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "closeCursor error " + e);
        }
    }

    /**
     * Empties every table listed in DbContract.tableNames, one table at a time. A failure on one
     * table is logged inside delAllInfoOfTable and the loop goes on to the next table.
     */
    public static void delAllTables(Context context) {
        Logger2.d(TAG, "delCpTables start.");
        try {
            for (int index = 0; index < DbContract.tableNames.length; index++) {
                delAllInfoOfTable(context, DbContract.tableNames[index]);
            }
        } catch (Exception e) {
            Logger2.e(TAG, "delCpTables: " + e);
        }
        Logger2.d(TAG, "delCpTables end.");
    }

    private static void delAllInfoOfTable(Context context, String tableName) {
        // This holds only DELETE_ALL_LOCK, not the per-table lock, so it is serialized against
        // other whole-table clears but not against insert, update or delete on the same table.
        synchronized (DELETE_ALL_LOCK){
            SQLiteDatabase db = null;
            try {
                db = DatabaseHelper.getSQLiteDatabase(context);
                db.delete(tableName, null, null);
            } catch (Exception e) {
                Logger2.e(TAG, "delAllInfoOfTable: " + e);
            } finally {
                if (db != null) {
                    // Unlike the insert, update and delete helpers, this path closes the database
                    // handle after each table.
                    db.close();
                }
            }
        }
    }

    /**
     * Inserts one row and returns the new row id. It returns -1 when the context is null or the
     * insert fails, because failures are logged rather than thrown.
     */
    static long insert(Context context, String tableName, ContentValues values, Object object) {
        long id = -1;
        if (context == null) {
            Logger2.e(TAG, "the context is null !!!");
            return id;
        }
        Logger2.d(TAG, "%s insert start.", tableName);
        // The lock comes from the caller, so writes to one table share a lock even when they are
        // issued from different methods.
        synchronized (object) {
            SQLiteDatabase db = null;
            try {
                db = DatabaseHelper.getSQLiteDatabase(context);
                // setTransactionSuccessful is reached only if the insert did not throw;
                // endTransaction in finally then commits, or rolls back after a failure.
                db.beginTransaction();
                id = db.insert(tableName, null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.e(TAG, "%s insert error, %s", tableName,
                        Log.getStackTraceString(e));
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger2.d(TAG, "%s insert finish.", tableName);
            }
        }
        return id;
    }

    /**
     * Deletes matching rows in a transaction under the given lock and returns the number removed,
     * which is 0 for a null context or on any failure.
     */
    static int delete(Context context, String tableName, String whereClause, String[] whereArgs, Object object) {
        int count = 0;
        if (context == null) {
            Logger2.e(TAG, "the context is null !!!");
            return count;
        }
        Logger2.d(TAG, "%s delete start.", tableName);
        synchronized (object) {
            SQLiteDatabase db = null;
            try {
                db = DatabaseHelper.getSQLiteDatabase(context);
                db.beginTransaction();
                count = db.delete(tableName, whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.e(TAG, "%s delete error, %s", tableName,
                        Log.getStackTraceString(e));
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger2.d(TAG, "%s delete finish.", tableName);
            }
        }
        return count;
    }

    /**
     * Updates matching rows in a transaction under the given lock and returns the number changed,
     * which is 0 for a null context or on any failure.
     */
    static int update(Context context, String tableName, ContentValues values, String whereClause, String[] whereArgs, Object object) {
        int count = 0;
        if (context == null) {
            Logger2.e(TAG, "the context is null !!!");
            return count;
        }
        Logger2.d(TAG, "%s update start.", tableName);
        synchronized (object) {
            SQLiteDatabase db = null;
            try {
                db = DatabaseHelper.getSQLiteDatabase(context);
                db.beginTransaction();
                count = db.update(tableName, values, whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.e(TAG, "%s update error, %s", tableName,
                        Log.getStackTraceString(e));
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger2.d(TAG, "%s update finish.", tableName);
            }
        }
        return count;
    }

    /**
     * Runs a query with an optional LIMIT string and returns the open cursor, or null on a null
     * context or failure. No lock is taken, and the caller owns the cursor and must close it, as
     * every caller here does through closeCursor.
     */
    static Cursor queryWithLimit(Context context, String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        Cursor cursor = null;
        if (context == null) {
            Logger2.e(TAG, "the context is null !!!");
            return cursor;
        }
        Logger2.d(TAG, "%s query start.", tableName);
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getSQLiteDatabase(context);
            db.beginTransaction();
            // groupBy and having are passed as null; callers that need grouping append GROUP BY to
            // the selection text instead.
            cursor = db.query(tableName, columns, selection, selectionArgs,
                    null, null, orderBy, limit);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.e(TAG, "%s query error, %s", tableName,
                    Log.getStackTraceString(e));
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger2.d(TAG, "%s query finish.", tableName);
        }
        return cursor;
    }

    /**
     * Same as queryWithLimit with no row limit.
     */
    static Cursor query(Context context, String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return queryWithLimit(context, tableName, columns, selection, selectionArgs, orderBy, null);
    }

    /**
     * Pages through the base events of one app id and realtime flag, PAGE_SIZE rows at a time,
     * oldest _id first. The query always starts from the lowest remaining _id, so the next page is
     * reached only by calling remove on the current one. Without remove, each hasNext returns the
     * same first rows again.
     */
    public static class BaseEventIterator implements Iterator<List<BaseEventBean>> {

        private final Context context;
        private final int appId;
        private final boolean isRealtime;
        /**
         * The page loaded by the last hasNext call. next and remove both act on it, so it must be
         * filled by hasNext first.
         */
        private List<BaseEventBean> currentList;

        BaseEventIterator(Context context, int appId, boolean isRealtime) {
            this.context = context;
            this.appId = appId;
            this.isRealtime = isRealtime;
        }

        @Override
        public boolean hasNext() {
            currentList = nextImpl();
            return !CollectionUtil.isEmpty(currentList);
        }

        @Override
        public List<BaseEventBean> next() {
            return currentList;
        }

        // Reads the next page of at most PAGE_SIZE events; null when nothing is left.
        private List<BaseEventBean> nextImpl() {
            // Exceptions from turning rows into beans are not caught here, so they reach the
            // caller of hasNext; the finally block still closes the cursor.
            Cursor cursor = null;
            try {
                String[] selectionArgs = new String[] {String.valueOf(isRealtime ? 1 : 0),
                        String.valueOf(appId)};
                // There is no offset: each call returns the lowest-_id rows still in the table,
                // which is why removing the previous page is what moves the iteration forward.
                cursor = queryWithLimit(context, "table_base_event", null,
                        "is_realtime =? AND app_id =?",
                        selectionArgs,
                        "_id asc",
                        String.valueOf(PAGE_SIZE));
                if (cursor != null) {
                    List<BaseEventBean> beans = null;
                    // A query that returns no rows leaves beans null, which hasNext treats as the
                    // end.
                    if (cursor.moveToFirst()) {
                        beans = new ArrayList<BaseEventBean>();
                        do {
                            BaseEventBean bean = BaseEventBean.switchCursor2Bean(cursor);
                            beans.add(bean);
                        } while (cursor.moveToNext());
                    }
                    return beans;
                }
            } finally {
                closeCursor(cursor);
            }
            return null;
        }

        @Override
        public void remove() {
            if (currentList == null) {
                return;
            }
            clearUploadedInfoOfBaseEvent(context, currentList);
        }
    }
}
