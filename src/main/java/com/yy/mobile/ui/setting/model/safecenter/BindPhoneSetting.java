/*
 * Navigation settings row for phone binding that supplies only its id and title; all other
 * behaviour comes from the base model.
 */
package com.yy.mobile.ui.setting.model.safecenter;

import com.yy.mobile.ui.setting.item.NaviSettingItem;
import com.yy.mobile.ui.setting.model.NaviSettingModel;

public class BindPhoneSetting extends NaviSettingModel {

    public static final String ID = "bindPhone";

    @Override
    protected void fillItem(NaviSettingItem item) {
        item.setId(ID);
        item.title().set("手机绑定");
    }
}
