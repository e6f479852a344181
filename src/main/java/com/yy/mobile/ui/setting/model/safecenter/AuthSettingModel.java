/*
 * Settings model for the real-name authentication entry, enabled only while logged in; it
 * registers for core events between onCreate and onDestroy and fills its item with a fixed id and
 * title.
 */
package com.yy.mobile.ui.setting.model.safecenter;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.model.BaseSettingModel;
import com.garvato.core.CoreManagerBase;

/**
 * 实名认证
 */
public class AuthSettingModel extends BaseSettingModel {
    public static final String ID = "AuthSetting";
    public static final String AUTH_APPLY_URL = "http://order.example/order/mobile/getAuthApplyCapable.action";

    @Override
    public void onCreate() {
        CoreManagerBase.bindEvents(this);

    }

    @Override
    public void onDestroy() {
        // Mirrors the bind in onCreate so the model does not stay registered after it is
        // destroyed.
        CoreManagerBase.unbindEvents(this);
    }

    @Override
    public boolean enable() {
        return LoginUtil.isLogined();
    }

    @Override
    protected void fillItem(SettingItem item) {
        item.setId(ID);
        item.getTitle().set("实名认证");
    }
}
