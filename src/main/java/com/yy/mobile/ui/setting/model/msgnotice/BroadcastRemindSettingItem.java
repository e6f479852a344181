package com.yy.mobile.ui.setting.model.msgnotice;

import android.net.Uri;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.NaviSettingItem;
import com.yy.mobile.ui.setting.model.NaviSettingModel;

/**
 * @des 开播提醒管理
 */

public class BroadcastRemindSettingItem extends NaviSettingModel {
    /**
     * Id that identifies this row among the setting items.
     */
    public static final String ID = "BroadcastRemindManagerItem";

    @Override
    public boolean enable() {
        return LoginUtil.isLogined();
    }

    @Override
    protected void fillItem(NaviSettingItem item) {
        item.setId( ID );
        item.title().set("开播提醒管理");
        item.naviCommand().set(Uri.parse("garvato://PersonalCenter/BroadcastRemind"));
    }
}
