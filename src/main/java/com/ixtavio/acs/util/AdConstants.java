/*
 * Collects the column names, SQL text, file suffixes, storage paths and endpoint strings that the
 * ad code shares. The SQL describes three SQLite tables: ad records, downloaded material files and
 * a display summary. Each table has create, drop and unique-index statements, plus ALTER
 * statements that add columns to tables made by an older schema. The SQL is built by string
 * concatenation with tab separators and is folded into compile-time constants. The storage paths
 * call Environment and are fixed once, when the class is first initialized.
 */
package com.ixtavio.acs.util;

import android.os.Environment;

import java.io.File;

/**
 * 广告常量
 */
public final class AdConstants {
	
  /**
   * Column names for the ad table. The CREATE statement below spells most of them as literals,
   * while the unique index uses posIdColumn and adIdColumn. Renaming one of those two constants
   * therefore changes the index but not the table, and index creation would then fail.
   */
  public static final String idColumn = "id"; // 自动增加的id
  public static final String posIdColumn = "posId"; // 广告位id
  public static final String pkgNameColumn = "pkgName"; // 包名
  public static final String adTypeColumn = "adType"; // 广告类型
  public static final String adIdColumn = "adId"; // 广告id
  public static final String planIdColumn = "planId"; // 计划id
  public static final String typeCodeColumn = "typeCode"; // 素材code
  public static final String creativeCodeColumn = "creativeCode"; // 资源code
  public static final String titleColumn = "title"; // 标题
  public static final String descColumn = "desc"; // 描述
  public static final String targetUrlColumn = "targetUrl"; // 目标链接
  public static final String picUrlsColumn = "picUrls"; // 图片链接
  public static final String exposeBeginUrlColumn = "exposeBeginUrl"; // 开始展示汇报
  public static final String exposeEndUrlColumn = "exposeEndUrl"; // 结束展示汇报
  public static final String clickUrlColumn = "clickUrl"; // 点击汇报
  public static final String transparentColumn = "transparent";
  /**
   * Stored as an integer column, while timeSecs just below is stored as text.
   */
  public static final String showTimeColumn = "showTime";/* 广告显示次数 */
  public static final String timeSecsColumn = "timeSecs";/** 广告显示时间 */
  public static final String adExpirationTimeColumn = "adExpirationTime";/** 广告过期时间 */
  public static final String planExpirationTimeColumn  = "planExpirationTime";/** 广告计划过期时间 */
  public static final String showLogoColumn = "showLogo";
  public static final String minSdkVerColumn = "minSdkVer";/** 最小可显示的版本号 */
  public static final String timeSetColumn = "timeSet";/** 广告显示时间段 */
  public static final String templateUrlColumn = "templateUrl";
  public static final String templateMd5Column = "templateMd5";
  public static final String templateDataColumn = "templateData";
  public static final String orderTypeColumn = "orderType";
  public static final String colorTypeColumn = "colorType";
  public static final String extColumn = "ext";
  public static final String targetPkgNameColumn = "targetPkgName";/** 目标包名 */
  public static final String targetMinAppVerColumn = "targetMinAppVer";/** 目标app最小版本 */
  public static final String targetMaxAppVerColumn = "targetMaxAppVer";/** 目标app最大版本 */
  public static final String deeplinkUrlColumn = "deeplinkUrl";/** deeplink地址 */
  /********* 物料表 *********/
  public static final String picUrlColumn = "picUrl"; // 图片链接
  /**
   * Columns of the material table, which pairs a picture URL with the local file it was saved to.
   * picUrl carries a unique index, so each URL can have only one row.
   */
  public static final String storeUriColumn = "storeUri"; // 图片存储地址
  public static final String matCreateTimeColumn = "createTime";/** 创建时间 */
  public static final String fileSizeColumn = "fileSize";  /** 文件大小 */
  public static final String fileMd5Column = "fileMd5";  /** 文件MD5 */
  /***** 投放汇总表 *****/
  public static final String markIdColumn = "markId";
  public static final String countColumn = "count";  /** 显示次数 */
  /**
   * Same text as matCreateTimeColumn: both name a column called createTime, but in different
   * tables.
   */
  public static final String summaryCreateTimeColumn = "createTime";  /** 创建时间 */
  public static final String expirationTimeColumn = "expirationTime";  /** 过期时间 */
  public static final String typeColumn = "type";  /** 显示的类型 */

  public static final int maxRows = 10;

  /**
   * Suffixes joined to local file names. The hidden directory names near the end of the class use
   * the same dot-prefixed texts as literals rather than these constants.
   */
  public static final String acsFileSuffix = ".acs";
  public static final String matFileSuffix = ".mat";
  public static final String pngFileSuffix = ".png";
  public static final String tpFileSuffix = ".tp";

  public static final String creatorMark = "acs_made_by_devuser_2015";
  /**
   * Begins with a dot, so it is a suffix to be joined after some prefix, not a whole permission
   * name.
   */
  public static final String servicePermission = ".permission.ACS_SERVICE";
  public static final String adServiceClassName = "com.ixtavio.acs.AdService";
  /**
   * Each contract list has an HTTPS address and a plain-HTTP fallback on a numeric host. The
   * real-time list also has a plain-HTTP form of its main host.
   */
  public static final String contractListUrl =
      "https://bdapi.ads.example/contract/contract-list?mn=listContract";
  public static final String contractListFallbackUrl =
      "http://203.0.113.10/contract/contract-list?mn=listContract";
  public static final String contractRtListUrl =
      "https://bdapi.ads.example/contract/contract-rt-list?mn=listContract";
  public static final String contractRtListFallbackUrl =
      "http://203.0.113.10/contract/contract-rt-list?mn=listContract";
  public static final String contractRtListHttpUrl =
      "http://bdapi.ads.example/contract/contract-rt-list?mn=listContract";

  public static final int statusOk = 0;
  public static final int statusInvalid = -1;
  /**
   * Equal to statusInvalid, so comparing a status against either constant matches both.
   */
  public static final int statusUnknown = -1;
  /**
   * The four-character text, not a null reference. String.valueOf on a null object yields this
   * same text.
   */
  public static final String nullText = "null";
  public static final long zeroLong = 0L;
  public static final int millisPerSecond = 1000;
  
  /**
   * Computed in int arithmetic and only then widened to long. 3 × 24 × 60 × 60 × 1000 =
   * 259,200,000, which is below the int maximum of 2,147,483,647, so it is exact. The same
   * expression for 25 days or more would overflow before widening.
   */
  public static final long threeDaysMillis = 3 * 24 * 60 * 60 * 1000;
  
  public static final long storageLimit = 889032704L;
  
  public static final String lockSuffix = ".lk";
  
  
   /********* 各种表的索引 *********/
   public static final String adInfoIndexName = "adInfoIndex";
   public static final String matInfoIndexName = "matInfoIndex";
   public static final String showSummaryIndexName = "showSummaryIndex"; 
  
   
   /******** 创建各种表 *******/
   public static final String createAdInfoTableSql = "create table"+"\t"+com.ixtavio.acs.util.
      AdConstants.adInfoTable+"\t"+"("
      +"id"+"\t"+"integer primary key autoincrement"+","
      +"posId"+"\t"+"text"+","
      +"adType"+"\t"+"integer"+","
      +"pkgName"+"\t"+"text"+","
      +"adId"+"\t"+"integer"+","
      +"planId"+"\t"+"integer"+","
      +"typeCode"+"\t"+"text"+","
      +"creativeCode"+"\t"+"text"+","
      +"title"+"\t"+"text"+","
      +"desc"+"\t"+"text"+","
      +"targetUrl"+"\t"+"text"+","
      +"picUrls"+"\t"+"text"+","
      +"exposeBeginUrl"+"\t"+"text"+","
      +"exposeEndUrl"+"\t"+"text"+","
      +"clickUrl"+"\t"+"text"+","
      +"transparent"+"\t"+"text"+","
      +"showTime"+"\t"+"integer"+","
      +"timeSecs"+"\t"+"text"+","
      +"adExpirationTime"+"\t"+"integer"+","
      +"planExpirationTime"+"\t"+"integer"+","
      +"showLogo"+"\t"+"integer"+","
      +"ext"+"\t"+"text"+","
      +"minSdkVer"+"\t"+"text"+","
      +orderTypeColumn+"\t"+"integer"+","
      +timeSetColumn+"\t"+"text"+","
      +templateUrlColumn+"\t"+"text"+","
      +templateMd5Column+"\t"+"text"+","
      +templateDataColumn+"\t"+"text"+","
      +colorTypeColumn+"\t"+"integer"+","
      +targetPkgNameColumn+"\t"+"text"+","
      +targetMinAppVerColumn+"\t"+"integer"+","
      +targetMaxAppVerColumn+"\t"+"integer"+","
      +deeplinkUrlColumn+"\t"+"text"+","
      +com.ixtavio.acs.util.AdConstants.updateTimeColumn+"\t"+"text"+")"+";";
    
    /**
     * The table name is reached by qualified reference because adInfoTable, matInfoTable and
     * updateTimeColumn are declared further down. A simple-name forward reference in a static
     * initializer does not compile. Because those fields are constant variables, their values are
     * already in place here.
     */
    public static final String createMatInfoTableSql = "create table"+"\t"+com.ixtavio.acs.util
       .AdConstants.matInfoTable+"\t"+"("
       +"id"+"\t"+"integer primary key autoincrement"+","
       +"picUrl"+"\t"+"text"+","
       +"storeUri"+"\t"+"text"+","
       +"createTime"+"\t"+"integer"+","
       +"fileSize"+"\t"+"integer"+","
       +"fileMd5"+"\t"+"text"+","
       +com.ixtavio.acs.util.AdConstants.updateTimeColumn+"\t"+"text"+")"+";";
    
    /**
     * Unlike the two statements above, this one builds its column names from the constants.
     * Renaming markIdColumn, typeColumn or countColumn therefore renames this table's columns too.
     */
    public static final String createShowSummaryTableSql = "create table"+"\t"+com.ixtavio
        .acs.util.AdConstants.showSummaryTable+"\t"+"("
        +idColumn+"\t"+"integer primary key autoincrement"+","
        +markIdColumn+"\t"+"integer"+","
        +typeColumn+"\t"+"integer"+","
        +countColumn+"\t"+"integer"+","
        +summaryCreateTimeColumn+"\t"+"integer"+","
        +expirationTimeColumn+"\t"+"integer"+","
        +com.ixtavio.acs.util.AdConstants.updateTimeColumn+"\t"+"text"+")"+";";
     
     /******* 删除各种表 *********/
    
    public static final String dropAdInfoTableSql = "drop table if exists"+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable;
    /**
     * "if exists" makes each drop a no-op when its table is missing. The three drops can run in
     * any order on a fresh or partly built database.
     */
    public static final String dropMatInfoTableSql = "drop table if exists"+"\t"+
    com.ixtavio.acs.util.AdConstants.matInfoTable;
    public static final String dropShowSummaryTableSql = "drop table if exists"+
    "\t"+com.ixtavio.acs.util.AdConstants.showSummaryTable;
     
    /******** 创建各种索引 *******/    
    
    public static final String createAdInfoIndexSql = "create unique index "+"\t"
      +adInfoIndexName+"\t"+"on"+"\t"+com.ixtavio.acs.util.AdConstants.adInfoTable
      +"\t"+"("+" "+com.ixtavio.acs.util.AdConstants.posIdColumn+","
      +com.ixtavio.acs.util.AdConstants.adIdColumn+" "+")";
     
    /**
     * Because of this unique index, a plain insert of an already stored picUrl fails. The ad table
     * index does the same for a repeated posId and adId pair.
     */
    public static final String createMatInfoIndexSql = "create unique index "+
    "\t"+matInfoIndexName+"\t"+"on"+"\t"+com.ixtavio.acs.util.AdConstants.matInfoTable+
    "\t"+"("+" "+com.ixtavio.acs.util.AdConstants.picUrlColumn+" "+")";
     
    public static final String createShowSummaryIndexSql = "create unique index "+
    "\t"+showSummaryIndexName+"\t"+"on"+"\t"+com.ixtavio.acs.util.AdConstants.showSummaryTable+
    "\t"+"("+" "+markIdColumn+","+typeColumn+" "+")";
     
    
   /***** 升级数据库的语句 *****/
    
    public static final String addAdInfoExtSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
    +"\t"+"add column"+"\t"+com.ixtavio.acs.util.AdConstants.extColumn+"\t"+"text";
    
    /**
     * Each ALTER adds a column that the current CREATE statement already defines. SQLite rejects
     * adding a column that exists, so these statements must run only on tables created before the
     * column was added.
     */
    public static final String addAdInfoMinSdkVerSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+com.ixtavio.acs.util.AdConstants.minSdkVerColumn+"\t"+"text";
    
    /**
     * No default is given, so rows already in the table read NULL in the added column.
     */
    public static final String addMatInfoFileSizeSql = "alter table "+"\t"+
	com.ixtavio.acs.util.AdConstants.matInfoTable
	+"\t"+"add column"+"\t"+com.ixtavio.acs.util.AdConstants.fileSizeColumn+"\t"+"integer";
    
    public static final String addAdInfoOrderTypeSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ orderTypeColumn +"\t"+"integer";
    
    public static final String addAdInfoTimeSetSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ timeSetColumn +"\t"+"text";
    
    public static final String addAdInfoTemplateUrlSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ templateUrlColumn +"\t"+"text";
    
    public static final String addAdInfoTemplateMd5Sql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ templateMd5Column +"\t"+"text";
    
    public static final String addAdInfoTemplateDataSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ templateDataColumn +"\t"+"text";
    
    public static final String addMatInfoFileMd5Sql = "alter table "+"\t"+
	com.ixtavio.acs.util.AdConstants.matInfoTable
	+"\t"+"add column"+"\t"+com.ixtavio.acs.util.AdConstants.fileMd5Column+"\t"+"text";
    
    public static final String addAdInfoColorTypeSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ colorTypeColumn +"\t"+"integer";
    
    public static final String addAdInfoTargetPkgNameSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ targetPkgNameColumn +"\t"+"text";
    
    public static final String addAdInfoTargetMinAppVerSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ targetMinAppVerColumn +"\t"+"integer";
    
    public static final String addAdInfoTargetMaxAppVerSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ targetMaxAppVerColumn +"\t"+"integer";
    
    public static final String addAdInfoDeeplinkUrlSql = "alter table "+"\t"+
    com.ixtavio.acs.util.AdConstants.adInfoTable
        +"\t"+"add column"+"\t"+ deeplinkUrlColumn +"\t"+"text";
   
   /***** 下载相关的 *******/
    
    public static int bufferSize = 1024 * 1024;                // 文件缓冲区大小
    public static final String tmpFileSuffix = ".tmp";          // 临时文件后缀
    public static final String posFileSuffix = ".pos";          // 位置文件后缀
    public static final String acceptRangesHeader = "Accept-Ranges";
    public static final String contentLengthHeader = "Content-Length";

   /**** 一些常量 ****/
    
    public static final String gifFileSuffix = ".gif";
    public static final String emptyString = "";
    public static final String mp4FileSuffix = ".mp4";         // Mp4 file suffix
    public static final String threadNamePrefix = "acs_thread_";
    public static final String adFileSuffix = ".ad";
    public static final String bdShowTag = "bd-show";
    public static final String bdShowCode = "10004";
    private static final String rcFileSuffix = ".rc";
    public static final String comma = ",";
    public static final String tilde = "~";
    public static final String pipe = "|";
    
    /** acs.rc文件名称 */
    private static final String rcFileName = "acs.rc";
    
    /**
     * Initialized from literals, so these names are compile-time constants. Their values are
     * inlined into the SQL above even though they are declared later in the class.
     */
    public static final String adInfoTable = "adInfo";
    public static final String matInfoTable = "matInfo";
    public static final String showSummaryTable = "showSummary";

    /**
     * Last column in all three CREATE statements, stored as text in each.
     */
    public static final String updateTimeColumn = "updateTime";
    
    // sdcard上.acs(hidden)目录的路径
    public static final String acsDirPath = Environment.getExternalStorageDirectory().getPath() 
        + File.separator + ".acs";

    // sdcard上图片的存放目录
    public static final String matDirPath = acsDirPath + File.separator + ".mat";
    // acs.rc文件路径
    public static final String rcFilePath = acsDirPath + File.separator + rcFileName;
    
    // .tp目录的路径
    public static final String tpDirPath = acsDirPath + File.separator + ".tp";

    /**
     * Produced by getBytes with the platform default charset. The array itself is mutable and
     * shared by every user of this field, so a change to its contents is seen everywhere.
     */
    public static final byte[] desKeyBytes = 
    "REPLACE_WITH_KEY".getBytes();
    
}
