/*
 * Layout that collects setting rows as SettingDataHolder objects, kept in a list in the order they
 * are added.
 */
package com.yy.mobile.ui.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.ui.setting.item.SettingDataHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingTableView extends LinearLayout {
    /**
     * Created in init by every constructor, so it exists before any addSettingItem call.
     */
    private List<SettingDataHolder> mItemList;

    private LayoutInflater mInflater;
    private LinearLayout mListContainer;

    private Context context;

    public SettingTableView(Context context) {
        super(context);
        init();
    }

    public SettingTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemList = new ArrayList<>();
    }

    public void addSettingItem(SettingDataHolder item) {
        // Only appends to the list: duplicates and null are accepted, and nothing is added to the
        // view hierarchy here.
        mItemList.add(item);
    }

}
