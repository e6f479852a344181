package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class ActionInfo2 extends BaseParams {

    protected ActionInfo2(Map<String, Object> data) {
        super(data);
    }

    public static ActionInfo2 wrapper(Map<String, Object> data) {
        return new ActionInfo2(data);
    }

    public ActionInfo2 setPkgName(String pkgName) {
        return (ActionInfo2) set("pkg", pkgName);
    }

    /**
     * Returns an empty string on ParamException. A non-String value under "pkg" throws
     * ClassCastException instead.
     */
    public String getPkgName() {
        String pkgName;
        try {
            pkgName = (String) get("pkg");
        } catch (ParamException e) {
            pkgName = "";
        }
        return pkgName;
    }

    public ActionInfo2 setAction(String action) {
        return (ActionInfo2) set("action", action);
    }

    /**
     * Uses the same fallback as getPkgName: an empty string on ParamException.
     */
    public String getAction() {
        String action;
        try {
            action = (String) get("action");
        } catch (ParamException e) {
            action = "";
        }
        return action;
    }

}
