/*
 * Base model pairing a setting item with its view: bindView creates the view, builds the data and
 * binds it, and SettingItemGroup calls enable, onCreate and onDestroy around that.
 */
package com.yy.mobile.ui.setting.model;

import android.content.Context;

import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.widget.SettingItemView;

public abstract class SettingModel<DATA extends SettingItem, VIEW extends SettingItemView> {
    protected DATA data;

    public final VIEW bindView(Context context) {
        VIEW view = viewBind(context);
        // The view is created before the data, and getData returns null until bindView has run.
        data = bindData();
        view.setData(data);
        return view;
    }

    abstract VIEW viewBind(Context context);

    public DATA getData() {
        return data;
    }

    abstract DATA bindData();

    public boolean enable() {
        return true;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
