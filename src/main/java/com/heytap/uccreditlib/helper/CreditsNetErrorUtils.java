/*
 * Integer result codes returned by the credit server, added on top of the codes inherited from
 * NetErrorUtil. The numbering groups them: 101xx for signing outcomes, 102xx for user, token and
 * sign-record queries, and 200xx for request-level problems such as parameters, signature, package
 * and system. RESULT_OK is the value CreditsHelper passes to CreditCallback.onSuccess.
 */
package com.heytap.uccreditlib.helper;

public class CreditsNetErrorUtils extends NetErrorUtil {

    /**
     * return code:正常
     */
    public static final int RESULT_OK = 10000;
    /**
     * return code:非法用户
     */
    public static final int RESULT_ERROR_USER_ERROR = 10201;
    /**
     * return code:The token is invalid
     */
    public static final int RESULT_ERROR_TOKEN_ERROR = 10202;

    public static final int RESULT_ERROR_RECORD_NOMORE = 10203;

    /**
     * return code:获取签到记录失败
     */
    public static final int RESULT_ERROR_RECORD_QUERY = 10204;

    /**
     * return code:时间不对
     */
    public static final int RESULT_ERROR_RECORD_TIME = 10205;

    /**
     * return code:签到记录为空:没有签到记录
     */
    public static final int RESULT_ERROR_RECORD_NONE = 10206;

    /**
     * return code:签到控制
     */
    public static final int RESULT_ERROR_SIGN_CONTROL = 10101;
    /**
     * return code:签到限制
     */
    public static final int RESULT_ERROR_SIGN_LIMIT = 10102;
    /**
     * return code:签到异常 （其他报错）
     */
    public static final int RESULT_ERROR_SIGN_FAIL = 10103;

    /**
     *  当前国家无积分服务
     */
    public static final int RESULT_ERROR_SIGN_REGION_LIMITED = 10104;

    /**
     *  所有国家无积分服务
     */
    public static final int RESULT_ERROR_SIGN_TOTAL_REGION_LIMITED = 10105;

    public static final int RESULT_ERROR_SING_CAPTCHA = 101017;

    /**
     * return code:传递参数错误
     */
    public static final int RESULT_ERROR_PARAM_ERROR = 20002;

    /**
     * return code:签名出错
     */
    public static final int RESULT_ERROR_SIGN_ERROR = 20001;

    public static final int RESULT_ERROR_PKG_ERROR = 20003;

    public static final int RESULT_ERROR_SYSTEM_ERROR = 20004;

}
