/*
 * Settings model for the phone-binding entry that only sets its item's fixed id and title; all
 * other behaviour comes from the base model.
 */
package com.yy.mobile.ui.setting.model.safecenter;

import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.model.BaseSettingModel;

/**
 * 手机绑定
 */
public class BindPhoneSettingModel extends BaseSettingModel {
    public final static String ID = "bindPhone";

    @Override
    protected void fillItem(SettingItem item) {
        item.setId(ID);
        item.getTitle().set("手机绑定");
    }
}
