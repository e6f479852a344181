/*
 * Assembles an issue-creation request body as JSON and an HTTP Basic authorization header.
 * Per-report values such as summary, description, priority, reporter and assignee live on the
 * instance, while version, project key, device info and inner version are static and shared by
 * every instance. getActualJsonMap first fills the nested field maps from these values and the
 * configured field config, then attaches them under a single "fields" object and serializes it
 * with Gson.
 */
package com.duowan.qa.ybug.util;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BugReportJson {

    private static final String TAG = "BugJson";

    private   final String username = "YOUR_USERNAME";
    private   final String password = "YOUR_PASSWORD";
    private   final String projectCode = "12900";
    /**
     * Static, so setsVersion affects every report; initActualData may also replace it from the
     * field config.
     */
    private   static  String version;
    private   static  String projectKey;
    private   static  String deviceInfo;
    private   static  String innerVersion;

    private   String mReporterMe;

    private   String mSummary;

    public String getmSummary() {
        return mSummary;
    }

    public void setmSummary(String mSummary) {
        this.mSummary = mSummary;
    }

    public static String getsVersion() {
        return version;
    }

    public static void setsVersion(String version) {
        BugReportJson.version = version;
    }

    public static String getsDeviceInfo() {
        return deviceInfo;
    }

    public static void setsDeviceInfo(String deviceInfo) {
        BugReportJson.deviceInfo = deviceInfo;
    }

    public static String getsProjectKey() {
        return projectKey;
    }

    public static void setsProjectKey(String projectKey) {
        BugReportJson.projectKey = projectKey;
    }

    public static String getsInnerVersion() {
        return innerVersion;
    }

    public static void setsInnerVersion(String innerVersion) {
        BugReportJson.innerVersion = innerVersion;
    }

    private String description;

    private String priority;
    // 经办人
    private String mAssignee;
    /**
     * Top-level "fields" object; it is reused across calls, so each build overwrites the same
     * keys.
     */
    private Map<Object,Object> fieldsMap = new HashMap<Object, Object>();//fields数据

    public String getmReporterMe() {
        return mReporterMe;
    }

    public void setmReporterMe(String mReporterMe) {
        this.mReporterMe = mReporterMe;
    }

    public String getmDes() {
        return description;
    }

    public void setmDes(String mDes) {
        this.description = mDes;
    }

    public String getmPriority() {
        return priority;
    }

    public void setmPriority(String mPriority) {
        this.priority = mPriority;
    }

    public String getmAssignee() {
        return mAssignee;
    }

    public void setmAssignee(String mAssignee) {
        this.mAssignee = mAssignee;
    }


    /**
     * Order matters: initActualData fills the sub-maps and the summary, and getJsonMap only
     * attaches and serializes them.
     */
    public String getActualJsonMap() {
        initActualData();
        return getJsonMap();
    }
    private void initActualData(){

        String versionRealStr = "";
        // When a field config is set, it is parsed as a JSON object; only a "success" msg makes
        // its data entry the new static version, e.g. {"msg":"success","data":"3.2.0"} sets
        // version to "3.2.0" for both version fields below.
        if(YBugConfig.singleton().getFieldConfig() != "") {
            Gson gs = new Gson();
            Map<String, String> jsonToMap = new HashMap<>();
            Map map = gs.fromJson(YBugConfig.singleton().getFieldConfig(), jsonToMap.getClass());
            if(map.get("msg").equals("success")){
                versionRealStr = map.get("data").toString();
                version = versionRealStr;
            }
        }

        // projectKey comes from the static setter; if it was not set before this call, null is
        // stored.
        projectMap.put("key", projectKey);


        String taskCode = "1";
        issueTypeMap.put("id",taskCode);

        // 优先级
        priorityMap.put("id",priority);

        // 上报人
        reporterMap.put("name",mReporterMe);


        // The single-element array gets a fresh map on each call.
        componentsArray[0] = new HashMap<String, String>();
        componentsArray[0].put("name","手机上报");
        // 版本
        customField11101Map.put("name",version);

        customField10103Map.put("name",version);

        String typeCode = "功能缺陷";
        featureDefectMap.put("value",typeCode);

        String typeFaXString = "待验证";
        pendingVerifyMap.put("value",typeFaXString);

        internalTestMap.put("value","内测");
        // The summary is put straight into fieldsMap here rather than in getJsonMap.
        fieldsMap.put("summary",mSummary);
    }

    // 创建数据
    private HashMap<String,String> projectMap=new HashMap<String,String>();
    private HashMap<String,String> issueTypeMap=new HashMap<String,String>();
    private HashMap<String,String> priorityMap=new HashMap<String,String>();
    // 上报人
    private HashMap<String,String> reporterMap = new HashMap<String, String>();
    private HashMap<String,String> unusedMap = new HashMap<String, String>();
    // 组件
    private Map<String,String>[] componentsArray=new Map[1];
    private HashMap<String,String> customField11101Map=new HashMap<String,String>();


    private HashMap<String,String> customField10103Map=new HashMap<String, String>();

    private HashMap<String,String> featureDefectMap=new HashMap<String, String>();

    private HashMap<String,String> pendingVerifyMap=new HashMap<String, String>();

    private HashMap<String,String> internalTestMap=new HashMap<String, String>();

    private String getJsonMap(){
        fieldsMap.put("project",projectMap);
        fieldsMap.put("issuetype",issueTypeMap);
        fieldsMap.put("priority",priorityMap);
        fieldsMap.put("description",description);
        fieldsMap.put("reporter",reporterMap);
        fieldsMap.put("components",componentsArray);
        fieldsMap.put("customfield_10100","10000");
        fieldsMap.put("customfield_11101",customField11101Map);
        fieldsMap.put("customfield_10103",customField10103Map);
        fieldsMap.put("customfield_10101",pendingVerifyMap);

        // Wraps the fields so the output has the shape
        // {"fields":{"project":{"key":...},"issuetype":{"id":"1"},...}}.
        Map<Object,Object> objMap = new HashMap<Object,Object>();
        objMap.put("fields",fieldsMap);
        Gson gson = new Gson();
        // The map is serialized once for the log and again for the return value.
        Log.i(TAG,"[getJsonMap] objMap"+gson.toJson(objMap));
        return gson.toJson(objMap);
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline; newlines become spaces and trim
     * drops the trailing one.
     */
    private String encode(final byte[] b) throws UnsupportedEncodingException {
        return new String(Base64.encode(b, Base64.DEFAULT), "UTF-8")
                .replace('\n', ' ').trim();
    }
    public String getAuthString() {
        try {
            // Encodes "username:password" with the platform default charset; for example "ab:cd"
            // gives "Basic YWI6Y2Q=".
            return "Basic " + encode((username + ":" + password).getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the UTF-8 decode fails, the caller gets an empty header value instead of an
            // exception.
            return "";
        }
    }
}
