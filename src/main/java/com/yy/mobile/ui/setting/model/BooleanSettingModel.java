/*
 * Model for on/off rows: bindData builds a BooleanSettingItem, lets the subclass fill it, and then
 * attaches an observer that writes each new check value through the wrapper and calls
 * onValueChanged. viewBind supplies a BooleanSettingItemView.
 */
package com.yy.mobile.ui.setting.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.duowan.mobile.main.setting.PluginSetting;
import com.duowan.mobile.main.setting.preference.SettingPreference;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.widget.BooleanSettingItemView;

import org.jetbrains.annotations.NotNull;

public abstract class BooleanSettingModel<T extends PluginSetting> extends SettingModel<BooleanSettingItem, BooleanSettingItemView> {

    protected SettingPreference<T, Boolean> wrapper;

    @Override
    BooleanSettingItem bindData() {
        return createBooleanItem();
    }

    @Override
    public BooleanSettingItemView viewBind(Context context) {
        return new BooleanSettingItemView(context);
    }

    BooleanSettingItem createBooleanItem() {
        BooleanSettingItem booleanItem = new BooleanSettingItem();
        // fillItem runs before the observer is attached, so its initial set does not count as a
        // change.
        fillItem(booleanItem);
        // Because ObservableField2.get replays a non-null value, registering this observer
        // immediately stores the filled value once and calls onValueChanged once.
        booleanItem.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean data) {
                if (wrapper != null) {
                    wrapper.store(data);
                }
                onValueChanged();
            }
        });
        return booleanItem;
    }

    /**
     * Hook for subclasses, called after each stored change; empty by default.
     */
    protected void onValueChanged() {

    }

    /**
     * 做数据填充操作
     */
    protected abstract void fillItem(@NotNull BooleanSettingItem booleanItem);
}
