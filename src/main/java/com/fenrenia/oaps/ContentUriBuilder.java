/*
 * Builds a content URI string from a parameter map holding scheme, host, path and query values.
 * The authority is the scheme and host joined by an underscore. The path and a current timestamp
 * are set on the remaining parameters, which then become the part after the slash. A fixed set of
 * keys stays readable in a trailing query string, while the other pairs are joined and passed with
 * the secret value to SecretEncoder.
 */
package com.fenrenia.oaps;

import android.text.TextUtils;

import com.fenrenia.oaps.params.BaseParams;
import com.fenrenia.oaps.params.SourceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class ContentUriBuilder {

    public static String buildUri(Map<String, Object> params) {
        UriParams uriParams = UriParams.wrapper(params);
        if (TextUtils.isEmpty(uriParams.getScheme())
                || TextUtils.isEmpty(uriParams.getHost())
                || TextUtils.isEmpty(uriParams.getPath())) {
            // A missing or empty scheme, host or path yields an empty string rather than a partial
            // URI.
            return "";
        }

        // For scheme "a" and host "b" the authority is "a_b".
        String authority = String.format("%s_%s", uriParams.getScheme(), uriParams.getHost());
        Map<String, Object> localParams = uriParams.getParams();
        BaseParams.wrapper(localParams).setPath(uriParams.getPath());
        addTimestamp(localParams);
        String query = buildQuery(localParams);
        StringBuilder sb = new StringBuilder("content://");
        sb.append(authority);
        sb.append("/").append(query);
        return sb.toString();
    }

    /**
     * Null input or an encoding failure gives an empty string; values go through URLEncoder, so a
     * space in a value becomes '+'.
     */
    private static String encodeValue(Object o) {
        String value = "";
        try {
            if (o != null) {
                value = URLEncoder.encode(o.toString(), "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    // plain keys go after the encoded part as a query string; all others are encoded with the secret
    private static String buildQuery(Map<String, Object> params) {
        StringBuffer sb = new StringBuffer("");
        StringBuffer sbBack = new StringBuffer("");
        StringBuffer sbForEncode = new StringBuffer("");
        String secret = null;

        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // Null or empty values are skipped entirely, so an empty secret leaves secret
                // null.
                if (entry.getValue() == null ||
                        TextUtils.isEmpty(entry.getValue().toString())) {
                    continue;
                }
                String key = entry.getKey();
                // The secret key is not in the plain set below, so the secret pair itself is also
                // added to the encoded part.
                if (ParamKeys.KEY_SECRET.equals(key)) {
                    secret = (entry.getValue() == null ? null : entry.getValue().toString());
                }
                if (ParamKeys.KEY_ENTER_ID.equals(key)
                        || ParamKeys.KEY_SGTP.equals(key)
                        || ParamKeys.KEY_BASE_PKG.equals(key)
                        || UriParams.KEY_PATH.equals(key)
                        || ParamKeys.KEY_TYPE.equals(key)) {
                    // Plain pairs follow map iteration order, so enterId=5 followed by tp=1 gives
                    // "?enterId=5&tp=1"; keys are appended without encoding.
                    if (TextUtils.isEmpty(sbBack)) {
                        sbBack.append("?");
                    } else {
                        sbBack.append("&");
                    }
                    sbBack.append(key + "=" + encodeValue(entry.getValue().toString()));
                } else {
                    if (!TextUtils.isEmpty(sbForEncode) && sbForEncode.charAt(sbForEncode.length() - 1) != '?') {
                        sbForEncode.append("&");
                    }
                    sbForEncode.append(key + "=" + encodeValue(entry.getValue().toString()));
                }
            }
            // With no pairs to encode, the plain pairs are dropped as well and the query is empty,
            // leaving the URI ending in "/".
            if (!TextUtils.isEmpty(sbForEncode)) {
                String str = sbForEncode.toString();
                sb.append(SecretEncoder.encode(secret, str));
                sb.append(sbBack);
            }
        }
        return sb.toString();
    }

    /**
     * Writes the current epoch milliseconds as a string through SourceInfo and returns the same
     * map it was given.
     */
    public static Map<String, Object> addTimestamp(Map<String, Object> params) {
        String now = String.valueOf(System.currentTimeMillis());
        SourceInfo localSourceInfo = SourceInfo.wrapper(params);
        localSourceInfo.setTimestamp(now);
        return params;
    }
}
