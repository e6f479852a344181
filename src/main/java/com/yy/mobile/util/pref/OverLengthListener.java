package com.yy.mobile.util.pref;

/**
 * Callback for a put whose string value is over length.
 */
public interface OverLengthListener {

    /**
     * on over length of the string put.
     *
     * @param spName the sp name
     * @param key    the key
     * @param value  the value
     */
    void onPutOverLengthString(String spName, String key, String value);
}
