/*
 * Boolean setting row backed by a PluginSetting class: fillItem resolves a SettingWrapper for that
 * class and copies its stored value, alias and storage key into the item.
 */
package com.yy.mobile.ui.setting.item;

import com.duowan.mobile.main.setting.PluginSetting;
import com.duowan.mobile.main.setting.SettingWrapper;
import com.yy.mobile.ui.setting.model.BooleanSettingModel;

import org.jetbrains.annotations.NotNull;

public class WrapperBooleanSettingItem extends BooleanSettingModel<PluginSetting> {
    Class<? extends PluginSetting> wrapperClass;
    PluginSetting instance;

    public WrapperBooleanSettingItem(Class<? extends PluginSetting> wrapperClass) {
        this.wrapperClass = wrapperClass;
    }

    @Override
    protected void fillItem(@NotNull BooleanSettingItem item) {
        // Assigns the inherited wrapper, which the check observer in BooleanSettingModel uses to
        // store toggles; without it, changes are not saved.
        wrapper = SettingWrapper.wrapper(wrapperClass);
        instance = wrapper.instance();

        item.isCheck().set(wrapper.storageValue());
        item.title().set(wrapper.alias());
        item.setId(wrapper.storageKey());
    }


}
