// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the text
// of the SDK's result codes.
package com.heytap.usercenter.accountsdk.utils;

import java.util.HashMap;
import java.util.Map;

public class StatusCodeUtil {
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("1000", "success");
        MESSAGES.put("1001", "not signed in");
        MESSAGES.put("1002", "account service unavailable");
    }

    public static String matchResultMsg(String code) {
        String message = MESSAGES.get(code);
        return message != null ? message : "unknown result " + code;
    }
}
