/*
 * Holds only static final values: request codes, extra keys, action strings and numeric result
 * codes. Both sides of a login, share or popup-token exchange use these same names and numbers.
 * Nothing here is computed or changes at run time.
 */
package com.yy.mobile.sdkwrapper.login;

/**
 * 分享/登录SDK 和SDKWraper之间的常量
 */
public class LoginConstants {
    /**
     * The three request codes are consecutive (62345 login, 62346 share, 62347 popup token further
     * down), so a receiver must match each value exactly.
     */
    public static final int REQUEST_CODE_LOGIN = 62345;
    public static final int REQUEST_CODE_SHARE = 62346;
    public static final String EXTRA_CALLING_PACKAGE = "calling_package";
    public static final String ACTION_LOGIN = "action_login";
    public static final String ACTION_SHARE = "action_share";
    public static final String EXTRA_RES_JSON = "resjson";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_CREDIT = "credit";
    public static final String EXTRA_OPENID = "openid";
    public static final String EXTRA_ACCESS_CODE = "access_code";

    /**
     * Result codes fall into three groups with distinct values: login, share/popup, and
     * cancel/timeout/error. Nothing orders or ranges them, so compare exact values.
     */
    public static final int RESULT_CODE_LOGIN_OK = 444111001;
    public static final int RESULT_CODE_LOGIN_FAILED = 444111002;

    public static final int RESULT_CODE_SHARE_OK = 444222000;
    public static final int RESULT_CODE_SHARE_FAILED = 444222001;
    public static final int RESULT_CODE_POPUP_OK = 444222002;
    public static final int RESULT_CODE_POPUP_FAILED = 444222003;

    public static final int RESULT_CODE_CANCEL = 444222104;
    public static final int RESULT_CODE_TIMEOUT = 444222105;
    public static final int RESULT_CODE_ERROR = 444222199;

    /**
     * A literal version string, not read from any build data.
     */
    public static final String SDK_VER = "1.0.0";

    /**
     * EXTRA PARAM BEGIN
     */
    public static final String EXTRA_SDK_VER = "sdkver";
    /**
     * These keys name the values carried alongside a request; EXTRA_BUNDLE and EXTRA_INTENT are
     * keys only, and their contents are not defined here.
     */
    public static final String EXTRA_INTENT = "intent";
    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_BUNDLE = "bundle";

    public static final int REQUEST_CODE_POPUP_TOKEN = 62347;
    public static final String ACTION_POPUP_TOKEN = "action_popup_token";

    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_APP_KEY = "appkey";
    public static final String EXTRA_APP_NAME = "appname";
    public static final String EXTRA_APP_VER = "appver";
    public static final String EXTRA_APP_DEVICE_ID = "appdeviceid";
    public static final String EXTRA_APP_DEVICE_INFO = "appdeviceinfo";
    public static final String EXTRA_SHARE_JSON = "share_json";

    //调起方标识
    public static final String EXTRA_CALLING_SIGN = "calling_sign";
}
