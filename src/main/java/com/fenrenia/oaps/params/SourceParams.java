/*
 * Adds a source string under "src", a timestamp string under "ts" and a check string under "ck" to
 * the base parameters, with each getter returning an empty string on ParamException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class SourceParams extends BaseParams {
    private final static String SRC = "src";
    //时间戳
    private final static String TS = "ts";
    //校验
    private final static String CK = "ck";

    protected SourceParams(Map<String, Object> extra) {
        super(extra);
    }

    public static SourceParams create11(Map<String, Object> extra) {
        return new SourceParams(extra);
    }

    public SourceParams setSrc(String src) {
        return (SourceParams) set(SRC, src);
    }

    /**
     * Despite its name, this reads the "src" value written by setSrc, not an id.
     */
    public String getId() {
        try {
            return (String) get(SRC);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public SourceParams setTs(String ts) {
        // String.valueOf on a null argument gives the text "null", so setTs(null) stores that
        // four-letter string instead of null.
        return (SourceParams) set(TS, String.valueOf(ts));
    }

    public String getTimestamp() {
        try {
            return (String) get(TS);
        } catch (ParamException ignore) {
            return "";
        }
    }

    public SourceParams setCk(String ck) {
        return (SourceParams) set(CK, ck);
    }

    public String getCk() {
        try {
            return (String) get(CK);
        } catch (ParamException ignore) {
            return "";
        }
    }


}
