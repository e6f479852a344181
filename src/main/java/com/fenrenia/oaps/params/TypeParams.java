/*
 * Adds a string type under "tp"; setType returns the instance typed as BaseParams, so a chain
 * after it can only call BaseParams setters without a cast.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class TypeParams extends BaseParams {

    //类型的key
    private static final String TYPE = "tp";

    protected TypeParams(Map<String, Object> extra) {
        super(extra);
    }

    public static TypeParams create10(Map<String, Object> extra) {
        return new TypeParams(extra);
    }

    public BaseParams setType(String type) {
        return (BaseParams) set(TYPE, type);
    }

    public String getType() {
        try {
            return (String) get(TYPE);
        } catch (ParamException ignore) {
            return "";
        }
    }
}
