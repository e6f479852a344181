/*
 * One crash or downgrade record (plugin name, version and crash time in epoch milliseconds) with
 * its JSON form under the keys lastCrashDate, bundleName and bundleVersion.
 */
package com.heytap.updowngrade.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashPackageInfo {
    private static final String TAG = "CrashPackageInfo";
    String bundleName;
    long lastCrashDate;
    int bundleVersion;

    /**
     * Reads only the crash time; fromJson fills the other fields.
     */
    public CrashPackageInfo(JSONObject json) {
        lastCrashDate = json.optLong("lastCrashDate");
    }

    public CrashPackageInfo() {

    }

    /**
     * Missing keys give 0 for the numbers and an empty string for the name, which is why callers
     * test the name against "".
     */
    public static CrashPackageInfo fromJson(JSONObject json) {
        CrashPackageInfo info = new CrashPackageInfo(json);
        info.lastCrashDate = json.optLong("lastCrashDate");
        info.bundleName = json.optString("bundleName");
        info.bundleVersion = json.optInt("bundleVersion");
        return info;
    }

    public static JSONObject toJson(CrashPackageInfo record) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed, so the returned object may lack later keys; a null name
        // is left out, since put with null removes the key.
        try {
            json.put("lastCrashDate", record.lastCrashDate);
            json.put("bundleName", record.bundleName);
            json.put("bundleVersion", record.bundleVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "lastCrashDate: " + lastCrashDate + "\n" + "bundleName: " + bundleName + "\n" + "bundleVersion: " + bundleVersion;
    }

    public int getBundleVersion() {
        return bundleVersion;
    }

    public void setBundleVersion(int bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public long getLastCrashDate() {
        return lastCrashDate;
    }

    public void setLastCrashDate(long lastCrashDate) {
        this.lastCrashDate = lastCrashDate;
    }
}
