/*
 * Login guide variant that returns "1", the one value here that differs from the default.
 */
package com.yy.abtest.setting;

public class LoginGuideShown extends LoginGuideAbTestConfig {

    @Override
    public String getName() {
        return "需要显示登录引导条";
    }

    @Override
    public String getShowLoginGuideType() {
        return "1";
    }
}
