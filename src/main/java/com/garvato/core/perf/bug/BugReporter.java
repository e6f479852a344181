/*
 * Turns performance-monitor readings into bug reports and sends them either to an issue tracker
 * over HTTP or, in non-debuggable builds, to the statistics SDK. createBugInfo picks a thread or
 * memory BugInfo subclass whose constructor maps a count from the extra map to a priority tier.
 * submitBug then posts a JSON issue-create request. On success it reads the new issue key and, on
 * a worker thread, compresses logs and uploads each existing attachment through postLog. Version
 * and device strings are computed once and kept in static fields shared by every call.
 */
package com.garvato.core.perf.bug;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.MultipartRequest;
import com.yy.mobile.perf.monitor.PerfUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.LogCompressListener;
import com.yy.mobile.util.log.LogManager2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BugReporter {
  private static final String TAG = "PerfUploadService";

  /**
   * Passed to collectLogBySize in compressLogAndPost together with the current time.
   */
  private static final int logCompressLevel = 3;

  /**
   * postLog appends "/<key>/attachments" to issueUrl, so the attachment endpoint is derived from
   * the per-issue path rather than the create path.
   */
  private static final String issueCreateUrl = "https://tracker.example:8081/rest/api/latest/issue";
  private static final String issueSearchUrl = "https://tracker.example:8081/rest/api/2/search";
  private static final String issueUrl = "https://tracker.example:8081/rest/api/2/issue";

  /**
   * Ids sent in the create payload; the priority constants are assigned by the BugInfo subclasses
   * according to their threshold tiers.
   */
  private static final String projectId = "11000";
  private static final String defaultAssignee = "assignee_user";
  private static final String issueTypeBugId = "1";
  private static final String priorityIdMajor = "2";
  private static final String priorityIdMinor = "3";
  private static final String priorityIdTrivial = "4";

  /**
   * Filled on first use by getVersionByPackageName and getEnvironment, then returned unchanged for
   * the life of the process.
   */
  private static volatile String cachedVersionInfo;
  private static volatile String cachedEnvironment;
  /**
   * Builds "<label> Version:<name> ,buildno:<code>". A missing package yields an error string that
   * is returned but not cached, so the lookup runs again on the next call.
   */
  private static String getVersionByPackageName(String packageName) {
    if (cachedVersionInfo != null) {
      return cachedVersionInfo;
    }
    PackageManager manager = BasicConfig.getInstance().getAppContext().getPackageManager();
    PackageInfo info;
    try {
      info = manager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
    } catch (PackageManager.NameNotFoundException e) {
      return "find no application:" + packageName;
    }

    cachedVersionInfo = info.applicationInfo.loadLabel(manager).toString() + " Version:" + info.versionName
            + " ,buildno:"
            + info.versionCode;
    MLog.debug(TAG, "sVersionInfo:" + cachedVersionInfo);
    return cachedVersionInfo;
  }

  private static String getEnvironment(String packageName) {
    if (cachedEnvironment != null) {
      return cachedEnvironment;
    }
    // Joins model, serial, IMEI, OS release and the version string into one newline-terminated
    // line, which submitBug puts in front of the issue description.
    String environment = Build.MODEL + "(" + Build.SERIAL + "/"
            + TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()) + ") "
            + Build.VERSION.RELEASE + " " + getVersionByPackageName(packageName) + "\n";
    cachedEnvironment = environment;
    return environment;
  }

  /**
   * Flag 0 is Base64.DEFAULT, which ends the output with a newline; newlines become spaces and
   * trim drops the trailing one so the value fits in a header.
   */
  private static String encode(byte[] bytes) throws UnsupportedEncodingException {
    byte[] encoded = Base64.encode(bytes, 0);
    return new String(encoded, "UTF-8").replace('\n', ' ').trim();
  }

  /**
   * Null input is ignored. Non-debuggable builds are routed to HiidoReporter, so only debuggable
   * builds create a tracker issue. Request errors are only logged, and any exception while
   * building the request is caught here, so callers never see a failure.
   */
  public static void submitBug(final BugInfo b) {
    if (b == null)
      return;
    if (!BasicConfig.getInstance().isDebuggable()) {
      HiidoReporter.reportBug(b);
      return;
    }
    final BugInfo bugInfo = b;
    try {
      Map<String, Object> project = new HashMap<String, Object>();
      project.put("id", projectId);

      Map<String, String> issueType = new HashMap<String, String>();
      issueType.put("id", issueTypeBugId);

      Map<String, String> priority = new HashMap<String, String>();
      priority.put("id", bugInfo.priorityId);

      Map<String, Object> fields = new HashMap<String, Object>();
      fields.put("project", project);
      fields.put("issuetype", issueType);
      fields.put("priority", priority);
      // The environment field carries only the current epoch milliseconds; device details go into
      // the description instead.
      fields.put("environment", String.valueOf(System.currentTimeMillis()));
      fields.put("description", getEnvironment(BasicConfig.getInstance().getAppContext().getPackageName()) + bugInfo.description + "\n");
      Map<String, String> reporter = new HashMap<String, String>();
      reporter.put("name", "memleak");
      fields.put("reporter", reporter);
      fields.put("summary", bugInfo.summary);
      Map<String, String> assignee = new HashMap<String, String>();
      assignee.put("name", bugInfo.toUser);
      fields.put("assignee", assignee);
      // The whole issue goes under a single "fields" key, which is the shape Gson serializes into
      // the request body below.
      Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
      map.put("fields", fields);

      if (BasicConfig.getInstance().isDebuggable())
        MLog.debug(TAG, "createBug:" + new Gson().toJson(map));
      // 创建bug
      StringBodyRequest<String> createIssueRequest = new StringBodyRequest<String>(
              issueCreateUrl,
              new RequestParamsImpl(),
              null,
              new ErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                  MLog.info(TAG, "submitLeakBugInfo error");
                }
              }
      );
      createIssueRequest.getHeaders().put("Authorization", "Basic " + encode("memleak:<password>".getBytes()));
      createIssueRequest.getHeaders().put("Content-Type", "application/json;charset=UTF-8");
      createIssueRequest.setString(new Gson().toJson(map));
      // The success callback moves to YYTaskExecutor because log compression and file uploads
      // follow. A response without a "key" member makes getAsString fail inside that task.
      createIssueRequest.setSuccessListener(new ResponseListener<String>() {
        @Override
        public void onResponse(final String response) {
          YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
              MLog.info(TAG, "create bug success! " + response);
              String issueKey = JsonParser.parseJsonObject(response, JsonObject.class).get("key").getAsString();

              // Log upload and attachment upload run independently; each one posts to the same
              // issue key.
              if (bugInfo.compressLog) { // 上传日志
                compressLogAndPost(issueKey);
              }

              // 上传附件
              if (bugInfo.attachments != null && bugInfo.attachments.size() > 0) {
                for (String attachment : bugInfo.attachments) {
                  File attach = new File(attachment);
                  postFile(issueKey, attach.getAbsolutePath(), attach.getName());
                }
              }
            }
          });

        }
      });
      HttpManager.instance().submitRequest(createIssueRequest);
    } catch (Exception e) {
      MLog.error(TAG, "create bug error! ", e);
    }
  }

  private static void postFile(String key, String filePath, String fileName) {
    if (FileUtils.isFileExisted(filePath))
      postLog(key, filePath, fileName);
  }

  /**
   * Data for one report. Subclass constructors fill every field except perfType, which
   * createBugInfo sets after construction.
   */
  private static class BugInfo {
    public String description;
    public String priorityId;
    public String toUser;
    public boolean compressLog;
    public String summary;
    public ArrayList<String> attachments;

    public String perfType;
  } 

  private static class MemoryBugInfo extends BugInfo {
    MemoryBugInfo(HashMap<String,String> infoMap,HashMap<String,String> extra){
      super();
      int allAll = PerfUtils.strToInt(extra.get("num"));
      int sizeDalvik = PerfUtils.strToInt(extra.get("dnum"));
      // The priority comes from extra "num": up to 600 is trivial, 601–750 minor, 751–900 major,
      // and anything higher gets the value "1". For example, num=800 gives priorityIdMajor. "dnum"
      // appears only in the summary, and infoMap is not read.
      if (allAll <= 600) {
        priorityId = priorityIdTrivial;
      } else if (allAll <= 750) {
        priorityId = priorityIdMinor;
      } else if (allAll <= 900) {
        priorityId = priorityIdMajor;
      } else {
        priorityId = issueTypeBugId;
      }
      compressLog = true;
      toUser = defaultAssignee;
      summary = "Memory overflow:" + allAll + " dalvik:" + sizeDalvik + " !";
      // "allinfo" becomes the description, replaced by an empty string when absent so submitBug
      // never concatenates "null".
      description = extra.get("allinfo");
      if(description == null){
        description = "";
      }
    }


  }

  private static class ThreadBugInfo extends BugInfo {
    ThreadBugInfo(HashMap<String,String> infoMap,HashMap<String,String> extra){
      super();
      int threadNum = PerfUtils.strToInt(extra.get("num"));
      // Thread counts use the same tiering: up to 250 is trivial, up to 300 minor, up to 350
      // major. For example, 320 threads gives major. The description comes from "otdi", or is
      // empty when that key is absent.
      if (threadNum <= 250) {
        priorityId = priorityIdTrivial;
      } else if (threadNum <= 300) {
        priorityId = priorityIdMinor;
      } else if (threadNum <= 350) {
        priorityId = priorityIdMajor;
      } else {
        priorityId = issueTypeBugId;
      }
      compressLog = true;
      toUser = defaultAssignee;
      summary = "Threads overflow:" + threadNum + " !";
      description = extra.get("otdi");
      if(description == null){
        description = "";
      }
    }

  }

  /**
   * 压缩并上传日志
   */
  private static void compressLogAndPost(final String key) {
    // One timestamp serves as the collection time and, formatted to seconds, names the uploaded
    // archive "<timestamp>_yyLogs.zip".
    final long now = System.currentTimeMillis();
    final Date date = new Date(now);
    final String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault()).format(date);
    // Both callbacks clear the single listener slot in LogManager2, so a later compression does
    // not post to this issue key. The listener is registered before collectLogBySize is called, so
    // it is already in place when compression begins.
    LogCompressListener logCompressListener = new LogCompressListener() {
      @Override
      public void onCompressFinished(final String packPath) {
        LogManager2.getInstance().setCompressListener(null);
        MLog.info(TAG, "[UploadService][compressLogAndPost][conCompressFinished] packPath = " + packPath);
        YYTaskExecutor.execute(new Runnable() {
          @Override
          public void run() {
            if (FileUtils.isFileExisted(packPath)) {
              postLog(key, packPath, timeStamp + "_yyLogs.zip");
            }
          }
        });
      }

      @Override
      public void onCompressError(int errorCode) {
        LogManager2.getInstance().setCompressListener(null);
        MLog.error(TAG, "[UploadService][compressLogAndPost][onCompressError] errNo = " + errorCode);
      }
    };
    LogManager2.getInstance().setCompressListener(logCompressListener);
    LogManager2.getInstance().collectLogBySize(now, logCompressLevel, 0L, "");
  }

  /**
   * Posts the file as multipart field "file" to "<issueUrl>/<key>/attachments". Whether the upload
   * succeeds or fails, the local path is removed through removeDir on a worker thread, so
   * attachments and zipped logs are deleted either way.
   */
  private static void postLog(final String key, final String filePath, final String fileName) {
    StringBuilder locUrl = new StringBuilder(issueUrl);
    // issueUrl has no trailing slash, so one is added before the key.
    if (!locUrl.toString().endsWith("/")) {
      locUrl.append("/");
    }
    locUrl.append(key).append("/").append("attachments");
    String url = locUrl.toString();

    ResponseListener<String> mListener = new ResponseListener<String>() {// 不从响应获得数据
      public void onResponse(final String response) {
        MLog.info(TAG, "[postLog][onResponse] response = " + response);
        YYTaskExecutor.execute(new Runnable() {
          @Override
          public void run() {
            if (FileUtils.isFileExisted(filePath)) {
              FileUtils.removeDir(filePath);
            }
          }
        });
      }
    };

    ErrorListener mErrorListener = new ErrorListener() {
      @Override
      public void onErrorResponse(final RequestError response) {
        MLog.info(TAG, "[postLog][onErrorResponse] response = " + response + "responseData = " + response.responseData);
        YYTaskExecutor.execute(new Runnable() {
          @Override
          public void run() {
            if (FileUtils.isFileExisted(filePath)) {
              FileUtils.removeDir(filePath);
            }
          }
        });
      }
    };

    MLog.info(TAG, "[postFile] uploading file...");
    File file = new File(filePath);
    RequestParams params = new RequestParamsImpl();
    params.put(
            "file",
            new RequestParams.FileEntry(
                    file,
                    fileName
            )
    );
    MultipartRequest<String> request = new MultipartRequest<String>(
            url, params,
            mListener,
            mErrorListener
    );

    try {
      request.getHeaders().put("Authorization", "Basic " + encode("memleak:<password>".getBytes()));
      // Marks the multipart post so the server skips its XSRF token check for attachment uploads.
      request.getHeaders().put("X-Atlassian-Token", "nocheck");
      HttpManager.instance().submitRequest(request);
    } catch (UnsupportedEncodingException e) {
      MLog.error(TAG, e);
    }
  }

  /**
   * Reports without a perfType are dropped. Summary and description go under "skey" and "vlen" in
   * a "perfmonitor" event, with null mapped to an empty string, and any throwable from the SDK is
   * logged rather than rethrown.
   */
  private static class HiidoReporter {
    public static void reportBug(BugInfo bugInfo) {
      if (bugInfo == null || bugInfo.perfType == null)
        return;
      //  使用hiido接口上报
      StatisContent content = new StatisContent();
      content.put("perftype", bugInfo.perfType);
      content.put("skey", bugInfo.summary != null ? bugInfo.summary : "");
      content.put("vlen", bugInfo.description != null ? bugInfo.description : "");
      try {
        HiidoSDK.instance().reportStatisticContent("perfmonitor", content);
        MLog.debug(TAG, "PerfHiidoHelper report success :" + bugInfo.toString());
      } catch (Throwable throwException) {
        MLog.error(TAG, throwException.getMessage());
      }
    }
  }

  /**
   * Returns null when extra is null or empty, or when perfName is neither "threads" nor "memory";
   * submitBug ignores null, so the result can be passed straight in. perfName is stored as
   * perfType so that HiidoReporter accepts the report.
   */
  public static BugInfo createBugInfo(String perfName,HashMap<String,String> mapInfo,HashMap<String,String> extra){
    boolean valid = extra != null;
    valid = valid && extra.size()>0;

    BugInfo bugInfo = null;
    if(valid){
      // send bug
      if(StringUtils.equal(perfName, "threads")) {
        // 线程数超标
        bugInfo = new ThreadBugInfo(mapInfo,extra);
      }else if(StringUtils.equal(perfName, "memory")){
        bugInfo = new MemoryBugInfo(mapInfo,extra);
      }
    }
    if(bugInfo != null){
      bugInfo.perfType = perfName;
    }

    return bugInfo;
  }
}
