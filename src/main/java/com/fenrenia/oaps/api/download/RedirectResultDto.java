/*
 * Plain data holder for an app redirect result. AppInfoCallback.toResultDto fills it field by
 * field from AppInfoWrapper. Numeric fields default to 0 and strings to null when never set, and
 * toString prints every field, labeling verId as vId and pkgName as pkg.
 */
package com.fenrenia.oaps.api.download;

public class RedirectResultDto {
    private int redirect;
    private long appId;
    private long verId;
    private String pkgName;
    private String appName;
    private int versionCode;
    private String versionName;
    /**
     * Filled from AppInfoWrapper.getAppSize, so the wrapper and this class use different names for
     * the size.
     */
    private long apkSize;
    /**
     * Filled from AppInfoWrapper.getHightLight, whose spelling differs from this field's name.
     */
    private int highlight;

    /**
     * Public, static and not final, so it is one value shared by all instances and any caller can
     * reassign it.
     */
    public static int DEFAULT_STATE = 1;

    /**
     * redirect flag
     */
    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    /**
     * app id
     */
    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    /**
     * app version id
     */
    public long getVerId() {
        return verId;
    }

    public void setVerId(long verId) {
        this.verId = verId;
    }

    /**
     * app pkg name
     */
    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * app name
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * app version code
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * app apk size
     */
    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    /**
     * app highlight remark
     */
    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    @Override
    public String toString() {
        return "RedirectResultDto{" +
                "redirect=" + redirect +
                ", appId=" + appId +
                ", vId=" + verId +
                ", pkg='" + pkgName + '\'' +
                ", appName='" + appName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", apkSize=" + apkSize +
                ", highlight=" + highlight +
                '}';
    }
}
