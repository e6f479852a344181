package com.yy.mobile.ui.common.listtype;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * @ClassName ListTypeView
 * @Description 定义可显示在recyclerView上的业务列表类型，用于定制特定的列表类型
 */
public interface ListTypeView<T> {
    /**
     * 初始化Holder
     * @param context
     * @param view
     * @param objs
     */
    ListItemHolder initViewHolder(Context context, View view, Object... objs);


    /**
     * 加载视图
     * @param context
     * @param parent
     */
    View inflateView(Context context, ViewGroup parent);


    /**
     * 绑定Holder
     *
     * @param context
     * @param listItemHolder
     * @param itemTypeData
     * @param objs
     */
    void bindViewHolder(Context context, ListItemHolder listItemHolder, ItemTypeData<T> itemTypeData, Object... objs);
}
