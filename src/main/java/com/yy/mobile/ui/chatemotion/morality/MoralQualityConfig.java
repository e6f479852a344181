/*
 * Collects the moral-level state codes 1, 2 and 3 and the key strings under which this feature's
 * values are stored. The getter methods build per-account keys by putting LoginUtil.getUid() in
 * front of a fixed suffix, so values saved under one login never share a key with another login.
 * The plain constants are keys that do not depend on the account.
 */
package com.yy.mobile.ui.chatemotion.morality;

import com.yy.mobile.bizmodel.login.LoginUtil;

/**
 * 道德用户等级常量表
 */
public class MoralQualityConfig {

    public static final int STATE_CODE_ONE = 1;

    public static final int STATE_CODE_TWO = 2;

    public static final int STATE_CODE_THREE = 3;

    public static final String MONTH_STATE_RECORD_KEY = "moral_quality_month_state_record";

    private static final String STATE_KEY = "moral_quality_state";//状态

    public static final String NOTICE_TOAST_PERIOD_KEY = "moral_quality_notice_toast_period";//toast周期值key

    public static final String FLAG_KEY = "moral_quality_flag";//功能标记

    private static final String STATE_RECORD_DATE_KEY = "moral_quality_state_record_date";//日期

    private static final String NOTICE_LOGIN_CLICKED_KEY = "moral_quality_notice_login_clicked";//标记是否点击过该说明

    private static final String NOTICE_LAST_USER_ID_KEY = "moral_quality_notice_last_user_id";//上次用户id

    /**
     * 获取个人道德等级状态key
     */
    public static String getUserMoralQualityStateKey() {
        // The uid comes first, so uid 123 gives "123_moral_quality_state", and the key follows
        // whichever uid is logged in at call time.
        return LoginUtil.getUid() + "_moral_quality_state";
    }

    /**
     * 获取道德用户等级toast记录key
     */
    public static String getUserMoralQualityNoticeToastKey(int state) {
        // The state is appended last, giving one key per account and state: uid 123 with state 2
        // yields "123_moral_quality_month_state_record_2".
        return LoginUtil.getUid() + "_moral_quality_month_state_record_" + state;
    }

    /**
     * 获取道德用户等级功能标记key
     */
    public static String getUserMoralQualityFlagKey() {
        return LoginUtil.getUid() + "_moral_quality_flag";
    }

    /**
     * 该用户上一次登录id
     */
    public static String getUserMoralQualityNoticeToastLastTimeKey() {
        return LoginUtil.getUid() + "_moral_quality_notice_last_user_id";//上次用户id
    }

}
