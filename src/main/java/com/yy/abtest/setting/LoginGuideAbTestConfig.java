/*
 * Declares a string setting kind whose default "2" equals the value LoginGuideHidden returns;
 * subclasses supply the variant value.
 */
package com.yy.abtest.setting;

import com.duowan.mobile.main.annotation.StringKindSetting;
import com.duowan.mobile.main.kinds.Kind;

@StringKindSetting(alias = "新安装设备登录引导实验", defValue = "2", settingPath = "yy_android_710_denglu_button")
public abstract class LoginGuideAbTestConfig implements Kind {
    public abstract String getShowLoginGuideType();
}
