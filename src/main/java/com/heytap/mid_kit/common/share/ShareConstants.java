/*
 * Holds a suffix that the QQ share methods append to every share URL. It is fixed once at class
 * load from the domain environment.
 */
package com.heytap.mid_kit.common.share;

import com.heytap.login.yoli.YoliDomains;

public class ShareConstants {
    /**
     * 所有分享的url加上这个后缀（仅测试环境）
     */
    public static final String testEnvParam = YoliDomains.ENV() == 2 ? "&is_tt_test_env=1" : "";
}
