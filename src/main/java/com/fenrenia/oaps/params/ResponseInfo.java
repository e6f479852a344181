/*
 * Wraps a response map with a status code, arbitrary content, a byte payload and a string digest
 * for it. It extends MapWrapper directly rather than BaseParams. Getters return -1, null or ""
 * when the key is absent.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.MapWrapper;
import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class ResponseInfo extends MapWrapper {
    protected ResponseInfo(Map<String, Object> mParams3) {
        super(mParams3);
    }

    public static ResponseInfo wrapper(Map<String, Object> params) {
        return new ResponseInfo(params);
    }

    /**
     * setCode and setContent are final and call super.set, so subclasses can neither replace them
     * nor route them through an overridden set(). The byte-data setters use the overridable set().
     */
    public final ResponseInfo setCode(int code) {
        return (ResponseInfo) super.set("code", code);
    }

    public final int getCode() {
        try {
            return getInt("code");
        } catch (ParamException e) {
            // -1 marks a missing code.
            return -1;
        }
    }

    public final ResponseInfo setContent(Object content) {
        return (ResponseInfo) super.set("content", content);
    }

    /**
     * Null is returned both for an absent key and for stored null content.
     */
    public final Object getContent() {
        try {
            return get("content");
        } catch (ParamException e) {
            return null;
        }
    }

    public ResponseInfo setData(byte[] data) {
        return (ResponseInfo) set("byd", data);
    }

    public byte[] getData() {
        try {
            // Only ParamException is caught, so a non-byte[] value under "byd" throws
            // ClassCastException.
            return (byte[]) get("byd");
        } catch (ParamException e) {
            return null;
        }
    }

    public ResponseInfo setDataMd5(String dataMd5) {
        // The digest is stored as given, and nothing here computes it or checks it against the
        // bytes under "byd".
        return (ResponseInfo) set("byd_md5", dataMd5);
    }

    public String getDataMd5() {
        try {
            return (String) get("byd_md5");
        } catch (ParamException e) {
            return "";
        }
    }
}
