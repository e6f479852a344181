/*
 * Reads and writes a single type string under key "tp" of the wrapped map; the setter returns the
 * base type, so calls chained after it see only BaseParams methods.
 */
package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class TypeParams extends BaseParams {

    protected TypeParams(Map<String, Object> params) {
        super(params);
    }

    public static TypeParams wrapper(Map<String, Object> params) {
        TypeParams para = new TypeParams(params);
        return para;
    }

    public BaseParams setType(String type) {
        return (BaseParams) set("tp", type);
    }

    /**
     * Returns an empty string when reading "tp" throws ParamException.
     */
    public String getType() {
        try {
            return (String) get("tp");
        } catch (ParamException e) {
            return "";
        }
    }

}
