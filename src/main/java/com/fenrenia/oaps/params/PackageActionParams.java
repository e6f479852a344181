/*
 * Pairs a package name under "pkg" with an action string under "action" on top of the base
 * parameters, and both getters return an empty string when the lookup throws ParamException. The
 * "pkg" key matches the one AdParams, SearchParams and TypePackageParams use, so the same map read
 * through any of these classes yields the same package name.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class PackageActionParams extends BaseParams {

    //包名参数的key
    private static final String PACKAGE_NAME = "pkg";

    //应用行为的key
    private static final String ACTION = "action";

    protected PackageActionParams(Map<String, Object> extra) {
        super(extra);
    }

    public static PackageActionParams create4(Map<String, Object> extra) {
        return new PackageActionParams(extra);
    }

    public PackageActionParams setPkgName(String pkgName) {
        return (PackageActionParams) set(PACKAGE_NAME, pkgName);
    }

    public String getPkgName() {
        try {
            return (String) get(PACKAGE_NAME);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public PackageActionParams setAction(String action) {
        return (PackageActionParams) set(ACTION, action);
    }

    public String getAction() {
        try {
            return (String) get(ACTION);
        } catch (ParamException ignore) {
            return "";
        }
    }
}
