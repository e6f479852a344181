package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.ad.RecordBase;

import java.util.Map;

public class ContentItem extends RecordBase {

    protected ContentItem(Map<String, Object> data) {
        super(data);
    }

    public static ContentItem wrapper(Map<String, Object> data) {
        return new ContentItem(data);
    }

    public final ContentItem setCode(int code) {
        return (ContentItem) super.set("code", code);
    }

    /**
     * Only ParamException falls back to -1; any other exception from getInt reaches the caller.
     */
    public final int getCode() {
        try {
            return getInt("code");
        } catch (ParamException e) {
            return -1;
        }
    }

    public final ContentItem setContent(Object content) {
        return (ContentItem) super.set("content", content);
    }

    public final Object getContent() {
        try {
            return get("content");
        } catch (ParamException e) {
            return null;
        }
    }

    public ContentItem setData(byte[] data) {
        return (ContentItem) set("byd", data);
    }

    /**
     * Returns null on ParamException. A value under "byd" that is not a byte[] throws an uncaught
     * ClassCastException.
     */
    public byte[] getData() {
        byte[] bytes;
        try {
            bytes = (byte[]) get("byd");
        } catch (ParamException e) {
            bytes = null;
        }
        return bytes;
    }

    public ContentItem setDataMd5(String dataMd5) {
        return (ContentItem) set("byd_md5", dataMd5);
    }

    /**
     * Returns an empty string, not null, on ParamException, unlike getData.
     */
    public String getDataMd5() {
        String md5;
        try {
            md5 = (String) get("byd_md5");
        } catch (ParamException e) {
            md5 = "";
        }
        return md5;
    }

}
