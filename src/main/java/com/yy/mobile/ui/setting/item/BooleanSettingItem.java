/*
 * Setting item holding an observable on/off state; toString appends that state after the base
 * title, subtitle and id text.
 */
package com.yy.mobile.ui.setting.item;

public class BooleanSettingItem extends SettingItem {
    private ObservableField2<Boolean> checked = new ObservableField2<>();

    public ObservableField2<Boolean> isCheck() {
        return checked;
    }

    @Override
    public String toString() {
        return "BooleanSettingItem{" + super.toString() +
                        "isCheck=" + checked +
                        "}";
    }
}
