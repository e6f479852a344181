/*
 * Base class for setting rows. Each constructor inflates the subclass layout through initView, and
 * setData later binds a SettingItem, storing it in mData before initData hooks the views up to it.
 */
package com.yy.mobile.ui.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.ui.setting.item.SettingDataHolder;
import com.yy.mobile.ui.setting.item.SettingItem;

public abstract class SettingItemView<DATA extends SettingItem> extends LinearLayout implements SettingDataHolder<DATA> {

    protected DATA mData;

    protected TextView mTitle;
    protected TextView mSubTitle;

    public SettingItemView(Context context) {
        super(context);
        init();
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // initView runs during construction, before subclass field initializers, so subclasses
        // must not give initializers to fields that it assigns. The view it returns is not used
        // here.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView(inflater);
    }

    @Override
    public void setData(DATA data) {
        // Stored before initData so that listeners created there can reach the item.
        mData = data;
        initData(mData);
    }

    @Override
    public DATA getData() {
        return mData;
    }

    protected abstract void initData(DATA data);

    protected abstract View initView(LayoutInflater inflater);
}
