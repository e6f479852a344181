/*
 * Builds the JSON request body and the Basic authorization header for creating an issue in a
 * remote tracker from one bug report. Either buildDefaultJson or buildDetailJson first fills the
 * per-field maps (project, issue type, priority, components, versions and so on). buildJson then
 * gathers those maps into the shared fields map, adds a description built from login, package and
 * report data plus device and OS strings, and serializes {"fields": ...} with Gson. The maps are
 * instance state, so a second build on the same object overwrites the same keys rather than
 * starting fresh.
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
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.user.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BugJson {

    private static final String TAG = "BugJson";

    /**
     * Report given at construction; its summary, sub-summary, module name, contact, occurrence
     * time and detail feed the generated fields.
     */
    private BugReportImpl.BugUploadInfo uploadInfo;
    private final String userName = "jira_user";
    private final String password = "YOUR_PASSWORD";
    private final String projectId = "11911";    // entmobile-android项目id
    private final String issueTypeId = "3";

    /*
    * json生成
    * */
    private Map<Object, Object> fields = new HashMap<>();
    private Map<String, String> projectMap = new HashMap<>();
    private Map<String, String> issueTypeMap = new HashMap<>();
    private Map<String, String> priorityMap = new HashMap<>();
    private Map<String, String> reporterMap = new HashMap<>();
    private Map<String, String> platformMap = new HashMap<>();
    /**
     * A one-element array, so Gson writes components as a JSON list holding a single object with a
     * name key.
     */
    private Map<String, String>[] componentsArray = new Map[1];
    private Map<String, String> appVersionMap = new HashMap<>();
    private Map<String, String> buildVersionMap = new HashMap<>();
    private Map<String, String> bugTypeMap = new HashMap<>();
    private Map<String, String> statusMap = new HashMap<>();
    private Map<String, String> testPhaseMap = new HashMap<>();

    public BugJson(BugReportImpl.BugUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    /*
    * 默认json生成
    * */
    public String buildDefaultJson() {
        fillDefaultFields();
        return buildJson();
    }

    /*
    * 有bug详情json
    * */
    public String buildDetailJson() {
        fillFieldsWithDetail();
        return buildJson();
    }

    /*
    * 生成header
    * */
    public String buildAuthHeader() {
        String basicAuth = null;
        try {
            // Credentials are joined as user:password, turned into bytes with the platform default
            // charset and Base64 encoded. If the UTF-8 decode inside encode fails, an empty string
            // is returned rather than null.
            basicAuth = "Basic " + encode((userName + ":" + password).getBytes());
        } catch (UnsupportedEncodingException e) {
            MLog.error(TAG, e);
            return "";
        }

        return basicAuth;
    }

    /**
     * Placeholder path: a fixed component name, 0.0.0 for both version fields, and the summary on
     * its own.
     */
    private void fillDefaultFields() {
        // fill map
        projectMap.put("id", projectId);
        issueTypeMap.put("id", "1");
        priorityMap.put("id", "3");
        reporterMap.put("name", "jira_user");
        platformMap.put("value", "entmobile-android");
        componentsArray[0] = new HashMap<>();
        componentsArray[0].put("name", "其他问题");
        appVersionMap.put("name", "0.0.0");
        buildVersionMap.put("name", "0.0.0");
        bugTypeMap.put("value", "功能缺陷");
        statusMap.put("value", "待验证");
        testPhaseMap.put("value", "内测");
        // fill fields
        fields.put("summary", uploadInfo.mSummary);
    }

    /**
     * Uses the same fixed values as the default path. The component comes from the report's module
     * name, both version fields carry the installed version name, and subSummary is appended to
     * the summary with no separator.
     */
    private void fillFieldsWithDetail() {
        // fill map
        projectMap.put("id", projectId);
        issueTypeMap.put("id", "1");
        priorityMap.put("id", "3");
        reporterMap.put("name", "jira_user");
        platformMap.put("value", "entmobile-android");
        componentsArray[0] = new HashMap<>();
        componentsArray[0].put("name", uploadInfo.moduleName);
        appVersionMap.put("name", getVersion());
        buildVersionMap.put("name", getVersion());
        bugTypeMap.put("value", "功能缺陷");
        statusMap.put("value", "待验证");
        testPhaseMap.put("value", "内测");
        // fill fields
        fields.put("summary", uploadInfo.mSummary + uploadInfo.subSummary);
    }

    /**
     * 生成map
     *
     * @return 返回jsonString
     */
    private String buildJson() {
        // fill fields
        fields.put("project", projectMap);
        fields.put("issuetype", issueTypeMap);
        fields.put("priority", priorityMap);
        // The description is the reporter block, then contact info, occurrence time and the detail
        // text, with every double and single quote in the detail replaced by a space.
        fields.put("description", buildReporterInfo(BasicConfig.getInstance().getAppContext(), BasicConfig.getInstance().getAppContext().getPackageName())
                + "\nbug报告人信息：" + uploadInfo.mContactInfo
                + "\n出现问题的时间点：" + uploadInfo.occurTime
                + "\n问题详情：\n" + uploadInfo.detail.replace("\"", " ").replace("'", " "));
        fields.put("reporter", reporterMap);
        fields.put("customfield_11004", platformMap);
        fields.put("components", componentsArray);    //组件
        // 添加版本信息
        fields.put("customfield_10100", getBuildTag()); // buildTag
        fields.put("customfield_11101", appVersionMap);
        fields.put("customfield_10103", buildVersionMap);

        fields.put("customfield_10102", bugTypeMap);  //问题分类
        fields.put("customfield_10101", statusMap);
        fields.put("customfield_10803", testPhaseMap);  //当前测试阶段
        fields.put("customfield_10104", Build.MANUFACTURER + " " + Build.MODEL);

        //系统信息
        fields.put("customfield_10107", "Android " + Build.VERSION.RELEASE);

        Map<String, Object> objMap = new HashMap<>();
        objMap.put("fields", fields);
        // Serializes the same map twice, once for the log and once for the return value, so both
        // strings match.
        MLog.info(TAG, "[getJsonMap] objMap = %s", new Gson().toJson(objMap));
        return new Gson().toJson(objMap);
    }

    /**
     * 把报告人/报告uid YY号 昵称 版本 等信息 加入bug描述
     *
     * @param context     application context
     * @param packageName 包名
     */
    private String buildReporterInfo(Context context, String packageName) {
        // When logged in, adds the uid, then the YY id only if the user core returns info for that
        // uid, then the account name. Next comes the version name and code if package info was
        // found, otherwise a not-found line. The lookup uses context.getPackageName(); the
        // packageName parameter appears only in that not-found message.
        StringBuilder builder = new StringBuilder();
        // bug 拟提交人的uid 和 YY号
        UserInfo mUserInfo = null;
        PackageManager packageManager = context
                .getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            MLog.error(TAG, e);
        }
        if (LoginUtil.isLogined()) {
            builder.append("uid:" + LoginUtil.getUid() + "\n");
            mUserInfo = CoreManagerBase.getUserCore().getUserInfo(LoginUtil.getUid());
            if (mUserInfo != null) {
                builder.append("YY:" + mUserInfo.yyId + "\n");
            }
            builder.append("昵称:" + LoginUtil.getAccountName() + "\n");
        }
        if (packageInfo != null) {
            builder.append("Version:" + packageInfo.versionName + "\n"
                    + "svnid:" + packageInfo.versionCode);
        } else {
            builder.append("find no application:" + packageName);
        }
        return builder.toString();
    }

    private String getVersion() {
        return AppVersionUtil.getVersionInfo(BasicConfig.getInstance().getAppContext()).getVersionName();
    }

    private String getBuildTag() {
        // Joins version code and channel around "-r", for example code 123 and channel beta give
        // 123-rbeta.
        String ans = AppVersionUtil.getVersionCode(BasicConfig.getInstance().getAppContext()) + "-r" + ChannelUtil.getChannel(BasicConfig.getInstance().getAppContext());
        return (ans.length() == 0) ? "000" : ans;
    }

    /**
     * 对用户名和密码信息进行Base64编码
     * @param input 用户名：密码
     */
    private String encode(byte[] input) throws UnsupportedEncodingException {
        // Base64.DEFAULT wraps long output and ends it with a newline. trim removes the trailing
        // break, and any inner break becomes a space, so the header stays on one line.
        byte[] encodedBytes = Base64.encode(input, Base64.DEFAULT);
        return new String(encodedBytes, "UTF-8").replace('\n', ' ').trim();
    }
}
