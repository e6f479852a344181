// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the account
// details cached in the app's preferences, with the time until which they hold.
package com.heytap.usercenter.accountsdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.usercenter.accountsdk.model.BasicUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPrefUtils {
    private static final String PREFS = "account_sdk_user_info";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached details under key (the ssoid or account name), or null. */
    public static BasicUserInfo getUserInfo(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        BasicUserInfo info = BasicUserInfo.fromJson(json);
        try {
            info.validTime = new JSONObject(json).optLong("validTime");
        } catch (JSONException ignored) {
        }
        return info;
    }

    public static void saveUserInfo(Context context, String key, BasicUserInfo info) {
        if (context == null || key == null || info == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ssoid", info.ssoid);
            json.put("userName", info.userName);
            json.put("accountName", info.accountName);
            json.put("avatarUrl", info.avatarUrl);
            json.put("validTime", info.validTime);
        } catch (JSONException ignored) {
        }
        prefs(context).edit().putString(key, json.toString()).apply();
    }
}
