/*
 * Setting item for a navigation row. Besides the inherited title and subtitle, it exposes
 * observable fields for a target Uri, a description text with its color, and a title color. Each
 * accessor returns the same field instance on every call, so callers register observers on it or
 * set values through it.
 */
package com.yy.mobile.ui.setting.item;

import android.net.Uri;

public class NaviSettingItem extends SettingItem {
    private ObservableField2<Uri> naviCommand = new ObservableField2<>();
    private ObservableField2<CharSequence> naviDescText = new ObservableField2<>();
    private ObservableField2<Integer> naviDescColor = new ObservableField2<>();
    private ObservableField2<Integer> titleColor = new ObservableField2<>();

    public ObservableField2<Uri> naviCommand() {
        return naviCommand;
    }


    public ObservableField2<CharSequence> naviDescText() {
        return naviDescText;
    }

    public ObservableField2<Integer> naviDescColor() {
        return naviDescColor;
    }

    public ObservableField2<Integer> titleColor() {
        return titleColor;
    }

    @Override
    public String toString() {
        return "NaviSettingItem{" +
                        super.toString() +
                        "naviCommand=" + naviCommand +
                        ", naviDescText=" + naviDescText +
                        ", naviDescColor=" + naviDescColor +
                        ", titleColor=" + titleColor +
                        '}';
    }
}
