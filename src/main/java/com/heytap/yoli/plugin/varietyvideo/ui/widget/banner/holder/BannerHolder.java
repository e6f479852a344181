/*
 * Contract for a banner page: build its view once, then fill it with an item's data by position.
 */
package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerHolder<T> {
    /**
     * 创建界面
     */
    View createView(Context context);

    /**
     * 绑定数据
     */
    void bindData(Context context, int position, T data);
}
