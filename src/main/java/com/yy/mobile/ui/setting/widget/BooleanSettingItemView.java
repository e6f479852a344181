/*
 * Settings row with a title, an optional subtitle and a switch, kept in step with a
 * BooleanSettingItem in both directions. Tapping anywhere on the row toggles the switch, and every
 * check change is written into the item's isCheck field. Values that the item's fields hand to
 * observers are pushed back onto the switch and the text views.
 */
package com.yy.mobile.ui.setting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;

public class BooleanSettingItemView extends SettingItemView<BooleanSettingItem> {

    /**
     * Assigned while the base constructor runs initView. The field has no initializer, because an
     * initializer would run after that point and wipe the reference.
     */
    private SwitchButton switchButton;

    public BooleanSettingItemView(Context context) {
        super(context);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflating with this view as root attaches the layout to the view itself and returns it,
        // so the click listener below covers the whole row.
        View view = inflater.inflate(R.layout.activity_setting_toggle_item, this);

        switchButton = view.findViewById(R.id.mobpush_switch);
        mTitle = view.findViewById(R.id.setting_item_title);
        mSubTitle = view.findViewById(R.id.setting_item_subtitle);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchButton.toggle();
            }
        });
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked, boolean fromUser) {
                // Writes the new state into the bound item, so setData must have run before the
                // switch can change.
                mData.isCheck().set(checked);
            }
        });

        return view;
    }

    @Override
    protected void initData(BooleanSettingItem data) {
        data.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean value) {
                // A null value is shown as unchecked.
                boolean b = value != null && value;
                switchButton.setChecked(b);
            }
        });
        data.title().get(new ObservableField2.ValueObserver<CharSequence>() {
            @Override
            public void get(@Nullable CharSequence value) {
                mTitle.setText(value);
            }
        });
        data.subTitle().get(new ObservableField2.ValueObserver<CharSequence>() {
            @Override
            public void get(@Nullable CharSequence value) {
                // A null subtitle hides the view, so it takes no space in the row.
                if (value == null) {
                    mSubTitle.setVisibility(GONE);
                } else {
                    mSubTitle.setVisibility(VISIBLE);
                    mSubTitle.setText(value);
                }
            }
        });
    }

    public void setSwitch(boolean isChecked){
        switchButton.setChecked(isChecked);
    }
}
