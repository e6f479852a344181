// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the
// account service's answer, as the account app sends it.
package com.nearme.aidl;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEntity {
    private final int result;
    private final String resultMsg;
    private final String username;
    private final String authToken;

    public UserEntity(int result, String resultMsg, String username, String authToken) {
        this.result = result;
        this.resultMsg = resultMsg;
        this.username = username;
        this.authToken = authToken;
    }

    public static UserEntity fromGson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new UserEntity(o.optInt("result"), o.optString("resultMsg"), o.optString("username"),
                    o.optString("authToken"));
        } catch (JSONException e) {
            return null;
        }
    }

    public int getResult() {
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthToken() {
        return authToken;
    }
}
