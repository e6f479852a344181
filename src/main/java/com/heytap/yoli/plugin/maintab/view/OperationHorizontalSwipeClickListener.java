/*
 * A click listener that holds eight values captured when a row of OperationHorizontalSwipeViewItem
 * was bound. On each click it passes those values unchanged, together with the clicked view, to
 * OperationHorizontalSwipeViewItem.lambda$onBindViewHolder$0.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.view.View;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;

import java.util.Map;

public final /* synthetic */ class OperationHorizontalSwipeClickListener implements View.OnClickListener {
    private final /* synthetic */ Activity f$0;
    private final /* synthetic */ SlideTopicStyle f$1;
    private final /* synthetic */ ImageObj f$2;
    private final /* synthetic */ Map f$3;
    private final /* synthetic */ int f$4;
    private final /* synthetic */ FeedsVideoInterestInfo f$5;
    private final /* synthetic */ String f$6;
    private final /* synthetic */ String f$7;

    /**
     * The arguments are stored in order as f$0 to f$7, and onClick passes them back in that same
     * order, so the parameter order must match the target method's signature.
     */
    public /* synthetic */ OperationHorizontalSwipeClickListener(Activity activity, SlideTopicStyle slideTopicStyle, ImageObj imageObj, Map map, int i, FeedsVideoInterestInfo feedsVideoInterestInfo, String str, String str2) {
        this.f$0 = activity;
        this.f$1 = slideTopicStyle;
        this.f$2 = imageObj;
        this.f$3 = map;
        this.f$4 = i;
        this.f$5 = feedsVideoInterestInfo;
        this.f$6 = str;
        this.f$7 = str2;
    }

    @Override
    public final void onClick(View view) {
        // Every click reads the same final fields, so each click on the view sees the values as
        // they were at construction, not any later state of the row.
        OperationHorizontalSwipeViewItem.lambda$onBindViewHolder$0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
    }
}
