/*
 * Both methods open the same private preferences file; changes from getEdit persist only after
 * apply or commit.
 */
package com.duowan.qa.ybug.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoPrefs {
    public static SharedPreferences.Editor getEdit(Context context) {
        return context.getSharedPreferences("x-io.ybug.library-UserInfo", Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getPrefrence(Context context) {
        return context.getSharedPreferences("x-io.ybug.library-UserInfo", Context.MODE_PRIVATE);
    }
}
