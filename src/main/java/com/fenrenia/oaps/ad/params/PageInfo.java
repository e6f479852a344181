package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class PageInfo extends BaseParams {

    protected PageInfo(Map<String, Object> data) {
        super(data);
    }

    public static PageInfo wrapper(Map<String, Object> data) {
        return new PageInfo(data);
    }

    public PageInfo setModule(String module) {
        return (PageInfo) set("m", module);
    }

    /**
     * Returns an empty string when reading "m" throws ParamException.
     */
    public String getModule() {
        String module;
        try {
            module = (String) get("m");
        } catch (ParamException e) {
            module = "";
        }
        return module;
    }

    public PageInfo setPageKey(int pageKey) {
        return (PageInfo) set("pk", pageKey);
    }

    /**
     * Returns 0 on ParamException. NumberFormatException is not caught here and reaches the
     * caller.
     */
    public int getPageKey() {
        int pageKey;
        try {
            pageKey = getInt("pk");
        } catch (ParamException e) {
            pageKey = 0;
        }
        return pageKey;
    }
}
