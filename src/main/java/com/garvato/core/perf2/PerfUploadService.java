/*
 * Turns performance readings into bug reports and sends them out. createPerfInfo maps a thread or
 * memory reading in the extra map to a PerfInfo with a priority, summary and description.
 * createBug then hands it to HiidoReporter in non-debuggable builds; in debuggable ones it POSTs a
 * JSON issue to the tracker REST endpoint. When the tracker answers with the new issue key, a
 * background task compresses recent app logs and uploads them and any listed attachments to that
 * issue, deleting each file once its upload ends. Device and version text is built once and cached
 * in static fields.
 */
package com.garvato.core.perf2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatParams;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.perf.util.PerfUtils;
import com.yy.mobile.util.DeviceInfoUtil;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.LogCompressListener;
import com.yy.mobile.util.log.LogCompressor;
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

public class PerfUploadService {

    private static final String TAG = "PerfUploadService";

    private static final String latestIssueUrl = "https://bugtracker.example:8081/rest/api/latest/issue";
    private static final String searchUrl = "https://bugtracker.example:8081/rest/api/2/search";
    private static final String issueUrl = "https://bugtracker.example:8081/rest/api/2/issue";
    private static final String projectId = "11000";
    private static final String assigneeName = "bugowner";
    private static final String issueTypeId = "1"; //BUG类型
    private static final String priorityId2 = "2";
    private static final String priorityId3 = "3";
    private static final String priorityId4 = "4";

    /**
     * Filled on first use and then returned as is; volatile so the string written by one thread is
     * seen by the others.
     */
    private static volatile String cachedVersionInfo;
    private static volatile String cachedDeviceInfo;

    /**
     * Builds "label Version:name ,buildno:code" for the package. On NameNotFoundException it
     * returns an error text without caching it, so a later call tries the lookup again.
     */
    private static String getAppVersionInfo(String appPkgName) {
        if (cachedVersionInfo != null) {
            return cachedVersionInfo;
        }
        PackageManager pm = BasicConfig.getInstance().getAppContext().getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(appPkgName, 16384);
        } catch (PackageManager.NameNotFoundException e) {
            return "find no application:" + appPkgName;
        }
        cachedVersionInfo = pInfo.applicationInfo.loadLabel(pm).toString() + " Version:" + pInfo.versionName + " ,buildno:" + pInfo.versionCode;
        MLog.debug(TAG, "sVersionInfo:" + cachedVersionInfo);
        return cachedVersionInfo;
    }

    /**
     * Joins model, serial, IMEI, OS release and the version text, ending in a newline so the
     * description appended in createBug starts on its own line. Once stored, the same string is
     * returned whatever package name is passed later.
     */
    private static String getDeviceInfo(String appPkgName) {
        if (cachedDeviceInfo != null) {
            return cachedDeviceInfo;
        }
        cachedDeviceInfo = android.os.Build.MODEL + "(" + Build.SERIAL + "/" + DeviceInfoUtil.getImei(BasicConfig.getInstance().getAppContext()) + ") " + android.os.Build.VERSION.RELEASE + " " + getAppVersionInfo(appPkgName) + "\n";
        return cachedDeviceInfo;
    }

    /**
     * Base64.DEFAULT wraps its output with newlines; those become spaces and the trailing one is
     * trimmed, so a short input such as the credential string gives one header-ready line.
     */
    private static String encode(byte[] text) throws UnsupportedEncodingException {
        return new String(Base64.encode(text, Base64.DEFAULT), "UTF-8").replace('\n', ' ').trim();
    }

    /**
     * 创建bug
     */
    @SuppressWarnings("unchecked")
    public static void createBug(final PerfInfo info) {
        // A null info is ignored and nothing is sent.
        if (info == null) {
            return;
        }

        // 非测试环境将bug信息上报至打点系统
        if (!BasicConfig.getInstance().isDebuggable()) {
            // 通过hiido打点工具上报
            HiidoReporter.report(info);
            // Non-debuggable builds stop here, so only debuggable builds build the tracker request
            // below.
            return;
        }

        // 以下代码是在测试环境将bug信息上报到jira bug系统
        try {
            final StringRequest req;
            // The nested maps mirror the JSON the tracker takes, {"fields": {"project": {"id"},
            // "issuetype": {"id"}, "priority": {"id"}, ...}}, serialized later by Gson.
            Map<String, Object> reqBody = new HashMap<String, Object>();
            Map<String, String> projectObj = new HashMap<String, String>();
            projectObj.put("id", projectId);
            Map<String, Object> fieldsObj = new HashMap<String, Object>();
            fieldsObj.put("project", projectObj);//项目id

            Map<String, String> issuetypeObj = new HashMap<String, String>();
            issuetypeObj.put("id", issueTypeId);
            fieldsObj.put("issuetype", issuetypeObj);

            Map<String, String> priorityObj = new HashMap<String, String>();
            // priorityId comes from the thresholds in ThreadPerfInfo or MemoryPerfInfo, "1" to
            // "4".
            priorityObj.put("id", info.priorityId);
            fieldsObj.put("priority", priorityObj);

            // The environment field carries the submit time in epoch milliseconds as text.
            fieldsObj.put("environment", String.valueOf(System.currentTimeMillis()));

            //描述
            fieldsObj.put("description", getDeviceInfo(BasicConfig.getInstance().getAppContext().getPackageName()) + info.description + "\n");
            Map<String, String> reporterObj = new HashMap<String, String>();
            reporterObj.put("name", "perfbot");
            fieldsObj.put("reporter", reporterObj);

            //标题
            fieldsObj.put("summary", info.summary);

            //负责人
            Map<String, String> assigneeObj = new HashMap<String, String>();
            assigneeObj.put("name", info.assignee);

            fieldsObj.put("assignee", assigneeObj);
            reqBody.put("fields", fieldsObj);

            if (BasicConfig.getInstance().isDebuggable()) {
                Gson gson = new Gson();
                String json = gson.toJson(reqBody);
                MLog.debug(TAG, "createBug:" + json);
            }

            RequestParams params = new BasicRequestParams();
            // The response listener is null here and is attached with setResponseListener below,
            // after headers and body are set; errors are only logged.
            req = new StringRequest(
                    latestIssueUrl,
                    params,
                    null,
                    new ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            MLog.info(TAG, "submitLeakBugInfo error");
                        }

                    });
            // Basic auth header: the credential bytes go through encode, which gives a single
            // Base64 line.
            req.getHeaders().put("Authorization", "Basic " + encode(("perfbot:<password>").getBytes()));
            req.getHeaders().put("Content-Type", "application/json;charset=UTF-8");
            // The body is the same map serialized again by a new Gson, separate from the debug log
            // copy above.
            req.setString(new Gson().toJson(reqBody));
            req.setResponseListener(new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    onBugCreated(response);
                }

                public void onBugCreated(final String response) {
                    // Parsing and the uploads run on YYTaskExecutor rather than inside the
                    // response callback.
                    YYTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            MLog.info(TAG, "create bug success! " + response);
                            // The reply is read as JSON holding the new issue's "key", which names
                            // the issue in every attachment URL built later.
                            JsonObject json = JsonParser.fromJson(response, JsonObject.class);
                            String bugKey = json.get("key").getAsString();

                            // Both ThreadPerfInfo and MemoryPerfInfo set uploadLog, so both
                            // compress and attach logs.
                            if (info.uploadLog) {
                                compressAndUploadLog(bugKey);
                            }
                            // Neither subclass fills attachments; when a list is set, each path is
                            // uploaded under its own file name if the file exists.
                            if (info.attachments != null && info.attachments.size() > 0) {
                                for (String file : info.attachments) {
                                    File attachment = new File(file);
                                    uploadFileIfExists(bugKey, attachment.getAbsolutePath(), attachment.getName());
                                }
                            }
                        }
                    });
                }
            });

            // Submission is asynchronous; an exception while building the request, including one
            // from encode, ends in the catch below and nothing is sent.
            HttpManager.instance().submitRequest(req);
        } catch (Exception e) {
            MLog.error(TAG, "create bug error! ", e);
        }
    }

    /**
     * Paths that are not existing files are skipped with no log.
     */
    private static void uploadFileIfExists(String bugKey, String attachmentPath, String attachName) {
        if (FileUtils.isFileExisted(attachmentPath)) {
            uploadAttachment(bugKey, attachmentPath, attachName);
        }
    }

    /**
     * 压缩日志并上传bug
     *
     * @param bugKey
     */
    private static void compressAndUploadLog(String bugKey) {
        // One timestamp both names the zip, as yyyy-MM-dd_HH:mm:ss followed by _appLogs.zip, and
        // is passed to compressLogs.
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault());
        final String fileName = formater.format(date) + "_appLogs.zip";
        // Both callbacks unregister the listener from the shared LogCompressor instance before
        // anything else, so a later compression does not call back into this issue.
        LogCompressListener compressListener = new LogCompressListener() {
            @Override
            public void onCompressFinished(final String packPath) {
                LogCompressor.getInstance().setCompressListener(null);
                final String TAG = "[UploadService][compressLogAndPost][conCompressFinished]";
                StringBuffer compressMsg = new StringBuffer(TAG).append(" packPath = ").append(packPath);
                MLog.info(PerfUploadService.TAG, compressMsg.toString());
                // The upload runs on a background task, and only if a file exists at packPath.
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.isFileExisted(packPath)) {
                            uploadAttachment(bugKey, packPath, fileName);
                        }
                    }
                });
            }

            @Override
            public void onCompressError(int errorNo) {
                LogCompressor.getInstance().setCompressListener(null);
                StringBuffer errorCompressMsg = new StringBuffer("[UploadService][compressLogAndPost][onCompressError]");
                errorCompressMsg.append(" errNo = ").append(errorNo);
                MLog.error(PerfUploadService.TAG, errorCompressMsg.toString());
            }
        };

        // Registered before compressLogs starts, so the finish or error callback has a receiver.
        LogCompressor.getInstance().setCompressListener(compressListener);
        long curLogTm = timestamp;
        int dayLimit = 3;
        long cutLogTmLimit = 0;
        LogCompressor.getInstance().compressLogs(curLogTm, dayLimit, cutLogTmLimit, "");
    }

    /**
     * Uploads one file as the multipart field "file" to the attachments endpoint of the issue
     * whose key is id.
     */
    private static void uploadAttachment(String id, String filePath, String fileName) {
        StringBuilder uploadUrl = new StringBuilder(issueUrl);
        // issueUrl has no trailing slash, so the result is issueUrl + "/" + id + "/attachments";
        // e.g. id ABC-7 gives issueUrl/ABC-7/attachments.
        if (!uploadUrl.toString().endsWith("/")) {
            uploadUrl.append("/");
        }
        uploadUrl.append(id).append("/").append("attachments");
        // Success and error both delete filePath on a background task, so the local file is
        // removed however the upload ends, including any attachment path listed in PerfInfo.
        ResponseListener<String> handle = new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                onLogUploaded(response);
            }

            public void onLogUploaded(final String response) {
                String logInfo = "[postLog][onResponse]";
                MLog.info(TAG, logInfo + " response = " + response);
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
        ErrorListener errorHandle = new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                String logInfo = "[postLog][onErrorResponse] response = " + error + "responseData = " + error.responseData;
                MLog.info(TAG, logInfo);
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
        RequestParams params = new BasicRequestParams();
        params.put("file", new RequestParams.FileParam(file, fileName));
        HttpRequest<String> httpRequest = new HttpRequest<String>(uploadUrl.toString(), params, handle, errorHandle);

        try {
            httpRequest.getHeaders().put("Authorization", "Basic " + encode(("perfbot:<password>").getBytes()));
            // The tracker requires this header on multipart attachment uploads to skip its XSRF
            // check.
            httpRequest.getHeaders().put("X-Atlassian-Token", "nocheck");
            HttpManager.instance().submitRequest(httpRequest);
        } catch (UnsupportedEncodingException e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Returns null when extra is null or empty, or when type is neither "threads" nor "memory";
     * otherwise the new info's type is set to the given string.
     */
    public static PerfInfo createPerfInfo(String type, HashMap<String, String> setting, HashMap<String, String> extra) {
        boolean creatable = true;
        creatable &= extra != null;
        // The && short-circuits, so extra.size() is read only when extra is non-null.
        creatable = creatable && extra.size() > 0;
        PerfInfo ret = null;
        if (creatable) {
            if (StringUtils.equal(type, "threads")) {
                ret = new ThreadPerfInfo(setting, extra);
            } else if (StringUtils.equal(type, "memory")) {
                ret = new MemoryPerfInfo(setting, extra);
            }
        }
        if (ret != null) {
            ret.type = type;
        }
        return ret;
    }

    /**
     * Info for a thread-count reading, assigned to assigneeName and set to upload logs.
     */
    private static class ThreadPerfInfo extends PerfInfo {

        ThreadPerfInfo(HashMap<String, String> setting, HashMap<String, String> extra) {
            super();
            // The thread count in "num" maps to priority: up to 250 gives "4", 251 to 300 "3", 301
            // to 350 "2", higher "1"; e.g. 320 gives priorityId2, "2".
            int tcount = PerfUtils.parseInt(extra.get("num"));
            if (tcount <= 250) {
                priorityId = priorityId4;
            } else if (tcount <= 300) {
                priorityId = priorityId3;
            } else if (tcount <= 350) {
                priorityId = priorityId2;
            } else {
                priorityId = "1";
            }
            uploadLog = true;
            assignee = assigneeName;
            summary = "Threads overflow:" + tcount + " !";
            // The "otdi" entry becomes the description, with null replaced by an empty string so
            // createBug does not append the text "null".
            description = extra.get("otdi");
            if(description == null) {
                description = "";
            }
        }
    }

    private static class MemoryPerfInfo extends PerfInfo {

        MemoryPerfInfo(HashMap<String, String> setting, HashMap<String, String> extra) {
            super();
            // Memory "num" thresholds: up to 600 gives "4", 601 to 750 "3", 751 to 900 "2", above
            // 900 "1"; e.g. 800 gives "2". "dnum" appears only in the summary.
            final int memorynum = PerfUtils.parseInt(extra.get("num"));
            if (memorynum <= 600) {
                priorityId = priorityId4;
            } else if (memorynum <= 750) {
                priorityId = priorityId3;
            } else if (memorynum <= 900) {
                priorityId = priorityId2;
            } else {
                priorityId = "1";
            }
            int dtmemory = PerfUtils.parseInt(extra.get("dnum"));
            uploadLog = true;
            assignee = assigneeName;
            summary = "Memory overflow:" + memorynum + " dalvik:" + dtmemory +" !";
            // Description comes from "allinfo", with null replaced by an empty string.
            description = extra.get("allinfo");
            if(description == null) {
                description = "";
            }
        }
    }

    private static class HiidoReporter {
        /**
         * Sends only when info and its type are non-null; summary and description go as skey and
         * vlen under the event "perfmonitor", with null replaced by "". Any Throwable from the SDK
         * is logged, not thrown.
         */
        public static void report(PerfInfo info) {
            if (info != null && info.type != null) {
                StatParams statParams = new StatParams();
                statParams.put("perftype", info.type);
                statParams.put("skey", info.summary != null ? info.summary : "");
                statParams.put("vlen", info.description != null ? (info.description) : "");
                try {
                    HiidoSDK.instance().reportStatisticContent("perfmonitor", statParams);
                    MLog.debug(TAG,"PerfHiidoHelper report success :" + info.toString());
                } catch (Throwable e) {
                    MLog.error(TAG,e.getMessage());
                }
            }

        }
    }

    /**
     * Plain holder filled by a subclass constructor and read by createBug and HiidoReporter; all
     * fields are public and mutable.
     */
    private static class PerfInfo {
        /**
         * 性能优化相关Bug的描述信息
         */
        public String description;
        /**
         * Priority id sent in the issue body; the subclasses set "1" to "4".
         */
        public String priorityId;
        /**
         * bug分配人
         */
        public String assignee;
        /**
         * bug的简述
         */
        public String summary;
        /**
         * 与该Bug有关的附件
         */
        public ArrayList<String> attachments;
        /**
         * 是否需要上传LOG日志如果为true则会上传LOG日志
         */
        public boolean uploadLog;

        /**
         * Set by createPerfInfo to its type argument; HiidoReporter sends nothing while it is
         * null.
         */
        public String type; // threads,memory

    }
}
