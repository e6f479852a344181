/*
 * Typed view over a parameter map holding a type string under "tp", read back as "" when absent.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class TypeInfo extends BaseParams {
    protected TypeInfo(Map<String, Object> params) {
        super(params);
    }

    public static TypeInfo wrapper(Map<String, Object> params) {
        return new TypeInfo(params);
    }

    /**
     * Returns BaseParams rather than TypeInfo, so chaining another TypeInfo call after it needs a
     * cast.
     */
    public BaseParams setType(String type) {
        return (BaseParams) set("tp", type);
    }

    public String getType() {
        try {
            return (String) get("tp");
        } catch (ParamException e) {
            return "";
        }
    }
}
