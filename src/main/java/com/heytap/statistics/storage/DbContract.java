/*
 * Holds the fixed names of the statistics database: the file name and schema version that
 * DatabaseHelper opens with, every table name, and the column names that DatabaseHelper's CREATE
 * statements share with the code that reads and writes those tables. Table names and a few columns
 * are package-private, while most column names are public for code outside this package.
 * tableNames is the list DatabaseHelper walks when it rebuilds the schema, so it must name every
 * table that createTables creates.
 */
package com.heytap.statistics.storage;

/**
 * 数据库表结构的约定
 */
public class DbContract {
    /**
     * Changing the file name opens a new, empty database through onCreate instead of migrating the
     * existing one.
     */
    static final String DB_NAME = "NearMeSTAT.db";
    /**
     * Any change to this number, up or down, makes DatabaseHelper rebuild every table and copy
     * rows by matching column names, so change it whenever createTables changes.
     */
    static final int DB_VERSION = 16;

    // 表名
    static final String appStartTable = "table_app_start";


    // 特殊 app_start 表名
    static final String specialAppStartTable = "table_special_app_start";

    /**
     * In the special app start table only the appId column is INTEGER; ssoid, regid and start time
     * are Text, and the record time is INTEGER.
     */
    public static final String specialAppStartSsoid = "special_app_start_ssoid";
    public static final String specialAppStartAppId = "special_app_start_appId";
    public static final String specialAppStartRegid = "special_app_start_regid";
    public static final String specialAppStartTime = "special_app_start_time";
    static final String specialAppStartRecordTime = "special_app_start_record_time";

    /**
     * Shared by the base event table and both common info tables, where it is NOT NULL with a
     * default of Integer.MAX_VALUE.
     */
    public static final String APP_ID = "app_id";

    // appStartTable columns
    public static final String appStartSsoid = "app_start_ssoid";
    /**
     * In the app start table ssoid, regid and start time are Text columns, and only the record
     * time is INTEGER.
     */
    public static final String appStartRegid = "app_start_regid";
    public static final String appStartTime = "app_start_time";
    static final String appStartRecordTime = "app_start_record_time";

    // 主键列
    public static final String idColumn = "_id";

    // page visit
    static final String pageVisitTable = "table_page_visit";

    /**
     * The page visit columns mirror the app log ones: Text type and body, INTEGER event time.
     */
    public static final String pageVisitType = "page_visit_type";
    public static final String pageVisitBody = "page_visit_body";
    public static final String pageVisitEventTime = "page_visit_event_time";

    static final String appLogTable = "table_app_log";
    public static final String appLogType = "app_log_type";
    public static final String appLogBody = "app_log_body";
    public static final String appLogEventTime = "app_log_event_time";


    static final String baseEventTable = "table_base_event";
    public static final String baseEventType = "base_event_type";
    public static final String baseEventBody = "base_event_body";
    public static final String baseEventEventTime = "base_event_event_time";

    static final String exceptionTable = "table_exception";
    public static final String exceptionEventTime = "exception_event_time";
    public static final String exceptionAppVersion = "exception_app_version";
    static final String exceptionMd5 = "exception_md5";
    public static final String exceptionCount = "exception_count";

    public static final String exceptionBody = "exception_body";

    /**
     * Start and end columns of the balance-of-account table, each NOT NULL with default 0; CHANNEL
     * is that table's Text column.
     */
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String CHANNEL = "channel";

    // action 表
    static final String actionTable = "table_action";
    public static final String actionId = "action_id";
    public static final String actionAmount = "action_amount";
    static final String actionRecordTime = "action_record_time";
    public static final String actionDate = "action_date";


    // 下载日志表名
    static final String downloadActionAppTable = "table_download_action_app";
    // 网络类型
    public static final String downloadActionNetwork = "download_action_network";
    // app版本号
    public static final String downloadActionAppVersion = "download_action_appversion";
    // 事件ID
    public static final String downloadActionEventId = "download_action_eventid";

    // 事件时间
    public static final String downloadActionEventTime = "download_action_eventtime";
    // 下载序列ID
    public static final String downloadActionDownSeqId = "download_action_downseqid";
    // 新下载状态
    public static final String downloadActionDownStatus = "download_action_downstatus";
    // 前一个下载状态
    public static final String downloadActionPreDownStatus = "download_action_predownstatus";
    // 下载类型
    public static final String downloadActionDownType = "download_action_downtype";
    // 是否开启VIP开关
    public static final String downloadActionVipOpen = "download_action_vipopen";
    // 包来源
    public static final String downloadActionSourceName = "download_action_sourcename";
    // 包来源版本号
    public static final String downloadActionSourceVersion = "download_action_sourceversion";

    /**
     * File size, download time, downloaded size, duration and reason are INTEGER columns; URL,
     * file name and file type are Text.
     */
    public static final String downloadActionFileUrl = "download_action_fileurl";
    public static final String downloadActionFileSize = "download_action_filesize";
    public static final String downloadActionFileType = "download_action_filetype";
    public static final String downloadActionDownTime = "download_action_downtime";
    public static final String downloadActionDownSize = "download_action_downsize";
    public static final String downloadActionDuration = "download_action_duration";
    public static final String downloadActionReason = "download_action_reason";
    public static final String downloadActionFileName = "download_action_filename";

    /**
     * Stored as INTEGER, the last column of the download table.
     */
    public static final String downloadActionIsStart = "download_action_isstart";

    // 公共数据表
    static final String commonInfoTable = "common_info";
    // 未验证的公共数据表
    static final String commonInfoNotVerifyTable = "common_info_not_verify";
    /**
     * Body and type are shared by common_info and common_info_not_verify, which have identical
     * layouts.
     */
    public static final String commonBody = "common_body";
    public static final String commonType = "common_type";
    /**
     * is_realtime appears in the base event table and both common info tables; record_time appears
     * only in the two common info tables.
     */
    static final String isRealtime = "is_realtime";
    static final String recordTime = "record_time";

    // 对账记录表
    static final String balanceOfAccountTable = "table_balance_of_account";
    /**
     * Counters in the balance-of-account table, each NOT NULL with default 0.
     */
    public static final String postCount = "post_count";
    public static final String successCount = "success_count";
    public static final String failCount = "fail_count";

    /**
     * The order here sets the order of renaming and copying in updateTables, not the order of
     * creation. A table missing from this list would not be renamed, so the rebuild's CREATE TABLE
     * would hit the still-existing table and fail.
     */
    static final String[] tableNames = new String[]{
            actionTable,
            appStartTable,
            appLogTable,
            baseEventTable,
            pageVisitTable,
            exceptionTable,
            specialAppStartTable,
            downloadActionAppTable,
            commonInfoTable,
            balanceOfAccountTable,
            commonInfoNotVerifyTable
    };
}
