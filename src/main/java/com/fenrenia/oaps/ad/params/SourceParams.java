/*
 * Wraps a key-value map so a source id, timestamp and checksum can be written and read under the
 * short keys "src", "ts" and "ck". Each setter returns the wrapper for chaining, and each getter
 * returns an empty string when the base read throws ParamException.
 */
package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class SourceParams extends BaseParams {

    protected SourceParams(Map<String, Object> params) {
        super(params);
    }

    public static SourceParams wrapper(Map<String, Object> params) {
        SourceParams para = new SourceParams(params);
        return para;
    }

    public SourceParams setId(String id) {
        return (SourceParams) set("src", id);
    }

    public String getId() {
        try {
            return (String) get("src");
        } catch (ParamException e) {
            return "";
        }
    }

    public SourceParams setTimestamp(String timestamp) {
        // String.valueOf turns a null timestamp into the text "null" instead of storing null.
        return (SourceParams) set("ts", String.valueOf(timestamp));
    }

    public String getTimestamp() {
        try {
            return (String) get("ts");
        } catch (ParamException e) {
            return "";
        }
    }

    public SourceParams setChecksum(String checksum) {
        return (SourceParams) set("ck", checksum);
    }

    public String getChecksum() {
        try {
            return (String) get("ck");
        } catch (ParamException e) {
            return "";
        }
    }
}
