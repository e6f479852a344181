/*
 * Callback that receives a key, its string value and the preference file name.
 */
package com.yy.mobile.util.pref;

public interface LongValueListener {
    void onLongValue(String key, String value, String prefName);
}
