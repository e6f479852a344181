/*
 * Custom LinearLayout that renders a SettingGroup. setData shows or hides the top and bottom tip
 * texts. For each enabled SettingModel it has the model build its view, adds that view to the
 * content layout and calls the model's onCreate. When the view leaves the window, each model in
 * the group gets onDestroy. The child views are looked up in onFinishInflate, so the group must
 * come from inflating its layout, as newInstance does, before setData is called.
 */
package com.yy.mobile.ui.setting.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.setting.model.SettingModel;
import com.yy.mobile.ui.setting.widget.ItemClickListener;
import com.yy.mobile.ui.setting.widget.SettingGroup;
import com.yy.mobile.ui.setting.widget.SettingItemView;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class SettingItemGroup extends LinearLayout implements SettingDataHolder<SettingGroup> {
    private static final String TAG = "SettingItemGroup";

    private TextView bottomText;
    private TextView topText;
    private LinearLayout content;
    private SettingGroup datas;
    /**
     * Holds the item views added by createItemView, in model order.
     */
    private List<SettingDataHolder> mItemList;
    private ItemClickListener listener;

    public SettingItemGroup(Context context) {
        super(context);
        init();
    }

    public SettingItemGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingItemGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemList = new ArrayList<>();
    }

    public static SettingItemGroup newInstance(Context context) {
        // The cast assumes the layout's root is this class; with a null parent the caller must add
        // the returned view to a container itself.
        return (SettingItemGroup) LayoutInflater.from(context).inflate(R.layout.activity_setting_item_group, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bottomText = (TextView) findViewById(R.id.setting_group_bottom_text);
        topText = (TextView) findViewById(R.id.setting_group_top_text);
        content = (LinearLayout) findViewById(R.id.setting_group_content);
        MLog.info(TAG, "onFinishInflate");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs each model's teardown on detach; re-attaching does not call onCreate again, because
        // onCreate only happens inside setData.
        performItemDestory();
        super.onDetachedFromWindow();
    }

    @Override
    public void setData(SettingGroup data) {
        MLog.info(TAG, "setData");
        datas = data;
        // A null group only clears the reference; the tips and any existing item views stay as
        // they were.
        if (datas != null) {
            String top = data.getTopTips();
            if (StringUtils.isEmpty(top)) {
                topText.setVisibility(GONE);
            } else {
                topText.setVisibility(VISIBLE);
                topText.setText(top);
            }

            if (StringUtils.isEmpty(data.getBottomTips())) {
                bottomText.setVisibility(GONE);
            } else {
                bottomText.setVisibility(VISIBLE);
                bottomText.setText(data.getBottomTips());
            }

            List<SettingModel> models = data.getDatas();
            // Views are appended to content in list order; nothing here removes views added by an
            // earlier call.
            for (int i = 0; i < models.size(); i++) {
                createItemView(models.get(i), i);
            }
        }
    }

    private SettingItemView createItemView(SettingModel settingItem, int i) {
        // A disabled model gets no view and no onCreate, yet performItemDestory still calls its
        // onDestroy.
        if (settingItem.enable()){
            // bindView builds both the view and the item data; onCreate runs only after the view
            // is in the layout.
            SettingItemView itemView = settingItem.bindView(getContext());
            content.addView(itemView);
            settingItem.onCreate();
            mItemList.add(itemView);
            return itemView;
        }
        return null;
    }

    private void performItemDestory() {
        if (datas != null) {
            for (SettingModel model : datas.getDatas()) {
                model.onDestroy();
            }
        }
    }

    @Override
    public SettingGroup getData() {
        return datas;
    }
}
