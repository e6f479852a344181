/*
 * Typed view over a string-keyed map that describes an app: package, name, the vid and aid ids,
 * version code and name, size, and the "hlt" and "rdt" integers. Setters store a value under its
 * key through the inherited set and return the result cast to this class. Getters read the value
 * back with getInt, getLong or get. On ParamException they return a fallback: -1 for numeric
 * fields and EMPTY_VALUE for text fields. A caller therefore can't tell an unset field from one
 * that was stored as -1 or as an empty string.
 */
package com.fenrenia.oaps.b.request;

import com.fenrenia.oaps.AppBaseParams;
import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class AppInfoParams extends AppBaseParams {
    public static final String KEY_VERSION_CODE = "vcode";
    public static final String KEY_VERSION_NAME = "vname";
    public static final String KEY_HALT = "hlt";
    public static final String KEY_RESOURCE_TYPE = "rdt";
    /**
     * Fallback that the String getters return when their key can't be read.
     */
    public static final String EMPTY_VALUE = "";

    protected AppInfoParams(Map<String, Object> other) {
        super(other);
    }

    public static AppInfoParams fromMap(Map<String, Object> map) {
        return new AppInfoParams(map);
    }

    public AppInfoParams setResourceType(int type) {
        return (AppInfoParams) this.set(KEY_RESOURCE_TYPE, type);
    }

    /**
     * A result of -1 means the "rdt" entry could not be read, so a caller that compares it against
     * type codes has to handle -1 first.
     */
    public int getResourceType() {
        try {
            return getInt(KEY_RESOURCE_TYPE);

        } catch (ParamException e) {
            return -1;
        }
    }

    public AppInfoParams setPkgName(String pkgName) {
        return (AppInfoParams) this.set("pkg", pkgName);
    }

    public String getPkgName() {
        try {
            // Only ParamException falls back to EMPTY_VALUE; if a stored value isn't a String, the
            // cast throws ClassCastException to the caller.
            return (String) get("pkg");

        } catch (ParamException e) {
            return EMPTY_VALUE;
        }
    }

    public AppInfoParams setAppName(String appName) {
        return (AppInfoParams) this.set("name", appName);
    }

    public String getAppName() {
        try {
            return (String) get("name");

        } catch (ParamException e) {
            return EMPTY_VALUE;
        }
    }

    public AppInfoParams setVid(long vid) {
        return (AppInfoParams) this.set("vid", vid);
    }

    public long getVid() {
        try {
            return getLong("vid");

        } catch (ParamException e) {
            return -1;
        }
    }

    public AppInfoParams setAid(long aid) {
        return (AppInfoParams) this.set("aid", aid);
    }

    public long getAid() {
        try {
            return getLong("aid");

        } catch (ParamException e) {
            return -1;
        }
    }

    public AppInfoParams setVersionCode(int versionCode) {
        return (AppInfoParams) this.set(KEY_VERSION_CODE, versionCode);
    }

    public int getVersionCode() {
        try {
            return getInt(KEY_VERSION_CODE);
        } catch (ParamException e) {
            return -1;
        }
    }

    public AppInfoParams setVersionName(String versionName) {
        return (AppInfoParams) this.set(KEY_VERSION_NAME, versionName);
    }

    public String getVersionName() {
        try {
            return (String) get(KEY_VERSION_NAME);
        } catch (ParamException e) {
            return EMPTY_VALUE;
        }
    }

    public long getSize() {
        try {
            return getLong("size");
        } catch (ParamException e) {
            return -1;
        }
    }

    public AppInfoParams setSize(long size) {
        return (AppInfoParams) this.set("size", size);
    }

    public int getHlt() {
        try {
            return getInt(KEY_HALT);
        } catch (ParamException e) {
            return -1;
        }
    }

    public AppInfoParams setHlt(int halt) {
        return (AppInfoParams) this.set(KEY_HALT, halt);
    }
}
