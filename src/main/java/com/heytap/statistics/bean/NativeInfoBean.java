/*
 * Snapshot of the app's package name, version name and a stored config MD5, tagged
 * TYPE_NATIVE_INFO (6). Unlike the other beans it has no cursor reader; getNativeInfo builds it
 * from a Context.
 */
package com.heytap.statistics.bean;

import android.content.Context;

import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.storage.PrefsStore;

@Deprecated
public class NativeInfoBean extends LogBean {
    private String appPackage = "";
    private String configMd5 = "";
    private String appVersion = "";

    public String getConfigMd5() {
        return configMd5;
    }

    public void setConfigMd5(String configMd5) {
        this.configMd5 = configMd5;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Reads the config MD5 from PrefsStore, the package name from the Context and the version name
     * from AppUtils, and creates a new bean on each call. colId and appId keep their LogBean
     * defaults.
     */
    public static NativeInfoBean getNativeInfo(Context context) {
        NativeInfoBean native_info = new NativeInfoBean();
        String configMd5 = PrefsStore.getConfigMd5(context);
        String packageName = context.getPackageName();
        String versionName = AppUtils.getVersionName(context);
        native_info.setConfigMd5(configMd5);
        native_info.setAppPackage(packageName);
        native_info.setAppVersion(versionName);
        return native_info;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_NATIVE_INFO;
    }
}
