/*
 * Typed view over a parameter map holding a module string under "m" and an int page key under
 * "pk". Missing values read as "" and 0.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class PageInfo extends BaseParams {
    protected PageInfo(Map<String, Object> map) {
        super(map);
    }

    public static PageInfo wrapper(Map<String, Object> params) {
        return new PageInfo(params);
    }

    public PageInfo setModule(String module) {
        return (PageInfo) set("m", module);
    }

    public String getModule() {
        try {
            return (String) get("m");
        } catch (ParamException e) {
            return "";
        }
    }

    public PageInfo setPageKey(int pageKey) {
        return (PageInfo) set("pk", pageKey);
    }

    public int getPageKey() {
        try {
            // A missing key falls back to 0, so callers cannot tell an unset page key from a
            // stored 0.
            return getInt("pk");
        } catch (ParamException e) {
            return 0;
        }
    }
}
