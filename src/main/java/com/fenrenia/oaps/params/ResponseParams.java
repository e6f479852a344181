/*
 * Typed view over a reply map, holding a result code, a content object, binary data and a checksum
 * string for that data. It extends MapWrapper directly rather than BaseParams, so none of the
 * shared base keys are available here. Getters fall back to -1 for the code, null for the content
 * and data, and an empty string for the checksum when the lookup throws ParamException.
 */
package com.fenrenia.oaps.params;

import com.fenrenia.oaps.MapWrapper;
import com.fenrenia.oaps.ParamException;

import java.util.Map;

/**
 * <pre>
 *     desc   : 响应数据参数
 * </pre>
 */

public class ResponseParams extends MapWrapper {
    /**
     * 响应错误码
     */
    private static final String RESPONSE_CODE = "code";
    /**
     * 文本类型数据
     */
    private static final String TXT_DATA = "content";
    /**
     * 二进制类型数据
     */
    private static final String BINARY_DATA = "byd";
    /**
     * 二进制类型数据MD5校验码
     */
    private static final String BINARY_DATA_MD5 = "byd_md5";

    protected ResponseParams(Map<String, Object> extra) {
        super(extra);
    }

    public static ResponseParams create(Map<String, Object> extra) {
        return new ResponseParams(extra);
    }

    /**
     * Final, like getCode and the content accessors, so subclasses cannot change how the code is
     * stored.
     */
    public final ResponseParams setCode(int code) {
        return (ResponseParams) super.set(RESPONSE_CODE, code);
    }

    public final int getCode() {
        try {
            return getInt(RESPONSE_CODE);
        } catch (ParamException ignore) {
            return -1;
        }
    }

    /**
     * Accepts any object, and getContent returns it uncast, so callers choose the type; "content"
     * is the same key string BaseParams uses for its bytes.
     */
    public final ResponseParams setContent(Object request) {
        return (ResponseParams) super.set(TXT_DATA, request);
    }

    public final Object getContent() {
        try {
            return get(TXT_DATA);
        } catch (ParamException ignore) {
            return null;
        }
    }

    /**
     * 设置二进制类型返回的数据
     *
     * @param data 二进制类型返回的数据
     * @return ResponseParams
     */
    public ResponseParams setData(byte[] data) {
        return (ResponseParams) set(BINARY_DATA, data);
    }

    /**
     * 获取二进制类型返回的数据
     *
     * @return byte[]
     */
    public byte[] getData() {
        try {
            return (byte[]) get(BINARY_DATA);
        } catch (ParamException ignore) {
            return null;
        }
    }

    /**
     * 设置所返回的二进制数据的md5校验码
     *
     * @param dataMd5 二进制数据的md5校验码
     * @return ResponseParams
     */
    public ResponseParams setDataMd5(String dataMd5) {
        return (ResponseParams) set(BINARY_DATA_MD5, dataMd5);
    }

    /**
     * 获取二进制数据的md5校验码
     *
     * @return String
     */
    public String getDataMd5() {
        try {
            return (String) get(BINARY_DATA_MD5);
        } catch (ParamException ignore) {
            return "";
        }
    }

}
