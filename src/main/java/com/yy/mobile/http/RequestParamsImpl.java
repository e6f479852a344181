/*
 * Collects request parameters in five insertion-ordered maps, one for each kind of parameter, and
 * turns the plain ones into an encoded string. put, add and putList fill the string and list maps,
 * which toEncodedString joins into key=value pairs. The file, byte-array and stream maps are only
 * held and handed out through their getters, and any one of them being non-empty switches
 * getContentType to multipart. The getters return the live maps, so a caller changing one changes
 * these parameters. The http option and cache controller are only held here and never appear in
 * the encoding.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.upload.stream.StreamParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * RequestParams kept in insertion order. String and list values go into the query string or
 * form body; file, byte-array and stream parts make a multipart body.
 */
public class RequestParamsImpl implements RequestParams {

    /**
     * Single-valued parameters; add moves a key out of this map into listParams once it gets a
     * second value.
     */
    protected final Map<String, String> stringParams = new LinkedHashMap<>();
    protected final Map<String, List<String>> listParams = new LinkedHashMap<>();
    protected final Map<String, FileParam> fileParams = new LinkedHashMap<>();
    protected final Map<String, ByteArrayFileParam> byteArrayParams = new LinkedHashMap<>();
    protected final Map<String, StreamParam> streamParams = new LinkedHashMap<>();
    private Object httpOption;
    private Interceptor2 cacheController;

    public RequestParamsImpl() {
    }

    /**
     * Copies each entry through put, so entries with a null key or value are dropped, and a null
     * map gives empty params.
     */
    public RequestParamsImpl(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> e : source.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * A null key or value is ignored.
     */
    @Override
    public void put(String key, String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    /**
     * Adds one more value under the key: a second value turns the key into a list parameter.
     */
    @Override
    public void add(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        // Worked case: add("k","1") puts k=1 in stringParams; add("k","2") moves it to listParams
        // as [1, 2]; add("k","3") appends, giving [1, 2, 3].
        List<String> list = listParams.get(key);
        if (list != null) {
            list.add(value);
        } else if (stringParams.containsKey(key)) {
            list = new ArrayList<>();
            // remove returns the old single value, so it becomes the list's first element and
            // stays ahead of the new one.
            list.add(stringParams.remove(key));
            list.add(value);
            listParams.put(key, list);
        } else {
            stringParams.put(key, value);
        }
    }

    @Override
    public void putList(String key, List<String> value) {
        if (key != null && value != null) {
            // The caller's list is copied, so its later changes do not reach these params; it
            // replaces any earlier list under the key, while a single value under the same key in
            // stringParams is left in place.
            listParams.put(key, new ArrayList<>(value));
        }
    }

    @Override
    public void putFile(String key, FileParam fileParam) {
        if (key != null && fileParam != null) {
            fileParams.put(key, fileParam);
        }
    }

    @Override
    public void putByteArray(String key, ByteArrayFileParam byteArrayFileParam) {
        if (key != null && byteArrayFileParam != null) {
            byteArrayParams.put(key, byteArrayFileParam);
        }
    }

    @Override
    public void putStream(String key, StreamParam streamParam) {
        if (key != null && streamParam != null) {
            streamParams.put(key, streamParam);
        }
    }

    @Override
    public void remove(String key) {
        // Only the string and list values go; file, byte-array and stream parts under the key are
        // kept, and removeAll drops those as well.
        stringParams.remove(key);
        listParams.remove(key);
    }

    @Override
    public void removeAll(String key) {
        remove(key);
        fileParams.remove(key);
        byteArrayParams.remove(key);
        streamParams.remove(key);
    }

    /**
     * multipart/form-data when a file, byte-array or stream part is present, else a form.
     */
    @Override
    public String getContentType() {
        if (!fileParams.isEmpty() || !byteArrayParams.isEmpty() || !streamParams.isEmpty()) {
            return "multipart/form-data";
        }
        return "application/x-www-form-urlencoded";
    }

    @Override
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    @Override
    public Map<String, FileParam> getFileParams() {
        return fileParams;
    }

    @Override
    public Map<String, List<String>> getListParams() {
        return listParams;
    }

    @Override
    public Map<String, ByteArrayFileParam> getByteArrayParams() {
        return byteArrayParams;
    }

    @Override
    public Map<String, StreamParam> getStreamParams() {
        return streamParams;
    }

    /**
     * key=value pairs joined by '&', URL-encoded in UTF-8; a list gives one pair per value.
     */
    @Override
    public String toEncodedString() {
        StringBuilder sb = new StringBuilder();
        // All single values come first, then every list value, so a list key is encoded after the
        // string keys whatever order they were added in; with both maps empty the result is an
        // empty string.
        for (Map.Entry<String, String> e : stringParams.entrySet()) {
            append(sb, e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<String>> e : listParams.entrySet()) {
            for (String v : e.getValue()) {
                append(sb, e.getKey(), v);
            }
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        // A '&' goes before every pair but the first, so the result never starts or ends with one.
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(encode(key)).append('=').append(encode(value));
    }

    private static String encode(String s) {
        try {
            // URLEncoder uses form encoding, so a space becomes '+' and a '&' or '=' inside a key
            // or value is percent-escaped, e.g. "a b&c" gives a+b%26c.
            return URLEncoder.encode(s, ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
            // If the charset is not supported, the raw text is returned unescaped.
            return s;
        }
    }

    @Override
    public Object getHttpOption() {
        return httpOption;
    }

    @Override
    public void setHttpOption(Object httpOption) {
        this.httpOption = httpOption;
    }

    @Override
    public Interceptor2 getCacheController() {
        return cacheController;
    }

    @Override
    public void setCacheController(Interceptor2 cacheController) {
        this.cacheController = cacheController;
    }

    @Override
    public String toString() {
        // Shows only the encoded string and list pairs; file, byte-array and stream parts do not
        // appear.
        return toEncodedString();
    }
}
