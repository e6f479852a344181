/*
 * Reads the host app's package name, label, version name, version code and debuggable flag from
 * the PackageManager once, when constructed from a Context. The private lookup helpers all query
 * by the packageName field, so the constructor fills that field before calling them. A failed
 * lookup is logged and leaves a null name, a zero version code or the release build type. The
 * public setters can later overwrite the version values read here.
 */
package com.duowan.qa.ybug.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import com.duowan.qa.ybug.config.PlatformOptions;

public class ApplicationInformation {
   
	/**
	 * Elapsed time since boot, captured once when the class is initialized.
	 */
	static private Long classLoadTime = SystemClock.elapsedRealtime();
    static private String TAG="ApplicationInformation";
    public enum BUILD_TYPE {	// 构建类型
        DEBUG("debug"),
        RELEASE("release");

        /**
         * Read directly by getReleaseState; the private field is reachable because the enum is
         * nested in this class.
         */
        private String BUILD_TUPE_STR;
        BUILD_TYPE(String value){
            this.BUILD_TUPE_STR = value;
        }
    }

    private PlatformOptions platformOptions;
    private int versionCode;
	private String mVersionName;
    private String packageName;
    private String applicationName;
    private String releaseState;
	private String unusedStringA = "";
	private String unusedStringB = "";
	private int invokeEvent;

    /**
     * Overrides the code that the constructor read from the package manager.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    public void setInvokeEvent(int invokeEvent) {
        this.invokeEvent = invokeEvent;
    }

    public void setPlatformOptions(PlatformOptions platformOptions) {
        this.platformOptions = platformOptions;
    }

    public ApplicationInformation(Context context){
        // Must run before the lookups below, which query by packageName rather than asking the
        // Context again.
        this.packageName = context.getPackageName();
        this.applicationName = getApplicationName(context);
        this.mVersionName = getVersionName(context);
        this.versionCode = getVersionCode(context);
        this.releaseState = getReleaseState(context);
    }

    public String getPackageName() {
        return packageName;
    }

    private String getApplicationName(Context context) {
        String name = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // The name stays null when the package lookup fails.
            name = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Can't get app name");
        }
        return name;
    }

    private String getVersionName(Context context) {
        String name = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Can't get version name");
        }
        return name;
    }

    private int getVersionCode(Context context){
        // Stays 0 when the package lookup fails, so callers get 0 rather than an exception.
        int code = 0;
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo info = packageManager.getPackageInfo(packageName,0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Can't get version code");
        }
        return code;
    }

    /*
    * 根据应用是否可调试返回构建类型
    * */
    private String getReleaseState(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Only a set FLAG_DEBUGGABLE bit yields "debug"; a clear bit or a failed lookup falls
            // through to "release".
            if((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
                return BUILD_TYPE.DEBUG.BUILD_TUPE_STR;
            }
        } catch (PackageManager.NameNotFoundException e) {
        	Log.e(TAG, "Can't get release state");
        }
        return BUILD_TYPE.RELEASE.BUILD_TUPE_STR;
    }

    @Override
    public String toString() {
        // Appends the package id, label and version name to the default Object representation;
        // versionCode and releaseState are not included.
        return super.toString()+" id: "+this.packageName+" name: "+this.applicationName+" versionName: "+this.mVersionName;
    }
}
