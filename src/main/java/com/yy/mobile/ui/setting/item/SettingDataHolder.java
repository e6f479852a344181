package com.yy.mobile.ui.setting.item;

/**
 * A settings view that is bound to one piece of setting data (a row or a group).
 */
public interface SettingDataHolder<DATA> {

    void setData(DATA data);

    DATA getData();
}
