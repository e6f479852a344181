/*
 * Defines a settings entry, enabled only for logged-in users, that fills in its link item with the
 * fixed ID, a title and an in-app URI for reminder management.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.net.Uri;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.model.LinkSettingModel;

public class BroadcastRemindSetting extends LinkSettingModel {
    public static final String ID = "BroadcastRemindManagerItem";
    public BroadcastRemindSetting() {
    }

    @Override
    public boolean enable() {
        // Login state is read on every call, so the result can change after login or logout.
        return LoginUtil.isLogined();
    }

    @Override
    protected void initLinkItem(SettingItem settingItem) {
        // Uses the public ID constant, so other code can match this item by that value.
        settingItem.setId(ID);
        settingItem.getTitle().set("开播提醒管理");
        settingItem.getUri().set(Uri.parse("garvato://PersonalCenter/BroadcastRemind"));
    }
}
