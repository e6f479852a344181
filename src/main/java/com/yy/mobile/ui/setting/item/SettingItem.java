/*
 * Base data for one setting row: observable title and subtitle texts plus a plain string id. Its
 * toString ends with a separator so that subclass toString methods can append their own fields
 * directly.
 */
package com.yy.mobile.ui.setting.item;

import androidx.annotation.Nullable;

public abstract class SettingItem  {

    private ObservableField2<CharSequence> titleText = new ObservableField2<>();
    private ObservableField2<CharSequence> subTitleText = new ObservableField2<>();
    private String id;

    @Nullable
    public ObservableField2<CharSequence> subTitle() {
        return subTitleText;
    }


    public ObservableField2<CharSequence> title() {
        return titleText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "title=" + titleText + ", subTitle=" + subTitleText + ", id=" + id + ", ";
    }
}
