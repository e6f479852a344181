/*
 * Typed view over a parameter map that writes and reads a package name under "pkg" and an action
 * under "action". Each getter returns an empty string instead of null when get() throws
 * ParamException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class ActionInfo2 extends BaseParams {
    protected ActionInfo2(Map<String, Object> params) {
        super(params);
    }

    public static ActionInfo2 wrapper(Map<String, Object> params) {
        return new ActionInfo2(params);
    }

    /**
     * Uses the same "pkg" key as PackageRef, so both wrappers over the same map see the same
     * value.
     */
    public ActionInfo2 setPkgName(String pkgName) {
        return (ActionInfo2) set("pkg", pkgName);
    }

    public String getPkgName() {
        try {
            return (String) get("pkg");
        } catch (ParamException e) {
            return "";
        }
    }

    public ActionInfo2 setAction(String action) {
        return (ActionInfo2) set("action", action);
    }

    public String getAction() {
        try {
            return (String) get("action");
        } catch (ParamException e) {
            return "";
        }
    }
}
