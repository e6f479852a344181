/*
 * Builds the JSON body and the Basic authorization header for uploading a bug report as an issue.
 * One of two init methods fills the per-field maps, either with fixed placeholder values or with
 * values from the request info and the installed app. getJsonMap then adds the description, app
 * and device data and wraps everything under a "fields" key, serialized with Gson. The maps are
 * instance fields that are never cleared, so a second build on the same instance overwrites the
 * same keys instead of starting fresh.
 */
package com.garvato.core.bugreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.user.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BugJsonBuilder {

    private static final String TAG = "BugJson";

    /**
     * Used both as the reporter name and as the user part of the Basic auth header.
     */
    private final String userName = "YOUR_USERNAME";
    private final String password = "YOUR_PASSWORD";
    private final String projectId = "11911";
    private final String defaultPriorityId = "3";

    /**
     * Keyed by Object because the values mix strings, nested maps and the components array.
     */
    private Map<Object, Object> fieldsMap = new HashMap<>();
    private Map<String, String> projectMap = new HashMap<>();
    private Map<String, String> issueTypeMap = new HashMap<>();
    private Map<String, String> priorityMap = new HashMap<>();
    private Map<String, String> reporterMap = new HashMap<>();
    private Map<String, String> customFieldMap = new HashMap<>();
    @SuppressWarnings("unchecked")
    private Map<String, String>[] componentsArray = new Map[1];
    private Map<String, String> affectedVersionMap = new HashMap<>();
    private Map<String, String> fixVersionMap = new HashMap<>();
    private Map<String, String> defectTypeMap = new HashMap<>();
    private Map<String, String> verificationStatusMap = new HashMap<>();
    private Map<String, String> testEnvironmentMap = new HashMap<>();

    private BugReportImpl.BugUploadInfo mRequestInfo;

    public BugJsonBuilder(BugReportImpl.BugUploadInfo requestInfo) {
        mRequestInfo = requestInfo;
    }

    /**
     * Placeholder variant: a fixed component name, version "0.0.0" and the bare summary.
     */
    public String getDefaultJsonMap() {
        initDefaultData();
        return getJsonMap();
    }

    /**
     * Real variant: the request's category becomes the component name, the local version fills
     * both version fields, and subSummary is appended to the summary.
     */
    public String getActualJsonMap() {
        initActualData();
        return getJsonMap();
    }

    /**
     * get basic Auth
     *
     * @return auth
     */
    public String getAuthString() {
        // Encodes "user:password" using the platform default charset; for example "u:p" becomes
        // "Basic dTpw". If encoding fails, the error is logged and an empty string is returned.
        try {
            return "Basic " + encode((this.userName + ":" + this.password).getBytes());
        } catch (UnsupportedEncodingException e) {
            MLog.error(TAG, e);
        }
        return "";
    }

    /**
     * init default data
     */
    private void initDefaultData() {
        projectMap.put("id", projectId);
        issueTypeMap.put("id", "1");
        priorityMap.put("id", defaultPriorityId);
        reporterMap.put("name", userName);
        customFieldMap.put("value", "entmobile-android");
        componentsArray[0] = new HashMap<>();
        componentsArray[0].put("name", "其他问题");
        affectedVersionMap.put("name", "0.0.0");
        fixVersionMap.put("name", "0.0.0");
        defectTypeMap.put("value", "功能缺陷");
        verificationStatusMap.put("value", "待验证");
        testEnvironmentMap.put("value", "内测");
        // initActualData overwrites this key with summary plus subSummary.
        fieldsMap.put("summary", mRequestInfo.mSummary);
    }

    /**
     * init actual data
     */
    private void initActualData() {
        projectMap.put("id", projectId);
        issueTypeMap.put("id", "1");
        priorityMap.put("id", defaultPriorityId);
        reporterMap.put("name", userName);
        customFieldMap.put("value", "entmobile-android");
        componentsArray[0] = new HashMap<>();
        componentsArray[0].put("name", mRequestInfo.category);
        affectedVersionMap.put("name", getVersion());
        fixVersionMap.put("name", getVersion());
        defectTypeMap.put("value", "功能缺陷");
        verificationStatusMap.put("value", "待验证");
        testEnvironmentMap.put("value", "内测");
        fieldsMap.put("summary", mRequestInfo.mSummary + mRequestInfo.subSummary);
    }

    /**
     * get Json Map
     *
     * @return Json Map
     */
    private String getJsonMap() {
        fieldsMap.put("project", projectMap);
        fieldsMap.put("issuetype", issueTypeMap);
        fieldsMap.put("priority", priorityMap);
        // The description is the environment text, then contact, log time and details, each after
        // its own label; double and single quotes in the details are replaced with spaces.
        fieldsMap.put("description", getEnvironment(BasicConfig.getInstance().getAppContext(), BasicConfig.getInstance().getAppContext().getPackageName()) + "\nbug报告人信息：" + mRequestInfo.contact +
                "\n出现问题的时间点：" + mRequestInfo.logTime + "\n问题详情：\n" + mRequestInfo.description.replace("\"", " ").replace("'", " "));
        fieldsMap.put("reporter", reporterMap);
        fieldsMap.put("customfield_11004", customFieldMap);
        fieldsMap.put("components", componentsArray);
        // Takes the result of getInnerVersion, for example "120-r4567".
        fieldsMap.put("customfield_10100", getInnerVersion());
        fieldsMap.put("customfield_11101", affectedVersionMap);
        fieldsMap.put("customfield_10103", fixVersionMap);
        fieldsMap.put("customfield_10102", defectTypeMap);
        fieldsMap.put("customfield_10101", verificationStatusMap);
        fieldsMap.put("customfield_10803", testEnvironmentMap);
        // Manufacturer and model joined by one space; the next field prefixes the OS release with
        // "Android ".
        fieldsMap.put("customfield_10104", Build.MANUFACTURER + " " + Build.MODEL);
        fieldsMap.put("customfield_10107", "Android " + Build.VERSION.RELEASE);

        Map<Object, Object> objMap = new HashMap<>();
        objMap.put("fields", fieldsMap);
        // Serializes the same unchanged map twice, once for the log and once for the return value.
        MLog.info(TAG, "[getJsonMap] objMap = %s", new Gson().toJson(objMap));
        return new Gson().toJson(objMap);
    }

    /**
     * Describes the logged-in user and the installed app version.
     *
     * @return A string stitched by some parameters.
     */
    private String getEnvironment(Context c, String pkgName) {

        // User lines are added only when logged in, and the cached user line only when the cache
        // has an entry. The package lookup uses the context's own package name; pkgName only
        // appears in the fallback text.
        StringBuilder sb = new StringBuilder();
        PackageManager pm = c.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            MLog.error(TAG, e);
        }

        if (LoginUtil.isLogined()) {
            sb.append("uid:" + LoginUtil.getUid() + "\n");
            UserInfo entLoginUserInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(LoginUtil.getUid());
            if (entLoginUserInfo != null) {
                sb.append("YY:" + entLoginUserInfo.yyId + "\n");
            }
            sb.append("昵称:" + LoginUtil.getAccountName() + "\n");
        }

        if (pi != null) {
            sb.append("Version:" + pi.versionName + "\nsvnid:" + pi.versionCode);
        } else {
            sb.append("find no application:" + pkgName);
        }

        return sb.toString();
    }

    private String getVersion() {
        return VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
    }

    private String getInnerVersion() {
        // Joins the version code and the build number with "-r"; code 120 and build 4567 give
        // "120-r4567".
        String source = VersionUtils.getVersionCode(BasicConfig.getInstance().getAppContext()) + "-r" + ChannelUtil.getSvnBuildVersion(BasicConfig.getInstance().getAppContext());
        return (source.length() != 0) ? source : "000";
    }

    /**
     * encode bytes to base64
     *
     * @return result
     * @throws UnsupportedEncodingException
     */
    private String encode(byte[] input) throws UnsupportedEncodingException {
        String base64str = new String(Base64.encode(input, Base64.DEFAULT), "UTF-8");
        // Base64.DEFAULT adds line breaks and a trailing newline. They become spaces and the ends
        // are trimmed, so a short credential yields a single-line header value.
        return base64str.replace('\n', ' ').trim();
    }
}
