// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the signed-in user's basic data.
package com.heytap.usercenter.accountsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicUserInfo {
    public String ssoid;
    public String userName;
    public String accountName;
    public String avatarUrl;
    /** Until when cached details hold (ms since the epoch). */
    public long validTime;
    public String jsonString;

    public static BasicUserInfo fromJson(String json) {
        BasicUserInfo info = new BasicUserInfo();
        info.jsonString = json;
        try {
            JSONObject o = new JSONObject(json);
            info.ssoid = o.optString("ssoid", null);
            info.userName = o.optString("userName", null);
            info.accountName = o.optString("accountName", null);
            info.avatarUrl = o.optString("avatarUrl", null);
        } catch (JSONException | NullPointerException ignored) {
        }
        return info;
    }
}
