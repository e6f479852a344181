/*
 * Typed view over a parameter map holding a source id ("src"), a timestamp ("ts") and a checksum
 * ("ck"), all as strings. Each getter returns "" on ParamException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class SourceInfo extends BaseParams {
    protected SourceInfo(Map<String, Object> map) {
        super(map);
    }

    public static SourceInfo wrapper(Map<String, Object> params) {
        return new SourceInfo(params);
    }

    public SourceInfo setId(String sourceId) {
        return (SourceInfo) set("src", sourceId);
    }

    public String getId() {
        try {
            return (String) get("src");
        } catch (ParamException e) {
            return "";
        }
    }

    public SourceInfo setTimestamp(String timestamp) {
        // String.valueOf resolves to the Object overload here, so a non-null timestamp is stored
        // unchanged, but null is stored as the four-character string "null".
        return (SourceInfo) set("ts", String.valueOf(timestamp));
    }

    public String getTimestamp() {
        try {
            return (String) get("ts");
        } catch (ParamException e) {
            return "";
        }
    }

    public SourceInfo setChecksum(String checksum) {
        // The checksum is stored as given, and nothing here computes or verifies it.
        return (SourceInfo) set("ck", checksum);
    }

    public String getChecksum() {
        try {
            return (String) get("ck");
        } catch (ParamException e) {
            return "";
        }
    }
}
