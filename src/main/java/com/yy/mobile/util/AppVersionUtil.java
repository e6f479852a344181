package com.yy.mobile.util;

import android.content.Context;

/**
 * The app's version (from the package manager, through VersionUtils) as the requests, reports and
 * the protocol version filters read it, and versions given as text compared with it.
 */
public class AppVersionUtil {

    public static DeviceInfoResult getLocalVersion(Context context) {
        return new DeviceInfoResult(VersionUtils.getLocalVer(context));
    }

    public static DeviceInfoResult getInstance(Context context) {
        return getLocalVersion(context);
    }

    public static DeviceInfoResult getAppVersion(Context context) {
        return getLocalVersion(context);
    }

    public static DeviceInfoResult getVersionInfo(Context context) {
        return getLocalVersion(context);
    }

    public static DeviceInfoResult getLocalVer(Context context) {
        return getLocalVersion(context);
    }

    public static DeviceInfoResult getDeviceInfo(Context context) {
        return getLocalVersion(context);
    }

    public static int getVersionCode(Context context) {
        return VersionUtils.getVersionCode(context);
    }

    /**
     * The version that the text gives ("1.2.3", a suffix such as "-SNAPSHOT" allowed), or null
     * when it starts with no number.
     */
    public static DeviceInfoResult parseVersion(String version) {
        VersionUtils.VersionInfo info = VersionUtils.getVerFromStr(version);
        return info.getVersionNameWithoutSnapshot().isEmpty() ? null : new DeviceInfoResult(info);
    }

    public static class DeviceInfoResult {
        /** The dotted numbers of the version, e.g. "7.12.1". */
        public final String version;
        private final VersionUtils.VersionInfo info;

        DeviceInfoResult(VersionUtils.VersionInfo info) {
            this.info = info;
            this.version = info.getVersionNameWithoutSnapshot();
        }

        public String getVersion() {
            return version;
        }

        public String getVersionName() {
            return version;
        }

        public String getVersionString() {
            return version;
        }

        public boolean isLessThan(DeviceInfoResult other) {
            return info.smallThan(other.info);
        }

        public boolean isGreaterThan(DeviceInfoResult other) {
            return other.info.smallThan(info);
        }

        @Override
        public String toString() {
            return version;
        }
    }
}
