/*
 * Persists reply counters as ints in the private "newReplyCount" SharedPreferences file. One
 * global count is kept under "count", and per-key counts are kept under the key with "_count"
 * appended. Reads return 0 for anything not yet stored.
 */
package com.customer.feedback.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ReplyCountStore {
    private static final String REPLY_COUNT_PREFS = "newReplyCount";

    public static void setCount(Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences(
                REPLY_COUNT_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count", count);
        // commit writes synchronously and blocks the caller until the value is stored.
        editor.commit();
    }

    public static int getCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                REPLY_COUNT_PREFS, Context.MODE_PRIVATE);
        return preferences.getInt("count", 0);
    }

    public static void setCountForKey(Context context, int count,
                                      String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                REPLY_COUNT_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // For example, key "abc" is stored as "abc_count", so it never collides with the global
        // "count" entry.
        editor.putInt(key + "_count", count);
        editor.commit();
    }

    public static int getCountForKey(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                REPLY_COUNT_PREFS, Context.MODE_PRIVATE);
        // Must build the same name as setCountForKey, or reads fall back to 0.
        return preferences.getInt(key + "_count", 0);
    }

}
