/*
 * Model for navigation rows: bindData creates a NaviSettingItem, keeps it in naviItem for later
 * updates and lets the subclass fill it. viewBind supplies a NaviSettingItemView.
 */
package com.yy.mobile.ui.setting.model;

import android.content.Context;

import com.duowan.mobile.main.setting.PluginSetting;
import com.yy.mobile.ui.setting.item.NaviSettingItem;
import com.yy.mobile.ui.setting.widget.NaviSettingItemView;

public abstract class NaviSettingModel<T extends PluginSetting> extends SettingModel<NaviSettingItem, NaviSettingItemView> {
    /**
     * bindView also stores this item in the inherited data field, so both refer to the same item.
     */
    protected NaviSettingItem naviItem;

    @Override
    public NaviSettingItem bindData() {
        naviItem = new NaviSettingItem();
        fillItem(naviItem);
        return naviItem;
    }

    @Override
    public NaviSettingItemView viewBind(Context context) {
        return new NaviSettingItemView(context);
    }

    protected abstract void fillItem(NaviSettingItem naviItem);

}
