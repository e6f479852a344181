/*
 * A navigation entry, shown only to a logged-in user, that opens the greeting-reminder settings
 * page.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.net.Uri;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.NaviSettingItem;
import com.yy.mobile.ui.setting.model.NaviSettingModel;

/**
 * Describe:打招呼提醒设置
 */

public class GreetingSettingItem extends NaviSettingModel {
    public static final String ID = "GreetingSettingItem";

    @Override
    public boolean enable() {
        return LoginUtil.isLogined();
    }

    @Override
    protected void fillItem(NaviSettingItem item) {
        item.setId( ID );
        item.title().set("“打招呼”提醒设置");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("garvato").append(":/").append("/Im/GreetingMsgSetting");
        item.naviCommand().set(Uri.parse(stringBuilder.toString()));
    }
}
