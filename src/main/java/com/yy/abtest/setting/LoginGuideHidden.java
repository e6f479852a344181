/*
 * Login guide variant that returns "2", the same value as the setting's annotated default.
 */
package com.yy.abtest.setting;

public class LoginGuideHidden extends LoginGuideAbTestConfig {
    @Override
    public String getName() {
        return "不需要显示登录引导条";
    }

    @Override
    public String getShowLoginGuideType() {
        return "2";
    }
}
